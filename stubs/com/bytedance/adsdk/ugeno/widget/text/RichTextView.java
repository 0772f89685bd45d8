// Stand-in for the Pangle/CSJ ad SDK's ugeno rich text view (not served): shows HTML-styled text.
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class RichTextView extends TextView {
    public Object component;

    public RichTextView(Context context) {
        super(context);
    }

    public void setRichText(String text) {
        setText(text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
}
