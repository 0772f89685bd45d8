/*
 * Calls the reward server directly, without screens, as a user registered fresh before each test.
 * Each request's answer comes back through ServerClient.into, is awaited, then parsed with
 * JsonUtils, and the helpers fail the test unless the server answers OK. The day the server counts
 * in is moved forward by the cocoi007.serverDayOffset system property, which is cleared after each
 * test so that no shift carries over. The second test works only on the local daily counters in
 * PrefKeys.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.SignInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.UserProfile;
import com.calderia.cocoi007.http.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** The rules the welfare jobs rest on: one sign-in a day and its streak, one double a day, daily counters. */
public class WelfareRulesTest extends AppTestBase {

    /**
     * Order matters: the app is signed, privacy accepted and the network set up before the login
     * request, and the returned profile is stored in AppInfo so that later calls act as this user.
     */
    @Before
    public void aFreshUser() throws Exception {
        AppDriver.signApp();
        PrefKeys.setAgreePrivacyProtocol(true);
        Application.initNetwork();
        AtomicReference<String> answer = new AtomicReference<>();
        // The nanoTime suffix gives each test a new account, so no sign-in or double from an
        // earlier run is found.
        RewardService.getInstance().loginByWx("rules-" + System.nanoTime(), "tester", "", "session", "test", ServerClient.into(answer));
        AppInfo.getInstance().login(JsonUtils.parseResult(ServerClient.await(answer), UserProfile.class).data);
    }

    @After
    public void today() {
        System.clearProperty("cocoi007.serverDayOffset");
    }

    private static SignInfo signIn() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        RewardService.getInstance().signIn("test", ServerClient.into(answer));
        Result<SignInfo> result = JsonUtils.parseResult(ServerClient.await(answer), SignInfo.class);
        assertTrue(result.isOk());
        return result.data;
    }

    /**
     * Submits a double reward under a new trade id, with a start time 15 seconds back, and returns
     * the answer's currentGold, which the test below compares with the day's sign-in gold.
     */
    private static int watchedVideo() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        RewardService.getInstance().submitDoubleReward("trade_" + System.nanoTime(), "0", "test", true,
                System.currentTimeMillis() - 15000, ServerClient.into(answer));
        Result<GameUserInfo> result = JsonUtils.parseResult(ServerClient.await(answer), GameUserInfo.class);
        assertTrue(answer.get(), result.isOk());
        return result.data.currentGold;
    }

    @Test
    public void oneSignInADayWhoseStreakGrowsTheNextDay() throws Exception {
        SignInfo first = signIn();
        assertFalse(first.isSigned);
        assertEquals(1, first.signDays);
        // The same day: already signed, nothing more.
        assertTrue(signIn().isSigned);

        // With an offset of 1 the server counts this as the next day, so the sign-in is new and
        // the streak reaches 2.
        System.setProperty("cocoi007.serverDayOffset", "1");
        SignInfo next = signIn();
        assertFalse(next.isSigned);
        assertEquals(2, next.signDays);
        // The day's first video doubles that day's sign-in gold (the second day's is 200), once.
        assertEquals(200, watchedVideo());
        watchedVideo();
        AtomicReference<String> list = new AtomicReference<>();
        RewardService.getInstance().getGoldList(1).subscribe(list::set);
        String records = ServerClient.await(list);
        // Counts the double records: splitting with limit -1 keeps empty trailing pieces, so one
        // match gives two pieces and a count of 1.
        assertEquals(1, records.split("\"title\":\"签到翻倍奖励\"", -1).length - 1);
    }

    @Test
    public void theDailyCountersStartAgainOnANewDay() {
        String token = AppInfo.getInstance().getToken();
        // Stamping the current time makes the check treat the counters as today's and keep them.
        PrefKeys.saveDayOfTime(System.currentTimeMillis(), token);
        PrefKeys.incrementWatchAdCount(1);
        PrefKeys.incrementCraveUpGold();
        TaskService.getInstance().checkTaskSessionDefault();
        assertEquals(1, PrefKeys.getWatchAdCount(1));
        assertEquals(1, PrefKeys.getCraveUpGold());

        // A stamp 24 hours back makes the next check see a new day and reset both counters to 0.
        PrefKeys.saveDayOfTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000L, token);
        TaskService.getInstance().checkTaskSessionDefault();
        assertEquals(0, PrefKeys.getWatchAdCount(1));
        assertEquals(0, PrefKeys.getCraveUpGold());
    }
}
