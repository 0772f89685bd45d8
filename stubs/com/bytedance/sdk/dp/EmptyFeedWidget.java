// Stand-in for the DP content SDK's widgets (not served): with no content server every widget shows
// an empty feed and tells its listener that the request failed.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

final class EmptyFeedWidget implements IDPWidget {
    static final int ERROR_NO_CONTENT = -1;
    static final String MSG_NO_CONTENT = "no content server";

    static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new EmptyFeedWidget(() -> {
                if (params != null && params.mListener != null) {
                    params.mListener.onDPRequestStart(null);
                    params.mListener.onDPRequestFail(ERROR_NO_CONTENT, MSG_NO_CONTENT, null);
                }
            });
        }

        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            return new EmptyFeedWidget(() -> {
                if (params != null && params.mListener != null) {
                    params.mListener.onDPRequestStart(null);
                    params.mListener.onDPRequestFail(ERROR_NO_CONTENT, MSG_NO_CONTENT, null);
                }
            });
        }

        @Override
        public IDPWidget create(DPWidgetUserProfileParam params) {
            return new EmptyFeedWidget(null);
        }
    };

    private final FeedFragment fragment = new FeedFragment();

    private EmptyFeedWidget(Runnable onRequest) {
        fragment.onRequest = onRequest;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void refresh() {
        fragment.request();
    }

    @Override
    public void pauseForWatchTogether() {
        fragment.paused = true;
    }

    @Override
    public void resumeForWatchTogether() {
        fragment.paused = false;
    }

    public static class FeedFragment extends Fragment {
        Runnable onRequest;
        boolean paused;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            TextView empty = new TextView(inflater.getContext());
            empty.setText("暂无内容");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            request();
        }

        void request() {
            if (onRequest != null && !paused && getView() != null) {
                onRequest.run();
            }
        }
    }
}
