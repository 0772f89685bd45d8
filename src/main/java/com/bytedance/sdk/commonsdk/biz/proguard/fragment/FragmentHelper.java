/*
 * Adds a fragment to a container view in one transaction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fragment;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * commitAllowingStateLoss runs even after the host has saved its state, where commit would
     * throw, but such an add can be lost on restore.
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
