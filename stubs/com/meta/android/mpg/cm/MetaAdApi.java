// Stand-in for the platform's ad SDK: no ads are fetched or drawn. Before a successful init every ad
// fails with "uninitialized verification"; after it an ad is shown and closed at once (a video is
// also watched to the end, or skipped after setViewerSkips(true)); a banner stays until closeBannerAd.
// Each ad is written to the Android log under the tag "MetaAdApi".
package com.meta.android.mpg.cm;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final String TAG = "MetaAdApi";
    /** The ad kinds served: 1 rewarded video, 2 full-screen video, 3 interstitial, 4 banner. */
    private static final int FIRST_KIND = 1, LAST_KIND = 4;
    private static final MetaAdApi instance = new MetaAdApi();
    private Application application;
    private boolean viewerSkips;
    private IAdCallback banner;
    private int bannerId;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        this.application = appKey == null || appKey.isEmpty() ? null : application;
        Log.i(TAG, "init " + (this.application != null));
        if (this.application == null) {
            callback.onInitFailed(2001, "empty app key");
        } else {
            callback.onInitSuccess();
        }
    }

    public boolean isInSupportVersion(int kind) {
        return kind >= FIRST_KIND && kind <= LAST_KIND;
    }

    /** For a test: the viewer skips each video instead of watching it to the end. */
    public void setViewerSkips(boolean skips) {
        viewerSkips = skips;
    }

    public void showVideoAd(int id, IAdCallback.IVideoIAdCallback callback) {
        if (shown(id, callback)) {
            if (viewerSkips) {
                callback.onAdClickSkip();
            } else {
                callback.onAdReward();
            }
            callback.onAdClose(!viewerSkips);
            callback.onAdClose();
        }
    }

    public void showInterstitialAd(int id, IAdCallback callback) {
        if (shown(id, callback)) {
            callback.onAdClose();
        }
    }

    public void showBannerAd(int id, IAdCallback callback) {
        if (shown(id, callback)) {
            banner = callback;
            bannerId = id;
        }
    }

    public void closeBannerAd() {
        if (banner != null) {
            Log.i(TAG, "close " + bannerId);
            IAdCallback closed = banner;
            banner = null;
            closed.onAdClose();
        }
    }

    private boolean shown(int id, IAdCallback callback) {
        if (application == null) {
            Log.i(TAG, "show " + id + " failed: uninitialized");
            callback.onAdShowFailed(2002, "uninitialized verification");
            return false;
        }
        Log.i(TAG, "show " + id);
        callback.onAdShow();
        return true;
    }
}
