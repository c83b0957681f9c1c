/*
 * Wraps the holder's pageDown call in a Runnable, so the page change can run later.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableCandidatesHolderView;

public final class PageDownRunnable
  implements Runnable
{
  private PageableCandidatesHolderView holder;
  
  public PageDownRunnable(PageableCandidatesHolderView holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void run()
  {
    this.holder.pageDown();
  }
}
