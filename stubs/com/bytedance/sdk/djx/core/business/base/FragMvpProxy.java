// Stand-in for the DJX SDK's MVP fragment base (not served): the fragment is itself the widget.
// Order: presenter bound in onCreate; layout, initView, initData in onCreateView; processLogic once
// the view exists; onFragmentShow/Hide follow resume/pause, hidden state and the visible hint.
package com.bytedance.sdk.djx.core.business.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.IDJXWidget;

public abstract class FragMvpProxy<P extends BaseContract.BasePresenter> extends Fragment implements IDJXWidget {
    protected P mPresenter;
    protected Activity myActivity;
    protected View mRootView;
    private boolean shown;

    protected abstract Object getLayoutId();

    protected abstract P bindPresenter();

    protected abstract void initView(View rootView);

    protected abstract void initData(Bundle savedInstanceState);

    protected void processLogic() {
    }

    protected void onFragmentShow() {
    }

    protected void onFragmentHide() {
    }

    public void showError() {
    }

    public View findById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myActivity = getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = bindPresenter();
        if (mPresenter != null && this instanceof BaseContract.BaseView) {
            mPresenter.attachView((BaseContract.BaseView) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object layout = getLayoutId();
        if (layout instanceof View) {
            mRootView = (View) layout;
        } else if (layout instanceof Integer) {
            mRootView = inflater.inflate((Integer) layout, container, false);
        } else {
            throw new IllegalStateException("getLayoutId() must give a layout id or a View");
        }
        initView(mRootView);
        initData(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processLogic();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @SuppressWarnings("deprecation")
    private void updateShown() {
        boolean now = isResumed() && !isHidden() && getUserVisibleHint();
        if (now != shown) {
            shown = now;
            if (now) {
                onFragmentShow();
            } else {
                onFragmentHide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
