/*
 * Lays a slice of soft key definitions out in a grid with fixed row and column counts, so a page
 * holds at most rowCount times columnCount keys. setSoftKeyDefs stores the array, the start offset
 * and the page's key count, then installs the adapter, which is built with a reference to this
 * page. The static getters expose that stored state, along with the layout resource, context,
 * touch listener and measured size. The estimate methods work out paging from the same per-page
 * capacity and change no state.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import unnamed.AttributeReader;
import unnamed.FixedSizeSoftKeyViewsPageAdapter;

/**
 * A flexible soft keys holder that holds soft keys inside a grid.
 */
public class FixedSizeSoftKeyViewsPage extends GridView implements SoftKeyViewsPage {
  private final Context pageContext;
  private final int layoutResId;

  private final int rowCount;
  private final int columnCount;

  private final FixedSizeSoftKeyViewsPageAdapter pageAdapter = new
      FixedSizeSoftKeyViewsPageAdapter(this, (byte) 0);

  private SoftKeyDef[] softKeyDefs;
  private int softKeyDefsOffset;
  private int pageSoftKeyCount;
  private int pageWidth;
  private int pageHeight;

  private View.OnTouchListener softKeyViewOnTouchListener;

  /**
   * These static accessors take the page as an argument and read private fields that are not
   * otherwise exposed; their values reflect the last setSoftKeyDefs and onMeasure calls.
   */
  public static int getKeyCount(FixedSizeSoftKeyViewsPage page) {
    return page.pageSoftKeyCount;
  }

  public static int getKeyLayoutRes(FixedSizeSoftKeyViewsPage page) {
    return page.layoutResId;
  }

  public static Context getLayoutContext(FixedSizeSoftKeyViewsPage page) {
    return page.pageContext;
  }

  public static View.OnTouchListener getTouchListener(FixedSizeSoftKeyViewsPage page) {
    return page.softKeyViewOnTouchListener;
  }

  public static int getFirstKeyIndex(FixedSizeSoftKeyViewsPage page) {
    return page.softKeyDefsOffset;
  }

  public static SoftKeyDef[] getKeyDefs(FixedSizeSoftKeyViewsPage page) {
    return page.softKeyDefs;
  }

  public static int getPageWidth(FixedSizeSoftKeyViewsPage page) {
    return page.pageWidth;
  }

  public static int getPageHeight(FixedSizeSoftKeyViewsPage page) {
    return page.pageHeight;
  }

  public static int getColumnCount(FixedSizeSoftKeyViewsPage page) {
    return page.columnCount;
  }

  public static int getRowCount(FixedSizeSoftKeyViewsPage page) {
    return page.rowCount;
  }

  public FixedSizeSoftKeyViewsPage(Context context) {
    this(context, null);
  }

  public FixedSizeSoftKeyViewsPage(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FixedSizeSoftKeyViewsPage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // With no attribute set there is no layout resource, so zero is stored.
    if (attrs == null) {
      layoutResId = 0;
    } else {
      layoutResId = attrs.getAttributeResourceValue(null, "softkeyview_layout", 0);
    }
    pageContext = context;
    rowCount = AttributeReader.readInt(context, attrs, null, "row_count", 4);
    columnCount = AttributeReader.readInt(context, attrs, null, "column_count", 4);
    // The column count is fixed at construction; rows and columns both default to four, giving
    // sixteen keys per page.
    setNumColumns(columnCount);
    setClickable(false);
  }

  @Override
  public int getMaxItemCountPerPage() {
    return rowCount * columnCount;
  }

  @Override
  public void setSoftKeyViewOnTouchListener(View.OnTouchListener listener) {
    softKeyViewOnTouchListener = listener;
  }

  @Override
  public int setSoftKeyDefs(SoftKeyDef[] softKeyDefs, int offset) {
    if (softKeyDefs == null) {
      return 0;
    }
    softKeyDefsOffset = offset;
    this.softKeyDefs = softKeyDefs;
    pageSoftKeyCount = rowCount * columnCount;
    // Clamps the count to the keys left after offset; for example, with 16 slots, 20 definitions
    // and offset 16, the page holds 4 keys.
    if (pageSoftKeyCount + offset > softKeyDefs.length) {
      pageSoftKeyCount = softKeyDefs.length - offset;
    }

    // Setting the adapter again makes the grid rebuild its items from the newly stored
    // definitions.
    setAdapter(pageAdapter);
    return pageSoftKeyCount;
  }

  @Override
  public int estimatePageCount(SoftKeyDef[] softKeyDefs) {
    if (softKeyDefs == null || softKeyDefs.length == 0) {
      return 0;
    }
    int pageSoftKeyCount = rowCount * columnCount;
    // Ceiling division: 17 definitions at 16 per page give (17 + 15) / 16 = 2 pages.
    return (softKeyDefs.length + pageSoftKeyCount - 1) / pageSoftKeyCount;
  }

  @Override
  public int estimateSoftKeyConsumedInPage(SoftKeyDef[] softKeyDefs, int offset) {
    if (softKeyDefs == null || offset < 0 || offset >= softKeyDefs.length) {
      throw new IllegalArgumentException();
    }
    int pageSoftKeyCount = rowCount * columnCount;
    // A full page is reported unless the remaining keys run out first; for example, offset 16 of
    // 20 definitions returns 4.
    return (offset + pageSoftKeyCount) >= softKeyDefs.length ? (softKeyDefs.length - offset)
                                                             : pageSoftKeyCount;
  }

  @Override
  public void setPageCountCallback(Runnable listener) {
    // The count is available synchronously, so the callback runs at once.
    listener.run();
  }

  @Override
  public void setSoftKeyDefsCallback(Runnable editingPanelListener) {
    editingPanelListener.run();
  }

  /**
   * The page itself does not consume touch events.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Records the sizes the parent offers before the grid measures itself, so getPageWidth and
    // getPageHeight report them.
    pageWidth = MeasureSpec.getSize(widthMeasureSpec);
    pageHeight = MeasureSpec.getSize(heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
