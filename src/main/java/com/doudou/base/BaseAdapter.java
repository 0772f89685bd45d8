/*
 * Subclasses supply holders that extend the inner ViewHolder; onBindViewHolder only wires the
 * click listener and calls holder.bind(position). The adapter keeps the RecyclerView from
 * onAttachedToRecyclerView until it is detached. Holders use that RecyclerView as the parent when
 * inflating, and click reports pass it to the listener. The ResourceHost methods all read from the
 * context given to the constructor.
 */
package com.doudou.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceHost;

/**
 * A RecyclerView adapter whose holders inflate their own layout and get their position to bind.
 * It remembers the RecyclerView it is attached to, gives it {@link #createLayoutManager} when it
 * has none, and reports item clicks to an {@link OnItemClickListener}.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ResourceHost {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context context;
    protected RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (itemClickListener != null) {
            // The holder becomes the click listener only if a listener is already set at bind
            // time; a listener set later reaches an item only when that item is bound again.
            holder.itemView.setOnClickListener(holder);
        }
        holder.bind(position);
    }

    /** The layout manager given to an attached RecyclerView that has none; null keeps it unset. */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager manager = createLayoutManager(context);
            if (manager != null) {
                recyclerView.setLayoutManager(manager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // After detach, holder inflation uses a new FrameLayout as the parent, and clicks report a
        // null RecyclerView.
        this.recyclerView = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public int getColor(int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    @Override
    public Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    @Override
    public String getString(int stringResId) {
        return context.getString(stringResId);
    }

    @Override
    public String getString(int stringResId, Object... formatArgs) {
        return context.getString(stringResId, formatArgs);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflates against a parent so that the root's layout params are resolved, but with
            // attachToRoot false so that RecyclerView adds the view itself. A new FrameLayout is
            // used when no RecyclerView is attached.
            this(LayoutInflater.from(context).inflate(id,
                    recyclerView != null ? recyclerView : new FrameLayout(context), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** Binds the item at position; by default hands it to {@link #onBindView}. */
        public void bind(int position) {
            onBindView(position);
        }

        public void onBindView(int position) {
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it reflects moves since binding. NO_POSITION,
            // as during removal, is ignored.
            int position = getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                // view is the clicked item view, because the holder is set as the listener only on
                // itemView.
                itemClickListener.onItemClick(recyclerView, view, position);
            }
        }
    }
}
