package com.calderia.cocoi007;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo;

import java.util.concurrent.atomic.AtomicReference;

/** The welfare tab's jobs: a logged-in user on Home tab 1, what the screen and the server show. */
public abstract class WelfareTestBase extends AppTestBase {

    /** Logs in from the start, takes the new-user gold, gives up the sign-in double, opens the welfare tab. */
    protected void logInToWelfareTab() throws Exception {
        logInToHome();
        driver.tap("tv_home_navigation_title#1");
    }

    /** Taps the daily task whose button says that. */
    protected void tapTask(String goText) throws Exception {
        for (View v : driver.findAll("btn_go")) {
            if (goText.contentEquals(((TextView) v).getText())) {
                v.performClick();
                driver.settle();
                return;
            }
        }
        throw new AssertionError("no task " + goText);
    }

    /** Watches the rewarded video that a tap asked for (agreeing to the ad permissions the first time). */
    protected void watchVideo() throws Exception {
        try {
            driver.tap("tv_agree");
        } catch (AssertionError noPermissionDialog) {
            // asked once only
        }
        driver.waitFor(1600);
    }

    /** The text of the n-th shown view with that id (the welfare tab's come after the video tab's). */
    protected String textAt(String id, int n) {
        return ((TextView) driver.findAll(id).get(n)).getText().toString();
    }

    /** The gold that the reward dialog says was earned. */
    protected int rewardShown() {
        return Integer.parseInt(text("tv_reward").replaceAll("\\D", ""));
    }

    /** The gold records of videos the server paid (newest first); the feed's red rain pays meanwhile under its own title. */
    protected static java.util.List<Integer> videoRewards() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        RewardService.getInstance().getGoldList(1).subscribe(answer::set, e -> answer.set("{}"));
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        java.util.List<Integer> golds = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement r : com.google.gson.JsonParser.parseString(answer.get()).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list")) {
            String title = r.getAsJsonObject().get("title").getAsString();
            if (title.equals("看视频奖励") || title.equals("签到翻倍奖励")) {
                golds.add(r.getAsJsonObject().get("gold").getAsInt());
            }
        }
        return golds;
    }

    /** The balance the welfare tab shows, as the server keeps it. */
    protected void assertTheTabShowsTheServersGold() throws InterruptedException {
        org.junit.Assert.assertEquals("约" + com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils
                .formatAmount(serverGold()) + "元", textAt("tv_money", 1));
    }

    /** The signed-in user's gold as the server keeps it. */
    protected static int serverGold() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        RewardService.getInstance().getWallet("test", new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                answer.set(json);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                answer.set("{}");
            }
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        GameUserInfo info = JsonUtils.parseResult(answer.get(), GameUserInfo.class).data;
        assertNotNull(info);
        return info.totalGoldNum;
    }
}
