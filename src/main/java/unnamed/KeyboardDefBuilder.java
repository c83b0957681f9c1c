/*
 * Collects a keyboard file's settings and views one root child at a time, then hands itself to
 * KeyboardDef, which reads the fields back through the static getters. Callers call reset, then
 * parse for each child of the root, then build. The keyboard element fills the scalar fields. Each
 * keyboard_view element is parsed by one reused KeyboardViewDefBuilder, and its finished def is
 * appended to views. Parse errors, checked or not, leave parse without a throws clause through
 * sneakyThrow.
 */
package unnamed;

import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.IBuilder;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a keyboard file into a KeyboardDef. The file's root holds a keyboard element and its
 * keyboard_view elements. The keyboard's attributes: class (the IKeyboard), type (its
 * KeyboardSettings), initial_states, persistent_states (kept in preferences under
 * persistent_states_pref_key), session_states (kept over deactivation), remember_recent (its keys
 * go to the recent keys), candidate_text_size_ratio, popup_layout (the default key popup).
 */
public final class KeyboardDefBuilder implements IBuilder, NodeParserProvider {
  /**
   * Reused for every keyboard_view; parse resets it first so no view carries over the previous
   * view's soft keys or mappings.
   */
  private final KeyboardViewDefBuilder viewBuilder = new KeyboardViewDefBuilder();
  /**
   * Built KeyboardViewDefs in file order; emptied by reset.
   */
  private final List views = new ArrayList();
  private int xmlResourceId;
  private String keyboardClass;
  private int popupLayout;
  private long initialStates;
  private float candidateTextSizeRatio;
  private long persistentStates;
  private String persistentStatesPrefKey;
  private long sessionStates;
  private boolean rememberRecent;
  private KeyboardSettings type;

  /**
   * Runs reset so the defaults, such as a text size ratio of 1.0, hold before the first parse.
   */
  public KeyboardDefBuilder() {
    reset();
  }

  public static int getXmlResourceId(KeyboardDefBuilder builder) {
    return builder.xmlResourceId;
  }

  public static String getKeyboardClass(KeyboardDefBuilder builder) {
    return builder.keyboardClass;
  }

  public static int getPopupLayout(KeyboardDefBuilder builder) {
    return builder.popupLayout;
  }

  public static long getInitialStates(KeyboardDefBuilder builder) {
    return builder.initialStates;
  }

  public static float getCandidateTextSizeRatio(KeyboardDefBuilder builder) {
    return builder.candidateTextSizeRatio;
  }

  public static long getPersistentStates(KeyboardDefBuilder builder) {
    return builder.persistentStates;
  }

  public static String getPersistentStatesPrefKey(KeyboardDefBuilder builder) {
    return builder.persistentStatesPrefKey;
  }

  public static long getSessionStates(KeyboardDefBuilder builder) {
    return builder.sessionStates;
  }

  public static boolean isRememberRecent(KeyboardDefBuilder builder) {
    return builder.rememberRecent;
  }

  public static KeyboardSettings getMode(KeyboardDefBuilder builder) {
    return builder.type;
  }

  /**
   * Returns the builder's own list, not a copy, so a later reset also empties the list a caller
   * got here.
   */
  public static List getViews(KeyboardDefBuilder builder) {
    return builder.views;
  }

  @Override
  public KeyboardDefBuilder getParser() {
    return this;
  }

  @Override
  public KeyboardDefBuilder reset() {
    views.clear();
    xmlResourceId = 0;
    keyboardClass = null;
    popupLayout = 0;
    initialStates = 0;
    // 1.0 is also the fallback parse uses when candidate_text_size_ratio is missing, so both paths
    // agree.
    candidateTextSizeRatio = 1.0f;
    persistentStates = 0;
    persistentStatesPrefKey = null;
    sessionStates = 0;
    rememberRecent = false;
    type = null;
    return this;
  }

  /** Reads one child of the file's root. */
  @Override
  public KeyboardDefBuilder parse(SimpleXmlParser parser) {
    try {
      // Set on every child, so it ends as the resource id the parser reports for the last child
      // read.
      xmlResourceId = parser.getResourceId();
      String name = parser.getElementName();
      if ("keyboard".equals(name)) {
        AttributeSet attrs = parser.getAttributes();
        keyboardClass = attrs.getAttributeValue(null, "class");
        type = (KeyboardSettings) EnumParser.parseEnum(
            attrs.getAttributeValue(null, "type"), KeyboardSettings.class);
        initialStates = KeyboardStateFlags.parseStates(attrs.getAttributeValue(null, "initial_states"));
        persistentStates =
            KeyboardStateFlags.parseStates(attrs.getAttributeValue(null, "persistent_states"));
        persistentStatesPrefKey = attrs.getAttributeValue(null, "persistent_states_pref_key");
        sessionStates = KeyboardStateFlags.parseStates(attrs.getAttributeValue(null, "session_states"));
        // Missing boolean, float and resource attributes fall back to false, 1.0 and 0
        // respectively.
        rememberRecent = attrs.getAttributeBooleanValue(null, "remember_recent", false);
        candidateTextSizeRatio =
            attrs.getAttributeFloatValue(null, "candidate_text_size_ratio", 1.0f);
        popupLayout = attrs.getAttributeResourceValue(null, "popup_layout", 0);
      } else if ("keyboard_view".equals(name)) {
        // reset clears the shared view builder, parse reads the element and its children, and
        // build turns the result into a KeyboardViewDef.
        views.add(viewBuilder.reset().parse(parser).build());
      } else {
        // Any other element name stops the load with a parser exception, e.g. a misspelt
        // keyboard_views.
        throw parser.createException("Unexpected xml node:" + name);
      }
    } catch (Throwable thrown) {
      // T is inferred as RuntimeException here, so a checked XmlPullParserException or IOException
      // passes through unwrapped; writing throw also tells the compiler the method ends here.
      throw sneakyThrow(thrown);
    }
    return this;
  }

  @Override
  public KeyboardDef build() {
    // KeyboardDef reads this builder's fields through the static getters; the byte argument picks
    // that constructor.
    return new KeyboardDef(this, (byte) 0);
  }

  // Rethrows checked parser exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked at runtime, so the original throwable is thrown as is, whatever its
    // type.
    throw (T) thrown;
  }
}
