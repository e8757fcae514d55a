/*
 * Stores the logged-in user as Gson JSON under one key of a private preferences file, and reads
 * and parses it back on every call; login state and token are derived from that parse. The
 * first-use flag sits in the same file under its own key and survives logout.
 */
package com.jalvazo.big.rentingmachine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvazo.big.rentingmachine.app.RentingMachineApplication;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;

/**
 * The logged-in user (kept as JSON) and the first-use flag, in SharedPreferences.
 */
public class UserInfoUtil {

    private static final String SP_NAME = "user_info";
    private static final String KEY_USER = "user";
    private static final String KEY_FIRST_USE = "first_use";

    private static SharedPreferences sp() {
        return RentingMachineApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(NewUserInfo userInfo) {
        sp().edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    /** The stored user, or null when nobody is logged in. */
    public static NewUserInfo getUserInfo() {
        String json = sp().getString(KEY_USER, null);
        // A fresh object is parsed each time, so changes made to a returned object are not kept
        // unless it is passed to saveUserInfo.
        return json == null ? null : new Gson().fromJson(json, NewUserInfo.class);
    }

    public static NewUserInfo getNewUserInfo() {
        return getUserInfo();
    }

    public static boolean isLogin() {
        NewUserInfo userInfo = getUserInfo();
        // Counts as logged in only when the stored object, its data and its uid are all non-null.
        return userInfo != null && userInfo.data != null && userInfo.data.uid != null;
    }

    public static String getToken() {
        NewUserInfo userInfo = getUserInfo();
        return userInfo == null || userInfo.data == null ? null : userInfo.data.token;
    }

    public static void clearUserInfo() {
        // apply updates the in-memory values at once and writes them to disk in the background.
        sp().edit().remove(KEY_USER).apply();
    }

    public static void exitLoginClearRecord() {
        clearUserInfo();
    }

    /** "Y" once the user has agreed to the protocol on first start, else "N". */
    public static String getFirstUseApp() {
        return sp().getString(KEY_FIRST_USE, "N");
    }

    public static void saveFirstUseApp() {
        sp().edit().putString(KEY_FIRST_USE, "Y").apply();
    }
}
