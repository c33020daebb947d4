/*
 * Checks AdSdkUtil's sign-in, ad and payment flows against MetaApi and MetaAdApi, reading results
 * from their logs and from the answers sent to the game's JavaScript. Several tests break platform
 * init by blanking AdSdkUtil.appKey before launch. After each test, restore puts the key back and
 * turns skipping off, because MetaAdApi.get always returns one shared instance.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meta.android.mpg.cm.MetaAdApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	/**
	 * Captured when the class loads, before any test blanks the key.
	 */
	private static final String APP_KEY = AdSdkUtil.appKey;

	@After
	public void restore() {
		AdSdkUtil.appKey = APP_KEY;
		MetaAdApi.get().setViewerSkips(false);
	}

	@Test
	public void startSignsInWithThisDevicesAccount() throws Exception {
		Host.launch();
		assertTrue(AdSdkUtil.isInitPlatform && AdSdkUtil.hasInitADSDK && AdSdkUtil.isSignInSuc);
		String player = DeviceIdUtil.playerId;
		String token = DeviceIdUtil.token;
		// MetaApi builds the guest name from the first 8 characters of the uid.
		assertTrue(DeviceIdUtil.playerName.contains(player.substring(0, 8)));

		// The second launch signs in again: MetaApi keeps the uid in the device's preferences but
		// makes a new session token each time, so the id must match and the token must differ.
		Host.launch();
		assertEquals(player, DeviceIdUtil.playerId);
		assertNotEquals(token, DeviceIdUtil.token);
	}

	@Test
	public void failedInitIsRetriedOnceAndFailedSignInShowsToast() throws Exception {
		AdSdkUtil.appKey = "";
		MainActivity activity = Host.launch().get();
		// Each init with an empty key logs "init false", so two lines mean the app retries a
		// failed init exactly once.
		assertEquals(Arrays.asList("init false", "init false"), Host.log("MetaApi"));
		assertFalse(AdSdkUtil.isInitPlatform || AdSdkUtil.hasInitADSDK);

		// Without init, MetaApi.login fails: a toast must appear and no player id may be stored,
		// and the third MetaApi line is that failed login.
		activity.doLogin1();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("233登录失败"));
		assertEquals(3, Host.log("MetaApi").size());
		assertNull(DeviceIdUtil.playerId);
	}

	@Test
	public void gameSignInInitsFirstThenAnswers() throws Exception {
		AdSdkUtil.appKey = "";
		Host.launch();
		AdSdkUtil.appKey = APP_KEY;

		// With the key restored, the first doLogin must sign in without answering the game; only
		// the second call, made while signed in, sends "1".
		AdSdkUtil.doLogin();
		assertTrue(AdSdkUtil.isSignInSuc);
		assertEquals(Collections.emptyList(), Host.js("appLoginCallBack"));
		AdSdkUtil.doLogin();
		assertEquals(Arrays.asList("1"), Host.js("appLoginCallBack"));
	}

	@Test
	public void rewardedVideoRewardsOrReportsSkipAndFailure() throws Exception {
		Host.launch();
		// MetaAdApi plays each video to the end, so the game gets close answer "1"; with skipping
		// on, it gets error answer "2" instead.
		AdSdkUtil.loadVideoAd();
		assertEquals(Arrays.asList("1"), Host.js("InciteVideoeCloseCallback"));
		MetaAdApi.get().setViewerSkips(true);
		AdSdkUtil.loadVideoAd();
		assertEquals(Arrays.asList("2"), Host.js("InciteVideoeErrorCallback"));

		AdSdkUtil.appKey = "";
		Host.launch();
		ShadowLog.clear();
		// After a failed init the ad cannot show, so the game must get error "0" and no close
		// answer.
		AdSdkUtil.loadVideoAd();
		assertEquals(Arrays.asList("0"), Host.js("InciteVideoeErrorCallback"));
		assertEquals(Collections.emptyList(), Host.js("InciteVideoeCloseCallback"));
	}

	@Test
	public void interstitialTellsGameItShowed() throws Exception {
		Host.launch();
		AdSdkUtil.showSystemInsert();
		assertEquals(Arrays.asList("1"), Host.js("appInterShown"));
	}

	@Test
	public void fullScreenVideoPlays() throws Exception {
		Host.launch();
		ShadowLog.clear();
		AdSdkUtil.showInsertVideo();
		// The full-screen video must use ad id 999000001, and the banner uses 999000002.
		assertEquals(Arrays.asList("show 999000001"), Host.log("MetaAdApi"));
	}

	@Test
	public void bannerShowsThenCloses() throws Exception {
		Host.launch();
		ShadowLog.clear();
		SystemBanner.Instance().show();
		SystemBanner.Instance().hide();
		assertEquals(Arrays.asList("show 999000002", "close 999000002"), Host.log("MetaAdApi"));
	}

	@Test
	public void unpaidPaymentReportsFailureAndBadJsonSendsNothing() throws Exception {
		Host.launch();
		ShadowLog.clear();
		// The price arrives as the string "600" and must reach PayInfo as the int 600. Because the
		// result is unpaid, the game must get "0" from both payFail and payComplete.
		AdSdkUtil.pay("{\"cpOrderId\":\"o1\",\"productCode\":\"gem\",\"productName\":\"Gems\",\"price\":\"600\","
				+ "\"productCount\":600,\"cpExtra\":\"x\"}");
		assertEquals(Arrays.asList("pay order o1 product gem Gems price 600 count 600 extra x: unpaid"), Host.log("MetaApi"));
		assertEquals(Arrays.asList("0"), Host.js("payFail"));
		assertEquals(Arrays.asList("0"), Host.js("payComplete"));

		ShadowLog.clear();
		// Neither a fractional price nor an order missing its other fields may reach MetaApi.pay,
		// and the game hears nothing back.
		AdSdkUtil.pay("{\"cpOrderId\":\"o2\",\"productCode\":\"gem\",\"productName\":\"Gems\",\"price\":6.5,"
				+ "\"productCount\":1,\"cpExtra\":\"\"}");
		AdSdkUtil.pay("{\"cpOrderId\":\"o3\"}");
		assertEquals(Collections.emptyList(), Host.log("MetaApi"));
		assertEquals(Collections.emptyList(), Host.js("payFail"));
	}
}
