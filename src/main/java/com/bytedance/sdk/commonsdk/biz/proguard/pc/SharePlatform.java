package com.bytedance.sdk.commonsdk.biz.proguard.pc;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The third-party platforms the app signs in with and shares to. */
public enum SharePlatform {
    WECHAT(SHARE_MEDIA.WEIXIN),
    QQ(SHARE_MEDIA.QQ);

    final SHARE_MEDIA media;

    SharePlatform(SHARE_MEDIA media) {
        this.media = media;
    }
}
