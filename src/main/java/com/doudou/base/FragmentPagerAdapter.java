/*
 * Serves fragments and their titles to a ViewPager by position from two parallel lists, with only
 * the page on screen resumed. When rebuild is set, instantiateItem first drops any fragment the
 * FragmentManager holds under the page's tag that is not the instance added here. setPrimaryItem
 * tracks the page on screen and, on each change, calls the PagerListener's onHide for the old page
 * and then onShow.
 */
package com.doudou.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.pager.PagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter over a list of fragments with optional titles. Only the page on screen is
 * resumed. After the host was recreated (setRebuild(true)) the fragments the FragmentManager
 * restored for a page are replaced by the ones added here, so the host's references stay live.
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Used by instantiateItem to find and remove restored fragments by their tag.
     */
    private final FragmentManager manager;
    private final List<F> fragments = new ArrayList<>();
    /**
     * Parallel to fragments: index i is the title of fragment i, or null when none was given.
     */
    private final List<CharSequence> titles = new ArrayList<>();
    /**
     * Page last made primary, compared by identity, so repeated calls for the same page notify
     * nothing.
     */
    private F showFragment;
    private boolean rebuild;
    private PagerListener pagerListener;

    public FragmentPagerAdapter(@NonNull FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(@NonNull Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPagerAdapter(@NonNull FragmentManager manager) {
        // Pages other than the current one are held at STARTED rather than RESUMED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.manager = manager;
    }

    public void addFragment(F fragment) {
        addFragment(fragment, null);
    }

    public void addFragment(F fragment, @Nullable CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    public void setRebuild(boolean rebuild) {
        this.rebuild = rebuild;
    }

    public void setPagerListener(PagerListener listener) {
        pagerListener = listener;
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (rebuild) {
            // FragmentPagerAdapter finds a page's fragment by this tag and would reuse the restored one.
            String tag = "android:switcher:" + container.getId() + ":" + getItemId(position);
            Fragment restored = manager.findFragmentByTag(tag);
            // The adapter's own instance is kept. Any other is removed synchronously, so the base
            // class's lookup by the same tag finds nothing and calls getItem instead.
            if (restored != null && restored != fragments.get(position)) {
                manager.beginTransaction().remove(restored).commitNowAllowingStateLoss();
            }
        }
        return super.instantiateItem(container, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object == showFragment) {
            return;
        }
        // No onHide for the first page, since nothing was shown before it.
        if (showFragment != null && pagerListener != null) {
            pagerListener.onHide();
        }
        showFragment = (F) object;
        if (pagerListener != null) {
            pagerListener.onShow();
        }
    }
}
