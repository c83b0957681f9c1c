/*
 * Wraps a call to PageableCandidatesHolderView's static updateFinishIndices for one holder in a
 * Runnable, so the update can run later.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableCandidatesHolderView;

public final class HolderUpdateRunnable
  implements Runnable
{
  private PageableCandidatesHolderView holder;
  
  public HolderUpdateRunnable(PageableCandidatesHolderView holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void run()
  {
    PageableCandidatesHolderView.updateFinishIndices(this.holder);
  }
}
