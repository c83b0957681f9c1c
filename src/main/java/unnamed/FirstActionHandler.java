package unnamed;

import com.google.android.apps.inputmethod.libs.chinese.ChineseInputMethodService;

/**
 * Runs the service's first action when its key sequence (Shift alone) is typed.
 */
public final class FirstActionHandler implements Runnable {

  private ChineseInputMethodService service;

  public FirstActionHandler(ChineseInputMethodService service) {
    this.service = service;
  }

  @Override
  public void run() {
    ChineseInputMethodService.forwardFirstAction(service);
  }
}
