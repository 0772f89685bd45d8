/*
 * Wraps a WebView so that a screen only wires it up. Construction turns on JavaScript, DOM storage
 * and mixed-content compatibility. setLifecycleOwner subscribes the view to a lifecycle, and
 * onStateChanged then pauses, resumes or destroys the view as that lifecycle moves. The nested
 * clients are installed through the two setters; the chrome client walks the view's context chain
 * to find the activity whose title it sets.
 */
package com.calderia.cocoi007.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The app's web view: JavaScript and DOM storage on, paused, resumed and destroyed with the
 * lifecycle it is given, page events through {@link BrowserViewClient}, the page's title handed to
 * the hosting screen through {@link BrowserChromeClient}.
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context) {
        // Delegates so that code-created views get the same settings as views inflated from XML.
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Compatibility mode lets a secure page load some insecure subresources instead of always
        // blocking or always allowing them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // The observer is added, not swapped, so calling this with two owners subscribes the view
        // to both.
        owner.getLifecycle().addObserver(this);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                // onResume and onPause act on this view only, but resumeTimers and pauseTimers are
                // process-wide in WebView, so pausing this screen also stops JavaScript timers in
                // any other WebView of the app.
                onResume();
                resumeTimers();
                break;
            case ON_PAUSE:
                onPause();
                pauseTimers();
                break;
            case ON_DESTROY:
                // Unsubscribes before destroy so that no later event reaches the destroyed view;
                // nothing may use the view after this.
                source.getLifecycle().removeObserver(this);
                stopLoading();
                destroy();
                break;
            default:
                break;
        }
    }

    /** Page events; the screens override what they need. */
    public static class BrowserViewClient extends WebViewClient {
    }

    /** Hands the page's title to the activity that shows the view. */
    public static class BrowserChromeClient extends WebChromeClient {
        private final BrowserView webView;

        public BrowserChromeClient(BrowserView webView) {
            this.webView = webView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Context context = webView.getContext();
            // Steps through ContextWrapper layers, such as a themed wrapper, down to the Activity;
            // if none is found, the title is dropped.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && title != null) {
                ((Activity) context).setTitle(title);
            }
        }
    }
}
