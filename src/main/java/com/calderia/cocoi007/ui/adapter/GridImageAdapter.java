/*
 * Adapter for a picture grid. Its items are the chosen media, plus one trailing "add" cell while
 * fewer than selectMax pictures are chosen. Both kinds of cell share one layout, and binding shows
 * either the picture or the add view. Clicks go to OnPicListener as onAddClick or onItemClick.
 */
package com.calderia.cocoi007.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calderia.cocoi007.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The chosen pictures in a grid, followed by an "add" cell while fewer than the maximum are chosen. */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface OnPicListener {
        void onAddClick();

        void onItemClick(View v, int position);
    }

    private final LayoutInflater inflater;
    private final ArrayList<LocalMedia> data;
    /**
     * Allows up to nine pictures unless setSelectMax changes the limit.
     */
    private int selectMax = 9;
    private OnPicListener listener;

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        inflater = LayoutInflater.from(context);
        // An ArrayList passed in is kept and shared with the caller, so a change on either side
        // shows in both. Any other list is copied.
        data = list instanceof ArrayList ? (ArrayList<LocalMedia>) list : new ArrayList<>(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnPicListener listener) {
        this.listener = listener;
    }

    public ArrayList<LocalMedia> getData() {
        return data;
    }

    public void remove(int position) {
        // An index outside the list is ignored. The adapter is not notified here, so the caller
        // must notify the RecyclerView of the removal.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and a maximum of 9 there are 4 cells, the last being the add cell. With
        // 9 pictures there are 9 cells and no add cell.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell always sits just after the last picture.
        return position == data.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean add = getItemViewType(position) == TYPE_ADD;
        holder.addView.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.imageView.setVisibility(add ? View.GONE : View.VISIBLE);
        if (!add) {
            // Loads the picture with Glide, cropped to fill the cell.
            Glide.with(holder.itemView).load(data.get(position).getAvailablePath()).centerCrop().into(holder.imageView);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // The position is read at click time, because the position bound earlier can be stale
            // after pictures are removed or added.
            int at = holder.getAbsoluteAdapterPosition();
            if (getItemViewType(at) == TYPE_ADD) {
                listener.onAddClick();
            } else {
                listener.onItemClick(v, at);
            }
        });
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final View addView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            addView = itemView.findViewById(R.id.tv_add);
        }
    }
}
