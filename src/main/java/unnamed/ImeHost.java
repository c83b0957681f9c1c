package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;

/** Host of an IME. */
public interface ImeHost {
  void attachIme(IIme ime, IImeDelegate imeDelegate);

  /** Returns if switching from oldPool to newPool is allowed. */
  boolean isSwitchAllowed(KeyEventPool oldPool, KeyEventPool newPool);

  /**
   * The three arguments are untyped; how they are read depends on eventType.
   */
  void handleEvent(int eventType, int arg0, int arg1, Object arg2);

  CharSequence getLabelText(int type, int position, int state);

  CharSequence getDisplayText(int position, int codepoint, int state);

  /** Returns the current IME. */
  IIme getIme();

}
