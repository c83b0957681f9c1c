package unnamed;

import android.text.TextUtils;
import android.util.LongSparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * States in this class describe the keyboard itself rather than a key. These
 * states include modifier key states, input type/state of input fields and
 * candidate view states.
 */
public class KeyboardStateFlags {
  /** Mask of all bits in a long integer. */
  public static final long ALL_STATE_MASK = 0xFFFFFFFFFFFFFFFFL;

  /** The bits of the shift states. */
  public static final long SHIFT_STATES_MASK = 0x00800003L;

  /**
   * Shift state and meta key state.
   */
  public static final long META_KEY_STATES_MASK = 0x380000001L;

  /**
   * The high 16 bits are dedicated to customized keyboard states.
   */
  public static final long CUSTOMIZED_STATE_VALUE_MIN = 0x1000000000000L;
  /**
   * Used as the range mask for customized states, which covers the high 16 bits.
   */
  public static final long CUSTOMIZED_STATE_VALUE_MAX = 0xFFFF000000000000L;

  /** Normal state without any meta key press. */
  public static final long STATE_NORMAL = 0L;

  /**
   * Shift state indicates "shift" key was pressed.
   */
  public static final long STATE_SHIFT        = 0x000001L;

  /**
   * Two bits, so STATE_SHIFT is included and the value is recorded in multiBitStateValues.
   */
  public static final long STATE_SHIFT_LOCK   = 0x000003L;

  /**
   * Shift_combo state indicates a key was pressed and released with "shift"
   * together.
   */
  public static final long STATE_SHIFT_COMBO  = 0x800001L;

  /**
   * Also registered as the state "META_KEY_COMBO_MASK", because its name starts with STATE_.
   * STATE_SHIFT_COMBO is this bit combined with STATE_SHIFT.
   */
  public static final long STATE_META_KEY_COMBO_MASK = 0x800000L;

  public static final long STATE_ALT          = 0x0080000000L;

  public static final long STATE_CTRL         = 0x0100000000L;

  public static final long STATE_META         = 0x0200000000L;

  /**
   * Sub category states 1-7.
   */
  public static final long STATE_SUB_CATEGORY_1 = 0x1000000L;

  public static final long STATE_SUB_CATEGORY_2 = 0x2000000L;

  public static final long STATE_SUB_CATEGORY_3 = 0x4000000L;

  public static final long STATE_SUB_CATEGORY_4 = 0x8000000L;

  public static final long STATE_SUB_CATEGORY_5 = 0x10000000L;

  public static final long STATE_SUB_CATEGORY_6 = 0x20000000L;

  public static final long STATE_SUB_CATEGORY_7 = 0x40000000L;

  /**
   * Indicates the current candidate is highlighted.
   */
  public static final long STATE_CANDIDATE_HIGHLIGHTED = 0x0400L;

  /** The state that composing character(s) is on screen. */
  public static final long STATE_COMPOSING = 0x0800L;

  /** Indicates the keyboard is locked. */
  public static final long STATE_LOCK_KEYBOARD = 0x0200L;

  public static final long STATE_INPUT_TYPE_EMAIL_ADDRESS = 0x0100L;

  public static final long STATE_INPUT_TYPE_URI     = 0x0080L;

  /** Text message box. */
  public static final long STATE_INPUT_TYPE_SHORT_MESSAGE = 0x01000L;

  /** The input area is single line. */
  public static final long STATE_SINGLE_LINE = 0x02000L;

  public static final long STATE_MORE_CANDIDATES_SHOWN = 0x04000L;

  /** Flag indicates that microphone cannot be enabled. */
  public static final long STATE_NO_MICROPHONE = 0x08000L;

  public static final long STATE_INPUT_TYPE_DATE = 0x010000L;

  public static final long STATE_INPUT_TYPE_TIME = 0x020000L;

  /**
   * IME actions.
   */
  public static final long STATE_IME_ACTION_GO      = 0x0004L;

  public static final long STATE_IME_ACTION_SEARCH  = 0x0008L;

  public static final long STATE_IME_ACTION_SEND    = 0x0010L;

  public static final long STATE_IME_ACTION_NEXT    = 0x0020L;

  public static final long STATE_IME_ACTION_DONE    = 0x0040L;

  /**
   * Flag indicates the keyboard is in full screen mode.
   */
  public static final long STATE_FULL_SCREEN_MODE   = 0x100000L;

  /**
   * Dynamic language switch key state.
   */
  public static final long STATE_DYNAMIC_LANGUAGE_SWITCH_KEY = 0x80000L;

  /** Show the language switch key. */
  public static final long STATE_SHOW_LANGUAGE_SWITCH_KEY    = 0x40000L;

  /**
   * No English keyboard is available.
   */
  public static final long STATE_NO_ENGLISH_KEYBOARD         = 0x200000L;

  private static final Map stateValuesByName = MapFactory.newHashMap();

  private static final LongSparseArray stateNamesByValue = new LongSparseArray();

  /**
   * Multi-bit values in the order their fields were seen. That order follows getDeclaredFields,
   * which the JVM does not guarantee.
   */
  private static final ArrayList multiBitStateValues = new ArrayList();

  // Initializes the state values to text map. Built-in states occupy the low 48 bits.
  static {
    // CUSTOMIZED_STATE_VALUE_MIN - 1 is 0xFFFFFFFFFFFF, so any built-in value using a higher bit
    // fails registration.
    registerStates(KeyboardStateFlags.class, CUSTOMIZED_STATE_VALUE_MIN - 1);
  }

  /**
   * Registers every public static final long whose name starts with STATE_, under the name without
   * that prefix. Throws IllegalArgumentException on a repeated name, a value outside
   * validStatesBitMask, or a value that is already registered.
   */
  private static void registerStates(Class<?> stateClass, long validStatesBitMask) {
    for (Field field : stateClass.getDeclaredFields()) {
      if (field.getType().equals(long.class) && Modifier.isStatic(field.getModifiers())
          && Modifier.isPublic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
        String stateName = field.getName();
        if (stateName.startsWith("STATE_")) {
          stateName = stateName.substring("STATE_".length());
          if (stateValuesByName.get(stateName) != null) {
            throw new IllegalArgumentException(stateName + " already exists.");
          }
          long value = 0;
          try {
            // If reflection fails, the value stays 0, which then collides with an already
            // registered zero value such as NORMAL.
            value = field.getLong(null);
          } catch (IllegalArgumentException e) {
          } catch (IllegalAccessException e) {
          }
          // Example with the custom mask: 0x1000000000000 passes, while 0x1 is rejected.
          if ((~validStatesBitMask & value) != 0) {
            throw new IllegalArgumentException(String.format(
                "State %s, value %#08x is not in the range.", stateName, value));
          }
          if (stateNamesByValue.indexOfKey(value) >= 0) {
            throw new IllegalArgumentException(String.format(
                "State %s, value %#08x conflicts with %s.", stateName, value,
                stateNamesByValue.get(value)));
          }
          stateValuesByName.put(stateName, value);
          stateNamesByValue.put(value, stateName);
          // Any state with multiple bits need special handling.
          if ((value & (value - 1)) != 0) {
            multiBitStateValues.add(value);
          }
        }
      }
    }
  }

  /**
   * Names are separated by '+', matched case-insensitively and written without the STATE_ prefix.
   * Unknown names are ignored, and empty input gives 0. Example: "shift+alt" gives 0x0080000001.
   */
  public static long parseStates(String statesInString) {
    long states = 0;
    if (!TextUtils.isEmpty(statesInString)) {
      // Accept upper case and lower case. Need to use Locale US to avoid
      // breaking I18n.
      statesInString = statesInString.toUpperCase(Locale.US);
      // The '+' is escaped because split takes a regex. Spaces are kept, so "SHIFT + ALT" matches
      // nothing.
      String[] stateString = statesInString.split("\\+");
      for (String s : stateString) {
        Long v = (Long) stateValuesByName.get(s);
        if (v != null) {
          states |= v.longValue();
        }
      }
    }
    return states;
  }

  /**
   * Returns "" for 0, and a null delimiter means "+". Multi-bit states are listed first, then each
   * set bit from low to high. Bits without a name are skipped, and bits of a multi-bit state are
   * listed again: 0x3 gives "SHIFT_LOCK+SHIFT".
   */
  public static String formatStates(long states, String delimiter) {
    StringBuilder result = new StringBuilder();
    if (states == 0) {
      return result.toString();
    }
    if (delimiter == null) {
      delimiter = "+";
    }
    boolean isFirst = true;

    for (int i = multiBitStateValues.size() - 1; i >= 0; --i) {
      long state = (Long) multiBitStateValues.get(i);
      if ((states & state) == state) {
        isFirst = appendState(result, state, delimiter, isFirst);
      }
    }
    while (states != 0) {
      // This holds states with its lowest bit cleared, so the XOR below isolates that bit.
      // Example: states 0x6 gives 0x4 here and appends 0x2.
      long lowBit = (states & (states - 1));
      isFirst = appendState(result, states ^ lowBit, delimiter, isFirst);
      states = lowBit;
    }
    return result.toString();
  }

  /**
   * Returns the updated isFirst, so the delimiter goes only before the second and later names. An
   * unknown state appends nothing and leaves isFirst unchanged.
   */
  private static boolean appendState(StringBuilder result, long state, String delimiter,
      boolean isFirst) {
    String name = (String) stateNamesByValue.get(state);
    if (name != null) {
      if (isFirst) {
        isFirst = false;
      } else {
        result.append(delimiter);
      }
      result.append(name);
    }
    return isFirst;
  }

  /**
   * To register custom created states.
   *
   * @param stateClass the class declaring the customized {@code STATE_} fields
   */
  public static void registerCustomizedStates(Class<?> stateClass) {
    // Custom values may use only the high 16 bits. Registering a name or value that already
    // exists, including registering the same class twice, throws IllegalArgumentException.
    registerStates(stateClass, CUSTOMIZED_STATE_VALUE_MAX);
  }
}
