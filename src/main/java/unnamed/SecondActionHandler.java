package unnamed;

import com.google.android.apps.inputmethod.libs.chinese.ChineseInputMethodService;

/**
 * Runs the service's second action when its key sequence (Ctrl or Alt with Shift alone) is typed.
 */
public final class SecondActionHandler implements Runnable {

  private ChineseInputMethodService service;

  public SecondActionHandler(ChineseInputMethodService service) {
    this.service = service;
  }

  @Override
  public void run() {
    ChineseInputMethodService.forwardSecondAction(service);
  }
}
