package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.PopupShowable;

import java.util.ArrayList;

import unnamed.AttributeReader;
import unnamed.EnumSwitchMaps;

/**
 * Popup grid of alternative key values placed above, below, right or left of the key. The
 * selection follows the finger.
 */
public class RectangularPopupView extends AbstractPopupView implements PopupShowable {

    private ArrayList<View> itemViews;

    private int selectedIndex;

    private float touchX;

    private float touchY;

    private ActionDef actionDef;

    /** Popup placement: 1 and 2 are vertical, 3 is right of the key, 4 is left of the key. */
    private int direction;

    private int popupX;

    private int popupY;

    private int itemsPerRow;

    private int maxItemsPerRow;

    private int centerIndex;

    private boolean balancedPlacement;

    private int textViewLayoutId;

    public RectangularPopupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.itemViews = new ArrayList<>();
    }

    public RectangularPopupView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.itemViews = new ArrayList<>();
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attributeSet) {
        super.initAttributes(context, attributeSet);
        this.textViewLayoutId = attributeSet.getAttributeResourceValue(null, "text_view", 0);
        // Defaults are 3 items per row with balanced placement.
        this.maxItemsPerRow = AttributeReader.readInt(context, attributeSet, null, "max_item_per_row", 3);
        this.balancedPlacement = AttributeReader.readBoolean(context, attributeSet, null, "balanced_placement", true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeAllViews();
        // A selectedIndex of -1 means nothing is selected.
        this.selectedIndex = -1;
    }

    @Override
    public KeyData init(View view, View view2, float f, float f2, ActionDef actionDef, int[] iArr, boolean z) {
        LinearLayout row;
        // Returns null and leaves the popup untouched when there are no values.
        if (actionDef == null || !actionDef.hasValue()) {
            return null;
        }
        this.actionDef = actionDef;
        switch (EnumSwitchMaps.$SwitchMap$unnamed$TouchAction[actionDef.type.ordinal()]) {
            case 1:
                this.direction = 1;
                setOrientation(1);
                break;
            case 2:
                this.direction = 4;
                setOrientation(0);
                break;
            case 3:
                this.direction = 3;
                setOrientation(0);
                break;
            default:
                this.direction = 2;
                setOrientation(1);
                break;
        }
        this.touchX = f;
        this.touchY = f2;
        int length = actionDef.keyData.length;
        // Rows are length / max rounded up, then items are spread evenly. 7 keys with max 3 gives
        // 3 rows of 3. 4 keys with max 3 would give 2 rows of 2, but balanced placement makes 2
        // rows of 3.
        int i = ((length - 1) / this.maxItemsPerRow) + 1;
        removeAllViews();
        if (!this.balancedPlacement || length != 4 || this.maxItemsPerRow != 3) {
            this.itemsPerRow = ((length - 1) / i) + 1;
        } else {
            i = 2;
            this.itemsPerRow = 3;
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (getOrientation() == 1) {
                row = new LinearLayout(getContext());
                row.setOrientation(0);
                addView(row);
            } else {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(1);
                addView(linearLayout);
                row = linearLayout;
            }
            for (int i3 = 0; i3 < this.itemsPerRow; i3++) {
                View.inflate(getContext(), this.textViewLayoutId, row);
                // Every cell starts INVISIBLE so empty cells keep their space. placeItems reveals
                // the filled ones.
                row.getChildAt(i3).setVisibility(4);
            }
        }
        // Every cell takes the widest label's width. The popup is then measured unconstrained so
        // it can be placed before layout.
        setChildrenWidth(measureMaxItemWidth());
        measure(0, 0);
        int[] iArr2 = new int[2];
        view2.getLocationInWindow(iArr2);
        if (this.balancedPlacement) {
            // Balanced placement anchors the middle cell over the key; 3 per row gives index 1.
            this.centerIndex = (this.itemsPerRow - 1) / 2;
        } else {
            this.centerIndex = 0;
        }
        if (this.direction == 1 || this.direction == 2) {
            int width = view.getWidth();
            int width2 = view2.getWidth();
            int i4 = iArr2[0] + (width2 / 2);
            int i5 = iArr2[1];
            int measuredWidth = getMeasuredWidth();
            this.popupY = i5 - getMeasuredHeight();
            double centerXOffset = getCenterItemX();
            // If centering overflows the right edge, the last cell is anchored instead; on the
            // left, the first cell. The result is then clamped to [0, width - measuredWidth].
            if (((double) i4) - centerXOffset + measuredWidth > width) {
                this.centerIndex = this.itemsPerRow - 1;
                centerXOffset = getCenterItemX();
            } else if (((double) i4) - centerXOffset < 0.0d) {
                this.centerIndex = 0;
                centerXOffset = getCenterItemX();
            }
            this.popupX = (int) (((double) i4) - centerXOffset);
            if (this.popupX < 0) {
                this.popupX = 0;
            } else if (this.popupX + measuredWidth > width) {
                this.popupX = width - measuredWidth;
            }
        } else {
            int width3 = view.getWidth();
            int height2 = view.getHeight();
            int width4 = view2.getWidth();
            int i6 = iArr2[0];
            int round = Math.round(this.touchY);
            int measuredWidth2 = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            double centerYOffset = getCenterItemY();
            // Side popups centre the anchor cell on the touch Y. Only overflow at the bottom moves
            // the anchor.
            if (((double) round) - centerYOffset + measuredHeight > height2) {
                this.centerIndex = this.itemsPerRow - 1;
                centerYOffset = getCenterItemY();
            }
            this.popupY = (int) (((double) round) - centerYOffset);
            // Flips to the other side when the popup does not fit. direction is updated so
            // placeItems and handle use the flipped side.
            if (this.direction == 3) {
                this.popupX = i6 + width4;
                if (this.popupX + measuredWidth2 > width3) {
                    this.popupX = i6 - measuredWidth2;
                    this.direction = 4;
                }
            } else {
                this.popupX = i6 - measuredWidth2;
                if (this.popupX < 0) {
                    this.popupX = width4 + i6;
                    this.direction = 3;
                }
            }
        }
        // Offsets are returned relative to view2's position in the window.
        iArr[0] = this.popupX - iArr2[0];
        iArr[1] = this.popupY - iArr2[1];
        placeItems();
        // placeItems has selected item 0, so the first key's data is returned.
        return actionDef.keyData[this.selectedIndex];
    }

    private int measureMaxItemWidth() {
        // Widths are measured with the first cell. Its text is cleared afterwards so it stays
        // blank until placeItems fills it.
        TextView textView = (TextView) ((ViewGroup) getChildAt(0)).getChildAt(0);
        int i = 0;
        for (int i2 = 0; i2 < this.actionDef.keyData.length; i2++) {
            textView.setText(this.actionDef.getStringParam(i2));
            textView.measure(0, 0);
            i = Math.max(i, textView.getMeasuredWidth());
        }
        textView.setText((CharSequence) null);
        return i;
    }

    private void setChildrenWidth(int i) {
        int childCount = getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            int childCount2 = ((ViewGroup) getChildAt(i2)).getChildCount();
            for (int i3 = 0; i3 < childCount2; i3++) {
                ((ViewGroup) getChildAt(i2)).getChildAt(i3).getLayoutParams().width = i;
            }
        }
    }

    private double getCenterItemY() {
        // Centre of the anchor cell, assuming equal cells. Index 1 with height 40 and padding 4
        // gives 64.
        return (((double) this.centerIndex) + 0.5d) * ((double) ((ViewGroup) getChildAt(0)).getChildAt(this.centerIndex).getMeasuredHeight()) + ((double) getPaddingTop());
    }

    private double getCenterItemX() {
        return (((double) this.centerIndex) + 0.5d) * ((double) ((ViewGroup) getChildAt(0)).getChildAt(this.centerIndex).getMeasuredWidth()) + ((double) getPaddingLeft());
    }

    /** Fills the item views outward from the center item, in key order. */
    private void placeItems() {
        // Each row's first key goes to the anchor cell and the rest alternate right then left.
        // With 3 per row and anchor 1, the slots are 1, 2, 0. An anchor at the end fills leftward,
        // and anchor 0 fills in order. Each view's id is its key index so handle can map back to
        // it.
        this.itemViews.clear();
        int length = this.actionDef.keyData.length;
        int i = length;
        for (int i2 = 0; i2 < i; i2++) {
            int rowIndex;
            if (this.direction == 1 || this.direction == 3) {
                rowIndex = i2 / this.itemsPerRow;
            } else {
                rowIndex = (getChildCount() - 1) - (i2 / this.itemsPerRow);
            }
            int i4 = i2 % this.itemsPerRow;
            int i3 = i4;
            if (i4 == 0) {
                i3 = this.centerIndex;
            } else if (this.centerIndex != 0) {
                if (this.centerIndex == this.itemsPerRow - 1) {
                    i3 = this.centerIndex - i4;
                } else {
                    int i5 = (i4 + 1) / 2;
                    i3 = i4 % 2 == 0 ? this.centerIndex - i5 : this.centerIndex + i5;
                }
            }
            ViewGroup viewGroup = (ViewGroup) getChildAt(rowIndex);
            CharSequence label = this.style.underline(this.actionDef.getStringParam(i2), this.actionDef.keyData[i2].keyFlags);
            TextView textView = (TextView) viewGroup.getChildAt(i3);
            textView.setText(label);
            textView.setVisibility(0);
            textView.setId(i2);
            this.itemViews.add(textView);
        }
        selectFirstItem();
    }

    public void selectFirstItem() {
        if (!this.itemViews.isEmpty()) {
            this.itemViews.get(0).setPressed(true);
            this.selectedIndex = 0;
        }
    }

    @Override
    public KeyData handle(float f, float f2) {
        // A finger more than twice the content size from the first touch drops the selection.
        if (getContentHeight() > 0 && getContentWidth() > 0 && (Math.abs(f2 - this.touchY) > ((float) (2 * getContentHeight())) || Math.abs(f - this.touchX) > ((float) (2 * getContentWidth())))) {
            clearSelection();
            return null;
        }
        ViewGroup childAt = (ViewGroup) getChildAt(0);
        View childAt2 = childAt.getChildAt(0);
        int width = childAt2.getWidth();
        int height = childAt2.getHeight();
        // Cells have no size before layout, so the current selection is kept.
        if (width == 0 || height == 0) {
            if (this.selectedIndex != -1) {
                return this.actionDef.keyData[this.selectedIndex];
            }
            return null;
        }
        float f3 = 0.0f;
        float f4 = 0.0f;
        // Turns the touch into offsets inside the content area, clamped to it. The -1 keeps a
        // touch at the far edge inside the last cell.
        switch (EnumSwitchMaps.intEnumSwitchMap[this.direction - 1]) {
            case 1:
                f3 = (getContentHeight() - clamp((this.touchY - f2) - ((float) getPaddingBottom()), getContentHeight())) - 1.0f;
                f4 = clamp((f - ((float) this.popupX)) - ((float) getPaddingLeft()), getContentWidth()) - 1.0f;
                break;
            case 2:
                f3 = clamp(f2 - this.touchY, getContentHeight()) - 1.0f;
                f4 = clamp((f - ((float) this.popupX)) - ((float) getPaddingLeft()), getContentWidth()) - 1.0f;
                break;
            case 3:
                f3 = clamp((f2 - ((float) this.popupY)) - ((float) getPaddingTop()), getContentHeight()) - 1.0f;
                f4 = clamp(f - this.touchX, getContentWidth()) - 1.0f;
                break;
            case 4:
                f3 = clamp((f2 - ((float) this.popupY)) - ((float) getPaddingTop()), getContentHeight()) - 1.0f;
                f4 = (getContentWidth() - clamp(this.touchX - f, getContentWidth())) - 1.0f;
                break;
        }
        // For example, an offset of 79 with cells 40 high lands in row 1.
        int i = (int) (f3 / ((float) height));
        int i2 = (int) (f4 / ((float) width));
        View view = null;
        // Vertical popups hold rows as children; side popups hold columns, so the indices swap.
        if (this.direction == 2 || this.direction == 1) {
            ViewGroup viewGroup = (ViewGroup) getChildAt(i);
            if (viewGroup != null) {
                view = viewGroup.getChildAt(i2);
            }
        } else if (((ViewGroup) getChildAt(i2)) != null) {
            view = ((ViewGroup) getChildAt(i2)).getChildAt(i);
        }
        if (view != null && view.getVisibility() == 0) {
            int id = view.getId();
            // Hidden cells and unknown ids are ignored, so the last valid selection stays.
            if (id >= 0 && id < this.itemViews.size() && this.selectedIndex != id) {
                if (this.selectedIndex != -1) {
                    this.itemViews.get(this.selectedIndex).setPressed(false);
                }
                this.selectedIndex = id;
                view.setPressed(true);
            }
        }
        if (this.selectedIndex != -1) {
            return this.actionDef.keyData[this.selectedIndex];
        }
        return null;
    }

    public void clearSelection() {
        if (this.selectedIndex != -1) {
            this.itemViews.get(this.selectedIndex).setPressed(false);
            this.selectedIndex = -1;
        }
    }

    private float clamp(float f, int i) {
        return Math.max(Math.min(f, (float) i), 0.0f);
    }

    private int getContentHeight() {
        return (getHeight() - getPaddingTop()) - getPaddingBottom();
    }

    private int getContentWidth() {
        return (getWidth() - getPaddingLeft()) - getPaddingRight();
    }

    @Override
    public void reset() {
        removeAllViews();
    }

    /**
     * Shows the popup as its animation starts.
     */
    public void prepareAnimation() {
        setVisibility(VISIBLE);
    }

    /**
     * Drops the selection and the items once the popup's animation is over.
     */
    public void finishAnimation() {
        clearSelection();
        reset();
    }

    @Override
    public boolean acceptMotionEvent() {
        return true;
    }
}
