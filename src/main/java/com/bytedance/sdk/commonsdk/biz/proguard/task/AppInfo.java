/*
 * Keeps one process-wide user profile, loaded lazily from the stored JSON and written back on
 * every change. login and updateUser replace the in-memory profile, save it and refresh the shared
 * request headers. logout puts an empty profile in its place, stores an empty string and drops the
 * auth header. The token, id and other getters all go through getUserProfile, so they work before
 * any login and then read the empty profile's fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.UserProfile;
import com.calderia.cocoi007.Application;

/**
 * The signed-in user: kept in memory and in the preferences (PrefKeys.USER_INFO) as JSON; requests
 * carry its token from login to logout.
 */
public class AppInfo {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AppInfo instance;
    private UserProfile userProfile;

    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    /** The stored profile, or an empty one when nobody is signed in. */
    public UserProfile getUserProfile() {
        // Runs only while nothing is cached: an empty stored string, as logout writes, or a parse
        // that yields null both end in a fresh empty profile, so callers never get null.
        if (userProfile == null) {
            String json = PrefKeys.getUserInfo();
            userProfile = TextUtils.isEmpty(json) ? null : JsonUtils.parseObject(json, UserProfile.class);
            if (userProfile == null) {
                userProfile = new UserProfile();
            }
        }
        return userProfile;
    }

    public void login(UserProfile profile) {
        updateUser(profile);
    }

    public void updateUser(UserProfile profile) {
        // A null profile is ignored, leaving the current user, stored JSON and headers as they
        // were.
        if (profile == null) {
            return;
        }
        userProfile = profile;
        PrefKeys.saveUserInfo(JsonUtils.toJson(profile));
        Application.addCommonHeaders();
    }

    public void logout() {
        userProfile = new UserProfile();
        PrefKeys.saveUserInfo("");
        Application.removeAuthHeader();
    }

    public boolean isLoggedIn() {
        return hasValue(getToken());
    }

    public boolean hasValue(String value) {
        return !TextUtils.isEmpty(value);
    }

    public String getToken() {
        return getUserProfile().token;
    }

    public String getUserId() {
        return getUserProfile().userId;
    }

    public String getInviteCode() {
        return getUserProfile().inviteCode;
    }

    public String getAvatar() {
        return getUserProfile().getUserAvatar();
    }

    public String getName() {
        return getUserProfile().getUserName();
    }

    public String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
