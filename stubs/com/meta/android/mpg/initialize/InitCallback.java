// Part of the stand-in for the mini-game platform SDK (see MetaApi).
package com.meta.android.mpg.initialize;

public interface InitCallback {
    void onInitializeSuccess();

    void onInitializeFail(int code, String message);
}
