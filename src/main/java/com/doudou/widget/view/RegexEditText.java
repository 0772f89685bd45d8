package com.doudou.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * An EditText that refuses any edit after which the whole text would no longer match the input
 * regex (e.g. "[0-9]{0,6}" for up to six digits).
 */
public class RegexEditText extends EditText {

    private Pattern inputPattern;

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInputRegex(String regex) {
        if (regex == null || regex.isEmpty()) {
            inputPattern = null;
            return;
        }
        boolean added = inputPattern != null;
        inputPattern = Pattern.compile(regex);
        if (!added) {
            InputFilter[] filters = getFilters();
            InputFilter[] more = Arrays.copyOf(filters, filters.length + 1);
            more[filters.length] = this::filter;
            setFilters(more);
        }
    }

    private CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (inputPattern == null) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit; "" drops the inserted text (a deletion is kept, as it inserts nothing).
        return inputPattern.matcher(result).matches() || start == end ? null : "";
    }
}
