/*
 * TextView that shows HTML from its html_text attribute or from setHtmlText, parsed with
 * Html.fromHtml and with images loaded through an HtmlImageGetter bound to this view.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AttributeReader;
import unnamed.HtmlImageGetter;

public class HtmlTextView extends TextView {
    private final Html.ImageGetter imageGetter;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageGetter = new HtmlImageGetter(this);
        String charSequence = AttributeReader.readString(context, attrs, null, "html_text");
        setHtmlText(charSequence);
    }

    public void setHtmlText(String text) {
        // Null or empty text is ignored and leaves the current text in place.
        if (!TextUtils.isEmpty(text)) {
            setText(Html.fromHtml(text, imageGetter, null));
        }
    }
}
