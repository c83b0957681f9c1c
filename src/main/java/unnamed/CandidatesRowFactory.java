/*
 * Keeps the context, candidate view factory, column count and page index, so that each createRow
 * call builds a new CandidatesRowView with the same settings; CandidatesPageFactory calls it once
 * per row.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.CandidatesRowView;

public final class CandidatesRowFactory
{
  private final Context context;
  private final CandidateViewFactory viewFactory;
  private final int columnCount;
  private final int pageIndex;
  
  public CandidatesRowFactory(Context context, CandidateViewFactory viewFactory, int columnCount, int pageIndex)
  {
    this.context = context;
    this.viewFactory = viewFactory;
    this.columnCount = columnCount;
    this.pageIndex = pageIndex;
  }
  
  CandidatesRowView createRow()
  {
    return new CandidatesRowView(this.context, this.viewFactory, this.columnCount, this.pageIndex, (byte) 0);
  }
}
