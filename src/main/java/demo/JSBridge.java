package demo;

/**
 * Public static methods that the game's JavaScript calls through the engine's bridge.
 */
public class JSBridge {
	public static MainActivity mMainActivity = null;

	/** The game is ready: the splash goes, on the UI thread. */
	public static void hideSplash() {
		mMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.dismiss();
			}
		});
	}
}
