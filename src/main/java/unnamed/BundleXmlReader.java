/*
 * Fills public fields from one ime element and its keyboard children, then hands itself to ImeDef
 * through build, so callers run reset, parse and build in that order on the shared reader. parse
 * reads the element's own attributes, then lets the parser walk the children, and handleNode
 * records the keyboard settings of each type in labelDef.
 */
package unnamed;

import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads one ime element of the IME list into an ImeDef: the element's attributes, and one keyboard
 * child per keyboard type, e.g.
 * {@code <ime id="zh_tw_zhuyin" class="...ZhuyinHmmIme" language="zh-TW"><keyboard type="prime"
 * def="@xml/keyboard_zh_tw_zhuyin_4x10"/></ime>}. One reader is reused, so reset before parse.
 */
public final class BundleXmlReader implements SimpleXmlParser.INodeHandler {
  /**
   * Splits the comma-separated candidate_selection_keys value before it is turned into ints.
   */
  private static final Splitter splitter = Splitter.on(',');

  public String id;
  public String className;
  public String language;
  public String languageTag;
  public KeyLabelDef labelDef;
  public boolean inlineComposing;
  public boolean announceFirstCandidate;
  public String keyEventInterpreter;
  public boolean autoCapitalSupported;
  public boolean hasInlinePopup;
  public int statusIcon;
  public int[] candidateSelectionKeys;
  public long candidateStateMask;
  public KeyboardLayoutType layoutType;
  public int defaultState;

  /**
   * Returns every field to its absent value; without this an attribute missing from the next ime
   * element would keep the previous element's value, and labelDef would carry over old keyboard
   * entries.
   */
  public BundleXmlReader reset() {
    id = null;
    className = null;
    language = null;
    languageTag = null;
    labelDef = null;
    inlineComposing = false;
    announceFirstCandidate = false;
    keyEventInterpreter = null;
    autoCapitalSupported = false;
    hasInlinePopup = false;
    statusIcon = 0;
    candidateSelectionKeys = null;
    candidateStateMask = 0;
    layoutType = null;
    defaultState = 0;
    return this;
  }

  /**
   * The parser must stand on the ime element: its attributes are read before parser.parse moves on
   * to the children. A missing string attribute gives null, while missing resource, int and
   * boolean attributes give 0 or false.
   */
  public BundleXmlReader parse(SimpleXmlParser parser) throws XmlPullParserException, IOException {
    AttributeSet attrs = parser.getAttributes();
    id = attrs.getAttributeValue(null, "id");
    className = attrs.getAttributeValue(null, "class");
    language = attrs.getAttributeValue(null, "language");
    languageTag = attrs.getAttributeValue(null, "language_tag");
    keyEventInterpreter = attrs.getAttributeValue(null, "key_event_interpreter");
    statusIcon = attrs.getAttributeResourceValue(null, "status_icon", 0);
    layoutType = (KeyboardLayoutType) EnumParser.parseEnum(
        attrs.getAttributeValue(null, "layout"), KeyboardLayoutType.class);
    defaultState = attrs.getAttributeIntValue(null, "default_state", 0);
    inlineComposing = attrs.getAttributeBooleanValue(null, "inline_composing", false);
    announceFirstCandidate = attrs.getAttributeBooleanValue(null, "announce_first_candidate", false);
    autoCapitalSupported = attrs.getAttributeBooleanValue(null, "auto_capital", false);
    hasInlinePopup = attrs.getAttributeBooleanValue(null, "inline_popup", false);
    String keys = attrs.getAttributeValue(null, "candidate_selection_keys");
    // An absent attribute leaves null rather than an empty array.
    candidateSelectionKeys = keys == null ? null : AttributeReader.parseIntArray(keys, splitter);
    candidateStateMask =
        KeyboardStateFlags.parseStates(attrs.getAttributeValue(null, "candidate_states"));
    parser.parse(this);
    return this;
  }

  /** Reads a keyboard child into the entry of its type; other children are ignored. */
  @Override
  public void handleNode(SimpleXmlParser parser) {
    if ("keyboard".equals(parser.getElementName())) {
      AttributeSet attrs = parser.getAttributes();
      KeyboardSettings type = (KeyboardSettings) EnumParser.parseEnum(
          attrs.getAttributeValue(null, "type"), KeyboardSettings.class);
      // A keyboard child whose type maps to no KeyboardSettings constant is skipped.
      if (type != null) {
        // Created on the first typed keyboard child, so an ime without one keeps labelDef null.
        if (labelDef == null) {
          labelDef = new KeyLabelDef();
        }
        // The three arrays are indexed by the type's ordinal, so a second keyboard of the same
        // type overwrites the first; a missing def gives resource id 0.
        labelDef.keyboardResourceIds[type.ordinal()] =
            attrs.getAttributeResourceValue(null, "def", 0);
        labelDef.finishComposing[type.ordinal()] =
            attrs.getAttributeBooleanValue(null, "finish_composing", false);
        labelDef.initialStates[type.ordinal()] =
            KeyboardStateFlags.parseStates(attrs.getAttributeValue(null, "initial_states"));
      }
    }
  }

  public ImeDef build() {
    return new ImeDef(this, (byte) 0);
  }
}
