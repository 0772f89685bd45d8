package com.calderia.cocoi007.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates getLayoutId(), then calls initView() and initData() once the
 * view exists; styles the status bar while shown when isStatusBarEnabled().
 */
public abstract class BaseAppFragment<A extends BaseAppActivity> extends Fragment implements View.OnClickListener {

    /** The activity this fragment is attached to. */
    public A attachActivity;

    /** Tag of this fragment's requests, used to cancel them when it closes. */
    public String requestKey = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            createStatusBarConfig().init();
        }
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
    }

    /** The fragment's view; callers use it between onViewCreated and onDestroyView, where it exists. */
    @NonNull
    @Override
    public View getView() {
        return super.getView();
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public void setOnClickListener(@IdRes int... ids) {
        setOnClickListener(this, ids);
    }

    public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /** Runs posted work while the view exists; what is still pending when it goes is dropped. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return getView() != null && handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return getView() != null && handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public int getInt(String key) {
        return getArguments() == null ? 0 : getArguments().getInt(key);
    }

    /** Reloads the fragment's content; tabs that have a feed override it. */
    public void refreshFeed() {
    }

    public void finish() {
        if (attachActivity != null) {
            attachActivity.finish();
        }
    }
}
