// Stand-in for the DJX SDK's list view holder (not served). setImageUrl shows the placeholder and
// fetches the picture in the background; a recycled view keeps only its latest request.
package com.bytedance.sdk.djx.core.business.view.rv.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.model.SourceMode;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private static final ExecutorService IMAGE_LOADER = Executors.newFixedThreadPool(2);
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseViewHolder setBackgroundRes(int id, int resId) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public BaseViewHolder setImageUrl(int id, String url, int width, int height, int placeholderRes) {
        View view = getView(id);
        if (!(view instanceof ImageView)) {
            return this;
        }
        ImageView image = (ImageView) view;
        image.setTag(id, url);
        if (placeholderRes != 0) {
            image.setImageResource(placeholderRes);
        }
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        IMAGE_LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            if (bitmap == null) {
                return;
            }
            Bitmap scaled = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
            image.post(() -> {
                if (url.equals(image.getTag(id))) {
                    image.setImageBitmap(scaled);
                }
            });
        });
        return this;
    }

    public BaseViewHolder setImageUrl(int id, String url, int width, int height, int placeholderRes,
                                      int position, SourceMode mode) {
        return setImageUrl(id, url, width, height, placeholderRes);
    }
}
