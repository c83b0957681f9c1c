/*
 * Popup that lays a key's alternate values out in a grid of text cells beside the pressed key and
 * tracks the cell under the finger. init picks a direction from the action type and builds rows or
 * columns from the text_view layout. It sizes every cell to the widest label, fits the popup
 * inside the window, and fills cells outward from a center slot. handle then maps touch positions
 * to a cell and returns that cell's key data, while clearSelection, reset and finishAnimation undo
 * the selection and the cells. The selection, direction, popup position and touch point set by
 * init are read by handle, so init must run first.
 */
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

public class RectangularPopupView extends AbstractPopupView implements PopupShowable {

    /**
     * Filled cells in key order; a cell's position here equals its view id and its keyData index.
     */
    private ArrayList<View> itemViews;

    /**
     * Index of the pressed item in itemViews and keyData, or -1 when none is pressed.
     */
    private int selectedIndex;

    /**
     * Finger position passed to init; handle measures drags from it.
     */
    private float touchX;

    private float touchY;

    private ActionDef actionDef;

    /** Popup placement: 1 and 2 are vertical, 3 is right of the key, 4 is left of the key. */
    private int direction;

    /**
     * Popup's left edge in window coordinates, set by init.
     */
    private int popupX;

    private int popupY;

    /**
     * Cells per row in a vertical layout, or per column in a horizontal one.
     */
    private int itemsPerRow;

    /**
     * From max_item_per_row, default 3.
     */
    private int maxItemsPerRow;

    /**
     * Slot that takes the first key and is lined up with the anchor's center or the touch point.
     */
    private int centerIndex;

    /**
     * From balanced_placement, default true: the first key goes in the middle slot and 4 keys use
     * a 2 by 3 grid.
     */
    private boolean balancedPlacement;

    /**
     * Layout resource inflated for every cell.
     */
    private int textViewLayoutId;

    public RectangularPopupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.itemViews = new ArrayList<>();
    }

    public RectangularPopupView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.itemViews = new ArrayList<>();
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attributeSet) {
        super.initAttributes(context, attributeSet);
        this.textViewLayoutId = attributeSet.getAttributeResourceValue(null, "text_view", 0);
        this.maxItemsPerRow = AttributeReader.readInt(context, attributeSet, null, "max_item_per_row", 3);
        this.balancedPlacement = AttributeReader.readBoolean(context, attributeSet, null, "balanced_placement", true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drops children from the layout file, because init builds its own grid.
        removeAllViews();
        this.selectedIndex = -1;
    }

    /**
     * Returns null and changes nothing when the action has no value. Otherwise it builds and
     * places the grid, writes the popup offsets, and returns the key data of the item it
     * preselects.
     */
    @Override
    public KeyData init(View anchorTopWindow, View anchorView, float downX, float downY, ActionDef actionDef, int[] outPopupOffsets, boolean isLongPress) {
        LinearLayout row;
        if (actionDef == null || !actionDef.hasValue()) {
            return null;
        }
        this.actionDef = actionDef;
        // Each touch action type maps to a direction and orientation: directions 1 and 2 stack
        // rows vertically, and 3 and 4 place columns side by side.
        switch (EnumSwitchMaps.$SwitchMap$unnamed$TouchAction[actionDef.type.ordinal()]) {
            case 1:
                this.direction = 1;
                setOrientation(LinearLayout.VERTICAL);
                break;
            case 2:
                this.direction = 4;
                setOrientation(LinearLayout.HORIZONTAL);
                break;
            case 3:
                this.direction = 3;
                setOrientation(LinearLayout.HORIZONTAL);
                break;
            default:
                this.direction = 2;
                setOrientation(LinearLayout.VERTICAL);
                break;
        }
        this.touchX = downX;
        this.touchY = downY;
        int length = actionDef.keyData.length;
        // Row count is the ceiling of length over maxItemsPerRow; 7 keys with a maximum of 3 give
        // 3 rows, then 3 items per row.
        int rowCount = ((length - 1) / this.maxItemsPerRow) + 1;
        removeAllViews();
        // Four keys with a maximum of 3 under balanced placement become 2 rows of 3 instead of 2
        // of 2, so each row has a middle cell.
        if (!this.balancedPlacement || length != 4 || this.maxItemsPerRow != 3) {
            this.itemsPerRow = ((length - 1) / rowCount) + 1;
        } else {
            rowCount = 2;
            this.itemsPerRow = 3;
        }
        for (int i = 0; i < rowCount; i++) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                addView(row);
            } else {
                LinearLayout column = new LinearLayout(getContext());
                column.setOrientation(LinearLayout.VERTICAL);
                addView(column);
                row = column;
            }
            for (int j = 0; j < this.itemsPerRow; j++) {
                View.inflate(getContext(), this.textViewLayoutId, row);
                // Cells start invisible; placeItems shows only those it fills.
                row.getChildAt(j).setVisibility(View.INVISIBLE);
            }
        }
        // Cell widths are set before measure so the popup's measured size uses the widest label;
        // measure(0, 0) measures with no limit.
        setChildrenWidth(measureMaxItemWidth());
        measure(0, 0);
        int[] anchorLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);
        if (this.balancedPlacement) {
            // Middle slot: 3 per row gives 1, 2 per row gives 0.
            this.centerIndex = (this.itemsPerRow - 1) / 2;
        } else {
            this.centerIndex = 0;
        }
        if (this.direction == 1 || this.direction == 2) {
            int windowWidth = anchorTopWindow.getWidth();
            int anchorWidth = anchorView.getWidth();
            int anchorCenterX = anchorLocation[0] + (anchorWidth / 2);
            int anchorTop = anchorLocation[1];
            int measuredWidth = getMeasuredWidth();
            // Both vertical directions place the popup directly above the anchor.
            this.popupY = anchorTop - getMeasuredHeight();
            double centerXOffset = getCenterItemX();
            // If centering overflows the right edge, the last cell is anchored instead; on the
            // left, the first cell. The result is then clamped to [0, windowWidth - measuredWidth].
            if (((double) anchorCenterX) - centerXOffset + measuredWidth > windowWidth) {
                this.centerIndex = this.itemsPerRow - 1;
                centerXOffset = getCenterItemX();
            } else if (((double) anchorCenterX) - centerXOffset < 0.0d) {
                this.centerIndex = 0;
                centerXOffset = getCenterItemX();
            }
            // Example: anchor center 100, cell width 40, center index 1, no padding: offset 60, so
            // popupX is 40.
            this.popupX = (int) (((double) anchorCenterX) - centerXOffset);
            if (this.popupX < 0) {
                this.popupX = 0;
            } else if (this.popupX + measuredWidth > windowWidth) {
                this.popupX = windowWidth - measuredWidth;
            }
        } else {
            // For side popups, the center cell is lined up with the touch y, and if the popup
            // would pass the bottom edge the last cell is used instead.
            int windowWidth = anchorTopWindow.getWidth();
            int windowHeight = anchorTopWindow.getHeight();
            int anchorWidth = anchorView.getWidth();
            int anchorLeft = anchorLocation[0];
            int touchYRounded = Math.round(this.touchY);
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            double centerYOffset = getCenterItemY();
            if (((double) touchYRounded) - centerYOffset + measuredHeight > windowHeight) {
                this.centerIndex = this.itemsPerRow - 1;
                centerYOffset = getCenterItemY();
            }
            this.popupY = (int) (((double) touchYRounded) - centerYOffset);
            // A popup that does not fit on its side moves to the other side, and direction is
            // changed so placeItems and handle use the new side.
            if (this.direction == 3) {
                this.popupX = anchorLeft + anchorWidth;
                if (this.popupX + measuredWidth > windowWidth) {
                    this.popupX = anchorLeft - measuredWidth;
                    this.direction = 4;
                }
            } else {
                this.popupX = anchorLeft - measuredWidth;
                if (this.popupX < 0) {
                    this.popupX = anchorWidth + anchorLeft;
                    this.direction = 3;
                }
            }
        }
        // Offsets are returned relative to anchorView's position in the window.
        outPopupOffsets[0] = this.popupX - anchorLocation[0];
        outPopupOffsets[1] = this.popupY - anchorLocation[1];
        placeItems();
        // placeItems has already chosen item 0 when any item exists.
        return actionDef.keyData[this.selectedIndex];
    }

    /**
     * Measures every label in the first cell, then clears that cell's text.
     */
    private int measureMaxItemWidth() {
        TextView textView = (TextView) ((ViewGroup) getChildAt(0)).getChildAt(0);
        int maxWidth = 0;
        for (int i = 0; i < this.actionDef.keyData.length; i++) {
            textView.setText(this.actionDef.getStringParam(i));
            textView.measure(0, 0);
            maxWidth = Math.max(maxWidth, textView.getMeasuredWidth());
        }
        textView.setText((CharSequence) null);
        return maxWidth;
    }

    /**
     * Sets each cell's layout width; takes effect on the next measure.
     */
    private void setChildrenWidth(int width) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            int rowChildCount = ((ViewGroup) getChildAt(i)).getChildCount();
            for (int j = 0; j < rowChildCount; j++) {
                ((ViewGroup) getChildAt(i)).getChildAt(j).getLayoutParams().width = width;
            }
        }
    }

    /**
     * Distance from the popup's top to the middle of the center cell, including padding; center
     * index 2, cell height 40, padding 4 give 104.
     */
    private double getCenterItemY() {
        return (((double) this.centerIndex) + 0.5d) * ((double) ((ViewGroup) getChildAt(0)).getChildAt(this.centerIndex).getMeasuredHeight()) + ((double) getPaddingTop());
    }

    /**
     * Same as getCenterItemY along x: center index 1, width 40, padding 0 give 60.
     */
    private double getCenterItemX() {
        return (((double) this.centerIndex) + 0.5d) * ((double) ((ViewGroup) getChildAt(0)).getChildAt(this.centerIndex).getMeasuredWidth()) + ((double) getPaddingLeft());
    }

    /** Fills the item views outward from the center item, in key order. */
    private void placeItems() {
        // Rebuilt on every placement so indexes match the current keys.
        this.itemViews.clear();
        int length = this.actionDef.keyData.length;
        for (int i = 0; i < length; i++) {
            int rowIndex;
            // Directions 1 and 3 fill rows or columns from the first child; the others fill from
            // the last child.
            if (this.direction == 1 || this.direction == 3) {
                rowIndex = i / this.itemsPerRow;
            } else {
                rowIndex = (getChildCount() - 1) - (i / this.itemsPerRow);
            }
            int column = i % this.itemsPerRow;
            int slot = column;
            // The first key takes the center slot. With a center of 0 the keys go left to right;
            // with the last slot as center they go leftward. Otherwise they alternate sides: 5
            // slots with center 2 fill slots 2, 3, 1, 4, 0.
            if (column == 0) {
                slot = this.centerIndex;
            } else if (this.centerIndex != 0) {
                if (this.centerIndex == this.itemsPerRow - 1) {
                    slot = this.centerIndex - column;
                } else {
                    int distance = (column + 1) / 2;
                    slot = column % 2 == 0 ? this.centerIndex - distance : this.centerIndex + distance;
                }
            }
            ViewGroup viewGroup = (ViewGroup) getChildAt(rowIndex);
            CharSequence label = this.style.underline(this.actionDef.getStringParam(i), this.actionDef.keyData[i].keyFlags);
            TextView textView = (TextView) viewGroup.getChildAt(slot);
            textView.setText(label);
            textView.setVisibility(View.VISIBLE);
            // The id is the key index, which handle uses to map a hit cell back to keyData.
            textView.setId(i);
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

    /**
     * Returns the key data of the cell under the finger, keeping the last selection when no
     * visible item is hit. A drag more than twice the content size away from the touch point
     * clears the selection and returns null.
     */
    @Override
    public KeyData handle(float x, float y) {
        if (getContentHeight() > 0 && getContentWidth() > 0 && (Math.abs(y - this.touchY) > ((float) (2 * getContentHeight())) || Math.abs(x - this.touchX) > ((float) (2 * getContentWidth())))) {
            clearSelection();
            return null;
        }
        ViewGroup firstRow = (ViewGroup) getChildAt(0);
        View firstCell = firstRow.getChildAt(0);
        int width = firstCell.getWidth();
        int height = firstCell.getHeight();
        // Cells have no size before layout, so the current selection is kept.
        if (width == 0 || height == 0) {
            if (this.selectedIndex != -1) {
                return this.actionDef.keyData[this.selectedIndex];
            }
            return null;
        }
        float offsetY = 0.0f;
        float offsetX = 0.0f;
        // Each case turns the finger position into an offset inside the content. clamp keeps it
        // within the content, and subtracting 1 keeps the far edge inside the last cell: content
        // 100 with 50-pixel cells maps 100 to 99, which is cell 1.
        switch (EnumSwitchMaps.intEnumSwitchMap[this.direction - 1]) {
            case 1:
                // Here a finger at the touch point maps to the bottom of the content, and moving
                // up walks toward the top.
                offsetY = (getContentHeight() - clamp((this.touchY - y) - ((float) getPaddingBottom()), getContentHeight())) - 1.0f;
                offsetX = clamp((x - ((float) this.popupX)) - ((float) getPaddingLeft()), getContentWidth()) - 1.0f;
                break;
            case 2:
                offsetY = clamp(y - this.touchY, getContentHeight()) - 1.0f;
                offsetX = clamp((x - ((float) this.popupX)) - ((float) getPaddingLeft()), getContentWidth()) - 1.0f;
                break;
            case 3:
                offsetY = clamp((y - ((float) this.popupY)) - ((float) getPaddingTop()), getContentHeight()) - 1.0f;
                offsetX = clamp(x - this.touchX, getContentWidth()) - 1.0f;
                break;
            case 4:
                offsetY = clamp((y - ((float) this.popupY)) - ((float) getPaddingTop()), getContentHeight()) - 1.0f;
                offsetX = (getContentWidth() - clamp(this.touchX - x, getContentWidth())) - 1.0f;
                break;
        }
        // Truncation picks the cell: offset 85 with width 40 gives index 2.
        int yIndex = (int) (offsetY / ((float) height));
        int xIndex = (int) (offsetX / ((float) width));
        View view = null;
        // In vertical layouts the children are rows indexed by y; in horizontal ones they are
        // columns indexed by x.
        if (this.direction == 2 || this.direction == 1) {
            ViewGroup viewGroup = (ViewGroup) getChildAt(yIndex);
            if (viewGroup != null) {
                view = viewGroup.getChildAt(xIndex);
            }
        } else if (getChildAt(xIndex) != null) {
            view = ((ViewGroup) getChildAt(xIndex)).getChildAt(yIndex);
        }
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int id = view.getId();
            // Ids outside the item range are ignored, and the pressed state changes only when the
            // selection moves.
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

    /**
     * Unpresses and forgets the selection; calling it with nothing selected does nothing.
     */
    public void clearSelection() {
        if (this.selectedIndex != -1) {
            this.itemViews.get(this.selectedIndex).setPressed(false);
            this.selectedIndex = -1;
        }
    }

    /**
     * Limits value to the range 0 to max.
     */
    private float clamp(float value, int max) {
        return Math.max(Math.min(value, (float) max), 0.0f);
    }

    private int getContentHeight() {
        return (getHeight() - getPaddingTop()) - getPaddingBottom();
    }

    private int getContentWidth() {
        return (getWidth() - getPaddingLeft()) - getPaddingRight();
    }

    /**
     * Removes every cell; init builds them again.
     */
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
        // The selection is cleared while its cell still exists, then the cells are removed.
        clearSelection();
        reset();
    }

    /**
     * Always takes motion events.
     */
    @Override
    public boolean acceptMotionEvent() {
        return true;
    }
}
