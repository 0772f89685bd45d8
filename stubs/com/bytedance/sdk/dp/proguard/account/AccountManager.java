// Stand-in for the DP content SDK's account holder (not served): no content account is signed in.
package com.bytedance.sdk.dp.proguard.account;

public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private String accessToken = "";

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
