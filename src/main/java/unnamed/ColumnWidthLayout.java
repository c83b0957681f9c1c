/*
 * Packs views into one row of fixed columns and sets each view's width to the sum of the columns
 * it spans. configure splits the total width into columns and clears the row. addView measures
 * each view and reserves whole columns until the row is full. applyLayout then writes the widths,
 * optionally stretching the spans to fill every column. reset clears the views list and usedSpan,
 * which carry the row's state between these calls.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ColumnWidthLayout
{
  private final List views = new ArrayList();
  /**
   * Read-only view of views returned by getViews, so callers see later additions but cannot change
   * the list.
   */
  private final List viewsView = Collections.unmodifiableList(this.views);
  private int columnCount = 1;
  private int columnWidth;
  private int[] columnWidths;
  private int usedSpan;
  private int[] spans;
  
  public List getViews()
  {
    return this.viewsView;
  }
  
  /**
   * Needs columns > 0 and totalWidth >= columns, because addView divides by columnWidth. With
   * 11 and 3 the width is 3, the remainder 2, and the columns become [4, 4, 3].
   */
  public void configure(int totalWidth, int columns)
  {
    this.columnCount = columns;
    this.columnWidth = (totalWidth / columns);
    this.columnWidths = new int[columns];
    this.spans = new int[columns];
    int remainder = totalWidth % columns;
    if (remainder != 0) {
      distribute(this.columnWidths, this.columnWidths.length, remainder, remainder);
    }
    int j = this.columnWidths.length;
    for (int i = 0; i < j; i++) {
      this.columnWidths[i] += this.columnWidth;
    }
    reset();
  }
  
  public void reset()
  {
    this.views.clear();
    this.usedSpan = 0;
  }
  
  public boolean addView(View view)
  {
    if (this.usedSpan >= this.columnCount) {
      return false;
    }
    view.forceLayout();
    view.measure(0, 0);
    // The span is the measured width rounded up to whole columns, at least 1; with columnWidth
    // 100, a width of 250 gives 3 and a width of 0 gives 1.
    int span = Math.max((view.getMeasuredWidth() + this.columnWidth - 1) / this.columnWidth, 1);
    // A view that does not fit is refused unless the row is still empty; a first view that is too
    // wide is clamped to the whole row instead.
    if ((this.usedSpan > 0) && (this.usedSpan + span > this.columnCount)) {
      return false;
    }
    span = Math.min(span, this.columnCount - this.usedSpan);
    this.usedSpan += span;
    this.views.add(view);
    // spans has one slot per column and each accepted view takes at least one column, so this
    // index stays below columnCount.
    this.spans[(this.views.size() - 1)] = span;
    return true;
  }
  
  public void applyLayout(boolean stretchToFill)
  {
    // With three views of span 1 in a 5-column row, distribute turns the spans into [2, 2, 1].
    if ((stretchToFill) && (this.usedSpan != this.columnCount)) {
      distribute(this.spans, this.views.size(), this.columnCount, this.columnCount - this.usedSpan);
    }
    int column = 0;
    for (int i = 0; i < this.views.size(); i++)
    {
      int width = 0;
      // Columns are used left to right, so spans [2, 1] over widths [4, 4, 3] give widths 8 and 3.
      for (int n = 0; n < this.spans[i]; n++)
      {
        int nextWidth = this.columnWidths[column];
        column++;
        width = nextWidth + width;
      }
      ViewGroup.LayoutParams layoutParams = ((View)this.views.get(i)).getLayoutParams();
      if (layoutParams == null) {
        ((View)this.views.get(i)).setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
      } else {
        layoutParams.width = width;
      }
    }
  }
  
  // Spreads the remaining amount over the entries from the last one backwards.
  private static void distribute(int[] sizes, int count, int total, int remaining)
  {
    while ((count > 1) && (remaining > 0))
    {
      // Each step aims the last entry at an even share of what is left of total, tops it up if it
      // is short, then drops it; anything still remaining goes to entry 0.
      int share = total / count;
      int last = count - 1;
      int shortfall = share - sizes[last];
      if (shortfall > 0)
      {
        int added = Math.min(shortfall, remaining);
        remaining -= added;
        sizes[last] += added;
      }
      total -= sizes[last];
      count--;
    }
    if ((count == 1) && (remaining > 0)) {
      sizes[0] += remaining;
    }
  }
}
