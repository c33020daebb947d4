// Part of the stand-in for the mini-game platform SDK (see MetaApi).
package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.UserInfo;

public interface LoginResultCallback {
    void loginSuccess(UserInfo userInfo);

    void loginFail(int code, String message);
}
