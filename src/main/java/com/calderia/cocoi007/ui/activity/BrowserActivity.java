/*
 * Opens a URL in a browser screen. start builds the intent, and initData places the URL in a
 * BrowserFragment inside fl_container. The title bar shows the title that was passed, or the URL
 * until the page reports its own title through setTitle.
 */
package com.calderia.cocoi007.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentHelper;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.ui.fragment.BrowserFragment;
import com.gyf.immersionbar.ImmersionBar;

/** A web page: the given title (else the page's own), and the page in a {@link BrowserFragment}. */
public final class BrowserActivity extends BaseAppActivity {

    public static final String INTENT_KEY_URL = "url";
    public static final String INTENT_KEY_TITLE = "title";

    private TextView titleView;

    public static void start(Context context, String url, String title) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class)
                .putExtra(INTENT_KEY_URL, url)
                .putExtra(INTENT_KEY_TITLE, title);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView() {
        // Pads the title bar by the status bar height so that it sits below the status bar.
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar));
        titleView = findViewById(R.id.tv_title);
        setOnClickListener(R.id.tv_back);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        // When no title is given, the URL is shown until the page supplies one.
        titleView.setText(TextUtils.isEmpty(title) ? url : title);
        FragmentHelper.addFragment(getSupportFragmentManager(), BrowserFragment.newInstance(url), R.id.fl_container);
    }

    /** The page's title (its chrome client sets it), when the link gave none. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The null check covers calls that arrive before initView has found the view. A title
        // passed in the intent is never replaced by the page's own.
        if (titleView != null && TextUtils.isEmpty(getIntent().getStringExtra(INTENT_KEY_TITLE))) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
