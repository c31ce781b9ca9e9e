package example.JOBBKKFAIR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and prints what its first screen shows. */
@RunWith(FairRunner.class)
public class StartAppTest {
	@Test
	public void launcherOpensLoginScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		assertEquals(MainActivity.class, activity.getClass());
		assertNotNull(activity.findViewById(R.id.login));
		System.out.print("First screen:\n" + Screen.describe(activity.getWindow().getDecorView()));
	}
}
