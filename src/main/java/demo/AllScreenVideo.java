/*
 * Shows one video ad, identified by a fixed id, through MetaAdApi and routes each lifecycle event
 * to AdSdkUtil.printStatusMsg. No result is passed back to JavaScript. AdSdkUtil.showInsertVideo
 * reaches it through the lazily created shared instance.
 */
package demo;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

public class AllScreenVideo {
    private static AllScreenVideo instance;

    public static AllScreenVideo Instance(){
        // Created on the first call and reused afterwards; the constructor stays public, so other
        // instances remain possible.
        if (null == instance) {
            instance = new AllScreenVideo();
        }

        return instance;
    }

    public AllScreenVideo() {
    }

    public void show() {
        MetaAdApi.get().showVideoAd(999000001, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("播放成功");
            }

            @Override
            public void onAdShowFailed(int code, String message) {
                AdSdkUtil.printStatusMsg("error:error:error"+message);
                // Two known messages get an extra explanatory log line, while any other failure is
                // logged only once above.
                if("uninitialized verification".equals(message)){
                    AdSdkUtil.printStatusMsg( "未初始化验证");
                }else if("version not support".equals(message)){
                    AdSdkUtil.printStatusMsg( "版本不支持联运广告");
                }

            }

            @Override
            public void onAdClick() {
                AdSdkUtil.printStatusMsg("点击广告");
            }

            @Override
            public void onAdClickSkip() {
                AdSdkUtil.printStatusMsg("播放点击跳过");
            }

            @Override
            public void onAdReward() {
                AdSdkUtil.printStatusMsg(" 完整播放，可给予奖励");
            }

            // Two onAdClose overloads exist, and only this Boolean one logs anything.
            @Override
            public void onAdClose(Boolean aBoolean) {
                AdSdkUtil.printStatusMsg("关闭播放页面");

            }

            @Override
            public void onAdClose() {

            }
        } );
    }

}
