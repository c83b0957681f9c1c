/*
 * Wraps a jump to one page in a Runnable: run sets the pager's current item to the page's
 * pageIndex, with false as setCurrentItem's second argument.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.CandidatesPageView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableCandidatesHolderView;

public final class PageSelectRunnable
  implements Runnable
{
  private PageableCandidatesHolderView pager;
  private CandidatesPageView page;
  
  public PageSelectRunnable(PageableCandidatesHolderView pager, CandidatesPageView page)
  {
    this.pager = pager;
    this.page = page;
  }
  
  @Override
  public void run()
  {
    this.pager.setCurrentItem(this.page.pageIndex, false);
  }
}
