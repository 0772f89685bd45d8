/*
 * Shows one web page, whose address comes from the fragment arguments, inside a pull-to-refresh
 * container with a status overlay for the loading, error and content states. newInstance stores
 * the address. initView binds the three views and wires up refresh. initData installs the clients,
 * starts the load and shows loading. BrowserClient's page callbacks then either end the refresh
 * and show the content, or show an error whose retry, like a pull, reloads through reloadPage.
 * Links tapped inside the page never navigate this WebView.
 */
package com.calderia.cocoi007.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.privacy.CheckNetAnnotation;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.LogCalls;
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.ui.activity.BrowserActivity;
import com.calderia.cocoi007.widget.BrowserView;
import com.calderia.cocoi007.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * desc  : 网页加载
 */
public final class BrowserFragment extends BaseAppFragment<BaseAppActivity>
implements StatusView, OnRefreshListener {

    /**
     * Arguments key shared by newInstance, which writes the address, and initData, which reads it
     * back.
     */
    public static final String URL_KEY = "url";
    public StatusLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public BrowserView browserView;

    @LogCalls
    public static BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    public void showLoading(int i) {
        StatusView.super.showLoading(i);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns null until initView has bound hintLayout, so status calls made before that have
        // no layout to work on.
        return hintLayout;
    }

    @Override
    public void showError(StatusLayout.RetryListener listener) {
        StatusView.super.showError(listener);
    }

    @Override
    public void showLayout(int resId, int drawableId, StatusLayout.RetryListener listener) {
        StatusView.super.showLayout(resId, drawableId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence str, StatusLayout.RetryListener listener) {
        StatusView.super.showLayout(drawable, str, listener);
    }

    @Override
    public void showLoading() {
        StatusView.super.showLoading();
    }

    @Override
    public void showEmpty() {
        // The no-argument form passes a null retry listener to the one-argument overload.
        showEmpty(null);
    }

    @Override
    public void showEmpty(StatusLayout.RetryListener listener) {
        StatusView.super.showEmpty(listener);
    }

    @Override
    public void showContent() {
        StatusView.super.showContent();
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);

        browserView.setLifecycleOwner(this);

        // A pull on the refresh layout calls back into onRefresh, which reloads the current page
        // instead of loading the argument again.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        browserView.setBrowserViewClient(new BrowserClient());
        browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(browserView));
        // A missing argument falls back to an empty string, never null. This line relies on
        // initView having already assigned browserView.
        browserView.loadUrl(requireArguments().getString(URL_KEY, ""));

        // Loading is shown after the load is issued. onPageFinished or onReceivedError later
        // replaces it.
        showLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadPage();
    }

    @CheckNetAnnotation
    public final void reloadPage() {
        browserView.reload();
    }

    public class BrowserClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {}

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends a running pull-to-refresh spinner, then swaps the overlay for the page itself.
            refreshLayout.finishRefresh();
            showContent();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error hint is posted to run later instead of being shown inside the WebView
            // callback. Its retry button leads to reloadPage.
            post(this::showRetryHint);
        }

        // http/https 链接在新页面中打开，其余链接一律拦截
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: a link with scheme HTTPS is lowercased to https and opened in a new
            // BrowserActivity, with an empty third argument. A tel link, or one with no scheme, is
            // simply dropped. Every branch returns true, which keeps this WebView from navigating
            // on its own.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme == null) {
                return true;
            }

            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                    BrowserActivity.start(attachActivity, url, "");
                    return true;
                default:
                    return true;
            }
        }

        private void showRetryHint() {
            showError(this::reloadOnRetry);
        }

        /**
         * Matches the RetryListener shape. The StatusLayout argument is ignored and the outer
         * fragment reloads.
         */
        private void reloadOnRetry(StatusLayout statusLayout) {
            BrowserFragment.this.reloadPage();
        }
    }

}
