package com.bytedance.sdk.commonsdk.biz.proguard.request;

/** A POST whose parameters travel as a form body. */
public class PostRequest extends Request {
    public PostRequest(String path) {
        super(path, true);
    }
}
