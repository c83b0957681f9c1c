/*
 * Builds a vertical page of candidate rows. createPage makes a CandidatesPageView and adds
 * rowCount rows from a CandidatesRowFactory. Each row has zero height and weight 1, so the rows
 * share the page height equally. The constructor's page index goes to the row factory, while
 * createPage's own index labels the page view.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.CandidatesPageView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.CandidatesRowView;

public final class CandidatesPageFactory
{
  private final Context context;
  private final CandidatesRowFactory rowFactory;
  private final int rowCount;
  
  public CandidatesPageFactory(Context context, CandidateViewFactory viewFactory, int pageIndex, int rowCount, int columnCount)
  {
    this.context = context;
    this.rowFactory = new CandidatesRowFactory(context, viewFactory, columnCount, pageIndex);
    this.rowCount = rowCount;
  }
  
  public CandidatesPageView createPage(int pageIndex)
  {
    CandidatesPageView candidatesPageView = new CandidatesPageView(this.context, pageIndex, (byte) 0);
    candidatesPageView.setOrientation(1);
    int row = 0;
    while (row < this.rowCount)
    {
      CandidatesRowView candidatesRowView = this.rowFactory.createRow();
      candidatesPageView.addView(candidatesRowView, new LinearLayout.LayoutParams(-1, 0, 1.0F));
      row++;
    }
    return candidatesPageView;
  }
}
