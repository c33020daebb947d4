/*
 * Shows and closes a banner through MetaAdApi as a lazily created singleton. Every banner callback
 * only logs through AdSdkUtil, so the game's script gets no report of showing, failing, clicks or
 * closing.
 */
package demo;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

public class SystemBanner {
    private static SystemBanner instance = null;
    public static SystemBanner Instance() {
        if (null == instance) {
            instance = new SystemBanner();
        }
        return instance;
    }

    public void show(){
        MetaAdApi.get().showBannerAd(999000002, new IAdCallback() {
            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("banner show");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                AdSdkUtil.printStatusMsg("banner fail" + i + s);

            }

            @Override
            public void onAdClick() {
                AdSdkUtil.printStatusMsg("banner click");

            }

            @Override
            public void onAdClose() {
                AdSdkUtil.printStatusMsg("banner close");

            }
        });
    }

    public void hide(){
        // Closes the banner without checking whether show was called first.
        MetaAdApi.get().closeBannerAd();
    }
}
