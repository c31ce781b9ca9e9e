package example.JOBBKKFAIR;

import android.widget.TabHost;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Runs the app's tests in Robolectric with httpclient's org.apache.http classes (not android-all's
 * legacy ones) and with the fair's server stand-in outside the sandbox, so that it starts once.
 */
public class FairRunner extends RobolectricTestRunner {
	public FairRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("fairserver.")
				.build();
	}

	/** Empty shadows, named in robolectric.properties, in place of Robolectric's fake TabHost. */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
