/*
 * Contract that maps an Activity to a page name string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import android.app.Activity;

public interface PageNameResolver {
    String resolvePageName(Activity target);
}
