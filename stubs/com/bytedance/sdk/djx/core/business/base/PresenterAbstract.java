// Stand-in for the DJX SDK's MVP presenter base (not served).
package com.bytedance.sdk.djx.core.business.base;

public abstract class PresenterAbstract<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
