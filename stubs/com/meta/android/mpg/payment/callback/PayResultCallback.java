// Part of the stand-in for the mini-game platform SDK (see MetaApi).
package com.meta.android.mpg.payment.callback;

public interface PayResultCallback {
    /** errorCode 0 is paid, any other is unpaid. */
    void onPayResult(int errorCode, String errorMsg);
}
