package example.JOBBKKFAIR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's jobs that need no server. */
@RunWith(FairRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void loginButtonShowsLoginForm() {
		activity.findViewById(R.id.login).performClick();

		assertNotNull(activity.findViewById(R.id.username));
		assertNotNull(activity.findViewById(R.id.password));
		assertNotNull(activity.findViewById(R.id.btn_userLogin));
	}

	@Test
	public void emptyFieldsGiveTheirAlertAndSendNothing() {
		Screen.click(activity, "Login");
		EditText username = activity.findViewById(R.id.username);
		EditText password = activity.findViewById(R.id.password);

		activity.findViewById(R.id.btn_userLogin).performClick();
		assertEquals("กรุณากรอก Username และ Password", alertMessage());
		password.setText("secret");
		activity.findViewById(R.id.btn_userLogin).performClick();
		assertEquals("กรุณากรอก Username", alertMessage());
		username.setText("acme");
		password.setText("");
		activity.findViewById(R.id.btn_userLogin).performClick();
		assertEquals("กรุณากรอก Password", alertMessage());
		assertEquals(3, ShadowAlertDialog.getShownDialogs().size()); // no progress dialog: nothing sent
	}

	@Test
	public void backKeyAndLogoutFollowTheLogin() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertNotNull(activity.findViewById(R.id.username));

		activity.is_login = true;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNotNull(activity.findViewById(R.id.company_show_text));

		Screen.click(activity, "Logout");
		assertFalse(activity.is_login);
		assertEquals("กำลังออกจากระบบ", ShadowToast.getTextOfLatestToast());
		assertNotNull(activity.findViewById(R.id.login));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNotNull(activity.findViewById(R.id.username));
	}

	@Test
	public void saveWithoutScanGivesAlert() {
		activity.is_login = true;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screen.click(activity, "Save Resume");

		assertEquals("กรุณา สแกน QR Resume", alertMessage());
	}

	@Test
	public void checkLoginAcceptsThePassCodeOnce() {
		String[] company = {"ACME", "PASS_CODE_PLACEHOLDER", "101", "QR101", "DIGITALJOBFAIR"};
		assertEquals("NOTPASS", activity.CheckLogin(new String[] {"ACME", "wrong", "101", "QR101", "DIGITALJOBFAIR"}));
		assertEquals("LOGIN", activity.CheckLogin(company));
		assertEquals("HASLOGIN", activity.CheckLogin(company));
	}

	@Test
	public void checkResumeTakesOnlyCodesStartingWithJF() {
		activity.setContentView(R.layout.resume_scan);

		assertEquals("NOT", activity.CheckResume(new String[] {"hello"}));
		assertEquals("NOT", activity.CheckResume(new String[] {"XJF001"}));
		assertEquals("OK", activity.CheckResume(new String[] {"JF001"}));
		assertEquals("JF001", ((TextView) activity.findViewById(R.id.resume_show_text)).getText().toString());
	}

	@Test
	public void loadTabShowsThreeTabs() {
		assertEquals("1", activity.LoadTab());
		shadowOf(Looper.getMainLooper()).idle();
		TabHost tabs = activity.findViewById(android.R.id.tabhost);

		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertNotNull(activity.findViewById(R.id.avatar));
		tabs.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.edu_name));
		assertNull(activity.findViewById(R.id.avatar));
		tabs.setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.exp_name));
	}
}
