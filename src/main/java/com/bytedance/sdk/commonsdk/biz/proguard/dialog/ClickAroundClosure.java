/*
 * Closure that the single-click aspect proceeds through to run InputDialogBuilder.handleClick for
 * one captured click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAroundClosure extends AroundClosure {
    public ClickAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the state stored by the constructor, not the run argument; slots 0 to 2 must match
        // the args order built in InputDialogBuilder.onClick.
        InputDialog.InputDialogBuilder.handleClick((InputDialog.InputDialogBuilder) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
