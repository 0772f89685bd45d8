package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.task.TextEncoder;
import com.calderia.cocoi007.ui.activity.RankActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The leaderboard from doudou://rank: users by their gold, the user's own entry first as "我". */
public class RankTest extends AppTestBase {

    private List<String> texts(String id) {
        return driver.findAll(id).stream().map(v -> ((TextView) v).getText().toString()).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void ranksByGoldWithOwnEntryFirst() throws Exception {
        String rich = ServerClient.loginByDevice("rich-device").get("token").getAsString();
        for (int i = 0; i < 20; i++) {
            ServerClient.post("/task/addRedRainGold", rich, Map.of("encrypt", TextEncoder.encode("{\"uuid\":\"r" + i + "\"}")));
        }
        ServerClient.loginByDevice("poor-device");
        logInFromTheStart();

        driver.link("doudou://rank");
        assertEquals(RankActivity.class, driver.top().getClass());
        // 1000 + at least 200 gold, then the user's own (new user, sign-in and what the video tab paid), then 1000.
        assertEquals(List.of("2", "1", "2", "3"), texts("tv_index"));
        assertEquals("我", texts("tv_name").get(0));
        List<String> gold = texts("tv_gold");
        assertEquals(gold.get(0), gold.get(2));
        assertEquals("1000 金币", gold.get(3));
    }
}
