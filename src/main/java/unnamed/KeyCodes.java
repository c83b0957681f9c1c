/*
 * Translates between key code names and integer key codes in both directions, and answers a few
 * small questions about key codes. A static name-to-code table is built first, holding negative
 * custom codes and Android KeyEvent codes. A static block then inverts it into a code-to-name
 * table. parseKeyCode and keyCodeToName read these two tables, while getDisplayLabel asks a
 * KeyCharacterMap that is loaded once when the class initializes.
 */
package unnamed;

import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * KeyCodes provides functions to deal with keyCode values.
 */
public final class KeyCodes {

  /**
   * Picked once at class load from the SDK level: below API 11 the built-in keyboard map is
   * loaded, otherwise the virtual keyboard map, since the VIRTUAL_KEYBOARD constant only exists
   * from API 11.
   */
  private static final KeyCharacterMap keyCharacterMap =
      Build.VERSION.SDK_INT < 11 ? KeyCharacterMap.load(KeyCharacterMap.BUILT_IN_KEYBOARD)
                                 : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);

  /**
   * Mapping from key code name to key code value.
   */
  private static final ImmutableMapping keyCodeNames =
      new ImmutableMappingBuilder()
          .put("SWITCH_LANGUAGE", -10000)
          .put("SWITCH_INPUT_BUNDLE", -10001)
          .put("CANDIDATE_SELECT", -10002)
          .put("READING_TEXT_SELECT", -10003)
          .put("SWITCH_KEYBOARD", -10004)
          .put("SWITCH_TO_DASHBOARD", -10008)
          .put("PLAIN_TEXT", -10009)
          .put("SWITCH_TO_NEXT_INPUT_BUNDLE", -10010)
          .put("SWITCH_TO_NEXT_LANGUAGE", -10011)
          .put("SWITCH_TO_PREVIOUS_INPUT_BUNDLE", -10007)
          .put("LOCK_SHIFT", -10012)
          .put("UNLOCK_SHIFT", -10013)
          .put("LOCK_KEYBOARD", -10014)
          .put("UNLOCK_KEYBOARD", -10015)
          .put("TOGGLE_SHOW_MORE_CANDIDATES", -10016)
          .put("IME_ACTION", -10018)
          .put("LAUNCH_PREFERENCE_ACTIVITY", -10019)
          .put("CLEAR_ALL", -10020)
          .put("SHOW_PUNCTUATION_CANDIDATES", -10021)
          .put("SHOW_SYSTEM_IME_PICKER", -10022)
          .put("HANDWRITING_STROKE_LIST", -10023)
          .put("HIDE_KEYBOARD", -10024)
          .put("KEYBOARD_STATE_ON", -10025)
          .put("KEYBOARD_STATE_OFF", -10026)
          .put("SHORT_TEXT", -10027)
          .put("GESTURE", -10028)
          .put("GESTURE_FINISH", -10029)
          .put("SWITCH_TO_NON_PRIME_KEYBOARD", -10030)
          .put("DELETE_CANDIDATE", -10031)
          .put("SHIFT_DOWN", -10032)
          .put("SHIFT_UP", -10033)
          .put("HANDWRITING_START", -10034)
          .put("HANDWRITING_END", -10035)
          .put("SHOW_SETTINGS_DIALOG", -10036)
          .put("TOGGLE_FULLSCREEN_HANDWRITING", -10037)
          .put("HIDE_FULLSCREEN_HANDWRITING_PANEL", -10038)
          .put("HANDWRITING_SEGMENTATION_INFO", -10039)
          .put("SWITCH_SUB_CATEGORY", -10041)
          .put("LAUNCH_VOICE_IME", -10042)
          .put("ALPHABET", -10043)
          .put("UNKNOWN", KeyEvent.KEYCODE_UNKNOWN)
          .put("SOFT_LEFT", KeyEvent.KEYCODE_SOFT_LEFT)
          .put("SOFT_RIGHT", KeyEvent.KEYCODE_SOFT_RIGHT)
          .put("HOME", KeyEvent.KEYCODE_HOME)
          .put("BACK", KeyEvent.KEYCODE_BACK)
          .put("CALL", KeyEvent.KEYCODE_CALL)
          .put("ENDCALL", KeyEvent.KEYCODE_ENDCALL)
          .put("0", KeyEvent.KEYCODE_0)
          .put("1", KeyEvent.KEYCODE_1)
          .put("2", KeyEvent.KEYCODE_2)
          .put("3", KeyEvent.KEYCODE_3)
          .put("4", KeyEvent.KEYCODE_4)
          .put("5", KeyEvent.KEYCODE_5)
          .put("6", KeyEvent.KEYCODE_6)
          .put("7", KeyEvent.KEYCODE_7)
          .put("8", KeyEvent.KEYCODE_8)
          .put("9", KeyEvent.KEYCODE_9)
          .put("STAR", KeyEvent.KEYCODE_STAR)
          .put("POUND", KeyEvent.KEYCODE_POUND)
          .put("DPAD_UP", KeyEvent.KEYCODE_DPAD_UP)
          .put("DPAD_DOWN", KeyEvent.KEYCODE_DPAD_DOWN)
          .put("DPAD_LEFT", KeyEvent.KEYCODE_DPAD_LEFT)
          .put("DPAD_RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT)
          .put("DPAD_CENTER", KeyEvent.KEYCODE_DPAD_CENTER)
          .put("VOLUME_UP", KeyEvent.KEYCODE_VOLUME_UP)
          .put("VOLUME_DOWN", KeyEvent.KEYCODE_VOLUME_DOWN)
          .put("POWER", KeyEvent.KEYCODE_POWER)
          .put("CAMERA", KeyEvent.KEYCODE_CAMERA)
          .put("CLEAR", KeyEvent.KEYCODE_CLEAR)
          .put("A", KeyEvent.KEYCODE_A)
          .put("B", KeyEvent.KEYCODE_B)
          .put("C", KeyEvent.KEYCODE_C)
          .put("D", KeyEvent.KEYCODE_D)
          .put("E", KeyEvent.KEYCODE_E)
          .put("F", KeyEvent.KEYCODE_F)
          .put("G", KeyEvent.KEYCODE_G)
          .put("H", KeyEvent.KEYCODE_H)
          .put("I", KeyEvent.KEYCODE_I)
          .put("J", KeyEvent.KEYCODE_J)
          .put("K", KeyEvent.KEYCODE_K)
          .put("L", KeyEvent.KEYCODE_L)
          .put("M", KeyEvent.KEYCODE_M)
          .put("N", KeyEvent.KEYCODE_N)
          .put("O", KeyEvent.KEYCODE_O)
          .put("P", KeyEvent.KEYCODE_P)
          .put("Q", KeyEvent.KEYCODE_Q)
          .put("R", KeyEvent.KEYCODE_R)
          .put("S", KeyEvent.KEYCODE_S)
          .put("T", KeyEvent.KEYCODE_T)
          .put("U", KeyEvent.KEYCODE_U)
          .put("V", KeyEvent.KEYCODE_V)
          .put("W", KeyEvent.KEYCODE_W)
          .put("X", KeyEvent.KEYCODE_X)
          .put("Y", KeyEvent.KEYCODE_Y)
          .put("Z", KeyEvent.KEYCODE_Z)
          .put("COMMA", KeyEvent.KEYCODE_COMMA)
          .put("PERIOD", KeyEvent.KEYCODE_PERIOD)
          .put("ALT_LEFT", KeyEvent.KEYCODE_ALT_LEFT)
          .put("ALT_RIGHT", KeyEvent.KEYCODE_ALT_RIGHT)
          .put("SHIFT_LEFT", KeyEvent.KEYCODE_SHIFT_LEFT)
          .put("SHIFT_RIGHT", KeyEvent.KEYCODE_SHIFT_RIGHT)
          .put("TAB", KeyEvent.KEYCODE_TAB)
          .put("SPACE", KeyEvent.KEYCODE_SPACE)
          .put("SYM", KeyEvent.KEYCODE_SYM)
          .put("EXPLORER", KeyEvent.KEYCODE_EXPLORER)
          .put("ENVELOPE", KeyEvent.KEYCODE_ENVELOPE)
          .put("ENTER", KeyEvent.KEYCODE_ENTER)
          .put("DEL", KeyEvent.KEYCODE_DEL)
          .put("GRAVE", KeyEvent.KEYCODE_GRAVE)
          .put("MINUS", KeyEvent.KEYCODE_MINUS)
          .put("EQUALS", KeyEvent.KEYCODE_EQUALS)
          .put("LEFT_BRACKET", KeyEvent.KEYCODE_LEFT_BRACKET)
          .put("RIGHT_BRACKET", KeyEvent.KEYCODE_RIGHT_BRACKET)
          .put("BACKSLASH", KeyEvent.KEYCODE_BACKSLASH)
          .put("SEMICOLON", KeyEvent.KEYCODE_SEMICOLON)
          .put("APOSTROPHE", KeyEvent.KEYCODE_APOSTROPHE)
          .put("SLASH", KeyEvent.KEYCODE_SLASH)
          .put("AT", KeyEvent.KEYCODE_AT)
          .put("NUM", KeyEvent.KEYCODE_NUM)
          .put("HEADSETHOOK", KeyEvent.KEYCODE_HEADSETHOOK)
          .put("FOCUS", KeyEvent.KEYCODE_FOCUS)
          .put("PLUS", KeyEvent.KEYCODE_PLUS)
          .put("MENU", KeyEvent.KEYCODE_MENU)
          .put("NOTIFICATION", KeyEvent.KEYCODE_NOTIFICATION)
          .put("SEARCH", KeyEvent.KEYCODE_SEARCH)
          .put("MEDIA_PLAY_PAUSE", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
          .put("MEDIA_STOP", KeyEvent.KEYCODE_MEDIA_STOP)
          .put("MEDIA_NEXT", KeyEvent.KEYCODE_MEDIA_NEXT)
          .put("MEDIA_PREVIOUS", KeyEvent.KEYCODE_MEDIA_PREVIOUS)
          .put("MEDIA_REWIND", KeyEvent.KEYCODE_MEDIA_REWIND)
          .put("MEDIA_FAST_FORWARD", KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
          .put("MUTE", KeyEvent.KEYCODE_MUTE)
          .put("PAGE_UP", KeyEvent.KEYCODE_PAGE_UP)
          .put("PAGE_DOWN", KeyEvent.KEYCODE_PAGE_DOWN)
          .put("PICTSYMBOLS", KeyEvent.KEYCODE_PICTSYMBOLS)
          .put("SWITCH_CHARSET", KeyEvent.KEYCODE_SWITCH_CHARSET)
          .put("BUTTON_A", KeyEvent.KEYCODE_BUTTON_A)
          .put("BUTTON_B", KeyEvent.KEYCODE_BUTTON_B)
          .put("BUTTON_C", KeyEvent.KEYCODE_BUTTON_C)
          .put("BUTTON_X", KeyEvent.KEYCODE_BUTTON_X)
          .put("BUTTON_Y", KeyEvent.KEYCODE_BUTTON_Y)
          .put("BUTTON_Z", KeyEvent.KEYCODE_BUTTON_Z)
          .put("BUTTON_L1", KeyEvent.KEYCODE_BUTTON_L1)
          .put("BUTTON_R1", KeyEvent.KEYCODE_BUTTON_R1)
          .put("BUTTON_L2", KeyEvent.KEYCODE_BUTTON_L2)
          .put("BUTTON_R2", KeyEvent.KEYCODE_BUTTON_R2)
          .put("BUTTON_THUMBL", KeyEvent.KEYCODE_BUTTON_THUMBL)
          .put("BUTTON_THUMBR", KeyEvent.KEYCODE_BUTTON_THUMBR)
          .put("BUTTON_START", KeyEvent.KEYCODE_BUTTON_START)
          .put("BUTTON_SELECT", KeyEvent.KEYCODE_BUTTON_SELECT)
          .put("BUTTON_MODE", KeyEvent.KEYCODE_BUTTON_MODE)
          .build();

  /** Mapping from key code value to key code name. */
  private static final ImmutableMapping keyCodeNamesByCode;

  static {
    // Java runs static initializers in text order, so keyCodeNames is already built here; moving
    // this block above that field would make the iteration below see null.
    ImmutableMappingBuilder builder = new ImmutableMappingBuilder();
    Iterator iterator = keyCodeNames.entries().iterator();
    while (iterator.hasNext()) {
      // Each name-to-code entry is stored reversed as code-to-name, so keyCodeToName can look up
      // by the integer code.
      Map.Entry entry = (Map.Entry) iterator.next();
      builder.put(entry.getValue(), entry.getKey());
    }
    keyCodeNamesByCode = builder.build();
  }

  /**
   * Returns 0 for null, empty or unparseable input; 0 is also KEYCODE_UNKNOWN, so callers cannot
   * tell a failed parse from an explicit UNKNOWN.
   */
  public static int parseKeyCode(String keyCodeName) {
    int keyCode = 0;
    // Upper-casing with Locale.US keeps the lookup from depending on the device locale, so "space"
    // and "Space" both match "SPACE".
    if (keyCodeName != null && keyCodeName.length() != 0) {
      // Simple conversion (case insensitive) from name to code.
      keyCodeName = keyCodeName.toUpperCase(Locale.US);
      // The name table is checked before numeric parsing, so "0" gives the code of KEYCODE_0
      // rather than the number 0.
      Integer code = (Integer) keyCodeNames.get(keyCodeName);
      // Try prefixed version of name (case insensitive)
      if (code == null && keyCodeName.startsWith("KEYCODE_")) {
        code = (Integer) keyCodeNames.get(keyCodeName.substring(8));
      }
      if (code != null) {
        keyCode = code;
      } else {
        // Falls back to a numeric literal. decode takes decimal, "0x"/"0X" and "#" hex, and a
        // sign, so "-10000" gives -10000 and "0x10", upper-cased to "0X10", gives 16.
        try {
          keyCode = Integer.decode(keyCodeName);
        } catch (NumberFormatException e) {
          // A bad name is only logged; keyCode stays at its initial 0.
          Logger.warning("Invalid key code: " + keyCodeName);
        }
      }
    }
    return keyCode;
  }

  public static String keyCodeToName(int keyCode) {
    // The int is autoboxed to an Integer key. Codes absent from the table fall through to a hex
    // form.
    String name = (String) keyCodeNamesByCode.get(keyCode);
    // Example: 300 is not in the table and becomes "0x12c". Negative unknown codes print as two's
    // complement, so -1 becomes "0xffffffff". Known negatives such as -10000 still return
    // "SWITCH_LANGUAGE".
    return name == null ? "0x" + Integer.toHexString(keyCode) : name;
  }

  /**
   * True exactly for odd values, including negative ones. For example, 5 gives true, and -10000
   * gives false because it is even.
   */
  public static boolean hasLowBitSet(int value) {
    return (value & 0x1) != 0;
  }

  /**
   * @param keyCode is the keyCode of a key.
   * @return true if the keyCode indicates that the event represents a text change.
   */
  public static boolean isTextKeyCode(int keyCode) {
    // These three codes are ALPHABET, PLAIN_TEXT and SHORT_TEXT in the name table above; any other
    // code, custom or Android, is not treated as text.
    return keyCode == -10043 ||
        keyCode == -10009 ||
        keyCode == -10027;
  }

  /**
   * Returns a fixed constant that does not depend on the key code tables or on the device.
   */
  public static int getDataVersion() {
    return 487679;
  }

  /**
   * Uses the map loaded at class initialization, so the label follows the built-in or virtual
   * keyboard layout chosen there.
   */
  public static char getDisplayLabel(int keyCode) {
    return keyCharacterMap.getDisplayLabel(keyCode);
  }
}
