package com.bytedance.sdk.commonsdk.biz.proguard.callback;

/** A NetCallBack for requests whose caller handles both outcomes inline. */
public abstract class SimpleCallBack<T> extends NetCallBack<T> {
}
