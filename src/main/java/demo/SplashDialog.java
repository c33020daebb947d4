package demo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

/**
 * Covers the screen while the game loads; the game hides it through JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog {
	public SplashDialog(Activity activity) {
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.rgb(32, 96, 160));
		setContentView(placeholder);
		setCancelable(false);
	}

	public void showSplash() {
		show();
	}
}
