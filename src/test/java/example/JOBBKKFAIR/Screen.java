package example.JOBBKKFAIR;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reads what an activity's screen shows, as a person sees it. */
final class Screen {
	private Screen() {
	}

	/** The view showing this text, or null. */
	static TextView find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Activity activity, String text) {
		find(activity, text).performClick();
	}

	/** One line for each text the screen shows, with its kind of view. */
	static String describe(View view) {
		StringBuilder lines = new StringBuilder();
		if (view instanceof TextView && view.isShown()) {
			lines.append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lines.append(describe(((ViewGroup) view).getChildAt(i)));
			}
		}
		return lines.toString();
	}
}
