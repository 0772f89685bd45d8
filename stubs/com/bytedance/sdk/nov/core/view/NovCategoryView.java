// Stand-in for the novel SDK's category tab (not served): shows the category name, bold and dark
// when checked.
package com.bytedance.sdk.nov.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.nov.api.model.NovCategory;

public class NovCategoryView extends TextView {
    private NovCategory category;
    private boolean checked;

    public NovCategoryView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setChecked(false);
    }

    public NovCategory getCategory() {
        return category;
    }

    public void setCategory(NovCategory category) {
        this.category = category;
        setText(category == null ? "" : category.getName());
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setTextColor(checked ? Color.parseColor("#222222") : Color.parseColor("#999999"));
    }

    public boolean getHasChecked() {
        return checked;
    }
}
