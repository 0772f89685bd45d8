/*
 * Shows a ranking screen: a title bar, one ranking list page inside a ViewPager, and a tab strip
 * with an underline above it. initView looks up the views, and initData then fills the title and
 * builds the pager adapter holding a single RankListFragment. It attaches that adapter to the
 * pager, installs the tab strip made by createNavigator, and binds the strip to the pager so
 * swipes and tab taps stay in step. The navigator reads its page count and titles from
 * pagerAdapter, so the adapter must be assigned before createNavigator runs. The back view ends
 * the screen through onClick.
 */
package com.calderia.cocoi007.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil
import com.doudou.base.FragmentPagerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity
import com.calderia.cocoi007.base.BaseAppFragment
import com.calderia.cocoi007.ui.fragment.RankListFragment
import com.calderia.cocoi007.widget.BoldTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RankActivity : BaseAppActivity(), ViewPager.OnPageChangeListener {

    private var titleView: TextView? = null
    private var viewPager: ViewPager? = null
    private var magicIndicator: MagicIndicator? = null
    private var pagerAdapter: FragmentPagerAdapter<BaseAppFragment<*>>? = null

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun initView() {
        // Lets ImmersionBar adjust the title bar layout so it sits correctly under the status bar.
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar))
        titleView = findViewById(R.id.tv_title)
        viewPager = findViewById(R.id.view_pager)
        magicIndicator = findViewById(R.id.magic_indicator)
    }

    override fun initData() {
        titleView?.text = StringUtils.getString(R.string.common_rank_title, null)

        // The adapter is built first because the navigator's getCount and getTitleView read
        // pagerAdapter; with one fragment added, the strip shows one tab.
        pagerAdapter = FragmentPagerAdapter<BaseAppFragment<*>>(this).apply {
            addFragment(RankListFragment.newInstance(RankListFragment.TYPE_ONE), "智慧点")
        }

        viewPager?.let { pager ->
            pager.adapter = pagerAdapter
            pager.addOnPageChangeListener(this)
        }

        magicIndicator?.setNavigator(createNavigator())
        // Bind the indicator to the view pager
        ViewPagerHelper.bind(magicIndicator, viewPager)

        // Registers this activity as the click listener for the back view; the click is handled in
        // onClick.
        setOnClickListener(this, R.id.tv_back)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}

    fun createNavigator(): CommonNavigator {
        return CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                // Returns 0 while pagerAdapter is null, which leaves the strip without tabs.
                override fun getCount(): Int = pagerAdapter?.count ?: 0

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the underline at the fixed 24dp lineWidth instead of
                        // matching the title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = DensityUtil.dp2px(24f)
                        setColors(ColorUtils.getColor(R.color.color_333333))
                        yOffset = DensityUtil.dp2px(4f)
                        roundRadius = DensityUtil.dp2px(4f)
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(1.6f)
                    }
                }

                override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                    return BoldTitleView(context).apply {
                        normalColor = Color.GRAY
                        selectedColor = Color.BLACK
                        // Takes the label passed to addFragment for this position in initData.
                        text = pagerAdapter?.getPageTitle(position)
                        textSize = 16f
                        // Tapping a tab moves the pager to that page, and the binding made in
                        // initData then slides the underline.
                        setOnClickListener {
                            viewPager?.currentItem = position
                        }
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks from any other view id are ignored.
        if (view.id == R.id.tv_back) finish()
    }
}
