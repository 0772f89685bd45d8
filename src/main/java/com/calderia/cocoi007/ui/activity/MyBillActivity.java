/*
 * Shows the bill screen as a two-page ViewPager, with a GoldListFragment page titled 明细 and a
 * WithdrawListFragment page, and a MagicIndicator tab strip above it. initData fills pagerAdapter
 * first, because the navigator adapter reads its page count and titles from it. ViewPagerHelper
 * then binds indicator and pager, so swipes move the tab line and tab taps change the current
 * page. The back text view finishes the activity.
 */
package com.calderia.cocoi007.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.doudou.base.FragmentPagerAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.ui.fragment.GoldListFragment;
import com.calderia.cocoi007.ui.fragment.WithdrawListFragment;
import com.calderia.cocoi007.widget.BoldTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * desc   : 我的账单
 */
public class MyBillActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {

    public TextView titleView;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public FragmentPagerAdapter<BaseAppFragment<?>> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initView() {
        // Fits the title bar to the status bar so the immersive layout does not draw the title
        // underneath it.
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar));
        titleView = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
    }

    @Override
    public void initData() {
        titleView.setText(StringUtils.getString(R.string.my_bill, null));
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(GoldListFragment.newInstance(), "明细");
        // The second tab title is read from the sensitive config at runtime rather than from
        // string resources.
        pagerAdapter.addFragment(WithdrawListFragment.newInstance(), TaskService.getInstance().getSensitiveConfig().sensitive.ai_withdraw);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Must come after the fragments are added, since the navigator adapter's getCount and
        // getTitleView read pagerAdapter.
        magicIndicator.setNavigator(createNavigator());
        // Forwards the pager's scroll and selection events to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        setOnClickListener(R.id.tv_back);
    }

    public final CommonNavigator createNavigator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            private void onTitleClick(int position, View view) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public int getCount() {
                // Tabs match the pager pages one to one: two here, in the order they were added in
                // initData.
                return pagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is 24dp wide, sits 4dp up from the bottom and has 4dp rounded
                // ends, all converted from dp to pixels for the device.
                indicator.setLineWidth(DensityUtil.dp2px(24.0f));
                indicator.setColors(ColorUtils.getColor(R.color.color_333333));
                indicator.setYOffset(DensityUtil.dp2px(4.0f));
                indicator.setRoundRadius(DensityUtil.dp2px(4.0f));
                // The line's two edges use different interpolators, accelerating and decelerating
                // with factor 1.6, so the line stretches and then shrinks as it moves between
                // tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                BoldTitleView pagerTitleView = new BoldTitleView(context);
                // Colours are packed ARGB ints: 0xFF888888 grey for unselected titles and
                // 0xFF000000 black for the selected one.
                pagerTitleView.setNormalColor(-7829368);
                pagerTitleView.setSelectedColor(-16777216);
                pagerTitleView.setText(pagerAdapter.getPageTitle(position));
                pagerTitleView.setTextSize(16.0f);
                // Tapping a title selects the page with the same index, and the indicator follows
                // through the binding.
                pagerTitleView.setOnClickListener(v -> onTitleClick(position, v));
                return pagerTitleView;
            }
        });
        return navigator;
    }

    /**
     * The page callbacks are empty; the indicator movement comes from the ViewPagerHelper binding
     * instead.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
