package com.calderia.cocoi007.base;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.doudou.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter of the app's own kind: holds its items; subclasses make the holders. */
public abstract class BaseAppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    private final List<T> data = new ArrayList<>();

    public BaseAppAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /** A holder that only shows its layout. */
    public final class SimpleHolder extends BaseAdapter<?>.ViewHolder {
        public SimpleHolder(@LayoutRes int id) {
            super(id);
        }
    }
}
