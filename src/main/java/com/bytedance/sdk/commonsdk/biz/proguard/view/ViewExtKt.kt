/*
 * Inflates a layout that takes this group's layout params but is not attached to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.inflate(@LayoutRes layoutResId: Int): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
