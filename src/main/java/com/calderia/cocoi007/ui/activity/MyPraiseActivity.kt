/*
 * Screen that shows the SDK's favourite-video page in fl_container, below a title bar with a back
 * button. initView binds the title and the status layout. initData then adds the SDK widget's
 * fragment, or, if DPSdk did not start, shows the error state instead.
 */
package com.calderia.cocoi007.ui.activity

import android.view.View
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetUserProfileParam
import com.bytedance.sdk.dp.IDPWidget
import com.gyf.immersionbar.ImmersionBar
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity
import com.calderia.cocoi007.widget.StatusLayout

class MyPraiseActivity : BaseAppActivity(), StatusView {

    private var titleView: TextView? = null
    private var statusLayout: StatusLayout? = null

    override fun getLayoutId() = R.layout.activity_my_praise

    override fun initView() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar))

        titleView = findViewById(R.id.tv_title)
        statusLayout = findViewById(R.id.status_layout)
        titleView?.text = getString(R.string.setting_my_love)
        setOnClickListener(this, R.id.tv_back)
    }

    override fun initData() {
        if (DPSdk.isStartSuccess()) {
            val params: DPWidgetUserProfileParam = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE)
                .width(0)
                .height(0)
            val widget: IDPWidget = DPSdk.factory().create(params)
            // commitAllowingStateLoss lets the add run even after the activity state was saved,
            // but the change can be lost on restore; the tag names the fragment inside the
            // fragment manager.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, widget.fragment, "favouriteVide")
                .commitAllowingStateLoss()
        }else{
            showError(null)
        }

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> {
                finish()
            }
        }
    }

    override fun showLoading() {
        super<BaseAppActivity>.showLoading()
    }

    // The empty state is shown as the error page here.
    override fun showEmpty() {
        showError(null)
    }

    /**
     * Returns the layout bound in initView, or null if called before it.
     */
    override fun getStatusLayout(): StatusLayout? {
        return statusLayout
    }

}
