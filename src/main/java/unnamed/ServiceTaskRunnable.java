/*
 * Calls the service's runDeferredTask when run, so the call can be passed to anything that accepts
 * a Runnable.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.GoogleInputMethodService;

public final class ServiceTaskRunnable implements Runnable {

  private GoogleInputMethodService service;

  public ServiceTaskRunnable(GoogleInputMethodService service) {
    this.service = service;
  }

  @Override
  public void run() {
    service.runDeferredTask();
  }
}
