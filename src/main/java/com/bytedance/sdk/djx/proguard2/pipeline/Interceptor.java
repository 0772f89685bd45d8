package com.bytedance.sdk.djx.proguard2.pipeline;

/**
 * One step of turning a chapter's lines into pages. An interceptor calls
 * {@link Chain#proceed(ChainSource)} to get the pages of the steps after it and may change them.
 */
public interface Interceptor {
    InterceptResult intercept(Chain chain);

    interface Chain {
        ChainSource source();

        InterceptResult proceed(ChainSource source);
    }
}
