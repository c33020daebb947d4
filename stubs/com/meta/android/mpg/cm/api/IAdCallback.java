// Part of the stand-in for the platform's ad SDK (see MetaAdApi).
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String message);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClickSkip();

        void onAdReward();

        /** The argument tells whether the video was watched to the end. */
        void onAdClose(Boolean rewarded);
    }
}
