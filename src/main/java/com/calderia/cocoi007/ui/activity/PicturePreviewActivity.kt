/*
 * Full-screen image preview with the navigation bar hidden. initData uses Glide to load the URL
 * from the mediaUrl intent extra into a PhotoView. A tap outside the photo or on the back icon
 * closes the screen.
 */
package com.calderia.cocoi007.ui.activity

import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.photoview.PhotoView
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity

class PicturePreviewActivity : BaseAppActivity() {

    private var photoView: PhotoView? = null

    override fun getLayoutId() = R.layout.activity_picture_preview

    override fun initView() {
        photoView = findViewById(R.id.photo_view)
        photoView?.setOnOutsidePhotoTapListener { onBackPressed() }
        setOnClickListener(this, R.id.iv_back)
    }

    override fun initData() {
        // photoView!! throws unless initView has already bound photo_view; a missing extra passes
        // a null URL to load.
        GlideHelper.getFragmentActivityManager(this)
            .load(intent.getStringExtra("mediaUrl"))
            .into(photoView!!)
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().hideBar(
            BarHide.FLAG_HIDE_NAVIGATION_BAR
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

}
