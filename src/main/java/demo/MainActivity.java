/*
 * Hosts the game: it sets up a full-screen window, stores itself in static fields other classes
 * read (JSBridge.mMainActivity, AdSdkUtil.mainActivity), shows the splash dialog, builds the game
 * engine and sets its view as the content, then starts the ad and 233 SDK setup. Success of the
 * 233 platform init leads to login, and login fills the DeviceIdUtil player fields. A failure of
 * either step retries the whole SDK init while the shared initCount lasts. An optional update path
 * loads config.ini, checks the network, and either runs AutoUpdateAPK or goes straight to building
 * the engine.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.initialize.InitCallback;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.conch.LayaConch5;
import layaair.game.config.config;

public class MainActivity extends Activity {

	/**
	 * Both are created in initEngine; the lifecycle methods touch mPlugin only after isLoad turns
	 * true.
	 */
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;

	/**
	 * Becomes true only at the end of initEngine, so pause, resume or destroy events never reach a
	 * plugin that has not been built.
	 */
	boolean isLoad = false;
	/**
	 * Request code that checkApkUpdate passes to settingNetwork, which hands it to
	 * startActivityForResult.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	boolean isExit = false;

	/**
	 * Assigned in onCreate; until then it is null, so savaInfo drops writes and getInfo returns
	 * the default.
	 */
	public static SharedPreferences preferences;

	// 初始化或登录失败时剩余的重试次数
	public int initCount = 1;
	/**
	 * Created and shown in onCreate, and kept static so other classes can reach it.
	 */
	public static SplashDialog mSplashDialog;

	/**
	 * 保存单条数据的方法
	 * @param key
	 * @param value
	 */
	public static void savaInfo(String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns.
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	/**
	 * 读取单条数据的方法
	 * @param key
	 * @param defValue
	 * @return 该key对应的value值
	 */
	public static String getInfo(String key, String defValue) {
		if (preferences != null)
			return preferences.getString(key, defValue);
		return defValue;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// These static references are set before the engine or SDKs start, so their callbacks can
		// find this activity.
		JSBridge.mMainActivity = this;
		preferences = getSharedPreferences("AdIDKey", MODE_PRIVATE);
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		// initEngine calls setContentView, so the window feature and flags above must be applied
		// first; Android rejects requestWindowFeature once content has been added.
		initEngine();
		// Must be set before init233SDK, which reads AdSdkUtil.mainActivity.getApplication() and
		// would throw if it were null.
		AdSdkUtil.mainActivity = this;
		addMainView();
		AdSdkUtil.isInitConfig =  true;
		AdSdkUtil.initAD();
		init233SDK();
		AdSdkUtil.setMainActivity(this);
	}

	protected void onPause() {
		super.onPause();
		// The same isLoad guard is used in onResume and onDestroy.
		if (isLoad)
			mPlugin.game_plugin_onPause();
	}

	protected void onResume() {
		super.onResume();
		if (isLoad)
			mPlugin.game_plugin_onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (isLoad)
			mPlugin.game_plugin_onDestory();
	}

	/**
	 * Each call builds a fresh proxy and engine and replaces the content view, so calling it twice
	 * discards the first engine. It swaps in MyDevID so device-identifier queries go through the
	 * privacy checks in that class.
	 */
	public void initEngine() {
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		((LayaConch5) ((GameEngine) mPlugin).mLayaGameEngine).m_pDevID = new MyDevID(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl",
				"http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());

		isLoad = true;
	}


	/*
	 * 检测网络
	 */
	public boolean isOpenNetwork(Context context) {
		// When the config turns network checking off, the device is treated as online.
		if (config.GetInstance().m_bCheckNetwork == false) {
			return true;
		}

		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network, or one that is not available or not connected, counts as offline.
		if ((connManager.getActiveNetworkInfo() == null)
				|| !connManager.getActiveNetworkInfo().isAvailable()
				|| !connManager.getActiveNetworkInfo().isConnected()) {
			return false;
		}
		return true;
	}

	/*
	 * 设置网络
	 */
	public void settingNetwork(final Context context, final int p_nType) {
		// Choosing "yes" opens the wireless settings, with p_nType as the request code. Choosing
		// "no" cancels the dialog and finishes the activity passed in, which must be an Activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int i) {
				Intent intent = null;
				try {
					// Build.VERSION.SDK is a string and is parsed here. Above API 10 the standard
					// settings action is used; for example, on API 9 the explicit WirelessSettings
					// component is launched instead.
					if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(component);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity) context).startActivityForResult(intent, p_nType);
				} catch (Exception e) {
					// A parse or launch failure is only logged, and the dialog closes without
					// opening settings.
					e.printStackTrace();
				}
			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity) context).finish();
			}
		});

		final AlertDialog mAlertDialog = builder.create();
		// Touches outside the dialog do not dismiss it, so the user has to pick a button.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.show();
	}


	/**
	 * If the device is online and the IsHandleUpdateAPK property is anything but "0",
	 * AutoUpdateAPK decides the value and it is passed through. Example: the property is absent,
	 * so it defaults to "0" and the callback gets 1 at once. When offline, only the settings
	 * dialog is shown and this path never calls the callback.
	 */
	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
		if (isOpenNetwork(context)) {
			if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer value) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(value);
					}
				});
			} else {
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1);
			}
		} else
			settingNetwork(context, AR_CHECK_UPDATE);
	}


	public void checkApkUpdate(final Context context) {
		// config must be initialised from assets/config.ini before the overload below, because
		// both isOpenNetwork and the property lookup read it.
		InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(inputStream);

		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer value) {

				// A value of 1 builds the engine and main view; any other value closes the
				// activity.
				if (value == 1) {
					initEngine();
					addMainView();
				} else {
					finish();
				}

			}
		});

	}

	public void addMainView() {
		// playerId is only filled by a successful login, so it may still be unset here.
		Log.e(AdSdkUtil.LOG_TAG, ">>>>>>>>>>>>>>>>>>>>>>>" + DeviceIdUtil.playerId);
		AdSdkUtil.initView();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Results are ignored, including the one that returns from the settings screen opened with
	 * AR_CHECK_UPDATE.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void init233SDK() {
		// The platform SDK and the ad SDK are initialised independently. Only platform success
		// sets isInitPlatform and starts login.
		MetaApi.initMetaSdk(AdSdkUtil.mainActivity.getApplication(),AdSdkUtil.appKey, new InitCallback() {
			@Override
			public void onInitializeSuccess() {
				// 初始化成功回调
				AdSdkUtil.printStatusMsg("233初始化成功");
				AdSdkUtil.isInitPlatform = true;
				doLogin1();
			}

			@Override
			public void onInitializeFail(int i, String s) {
				// 初始化失败回调
				AdSdkUtil.printStatusMsg("233初始化失败" + i + " " + s);
				// initCount is also spent by login failures, so across both it allows one retry in
				// total. Example: init fails, 1 becomes 0 and init runs again; a second failure
				// stops. Each retry also re-runs the ad SDK init below.
				if (initCount > 0) {
					initCount--;
					init233SDK();
				}
			}
		});
		MetaAdApi.get().init(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.appKey, new com.meta.android.mpg.cm.api.InitCallback() {
			@Override
			public void onInitSuccess() {
				//初始化成功回调
				AdSdkUtil.printStatusMsg( " 联运广告初始化成功");
				// AdSdkUtil.hasInitADSDK is set only here; a failure just logs.
				AdSdkUtil.hasInitADSDK = true;
			}

			@Override
			public void onInitFailed(int i, String s) {
				//初始化失败回调
				AdSdkUtil.printStatusMsg("联运广告初始化失败"+i+s);
			}
		});
	}

	/**
	 * A successful login leads to no further call; a failure shows a toast and re-runs the whole
	 * init233SDK, which logs in again if init succeeds.
	 */
	public void doLogin1(){
		MetaApi.login(AdSdkUtil.mainActivity, new LoginResultCallback() {
			@Override
			public void loginSuccess(UserInfo userInfo) {
				// 用户信息回调
				AdSdkUtil.printStatusMsg("233" + "登录信息：" + userInfo.uid + " " + userInfo.userName + " " + userInfo.userIcon + " " + userInfo.isGuest + " " + userInfo.age);
				// The uid, session id, name and icon go into static DeviceIdUtil fields, and
				// isSignInSuc marks them as filled.
				DeviceIdUtil.playerId = userInfo.uid;
				DeviceIdUtil.token = userInfo.sid;
				DeviceIdUtil.playerName = userInfo.userName;
				DeviceIdUtil.playerImg = userInfo.userIcon;
				AdSdkUtil.isSignInSuc = true;
			}

			@Override
			public void loginFail(int i, String s) {
				String text = "233登录失败" + i + s;
				AdSdkUtil.printStatusMsg(text);
				Toast.makeText(AdSdkUtil.mainActivity, text, Toast.LENGTH_SHORT).show();
				if (initCount > 0) {
					initCount--;
					init233SDK();
				}
			}
		});
	}
}
