// Stand-in for the DJX SDK's MVP contract (not served).
package com.bytedance.sdk.djx.core.business.base;

import android.content.Context;

public interface BaseContract {
    interface BaseView {
        Context getContext();
    }

    interface BasePresenter<V extends BaseView> {
        void attachView(V view);

        void detachView();
    }
}
