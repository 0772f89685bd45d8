package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TextEncoder;
import com.calderia.cocoi007.ui.activity.MyBillActivity;
import com.calderia.cocoi007.ui.fragment.GoldListFragment;
import com.calderia.cocoi007.ui.fragment.WithdrawListFragment;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.Test;

import java.util.Map;

/** My bill from doudou://myBill: the gold history pages on until a short page; no withdrawals yet shows the empty state. */
public class MyBillTest extends AppTestBase {

    @Test
    public void goldHistoryPagesToTheEndAndWithdrawalsShowEmpty() throws Exception {
        logInFromTheStart();
        // 25 red-rain rewards on top of the new-user and sign-in gold (and what the video tab paid): over a page.
        for (int i = 0; i < 25; i++) {
            ServerClient.post("/task/addRedRainGold", AppInfo.getInstance().getToken(),
                    Map.of("encrypt", TextEncoder.encode("{\"uuid\":\"rain-" + i + "\"}")));
        }
        driver.link("doudou://myBill");
        MyBillActivity bill = (MyBillActivity) driver.top();
        GoldListFragment<?> gold = (GoldListFragment<?>) bill.pagerAdapter.getItem(0);
        assertEquals(20, gold.adapter2.getData().size());
        assertTrue(gold.adapter2.getLoadMoreModule().isEnableLoadMore());

        gold.adapter2.getLoadMoreModule().loadMoreToLoading();
        driver.waitFor(500);
        // Home is paused now, so the video tab credits nothing more: the list holds every record the server has.
        int total = ServerClient.post("/task/getGoldList", AppInfo.getInstance().getToken(),
                Map.of("pageNum", "1", "pageSize", "1")).get("total").getAsInt();
        assertTrue(total >= 27);
        assertEquals(total, gold.adapter2.getData().size());
        assertEquals("新人奖励", gold.adapter2.getData().get(total - 1).title);
        assertEquals(LoadMoreStatus.End, gold.adapter2.getLoadMoreModule().getLoadMoreStatus());

        WithdrawListFragment<?> withdrawals = (WithdrawListFragment<?>) bill.pagerAdapter.getItem(1);
        assertTrue(withdrawals.statusLayout.isShowing());
        assertEquals("暂无数据", withdrawals.statusLayout.hintText.getText().toString());

        // With 36 records the second page holds 16, and 15 or more means more may follow: the next load asks for page 3, not page 2 again.
        driver.back();
        while (ServerClient.post("/task/getGoldList", AppInfo.getInstance().getToken(),
                Map.of("pageNum", "1", "pageSize", "1")).get("total").getAsInt() < 36) {
            ServerClient.post("/task/addRedRainGold", AppInfo.getInstance().getToken(),
                    Map.of("encrypt", TextEncoder.encode("{\"uuid\":\"rain-" + System.nanoTime() + "\"}")));
        }
        driver.link("doudou://myBill");
        gold = (GoldListFragment<?>) ((MyBillActivity) driver.top()).pagerAdapter.getItem(0);
        gold.adapter2.getLoadMoreModule().loadMoreToLoading();
        driver.waitFor(500);
        gold.adapter2.getLoadMoreModule().loadMoreToLoading();
        driver.waitFor(500);
        total = ServerClient.post("/task/getGoldList", AppInfo.getInstance().getToken(),
                Map.of("pageNum", "1", "pageSize", "1")).get("total").getAsInt();
        assertEquals(total, gold.adapter2.getData().size());
        assertEquals(LoadMoreStatus.End, gold.adapter2.getLoadMoreModule().getLoadMoreStatus());
    }
}
