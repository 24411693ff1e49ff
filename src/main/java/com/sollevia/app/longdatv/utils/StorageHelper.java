/*
 * Reads and writes the app's persistent values through one private SharedPreferences file,
 * "storage". The stored values are the login token, uid, VIP flag, language choice, account JSON,
 * search history and first-launch flag. Each getter supplies its own default when its key is
 * absent. Every write uses apply, so the value is visible at once in memory and saved to disk in
 * the background.
 */
package com.sollevia.app.longdatv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sollevia.app.longdatv.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Values kept across launches, in the app's SharedPreferences.
 */
public class StorageHelper {

    /**
     * The preferences are fetched again on every call through App.getContext(), so that context
     * must be available before any method here is used.
     */
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void saveToken(String token) {
        // apply returns at once and writes to disk asynchronously, so a crash right after the call
        // can lose the write.
        sp().edit().putString("token", token).apply();
    }

    public static void removeToken() {
        sp().edit().remove("token").apply();
    }

    /**
     * Logged in while a token is stored.
     */
    public static boolean isLogin() {
        // An empty stored token counts the same as no token: not logged in.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Returns "" when no uid is stored.
     */
    public static String getUid() {
        return sp().getString("uid", "");
    }

    public static void removeUid() {
        sp().edit().remove("uid").apply();
    }

    public static boolean isVip() {
        // Defaults to false, so a user is non-VIP until saveIsVip(true) is called.
        return sp().getBoolean("vip", false);
    }

    public static void saveIsVip(boolean vip) {
        sp().edit().putBoolean("vip", vip).apply();
    }

    /**
     * true: Chinese (the default), false: Tibetan.
     */
    public static boolean getYuyan() {
        // An absent key reads as true, the Chinese default.
        return sp().getBoolean("yuyan", true);
    }

    public static void saveYuyan(boolean chinese) {
        sp().edit().putBoolean("yuyan", chinese).apply();
    }

    public static String getAccountInfo() {
        // Returns the raw JSON string saved by saveAccountInfo, or "" when none is saved; it is
        // not parsed here.
        return sp().getString("account", "");
    }

    public static void saveAccountInfo(String json) {
        sp().edit().putString("account", json).apply();
    }

    public static void removeAccountInfo() {
        sp().edit().remove("account").apply();
    }

    /**
     * The search history, a JSON array of Strings; an empty list when none is stored.
     */
    public static List<String> getHistory() {
        String json = sp().getString("history", "");
        // A missing or empty entry returns a new, empty, mutable list. Otherwise fastjson parses
        // the stored array, and a malformed string throws from fastjson.
        return TextUtils.isEmpty(json) ? new ArrayList<>() : ParseUtil.parseArray(json, String.class);
    }

    public static void saveHistory(String json) {
        // The caller passes the already-serialised JSON array; nothing here checks it.
        sp().edit().putString("history", json).apply();
    }

    public static boolean isFirst() {
        // Reads true until notFirst() has been called once.
        return sp().getBoolean("first", true);
    }

    public static void notFirst() {
        sp().edit().putBoolean("first", false).apply();
    }
}
