package example.JOBBKKFAIR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import fairserver.FairServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's jobs against the fair's server stand-in, as a recruiter runs them. */
@RunWith(FairRunner.class)
public class ServerJobsTest {
	private static final String FAIR = "https://m.fairportal.example/call/jobfair/";
	private final PausedExecutorService background = new PausedExecutorService();
	private MainActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		FairServer.start(Paths.get("stubs/fair-server"));
	}

	@Before
	public void start() {
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the QR scanner app, installed on the device
		ComponentName scanner = new ComponentName("com.google.zxing.client.android", "CaptureActivity");
		IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(scanner);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(scanner, filter);
	}

	/** Runs the requests the app has started, then what they hand back to the main thread. */
	private void finishTasks() {
		while (background.runAll() > 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login(String username, String password) {
		Screen.click(activity, "Login");
		((EditText) activity.findViewById(R.id.username)).setText(username);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.btn_userLogin).performClick();
		finishTasks();
	}

	/** Scans a code with the QR scanner app; null cancels the scan. */
	private void scan(String contents, boolean listFirst) {
		Screen.click(activity, "Scan Resume");
		if (listFirst) {
			finishTasks();
		}
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android", request.intent.getPackage());
		shadowOf(activity).receiveResult(request.intent, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", contents));
		finishTasks();
	}

	private String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private ListView savedList() {
		Screen.click(activity, "Saved Resumes");
		finishTasks();
		return activity.findViewById(R.id.listView1);
	}

	@Test
	public void loginChecksUsernameAndPassword() {
		login("acme", "wrong");
		assertEquals("Username หรือ Password ผิด", alertMessage());
		assertNotNull(activity.findViewById(R.id.btn_userLogin));

		login("acme", "acme1234");
		assertEquals("ACME Co., Ltd.", ((TextView) activity.findViewById(R.id.company_show_text)).getText().toString());
	}

	@Test
	public void scanAnswersNewSavedOtherAndCancelled() {
		login("acme", "acme1234");
		scan("JF003", true);
		assertEquals("JF003", ((TextView) activity.findViewById(R.id.resume_show_text)).getText().toString());
		assertEquals("RESUME ID : JF003", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog closed
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MyActivity")) {
			assertFalse(log.msg.equals("fail")); // the saved codes were read without an error
		}

		scan("JF010", true); // the company's last saved code
		assertEquals("Resume นี้มีอยู่ในระบบแล้ว", alertMessage());

		scan("hello:world", false); // the result comes back before the saved codes
		assertEquals("กรุณา Scan Resume เท่านั้น", alertMessage());

		scan(null, true);
		assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveSendsTheScannedCode() {
		login("siam", "siam5678");
		scan("JF204", true);
		Screen.click(activity, "Save Resume");
		finishTasks();

		assertEquals("กำลังบันทึกข้อมูล", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.readJSONFeed(FAIR + "SearchDataByCompanyID?company_id=102").contains("\"JF204\""));
	}

	@Test
	public void failedSaveAndLoginAreTold() throws Exception {
		login("acme", "acme1234");
		scan("JF205", true);
		ListView list = savedList();
		FairServer.stop(); // the fair's network is down
		try {
			list.performItemClick(list.getChildAt(0), 0, 0);
			finishTasks();
			assertEquals("โหลดข้อมูลไม่สำเร็จ", alertMessage());

			Screen.click(activity, "Back");
			Screen.click(activity, "Save Resume");
			finishTasks();
			assertEquals("บันทึกข้อมูลไม่สำเร็จ", alertMessage());

			Screen.click(activity, "Logout");
			login("acme", "acme1234");
			assertEquals("เข้าสู่ระบบไม่สำเร็จ", alertMessage());
			assertFalse(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).isShowing()); // the progress dialog
		} finally {
			FairServer.start(Paths.get("stubs/fair-server"));
		}
	}

	@Test
	public void listShowsSavedCodesPadded() {
		login("acme", "acme1234");
		ListView list = savedList();

		assertEquals(3, list.getCount());
		assertEquals("            JF001                    ดูรายละเอียด", list.getItemAtPosition(0));
	}

	@Test
	public void rowOpensResumeInTabs() {
		login("acme", "acme1234");
		ListView list = savedList();
		list.performItemClick(list.getChildAt(1), 1, 1);
		finishTasks();

		Intent resume = shadowOf(activity).getNextStartedActivity();
		assertEquals(TabView.class.getName(), resume.getComponent().getClassName());
		assertEquals("Malee Suksai", resume.getStringExtra("name"));
		assertEquals("married", resume.getStringExtra("marital"));
		TabView tabs = Robolectric.buildActivity(TabView.class, resume).setup().get();
		finishTasks();
		assertEquals("Malee Suksai", ((TextView) tabs.findViewById(R.id.name)).getText().toString());
		assertTrue(((ImageView) tabs.findViewById(R.id.avatar)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void backShowAndEventButtons() {
		login("acme", "acme1234");
		scan("JF003", true);
		savedList();
		Screen.click(activity, "Back");
		assertEquals("ACME Co., Ltd.", ((TextView) activity.findViewById(R.id.company_show_text)).getText().toString());

		Screen.click(activity, "Show"); // logs the saved codes, not the list's rows
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyActivity");
		assertEquals("Resume : 2 =>JF010", logs.get(logs.size() - 1).msg);

		Screen.click(activity, "Event");
		assertEquals(1, background.runAll()); // fetched off the main thread
		assertTrue(ShadowLog.getLogsForTag("JSON").isEmpty() && ShadowLog.getLogsForTag("readJSONFeed").isEmpty());
	}

	@Test
	public void postDataPostsToTheServer() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("company_id", "103"));
		pairs.add(new BasicNameValuePair("resume_code", "JF305"));
		new postData().postData_url("ignored", pairs);

		assertTrue(activity.readJSONFeed(FAIR + "SearchDataByCompanyID?company_id=103").contains("\"JF305\""));
	}

	@Test
	public void readJSONFeedGivesBodyOnlyFor200() {
		TabView tabs = Robolectric.buildActivity(TabView.class).setup().get();
		String event = activity.readJSONFeed(FAIR + "getEvent?event=DIGITALJOBFAIR");

		assertTrue(event.startsWith("{\"event\":\"DIGITALJOBFAIR\""));
		assertEquals(event, tabs.readJSONFeed("https://app.example/call/jobfair/getEvent?event=DIGITALJOBFAIR"));
		assertEquals("", activity.readJSONFeed(FAIR + "viewResume/JF999/101/123456789"));
		assertEquals("", tabs.readJSONFeed("https://app.example/call/jobfair/viewResume/JF999/101/123456789"));
	}
}
