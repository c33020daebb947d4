// Part of the stand-in for the mini-game platform SDK (see MetaApi).
package com.meta.android.mpg.account.model;

public class UserInfo {
    public String uid;
    /** The session token. */
    public String sid;
    public String userName;
    public String userIcon;
    public boolean isGuest;
    public int age;
}
