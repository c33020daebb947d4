package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The engine's way back into the app that hosts it.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
	private final Activity mActivity;

	public RuntimeProxy(Activity activity) {
		mActivity = activity;
	}
}
