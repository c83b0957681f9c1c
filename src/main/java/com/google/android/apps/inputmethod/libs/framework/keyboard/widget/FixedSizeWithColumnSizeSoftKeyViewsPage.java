/*
 * Lays keys out in vertical columns of rowCount keys each. A column's width is the largest weight
 * among its keys, and a page takes columns while their widths add up to no more than
 * maxColumnCount. estimatePageCount and estimateSoftKeyConsumedInPage walk the definitions with
 * this column rule to predict paging. setSoftKeyDefs applies the same rule to build views: it
 * sizes the columns, adds a weighted LinearLayout for each column plus a blank filler for unused
 * width, then fills the columns top to bottom with SoftKeyViews.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import unnamed.AttributeReader;

/**
 * A soft keys holder that lays soft keys out in columns of weighted width.
 */
public class FixedSizeWithColumnSizeSoftKeyViewsPage extends LinearLayout
    implements SoftKeyViewsPage {
  
  private final int layoutResId;

  /**
   * Row count of one page.
   */
  private final int rowCount;

  /**
   * Maximum column count of one page.
   */
  private final int maxColumnCount;

  private View.OnTouchListener softKeyViewOnTouchListener;

  public FixedSizeWithColumnSizeSoftKeyViewsPage(Context context) {
    this(context, null);
  }

  public FixedSizeWithColumnSizeSoftKeyViewsPage(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs == null) {
      layoutResId = 0;
    } else {
      layoutResId = attrs.getAttributeResourceValue(null, "softkeyview_layout", 0);
    }
    rowCount = AttributeReader.readInt(context, attrs, null, "row_count", 4);
    maxColumnCount = AttributeReader.readInt(context, attrs, null, "max_column_count", 5);
  }

  /**
   * Reads the same attributes as the two-argument constructor and passes the given default style
   * to the superclass.
   */
  public FixedSizeWithColumnSizeSoftKeyViewsPage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (attrs == null) {
      layoutResId = 0;
    } else {
      layoutResId = attrs.getAttributeResourceValue(null, "softkeyview_layout", 0);
    }
    rowCount = AttributeReader.readInt(context, attrs, null, "row_count", 4);
    maxColumnCount = AttributeReader.readInt(context, attrs, null, "max_column_count", 5);
  }

  @Override
  public int getMaxItemCountPerPage() {
    // An upper bound that assumes every column has width one.
    return rowCount * maxColumnCount;
  }

  @Override
  public void setSoftKeyViewOnTouchListener(View.OnTouchListener listener) {
    softKeyViewOnTouchListener = listener;
  }

  @Override
  public int estimatePageCount(SoftKeyDef[] softKeyDefs) {
    if (softKeyDefs == null || softKeyDefs.length == 0) {
      return 0;
    }

    // Counting starts at one page because the array is known to be non-empty here.
    int pageCount = 1;// At least 1 page.
    float totalWidth = 0f; // Total width of the page.
    int offset = 0; // The offset of the current soft key of softKeyDefs array.
    int softKeyCount = softKeyDefs.length;
    float oneColumnWidth;// The current column's width.
    while (offset < softKeyCount) {
      int countPerColumn = 0;// Soft key count of current column.
      oneColumnWidth = 0f;
      while ((offset < softKeyCount) && (countPerColumn < rowCount)) {
        if (oneColumnWidth < softKeyDefs[offset].weight) {
          oneColumnWidth = softKeyDefs[offset].weight;
        }
        offset++;
        countPerColumn++;
      }
      // A column that would overflow the current page starts a new page as its first column; for
      // example, with maxColumnCount 5, rowCount 4 and 24 unit-weight keys, the sixth column gives
      // 5 + 1 > 5 and the result is 2.
      if (totalWidth + oneColumnWidth > maxColumnCount) {
        pageCount++;
        totalWidth = oneColumnWidth;
      } else {
        totalWidth += oneColumnWidth;
      }
    }
    return pageCount;
  }

  @Override
  public int estimateSoftKeyConsumedInPage(SoftKeyDef[] softKeyDefs, int offset) {
    if (softKeyDefs == null || offset < 0 || offset >= softKeyDefs.length) {
      throw new IllegalArgumentException();
    }

    float oneColumnWidth;
    float totalColumnWidth = 0f;
    int countPerColumn;
    int softKeyTmpOffset = offset;
    int softKeyCount = softKeyDefs.length;
    while (softKeyTmpOffset < softKeyCount) {
      // Remembers where this column began so that an overflowing column is left out whole.
      int columnStartOffset = softKeyTmpOffset;
      oneColumnWidth = 0f;
      countPerColumn = 0;
      // Gets the total width and soft key count of this column.
      while (softKeyTmpOffset < softKeyCount && countPerColumn < rowCount) {
        if (oneColumnWidth < softKeyDefs[softKeyTmpOffset].weight) {
          oneColumnWidth = softKeyDefs[softKeyTmpOffset].weight;
        }
        softKeyTmpOffset++;
        countPerColumn++;
      }

      // Example: maxColumnCount 5, rowCount 4 and all weights 2 give columns of width 2; the third
      // column gives 6 > 5, so 8 keys are reported.
      if (totalColumnWidth + oneColumnWidth > maxColumnCount) {
        // This column does not fit, so its soft keys are left for the next page.
        return columnStartOffset - offset;
      } else if (totalColumnWidth + oneColumnWidth == maxColumnCount) {
        // A page filled exactly stops here and still includes this column's keys.
        totalColumnWidth += oneColumnWidth;
        break;
      } else {
        totalColumnWidth += oneColumnWidth;
      }
    }
    // Reached when the keys run out or the page is exactly full.
    return softKeyTmpOffset - offset;
  }

  @Override
  public int setSoftKeyDefs(SoftKeyDef[] softKeyDefs, int offset) {
    if (softKeyDefs == null) {
      return 0;
    }

    // The page is rebuilt from scratch on each call.
    this.removeAllViews();

    float oneColumnWidth;
    float widthOfCurrentPosition = 0f;
    int countPerColumn;
    int softKeyTmpOffset = offset;
    int columnCount = 0;
    int totalSoftKeyCount = softKeyDefs.length;
    // The width of each columns.
    float[] columnsWidth = new float[Math.max(maxColumnCount,
        (totalSoftKeyCount - offset + rowCount - 1) / rowCount)];
    // The flag to mark the last column.
    boolean lastCol = false;
    // The first pass sizes the columns without creating any views. columnsWidth has room for the
    // larger of maxColumnCount and the number of remaining columns; for example, 10 keys from
    // offset 0 with rowCount 4 give max(5, 3) = 5 slots.
    while (softKeyTmpOffset < totalSoftKeyCount) {
      oneColumnWidth = 0f;
      countPerColumn = 0;
      // Gets the total width and soft key count of this column.
      while (softKeyTmpOffset < totalSoftKeyCount && countPerColumn < rowCount) {
        if (oneColumnWidth < softKeyDefs[softKeyTmpOffset].weight) {
          oneColumnWidth = softKeyDefs[softKeyTmpOffset].weight;
        }
        softKeyTmpOffset++;
        countPerColumn++;
      }

      // An overflowing column is dropped and ends the page; its keys are not placed, because the
      // fill pass below only visits the columns created.
      if (widthOfCurrentPosition + oneColumnWidth > maxColumnCount) {
        lastCol = true;
        break;
      } else {
        widthOfCurrentPosition += oneColumnWidth;
        columnsWidth[columnCount] = oneColumnWidth;
        columnCount++;
        // Exact equality ends the page and leaves no room for a filler.
        if (widthOfCurrentPosition == maxColumnCount) {
          lastCol = true;
          break;
        }
      }
    }

    // Creates table columns. Adds it to the page.
    for (int i = 0; i < columnCount; i++) {
      // Each column is a vertical LinearLayout with zero base width, so its share of the page
      // width comes only from its weight.
      LinearLayout lineLayout = new LinearLayout(this.getContext());
      lineLayout.setOrientation(LinearLayout.VERTICAL);
      this.addView(lineLayout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT,
          columnsWidth[i]));
    }
    // Fills the remaining width of the page.
    if (!lastCol) {
      // When the keys ran out before the page was full, a blank view takes the leftover weight so
      // the columns keep their proportions; for example, columns of width 1 and 2 with
      // maxColumnCount 5 leave a filler of weight 2.
      float lastColumnWidth = maxColumnCount - widthOfCurrentPosition;
      this.addView(new View(this.getContext()), new LinearLayout.LayoutParams(0,
          LinearLayout.LayoutParams.FILL_PARENT, lastColumnWidth));
    }

    // Sets all softkeydefs to the columns.
    int currentSoftKeyOffset = offset;
    int softKeyCount = 0;
    boolean lastColFull = true;
    int count = totalSoftKeyCount;
    LinearLayout lineLayout = null;
    // The offset parameter is reused as the running index, and currentSoftKeyOffset keeps its
    // start. The loop stops once all definitions are placed, so the filler view is never reached
    // as a column.
    for (int i = 0, col = getChildCount(); ((i < col) && (offset < count)); i++) {
      lineLayout = (LinearLayout) getChildAt(i);

      int vindex = 0;
      while ((offset < count) && (vindex < rowCount)) {
        SoftKeyView softKeyView;
        if (layoutResId != 0) {
          softKeyView = (SoftKeyView) View.inflate(getContext(), layoutResId, null);
        } else {
          softKeyView = new SoftKeyView(this.getContext());
        }
        // Each key view gets the shared listener and traps its motion pointer; with weight 1, the
        // keys in a column share its height equally.
        softKeyView.setOnTouchListener(softKeyViewOnTouchListener);
        softKeyView.setWillTrapMotionPointer(true);
        softKeyView.setKeyDef(softKeyDefs[offset]);
        lineLayout.addView(softKeyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0,
            1.0f));
        offset++;
        vindex++;
      }
      // Only a short column records its key count, and a short column can only be the last one
      // filled.
      if (vindex != rowCount) {
        lastColFull = false;
        softKeyCount = vindex;
      }
    }
    // Sets the last column's height.
    if (!lastColFull) {
       // Pads the short last column so its keys keep the height they would have in a full column;
       // for example, rowCount 4 with 3 keys adds a spacer of weight 1.
       lineLayout.addView(new View(this.getContext()), new LinearLayout.LayoutParams(
           LinearLayout.LayoutParams.FILL_PARENT, 0, rowCount - softKeyCount));
    }

    // Returns the number of definitions placed on this page.
    return offset - currentSoftKeyOffset;
  }

  @Override
  public void setPageCountCallback(Runnable listener) {
    // The page count is computed synchronously, so the callback runs at once.
    listener.run();
  }

  @Override
  public void setSoftKeyDefsCallback(Runnable editingPanelListener) {
    editingPanelListener.run();
  }
}
