// Stand-in for UMeng share SDK's ShareAction (not served): holds the text to share and hands it to
// the platform's app as a plain-text send, when that app is installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private String text;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        if (platform == null || !UMShareAPI.get(activity).isInstall(activity, platform)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(platform.getPackageName()).putExtra(Intent.EXTRA_TEXT, text));
    }
}
