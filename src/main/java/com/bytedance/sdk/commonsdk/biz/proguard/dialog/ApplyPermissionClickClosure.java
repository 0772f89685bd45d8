/*
 * Lets the single-click aspect run ApplyPermissionDialog's real click handling when it allows the
 * click to proceed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知的闭包, 执行原始的点击逻辑
 */
public class ApplyPermissionClickClosure extends AroundClosure {
    public ApplyPermissionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array is read by position, in the order ApplyPermissionDialog.onClick builds
        // it: dialog, view, join point.
        PermissionDialogs.ApplyPermissionDialog.onClickBody((PermissionDialogs.ApplyPermissionDialog) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
