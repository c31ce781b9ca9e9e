package example.JOBBKKFAIR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** TabView opened with the extras that MainActivity sends for a resume. */
@RunWith(FairRunner.class)
public class TabViewTest {
	private static final String[] EXTRAS = {"name", "Somchai", "dateofbirth", "1995-04-01", "mobile", "0812345678",
			"military", "exempted", "edu_name", "Chulalongkorn", "edu_gpa", "3.25", "typing_en", "55",
			"listen_th", "3", "talk_th", "3", "read_th", "2", "write_th", "1", "listen_en", "2", "talk_en", "1",
			"read_en", "2", "write_en", "1", "can_drive", "12", "vehicles", "1", "license", "2",
			"occupation", "Programmer", "exp_name", "Thai Soft", "exp_salary", "30000"};

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean checked(Activity activity, int id) {
		return ((CheckBox) activity.findViewById(id)).isChecked();
	}

	@Test
	public void eachTabShowsItsValues() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabView.class);
		for (int i = 0; i < EXTRAS.length; i += 2) {
			intent.putExtra(EXTRAS[i], EXTRAS[i + 1]);
		}
		TabView activity = Robolectric.buildActivity(TabView.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TabHost tabs = activity.findViewById(android.R.id.tabhost);

		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertEquals("Somchai", text(activity, R.id.name));
		assertEquals("1995-04-01", text(activity, R.id.dateofbirth));
		assertEquals("exempted", text(activity, R.id.military));

		tabs.setCurrentTabByTag("การศึกษา");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Chulalongkorn", text(activity, R.id.edu_name));
		assertEquals("55", text(activity, R.id.typing_en));
		assertTrue(checked(activity, R.id.listen_th_ex) && checked(activity, R.id.read_th_g) && checked(activity, R.id.write_th_f));
		assertFalse(checked(activity, R.id.listen_th_g) || checked(activity, R.id.listen_th_f));
		assertTrue(checked(activity, R.id.can_drive_car) && checked(activity, R.id.can_drive_motorcycle));
		assertTrue(checked(activity, R.id.vehicles_motorcycle) && checked(activity, R.id.license_car));
		assertFalse(checked(activity, R.id.vehicles_car) || checked(activity, R.id.license_motorcycle));

		tabs.setCurrentTabByTag("ประวัติงาน");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Programmer", text(activity, R.id.occupation));
		assertEquals("30000", text(activity, R.id.exp_salary));

		tabs.setCurrentTabByTag("ข้อมูลส่วนตัว");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0812345678", text(activity, R.id.mobile));
	}
}
