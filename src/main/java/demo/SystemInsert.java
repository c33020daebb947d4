/*
 * Shows an interstitial through MetaAdApi as a lazily created singleton, and only when
 * isInSupportVersion(3) returns true. When the check fails, the request is logged and nothing is
 * shown. Only a successful show reaches the game's script, as "1" to appInterShown.
 */
package demo;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import layaair.game.browser.ExportJavaFunction;

public class SystemInsert {
    private static SystemInsert instance = null;
    public static SystemInsert Instance() {
        if (null == instance) {
            instance = new SystemInsert();
        }
        return instance;
    }

    public void show(){
        AdSdkUtil.printStatusMsg("请求插屏");
        boolean inSupportVersion = MetaAdApi.get().isInSupportVersion(3);
        // When this check is false, no callback is sent to the script, so it cannot tell the
        // request was dropped.
        if (inSupportVersion) {
            AdSdkUtil.printStatusMsg("版本支持插屏");

            MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {
                @Override
                public void onAdShow() {
                    AdSdkUtil.printStatusMsg("inter展示成功");
                    // The script callback is posted to the UI thread of AdSdkUtil.mainActivity,
                    // just as in RewardVideo.
                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appInterShown", "1");
                        }
                    });

                }

                @Override
                public void onAdShowFailed(int i, String s) {
                    // Failures, clicks and closes are only logged and never reported to the
                    // script.
                    AdSdkUtil.printStatusMsg("inter 展示失败 " + i + s);
                }

                @Override
                public void onAdClick() {
                    AdSdkUtil.printStatusMsg("inter被点击");

                }

                @Override
                public void onAdClose() {
                    AdSdkUtil.printStatusMsg("inter被关闭");
                }
            });
        }
    }
}
