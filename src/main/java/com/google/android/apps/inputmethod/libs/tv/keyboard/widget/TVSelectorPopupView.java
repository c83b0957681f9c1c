/*
 * Positions a selector popup grid relative to the pressed key. computePopupPosition records which
 * half of the anchor the key lies in and the cell size. getColumn, getRow and getKeyIndex then
 * mirror the columns for the right half and the rows for the bottom half. setKeyViewLayoutParams
 * sizes keys with the stored cell size, so it relies on computePopupPosition having run first;
 * until then the sizes are 0.
 */
package com.google.android.apps.inputmethod.libs.tv.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.IGridLayoutSpecs;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.SelectorPopupView;

public class TVSelectorPopupView extends SelectorPopupView {

  private boolean isRightHalf;
  private boolean isBottomHalf;
  private int cellWidth;
  private int cellHeight;
  private int offsetY;
  private int offsetX;

  @Override
  protected final void computePopupPosition(
      View anchor,
      View key,
      float anchorToKeyXOffset,
      float anchorToKeyYOffset,
      int[] outPopupPos) {
    super.computePopupPosition(anchor, key, anchorToKeyXOffset, anchorToKeyYOffset, outPopupPos);

    isRightHalf = (anchorToKeyXOffset >= anchor.getWidth() / 2);
    isBottomHalf = (anchorToKeyYOffset >= anchor.getHeight() / 2);

    View cellView = (View) key.getParent();
    if (cellView instanceof IGridLayoutSpecs) {
      IGridLayoutSpecs gridLayoutSpecs = (IGridLayoutSpecs) cellView;
      cellWidth = gridLayoutSpecs.getCellWidth();
      cellHeight = gridLayoutSpecs.getCellHeight();
      offsetY = (cellWidth - key.getWidth()) / 2;
      offsetX = (cellHeight - key.getHeight()) / 2;
    } else {
      cellWidth = key.getWidth();
      cellHeight = key.getHeight();
      offsetX = 0;
      offsetY = 0;
    }
    // The super result is overwritten. For example, with columnCount 3 on the right half,
    // getColumn(0) is 2; with cellWidth 100 and key width 80 the x offset becomes -200 - 10 =
    // -210.
    outPopupPos[0] = -cellWidth * getColumn(0) - offsetY;
    outPopupPos[1] = -cellHeight * getRow(0) - offsetX;
  }

  @Override
  protected final void setKeyViewLayoutParams(View keyView) {
    keyView.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
  }

  @Override
  protected final void onKeyViewSelected(View keyView, boolean selected) {
    super.onKeyViewSelected(keyView, selected);
    if (selected) {
      // Each selected key view needs a content description, since toString is called on it.
      delegate.accessibilityUtils.announce(keyView.getContentDescription().toString(), 1, 0);
    }
  }

  @Override
  protected final int getColumn(int keyId) {
    int column = keyId % columnCount;
    return isRightHalf ? columnCount - 1 - column : column;
  }

  @Override
  protected final int getRow(int keyId) {
    int row = keyId / columnCount;
    return isBottomHalf ? rowCount - 1 - row : row;
  }

  @Override
  protected final int getKeyIndex(int column, int row) {
    // Inverse of getColumn and getRow. With 3 columns, 2 rows and both halves flipped, key 4 maps
    // to column 1, row 0, and getKeyIndex(1, 0) gives 3 * 1 + 1 = 4.
    row = isBottomHalf ? rowCount - 1 - row : row;
    column = isRightHalf ? columnCount - 1 - column : column;
    return columnCount * row + column;
  }

  public TVSelectorPopupView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TVSelectorPopupView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
