/*
 * Shows a row of page indicator images in which only the current page's image is enabled. The
 * constructor reads total_pages and page_indicator_image from the attributes. inflateIndicators
 * inflates one image per page, once at onFinishInflate and again from setTotalPages after the old
 * children are removed. updateIndicators then enables only the image matching currentPage.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.AttributeReader;

/**
 * Indicates the number of pages and the current focused one.
 */
public class PageIndicatorView extends LinearLayout {

    private int currentPage;
    private int totalPages;
    private int pageImageResId;


    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPage = 0;
        totalPages = AttributeReader.readInt(
                getContext(), attrs, null, "total_pages", 0);
        pageImageResId = attrs.getAttributeResourceValue(null,
                "page_indicator_image", 0);
    }

    private void updateIndicators() {
        for (int i = 0; i < totalPages; ++i) {
            // Expects each of the first totalPages children to be an ImageView inflated by
            // inflateIndicators.
            ImageView imagView = (ImageView) getChildAt(i);
            imagView.setEnabled(i == currentPage);
        }
    }

    public void setCurrentPage(int pageIndex) {
        // Out-of-range indexes are ignored, so the previously enabled image stays enabled.
        if (pageIndex >= 0 && pageIndex < totalPages) {
            currentPage = pageIndex;
            updateIndicators();
        }
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        removeAllViews();
        inflateIndicators();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflateIndicators();
    }

    private void inflateIndicators() {
        // Without an image resource no indicator can be inflated, so the count drops to 0 and
        // later updates touch no children.
        if (pageImageResId == 0) {
            totalPages = 0;
        }
        for (int i = 0; i < totalPages; ++i) {
            View.inflate(getContext(), pageImageResId, this);
        }
        updateIndicators();
    }

}
