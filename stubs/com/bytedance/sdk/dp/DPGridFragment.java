// Stand-in for the DP content SDK's video grid and the user's liked-video page (not served): the
// stand-in's videos (or the liked ones) as cards in columns, a solid colour for the cover with the title;
// a tap opens the list in the draw player from that card.
package com.bytedance.sdk.dp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DPGridFragment extends Fragment {
    IDPGridListener listener;
    boolean likedOnly;

    private final List<DPFeed.Video> videos = new ArrayList<>();
    private RecyclerView list;
    private TextView empty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        list = new RecyclerView(inflater.getContext());
        list.setId(DPFeed.id(inflater.getContext(), "dp_grid"));
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), likedOnly ? 3 : 2));
        list.setAdapter(new GridAdapter());
        root.addView(list, new FrameLayout.LayoutParams(-1, -1));
        empty = new TextView(inflater.getContext());
        empty.setId(DPFeed.id(inflater.getContext(), "dp_empty"));
        empty.setText(likedOnly ? "还没有喜欢的视频" : "暂无内容");
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Likes change while the draw player is open, so the list is read again on each return.
        if (list != null) {
            load();
        }
    }

    void load() {
        if (listener != null) {
            listener.onDPRequestStart(null);
        }
        videos.clear();
        videos.addAll(likedOnly ? DPFeed.liked() : DPFeed.VIDEOS);
        list.getAdapter().notifyDataSetChanged();
        empty.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(int position) {
        DPDrawPlayActivity.opener = listener;
        DPDrawPlayActivity.list = new ArrayList<>(videos);
        Intent intent = new Intent(requireContext(), DPDrawPlayActivity.class);
        intent.putExtra(DPDrawPlayActivity.EXTRA_INDEX, position);
        startActivity(intent);
    }

    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
            TextView card = new TextView(parent.getContext());
            card.setId(DPFeed.id(parent.getContext(), "dp_grid_item"));
            card.setTextColor(Color.WHITE);
            card.setTextSize(TypedValue.COMPLEX_UNIT_SP, likedOnly ? 12 : 14);
            card.setGravity(Gravity.BOTTOM | Gravity.START);
            card.setPadding(pad, pad, pad, pad);
            int columns = likedOnly ? 3 : 2;
            int height = parent.getResources().getDisplayMetrics().widthPixels / columns * 4 / 3;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, height);
            lp.setMargins(1, 1, 1, 1);
            card.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DPFeed.Video video = videos.get(position);
            TextView card = (TextView) holder.itemView;
            card.setBackgroundColor(video.color);
            card.setText(video.title + "\n♡ " + (video.likes + (DPFeed.isLiked(video) ? 1 : 0)));
            card.setOnClickListener(v -> open(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
