/*
 * Keeps the keyboard view holder's fullscreen flag in step with the service each time the keyboard
 * view changes.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.GoogleInputMethodService;
import com.google.android.apps.inputmethod.libs.framework.core.KeyboardViewHolder;

/**
 * Delegate to update fullscreen mode.
 */
public final class FullscreenKeyboardDelegate
    implements KeyboardViewHolder.Delegate {

  private GoogleInputMethodService service;

  public FullscreenKeyboardDelegate(GoogleInputMethodService service) {
    this.service = service;
  }

  @Override
  public void onKeyboardViewChanged() {
    // The service recomputes fullscreen mode first, so isFullscreenMode below reports the new
    // state.
    service.updateFullscreenMode();

    if (GoogleInputMethodService.getKeyboardViewHolder(service) != null) {
      GoogleInputMethodService.getKeyboardViewHolder(service)
          .setFullscreen(service.isFullscreenMode());
    }
  }
}
