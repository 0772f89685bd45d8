package com.calderia.cocoi007;

import android.widget.TextView;

/** From the start to the Mine tab, with the keypad and the toasts of its screens. */
public abstract class MineTestBase extends AppTestBase {

    /**
     * From the launcher to the Mine tab. Tests of one class share a process, so a later test may find
     * the terms already agreed or the user still signed in: each step is taken only where it shows.
     */
    protected void toMine() throws Exception {
        driver.start(null);
        if (shown("tv_agree")) {
            driver.tap("tv_agree");
        }
        driver.waitFor(7000);
        if (driver.top() instanceof com.calderia.cocoi007.ui.activity.LoginActivity) {
            driver.tap("iv_agree");
            driver.tap("ll_wx");
        }
        driver.waitFor(3000);
        if (shown("reward_close_extend_dialog_btn_deny")) {
            driver.tap("reward_close_extend_dialog_btn_deny");
        }
        driver.tap("tv_home_navigation_title#4");
    }

    /** Enters a 4-digit code on the password keypad (keys 1-9, then 0). */
    protected void keys(String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            driver.tap("tv_pay_key#" + (c == '0' ? 9 : c - '1'));
        }
        driver.waitFor(400);
    }

    /** The value shown at the right of a settings row. */
    protected String rightText(String id) {
        android.view.ViewGroup bar = (android.view.ViewGroup) driver.find(id);
        return ((TextView) bar.getChildAt(bar.getChildCount() - 1)).getText().toString();
    }
}
