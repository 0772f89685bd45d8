/*
 * Tests three things against the server the app talks to. A WeChat sign-in must send a body the
 * server can read. The app config must arrive as an encrypted string that ConfigCipher turns back
 * into a config with a sensitive section. A 401 answer given to the login screen must sign the
 * stored user out. For each request, ServerClient fills an AtomicReference, and the test waits on
 * it before JsonUtils parses the answer into a Result.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigSource;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.ConfigCipher;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.UserProfile;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** The rules the sign-in rests on: encrypted bodies the server reads, the encrypted config, error answers. */
public class ApiRulesTest extends AppTestBase {

    /**
     * Runs before each test, so every request below goes through a network set up after privacy
     * consent has been stored.
     */
    @Before
    public void networkAfterConsent() {
        PrefKeys.setAgreePrivacyProtocol(true);
        Application.initNetwork();
    }

    /**
     * Signs in with fixed other fields. A Result that is not ok fails the test with the server's
     * message; otherwise the profile is returned.
     */
    private static UserProfile loginByWx(String openId) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        RewardService.getInstance().loginByWx(openId, "tester", "", "session", "test", ServerClient.into(answer));
        Result<UserProfile> result = JsonUtils.parseResult(ServerClient.await(answer), UserProfile.class);
        assertTrue(result.message, result.isOk());
        return result.data;
    }

    @Test
    public void theServerReadsTheEncryptedLoginBody() throws Exception {
        UserProfile first = loginByWx("openid-one");
        // Logging in twice with the same open id gives the same user id, and another open id gives
        // a different one, so the server told the logins apart by the body it read.
        assertEquals("openid-one", first.wxOpenId);
        assertEquals(first.userId, loginByWx("openid-one").userId);
        assertFalse(first.userId.equals(loginByWx("openid-two").userId));
    }

    @Test
    public void theConfigTravelsEncrypted() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        RewardService.getInstance().getAppConfig(ServerClient.into(answer));
        Result<String> result = JsonUtils.parseResult(ServerClient.await(answer), String.class);
        assertTrue(result.isOk());
        // The raw data must not show the field name in plain text; the sensitive section appears
        // only after decrypting.
        assertFalse(result.data.contains("sensitive"));
        ConfigSource config = JsonUtils.parseObject(ConfigCipher.decrypt(result.data), ConfigSource.class);
        assertNotNull(config.sensitive);
    }

    @Test
    public void aNeedLoginAnswerSignsTheUserOut() {
        UserProfile profile = new UserProfile();
        profile.token = "stale";
        AppInfo.getInstance().login(profile);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 401 answer must drop the stale login stored above.
        activity.processLoginResult("{\"code\":401,\"message\":\"请重新登录\"}");
        assertFalse(AppInfo.getInstance().isLoggedIn());
    }
}
