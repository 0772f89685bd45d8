// Stand-in for UMeng share SDK's ShareAction (not served): holds the text to share.
package com.umeng.socialize;

import android.app.Activity;

public class ShareAction {
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
