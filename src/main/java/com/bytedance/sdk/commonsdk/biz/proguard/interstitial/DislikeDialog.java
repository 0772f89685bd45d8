/*
 * Custom "dislike" dialog for the ad SDK that lists feedback reasons and reports the one the user
 * taps. The constructor flattens the SDK's nested filter words into one list of leaf entries.
 * onCreate binds that list to the dialog's list view through the inner adapter. A tap dismisses
 * the dialog and then passes the chosen word to the FilterSelectListener, if one is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.calderia.cocoi007.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Always a fresh non-null list of leaf words, because flattenFilterWords never returns null.
     */
    public final List<com.bytedance.sdk.openadsdk.FilterWord> filterWords;
    public FilterSelectListener listener;

    public DislikeDialog(@NonNull Context context, List<com.bytedance.sdk.openadsdk.FilterWord> filterWords) {
        super(context);
        this.filterWords = flattenFilterWords(filterWords);
    }

    /**
     * Recursively replaces every word that has second-level options with those options and keeps
     * leaf words as they are. For [A(options B, C), D] it returns [B, C, D], and A itself is
     * dropped. A null list yields an empty list.
     */
    public final List<com.bytedance.sdk.openadsdk.FilterWord> flattenFilterWords(List<com.bytedance.sdk.openadsdk.FilterWord> filterWords) {
        List<com.bytedance.sdk.openadsdk.FilterWord> flattened = new ArrayList<>();
        if (filterWords != null) {
            for (com.bytedance.sdk.openadsdk.FilterWord word : filterWords) {
                if (word.hasSecondOptions()) {
                    flattened.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    flattened.add(word);
                }
            }
        }
        return flattened;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up by the same id that getTTDislikeListViewIds reports to the base class.
        com.bytedance.sdk.openadsdk.dislike.TTDislikeListView lvCustom = findViewById(R.id.lv_dislike_custom);
        lvCustom.setAdapter(new FilterAdapter());
        lvCustom.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns null, so this dialog supplies no layout params of its own.
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike_custom;
    }

    /**
     * Reads the outer dialog's filterWords directly, so its rows follow the flattened order.
     */
    public class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            com.bytedance.sdk.openadsdk.FilterWord word = (com.bytedance.sdk.openadsdk.FilterWord) getItem(position);
            // A new TextView is built on every call and convertView is ignored, so rows are never
            // recycled; the padding of 40 is in pixels.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.getName());
            return textView;
        }
    }

    /**
     * The dialog is dismissed before the listener runs. If the adapter lookup throws, the listener
     * still fires, with null.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (listener != null) {
            com.bytedance.sdk.openadsdk.FilterWord filterWord = null;
            try {
                filterWord = (com.bytedance.sdk.openadsdk.FilterWord) parent.getAdapter().getItem(position);
            } catch (Throwable ignored) {
            }
            listener.onFilterSelected(filterWord);
        }
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public interface FilterSelectListener {
        void onFilterSelected(com.bytedance.sdk.openadsdk.FilterWord filterWord);
    }
}
