/*
 * Shows a notice tied to the keyboard view holder's window token, then clears the service's
 * holder.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.GoogleInputMethodService;

public final class HideInputWindowTask implements Runnable {

  private GoogleInputMethodService service;

  public HideInputWindowTask(GoogleInputMethodService service) {
    this.service = service;
  }

  @Override
  public void run() {
    ConfidentialBuildNotice.showConfidentialNotice(service,
        GoogleInputMethodService.getKeyboardViewHolder(service).getWindowToken());
    // The token is read before the holder is cleared, so the holder must be set when run is
    // called.
    GoogleInputMethodService.setKeyboardViewHolder(service, null);
  }
}
