/*
 * Drives MainActivity through Host.launch under Robolectric and checks what the engine, the
 * platform classes and the Android shadows record. The tests cover the start-up layout, splash
 * dismissal, the key-value store, device ids gated on privacy consent, the update check's paths
 * and lifecycle forwarding. Engine actions are read back from the "LayaEngine" log, so several
 * tests clear ShadowLog after launch to see only later calls. Host.launch resets only the
 * AdSdkUtil and DeviceIdUtil fields it names, so other static state, such as
 * MainActivity.preferences, carries across launches within a test.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zhys.xcxy.meta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.Market.GameEngine;
import layaair.game.conch.LayaConch5;
import layaair.game.config.config;
import layaair.game.device.DevID;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * This is the line game_plugin_init logs: thread mode 3, the two options the activity set, and
	 * the proxy's class name. Tests compare it with the first or only "LayaEngine" message.
	 */
	private static final String ENGINE_INIT =
			"init 3 options {localize=true, gameUrl=http://stand.alone.version/index.js} proxy demo.RuntimeProxy";

	@Test
	public void startShowsEngineViewWithBannerOverItAndSignsIn() throws Exception {
		MainActivity activity = Host.launch().get();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		GameEngine engine = ReflectionHelpers.getField(activity, "mPlugin");
		// Child 0 of the content frame must be the engine's view and child 1 the layout holding
		// the banner container, so the banner is drawn over the game.
		assertSame(engine.game_plugin_get_view(), content.getChildAt(0));
		assertSame(AdSdkUtil.mAdContainer, content.getChildAt(1).findViewById(R.id.express_container));
		assertEquals(Arrays.asList(ENGINE_INIT), Host.log("LayaEngine").subList(0, 1));
		// The activity must hand the core a MyDevID, which deviceIdsOnlyAfterConsent then queries.
		assertTrue(((LayaConch5) engine.mLayaGameEngine).m_pDevID instanceof MyDevID);
		assertNotNull(DeviceIdUtil.playerId);
		assertTrue(AdSdkUtil.isSignInSuc);
	}

	@Test
	public void gameHidesSplash() throws Exception {
		Host.launch();
		assertTrue(MainActivity.mSplashDialog.isShowing());

		JSBridge.hideSplash();
		ShadowLooper.idleMainLooper();
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void keyValueStoreKeepsValuesAcrossLaunches() throws Exception {
		// Clearing preferences mimics the store before any activity set it up: the save is
		// expected to be lost, and the read gives the default.
		MainActivity.preferences = null;
		MainActivity.savaInfo("level", "before start");
		assertEquals("none", MainActivity.getInfo("level", "none"));

		Host.launch();
		MainActivity.savaInfo("level", "7");
		// A second launch must still see the value saved after the first, while a key never saved
		// gives the default.
		Host.launch();
		assertEquals("7", MainActivity.getInfo("level", "none"));
		assertEquals("none", MainActivity.getInfo("never saved", "none"));
	}

	@Test
	public void deviceIdsOnlyAfterConsent() throws Exception {
		MainActivity activity = Host.launch().get();
		GameEngine engine = ReflectionHelpers.getField(activity, "mPlugin");
		DevID ids = ((LayaConch5) engine.mLayaGameEngine).m_pDevID;
		// The fake IMEI and MAC are set before consent, so the next asserts show the ids are
		// withheld, not merely absent.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

		assertEquals("UnKnow", ids.GetIMEI());
		assertNull(ids.GetIMSI());
		assertNull(ids.GetWifiMac());

		AdSdkUtil.AgreePrivacy();
		// After AgreePrivacy the MAC is given, but the IMEI stays "UnKnow" until READ_PHONE_STATE
		// is granted.
		assertEquals("UnKnow", ids.GetIMEI());
		assertEquals("02:11:22:33:44:55", ids.GetWifiMac());
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertEquals("356938035643809", ids.GetIMEI());
	}

	@Test
	public void updateCheckBuildsEngineWhenOnlineOrUpToDate() throws Exception {
		MainActivity activity = Host.launch().get();
		ShadowLog.clear();
		// With the default config the one-argument check ends by initialising the engine, so
		// exactly one init line follows the cleared log.
		activity.checkApkUpdate(activity);
		assertEquals(Arrays.asList(ENGINE_INIT), Host.log("LayaEngine"));

		List<Integer> answers = new ArrayList<>();
		// With IsHandleUpdateAPK=1 and CheckNetwork=0, the two-argument form must hand the single
		// value 1 to the callback even though no network is active.
		config.GetInstance().init(ini("IsHandleUpdateAPK=1\nCheckNetwork=0"));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.checkApkUpdate(activity, answers::add);
		assertEquals(Arrays.asList(1), answers);
	}

	@Test
	public void offlineAsksForNetworkSettings() throws Exception {
		MainActivity activity = Host.launch().get();
		// With no active network the check must raise a dialog instead of building the engine.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowLog.clear();

		activity.checkApkUpdate(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive button must open wireless settings for a result under AR_CHECK_UPDATE, with
		// no engine init yet.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
		assertTrue(Host.log("LayaEngine").isEmpty());

		// On a fresh dialog, the negative button must finish the activity.
		activity.checkApkUpdate(activity);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesEngine() throws Exception {
		ActivityController<? extends MainActivity> controller = Host.launch();
		ShadowLog.clear();
		// Pause, resume and pause again shows that each call is forwarded. Stop sends nothing to
		// the engine, and destroy arrives as onDestory, the engine's own spelling.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onDestory"), Host.log("LayaEngine"));
	}

	/**
	 * Wraps config.ini text as UTF-8 bytes for config.init, which reads key=value lines.
	 */
	private static ByteArrayInputStream ini(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}
}
