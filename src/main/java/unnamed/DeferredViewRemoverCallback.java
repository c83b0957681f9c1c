package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.KeyboardViewHolder;

/**
 * Posted once the old keyboard view is gone: tells the holder's delegate that its keyboard view
 * changed.
 */
public final class DeferredViewRemoverCallback implements Runnable {
  private final DeferredViewRemover remover;

  public DeferredViewRemoverCallback(DeferredViewRemover remover) {
    this.remover = remover;
  }

  @Override
  public void run() {
    KeyboardViewHolder.Delegate delegate = KeyboardViewHolder.getDelegate(remover.holder);
    if (delegate != null) {
      delegate.onKeyboardViewChanged();
    }
  }
}
