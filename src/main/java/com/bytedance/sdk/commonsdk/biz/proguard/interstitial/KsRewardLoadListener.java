/*
 * Handles the result of a reward-video load through KsLoadManager. A load error calls
 * loadKsRewardVideo again with the same activity and callback; in that case nothing here dismisses
 * the dialog or reports an error. A successful load dismisses the dialog and shows the first ad
 * with a KsRewardInteractionListener attached. If the list is empty, or the first ad is null or
 * disabled, it sends the ad_please_try_again string to the callback instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.calderia.cocoi007.R;

import java.util.List;

public class KsRewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardAdManager rewardAdManager;
    public final Activity activity;
    public final RewardAdManager.AdCallback callback;
    public KsRewardLoadListener(RewardAdManager rewardAdManager, Activity activity, RewardAdManager.AdCallback callback) {
        this.rewardAdManager = rewardAdManager;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The error code and message are dropped; the reload reuses the same activity and callback.
     */
    @Override
    public void onError(int code, String msg) {
        // 激励视频 主网络加载失败时调用
        rewardAdManager.loadKsRewardVideo(activity, callback);
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // Dismissed before any branch, so an empty list and a disabled ad both end with the dialog
        // gone.
        rewardAdManager.dismissLoadingDialog();
        if (list.isEmpty()) {
            if (callback != null) {
                callback.onError(StringUtils.getString(R.string.ad_please_try_again, null));
            }
            return;
        }

        // Only the first ad is used; a null or disabled one sends the try-again string resource to the
        // callback.
        KsRewardVideoAd ks = list.get(0);
        if (ks != null && ks.isAdEnable()) {
            //获得快手广告对象后，向该广告中设置交互监听器，用于处理广告生命周期中各种事件的回调
            ks.setRewardAdInteractionListener(new KsRewardInteractionListener(this));
            // Shows in the stored activity with null options; the listener set above handles show,
            // reward and close from then on.
            ks.showRewardVideoAd(activity, null);
        } else if (callback != null) {
            callback.onError(StringUtils.getString(R.string.ad_please_try_again, null));
        }
    }
}
