/*
 * Connects one motion event handler back to the MotionEventDispatcher that created it. Key events
 * go to the dispatcher's keyboard delegate, and touch claims go through claimTouch. Sound and
 * vibration follow flags that the dispatcher re-reads whenever preferences change. Each instance
 * pairs one dispatcher with one handler and is built in the dispatcher's getHandler before that
 * handler is initialized.
 */
package unnamed;

import android.media.AudioManager;
import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandler;
import com.google.android.apps.inputmethod.libs.framework.keyboard.IMotionEventHandlerDelegate;

/**
 * Internal {@link IMotionEventHandlerDelegate} implementation.
 */
final class HandlerDelegate implements IMotionEventHandlerDelegate {
  private MotionEventDispatcher dispatcher;
  private IMotionEventHandler handler;

  public HandlerDelegate(MotionEventDispatcher dispatcher, IMotionEventHandler handler) {
    this.dispatcher = dispatcher;
    this.handler = handler;
  }

  @Override
  public void fireEvent(KeyEventPool action) {
    dispatcher.delegate.handleSoftKeyEvent(action);
  }

  @Override
  public void declareTargetHandler() {
    // claimTouch only takes effect while a touch stream is active and no handler has claimed it
    // yet. Passing this handler lets the dispatcher reset every other enabled handler.
    dispatcher.claimTouch(handler);
  }

  @Override
  public void playSoundEffect(KeyData keyData) {
    // The flag is read at each call, so a preference change applies from the next keypress.
    if (dispatcher.soundEnabled) {
      if (keyData != null) {
        // Delete, space and enter get their own effects; any other key code, and a null keyData,
        // play the standard click.
        switch(keyData.keyCode) {
          case KeyEvent.KEYCODE_DEL:
            playSound(AudioManager.FX_KEYPRESS_DELETE);
            break;
          case KeyEvent.KEYCODE_SPACE:
            playSound(AudioManager.FX_KEYPRESS_SPACEBAR);
            break;
          case KeyEvent.KEYCODE_ENTER:
            playSound(AudioManager.FX_KEYPRESS_RETURN);
            break;
          default:
            playSound(AudioManager.FX_KEYPRESS_STANDARD);
        }
      } else {
        playSound(AudioManager.FX_KEYPRESS_STANDARD);
      }
    }
  }

  private void playSound(int keyCode) {
    // Volume is read from preferences for every press, so a changed setting applies to the next
    // sound.
    Preferences settings = Preferences.getInstance(dispatcher.context);
    // A volume of -1 uses the system default.
    dispatcher.audioManager.playSoundEffect(
        keyCode,
        settings.getFloat(R.string.pref_key_sound_volume_on_keypress, -1.0f));
  }

  @Override
  public void performHapticFeedback() {
    // Vibrates only when enabled and the device supplied a vibrator service. The duration is in
    // milliseconds and defaults to 16 in the dispatcher.
    if (dispatcher.hapticEnabled && dispatcher.vibrator != null) {
      dispatcher.vibrator.vibrate(dispatcher.vibrationDuration);
    }
  }

  @Override
  public KeyboardDef getKeyboardDef() {
    return dispatcher.keyboardDef;
  }

  @Override
  public IKeyboard getKeyboard() {
    return dispatcher.keyboard;
  }

  @Override
  public IPopupViewManager getPopupViewManager() {
    // Fetched from the delegate on every call rather than stored here.
    return dispatcher.delegate.getPopupViewManager();
  }
}
