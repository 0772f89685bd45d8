/*
 * Abstract ReaderPresenter base. attach stores the client in pageContext and then calls the
 * onAttached hook, so subclass code in the hook can already use pageContext.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.core.ReaderPresenter;

public abstract class BasePresenter implements ReaderPresenter {
    public ReaderClient pageContext;

    @Override
    public void attach(ReaderClient pageContext) {
        this.pageContext = pageContext;
        onAttached();
    }

    public void onAttached() {

    }
}
