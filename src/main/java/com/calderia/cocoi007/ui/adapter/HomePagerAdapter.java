/*
 * Pages BaseAppFragment instances. Whenever instantiateItem yields a HomeVideoFragment, it
 * attaches a callback that forwards video start and stop events to the adapter's listener field.
 * The callback reads that field when an event arrives, not when the page is created. So
 * setListener can be called before or after pages exist, and clearing the field silences events
 * from pages already created.
 */
package com.calderia.cocoi007.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.video.HomeVideoListener;
import com.doudou.base.FragmentPagerAdapter;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.ui.fragment.HomeVideoFragment;

public class HomePagerAdapter extends FragmentPagerAdapter<BaseAppFragment> {
    public HomePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public HomePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public HomePagerAdapter(@NonNull FragmentManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The callback is attached on every call for a HomeVideoFragment.
        Object item = super.instantiateItem(container, position);
        // 如果这个 Item 是 HomeVideoFragment，则给它设置监听器
        if (item instanceof HomeVideoFragment) {
            ((HomeVideoFragment) item).setCallback(new HomeVideoListener() {
                @Override
                public void onVideoStart() {
                    // A null listener simply drops the event.
                    HomeVideoListener listener = HomePagerAdapter.this.listener;
                    if (listener != null)
                        listener.onVideoStart();
                }

                @Override
                public void onVideoStop() {
                    HomeVideoListener listener = HomePagerAdapter.this.listener;
                    if (listener != null)
                        listener.onVideoStop();
                }
            });
        }
        return item;
    }

    /**
     * Read at event time by every callback created in instantiateItem.
     */
    public HomeVideoListener listener;

    public void setListener(HomeVideoListener listener) {
        this.listener = listener;
    }
}
