/*
 * Lists what InputBundle needs from its host: reading and editing editor text, composing control,
 * key dispatch, keyboard view placement and visibility, switching bundles and languages, and
 * opening pickers, settings and voice input.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

import unnamed.KeyboardSection;

/**
 * Delegate for {@link InputBundle}. Its implementation is provided from the
 * framework environment.
 */
public interface InputBundleDelegate {

  void addKeyboardViewSwitchAnimator(KeyboardSection section, IKeyboardViewSwitchAnimator animator);

  void finishComposingText();

  EditorInfo getEditorInfo();

  Map getEnabledInputBundlesByLanguage();

  /**
   * InputBundle uses this only when the bundle's definition names no interpreter class.
   */
  IKeyEventInterpreter getKeyEventInterpreter();

  /**
   * InputBundle installs a keyboard view only for sections where this returns non-null.
   */
  ViewGroup getKeyboardViewParent(KeyboardSection section);

  InputBundle getLastActiveInputBundle();

  InputBundle getPreviousInputBundle();

  CharSequence getTextAfterCursor(int length, int flags);

  CharSequence getTextBeforeCursor(int length, int flags);

  IUserMetrics getUserMetrics();

  void commitText(CharSequence text);

  void sendKeyData(KeyData d);

  /**
   * InputBundle treats any nonzero result as permitting auto-capitalization.
   */
  int getCursorCapsMode();

  boolean isFullscreenMode();

  IPopupViewManager getPopupViewManager();

  void hideKeyboard();

  void hideStatusIcon();

  void showStatusIcon(int iconId);

  void sendImeAction(String actionId);

  void switchToNextInputBundle(InputBundle from);

  void switchToDashboard();

  void showInputMethodPicker();

  void showSettingsDialog();

  void launchPreferenceActivity();

  void launchSystemVoiceIme();

  void removeKeyboardViewSwitchAnimator(KeyboardSection section, IKeyboardViewSwitchAnimator animator);

  void replaceText(int deletedLength, int deletedLengthAfter, CharSequence text, boolean splitEdit);

  /**
   * InputBundle sends empty text here only to clear composing text already in the editor.
   */
  void setComposingText(CharSequence text);

  void setKeyboardView(KeyboardSection section, View view);

  void setKeyboardViewShown(KeyboardSection section, boolean shown);

  void switchToNextLanguage();

  void switchToLanguage(String language);

  void switchToInputBundle(String bundleId);

  void switchToPreviousInputBundle();

}
