/*
 * Plays a rewarded video through MetaAdApi and reports the outcome to the game's script by calling
 * ExportJavaFunction.CallBackToJS with AdSdkUtil as the target class. A show failure sends "0" and
 * a skip sends "2" to InciteVideoeErrorCallback; a reward sends "1" to InciteVideoeCloseCallback.
 * Show, click and close events are only logged.
 */
package demo;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import layaair.game.browser.ExportJavaFunction;

public class RewardVideo {
    private static RewardVideo instance = null;

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static RewardVideo Instance() {
        if (null == instance) {
            instance = new RewardVideo();
        }
        return instance;
    }

    public void show() {
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("播放成功");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                AdSdkUtil.printStatusMsg("error:" + "error:error" + s);

                // Runs on the UI thread of AdSdkUtil.mainActivity, which MainActivity sets in
                // onCreate and which must be non-null by this point.
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", "0");
                    }
                });

                // These message checks only add a log line; the script has already been told about
                // the failure above.
                if ("uninitialized verification".equals(s)) {
                    AdSdkUtil.printStatusMsg("未初始化验证");
                } else if ("version not support".equals(s)) {
                    AdSdkUtil.printStatusMsg("版本不支持联运广告");
                }
            }

            @Override
            public void onAdClick() {
                AdSdkUtil.printStatusMsg("点击广告");
            }

            @Override
            public void onAdClickSkip() {
                AdSdkUtil.printStatusMsg("播放点击跳过");

                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", "2");
                    }
                });
            }

            @Override
            public void onAdReward() {
                AdSdkUtil.printStatusMsg(" 完整播放，可给予奖励");

                // Only the reward event sends the close callback; onAdClose sends nothing, so the
                // script learns of a full view here and nowhere else.
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", "1");
                    }
                });

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClose(Boolean aBoolean) {
                AdSdkUtil.printStatusMsg("关闭播放页面");

            }
        });
    }
}
