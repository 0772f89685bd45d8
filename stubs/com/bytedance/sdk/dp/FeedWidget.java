// Stand-in for the DP content SDK's widgets (not served): the draw feed, the video grid and the
// user's liked-video page, each a fragment over the stand-in's own small list of videos.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

final class FeedWidget implements IDPWidget {

    static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            DPDrawFragment fragment = new DPDrawFragment();
            fragment.listener = params.mListener;
            fragment.showClose = !params.mHideClose;
            fragment.closeListener = params.mCloseListener;
            return new FeedWidget(fragment);
        }

        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            DPGridFragment fragment = new DPGridFragment();
            fragment.listener = params.mListener;
            return new FeedWidget(fragment);
        }

        @Override
        public IDPWidget create(DPWidgetUserProfileParam params) {
            DPGridFragment fragment = new DPGridFragment();
            fragment.likedOnly = true;
            return new FeedWidget(fragment);
        }
    };

    private final Fragment fragment;

    private FeedWidget(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void refresh() {
        if (fragment instanceof DPDrawFragment) {
            ((DPDrawFragment) fragment).refresh();
        } else if (fragment.getView() != null) {
            ((DPGridFragment) fragment).load();
        }
    }

    @Override
    public void pauseForWatchTogether() {
        if (fragment instanceof DPDrawFragment) {
            ((DPDrawFragment) fragment).setWatchTogetherPaused(true);
        }
    }

    @Override
    public void resumeForWatchTogether() {
        if (fragment instanceof DPDrawFragment) {
            ((DPDrawFragment) fragment).setWatchTogetherPaused(false);
        }
    }
}
