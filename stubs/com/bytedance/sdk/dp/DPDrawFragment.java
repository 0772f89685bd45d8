// Stand-in for the DP content SDK's draw feed (not served): a vertical pager of video cards from the
// stand-in's list (a solid colour for the picture, title, author, a like button and the play time; no
// media). The shown card "plays" on the main looper's clock while the page is resumed, visible and not
// paused for "watch together", and the feed tells its listener what a playing feed would: request start
// and success, page change, play, pause, continue, completion and over, like; an ended video is
// followed by the next card.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DPDrawFragment extends Fragment {
    static final long TICK_MS = 1000L;

    IDPDrawListener listener;
    View.OnClickListener closeListener;
    boolean showClose;
    /** A fixed list to play (opened from a grid), or null for the feed. */
    List<DPFeed.Video> fixed;
    int startIndex;

    private final List<DPFeed.Video> videos = new ArrayList<>();
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ViewPager2 pager;
    private int current = -1;
    private int positionMs;
    private boolean started;
    private boolean playing;
    private boolean resumed;
    private boolean hidden;
    private boolean visibleHint = true;
    private boolean watchTogetherPaused;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(inflater.getContext());
        pager.setId(DPFeed.id(inflater.getContext(), "dp_pager"));
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new CardAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (showClose) {
            TextView close = text(root, "✕", 22);
            close.setId(DPFeed.id(inflater.getContext(), "dp_close"));
            close.setGravity(Gravity.CENTER);
            int size = dp(48);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
            lp.topMargin = dp(24);
            root.addView(close, lp);
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDPClose();
                }
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            });
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        request();
    }

    /** Loads the list (the feed's from its content service), then shows and plays the first card. */
    void request() {
        if (listener != null) {
            listener.onDPRequestStart(null);
        }
        clock.post(() -> {
            if (pager == null) {
                return;
            }
            leave();
            videos.clear();
            videos.addAll(fixed != null ? fixed : DPFeed.VIDEOS);
            pager.getAdapter().notifyDataSetChanged();
            if (listener != null) {
                List<Map<String, Object>> data = new ArrayList<>();
                for (DPFeed.Video video : videos) {
                    data.add(DPFeed.info(video));
                }
                listener.onDPRequestSuccess(data);
            }
            if (videos.isEmpty()) {
                return;
            }
            int index = Math.min(Math.max(startIndex, 0), videos.size() - 1);
            pager.setCurrentItem(index, false);
            select(index);
        });
    }

    void refresh() {
        startIndex = 0;
        request();
        clock.post(() -> {
            if (listener != null) {
                listener.onDPRefreshFinish();
            }
        });
    }

    private void select(int position) {
        if (position == current || position < 0 || position >= videos.size()) {
            return;
        }
        leave();
        current = position;
        if (listener != null) {
            listener.onDPPageChange(position, DPFeed.info(videos.get(position)));
        }
        update();
    }

    /** The shown video ends its showing (it is left or the list changes). */
    private void leave() {
        stop();
        if (started && current >= 0 && current < videos.size() && listener != null) {
            listener.onDPVideoOver(DPFeed.info(videos.get(current)));
        }
        started = false;
        positionMs = 0;
        current = -1;
    }

    private void stop() {
        clock.removeCallbacks(tick);
        playing = false;
    }

    /** Plays while the page can be seen, pauses when it can't. */
    private void update() {
        boolean play = resumed && visibleHint && !hidden && !watchTogetherPaused && getView() != null
                && current >= 0 && current < videos.size();
        if (play == playing) {
            return;
        }
        Map<String, Object> info = current >= 0 && current < videos.size() ? DPFeed.info(videos.get(current)) : null;
        if (play) {
            playing = true;
            clock.postDelayed(tick, TICK_MS);
            if (listener != null) {
                if (started) {
                    listener.onDPVideoContinue(info);
                } else {
                    listener.onDPVideoPlay(info);
                }
            }
            started = true;
        } else {
            stop();
            if (listener != null && info != null) {
                listener.onDPVideoPause(info);
            }
        }
    }

    private void tick() {
        if (!playing || current < 0) {
            return;
        }
        DPFeed.Video video = videos.get(current);
        positionMs = Math.min(positionMs + (int) TICK_MS, video.durationMs);
        showTime();
        if (positionMs < video.durationMs) {
            clock.postDelayed(tick, TICK_MS);
            return;
        }
        stop();
        if (listener != null) {
            listener.onDPVideoCompletion(DPFeed.info(video));
        }
        int next = (current + 1) % videos.size();
        if (next == current) {
            leave();
            select(next);
        } else {
            pager.setCurrentItem(next, false);
            select(next);
        }
    }

    private void showTime() {
        RecyclerView list = pager == null ? null : (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(current);
        if (holder != null) {
            ((CardHolder) holder).time.setText(DPFeed.time(positionMs) + " / " + DPFeed.time(videos.get(current).durationMs));
        }
    }

    void setWatchTogetherPaused(boolean paused) {
        watchTogetherPaused = paused;
        update();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (listener != null && getView() != null) {
            listener.onDPPageStateChanged(DPPageState.ON_RESUME);
        }
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (listener != null && getView() != null) {
            listener.onDPPageStateChanged(DPPageState.ON_PAUSE);
        }
        update();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        update();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        hidden = isHidden;
        update();
    }

    @Override
    public void onDestroyView() {
        leave();
        pager = null;
        super.onDestroyView();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView text(ViewGroup parent, String text, int sp) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setShadowLayer(2f, 1f, 1f, 0x80000000);
        return view;
    }

    private static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView author;
        final TextView like;
        final TextView time;

        CardHolder(View card, TextView title, TextView author, TextView like, TextView time) {
            super(card);
            this.title = title;
            this.author = author;
            this.like = like;
            this.time = time;
        }
    }

    private final class CardAdapter extends RecyclerView.Adapter<CardHolder> {
        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout card = new FrameLayout(parent.getContext());
            card.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            LinearLayout info = new LinearLayout(parent.getContext());
            info.setOrientation(LinearLayout.VERTICAL);
            info.setPadding(dp(16), 0, dp(16), dp(24));
            TextView author = text(info, "", 16);
            author.setId(DPFeed.id(parent.getContext(), "dp_author"));
            TextView title = text(info, "", 15);
            title.setId(DPFeed.id(parent.getContext(), "dp_title"));
            TextView time = text(info, "", 12);
            time.setId(DPFeed.id(parent.getContext(), "dp_time"));
            info.addView(author);
            info.addView(title);
            info.addView(time);
            card.addView(info, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            TextView like = text(card, "", 14);
            like.setId(DPFeed.id(parent.getContext(), "dp_like"));
            like.setGravity(Gravity.CENTER);
            like.setPadding(dp(8), dp(8), dp(8), dp(8));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.BOTTOM);
            lp.rightMargin = dp(8);
            lp.bottomMargin = dp(120);
            card.addView(like, lp);
            return new CardHolder(card, title, author, like, time);
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            DPFeed.Video video = videos.get(position);
            holder.itemView.setBackgroundColor(video.color);
            holder.author.setText("@" + video.author);
            holder.title.setText(video.title);
            holder.time.setText(DPFeed.time(position == current ? positionMs : 0) + " / " + DPFeed.time(video.durationMs));
            bindLike(holder.like, video);
            holder.like.setOnClickListener(v -> {
                boolean like = !DPFeed.isLiked(video);
                DPFeed.setLiked(video, like);
                bindLike(holder.like, video);
                if (listener != null) {
                    listener.onDPClickLike(like, DPFeed.info(video));
                }
            });
        }

        private void bindLike(TextView view, DPFeed.Video video) {
            boolean liked = DPFeed.isLiked(video);
            view.setText((liked ? "♥\n已赞 " : "♡\n点赞 ") + (video.likes + (liked ? 1 : 0)));
            view.setTextColor(liked ? 0xFFFF4D6A : Color.WHITE);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
