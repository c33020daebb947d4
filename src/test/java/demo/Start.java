/*
 * Prints, for a person to read rather than to assert, the content view tree and the splash state
 * after Host.launch. Setting ShadowLog.stream also echoes every Android log line to standard
 * output, including the engine and platform calls.
 */
package demo;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the host launches MainActivity and this prints what came up. Run it with
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity activity = Host.launch().get();
		System.out.println("content view tree:");
		print(activity.findViewById(android.R.id.content), "  ");
		System.out.println("splash showing: " + MainActivity.mSplashDialog.isShowing());
	}

	/**
	 * Walks the tree depth-first, indenting two more spaces per level. A view with an id shows its
	 * resource name after its class name, and a view without one shows only its class.
	 */
	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceName(view.getId());
		System.out.println(indent + view.getClass().getName() + id);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
