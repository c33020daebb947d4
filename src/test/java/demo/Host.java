package demo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ExportJavaFunction;

/** Plays the host: launches the manifest's launcher activity as Android's launcher does. */
class Host {
	static ActivityController<? extends MainActivity> launch() throws ClassNotFoundException {
		// A process starts with the app's static state as the first commit declares it.
		AdSdkUtil.isInitPlatform = AdSdkUtil.hasInitADSDK = AdSdkUtil.isSignInSuc = AdSdkUtil.isInitAd = false;
		AdSdkUtil.isAgreePrivacy = false;
		DeviceIdUtil.playerId = DeviceIdUtil.token = DeviceIdUtil.playerName = DeviceIdUtil.playerImg = null;
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends MainActivity> activity = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(MainActivity.class);
		return Robolectric.buildActivity(activity, launcher).setup();
	}

	/** What the game's JavaScript received for a method, in order. */
	static List<String> js(String method) {
		String prefix = AdSdkUtil.class.getName() + "." + method + " ";
		List<String> values = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExportJavaFunction.TAG)) {
			if (item.msg.startsWith(prefix)) {
				values.add(item.msg.substring(prefix.length()));
			}
		}
		return values;
	}

	/** The messages a stand-in wrote under a tag. */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
