/*
 * A key counts as decode when its keyFlags equals Intention.DECODE exactly. The Latin and pinyin
 * tests also require a String keyValue that matches their pattern in full.
 */
package unnamed;

import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.regex.Pattern;

public final class KeyDataPredicates {

  private static final Pattern latinPattern = Pattern.compile("[a-z]+");
  /**
   * Pinyin keys may also be digits, ",", "/", ";", ".", "-" or U+02C9.
   */
  private static final Pattern pinyinPattern = Pattern.compile("[a-z0-9,/;\\.\\-\u02C9]+");

  public static boolean isLatinDecodeKey(KeyData keyData) {
    return isDecodeKey(keyData) && keyData.keyValue instanceof String
        && (latinPattern.matcher((String) keyData.keyValue).matches());
  }

  public static boolean isPinyinDecodeKey(KeyData keyData) {
    // Digits from numeric keypad keys fail even though the pattern allows digits; for example, a
    // "5" from KEYCODE_NUMPAD_5 is rejected.
    return isDecodeKey(keyData) && keyData.keyValue instanceof String
        && pinyinPattern.matcher((String) keyData.keyValue).matches()
        && (keyData.keyCode < KeyEvent.KEYCODE_NUMPAD_0 || keyData.keyCode > KeyEvent.KEYCODE_NUMPAD_9);
  }

  public static boolean isDecodeKey(KeyData keyData) {
    return keyData.keyFlags == Intention.DECODE;
  }
}
