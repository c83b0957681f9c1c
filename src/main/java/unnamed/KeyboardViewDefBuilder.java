/*
 * Turns one keyboard_view element and its children into a KeyboardViewDef. parse reads the
 * element's own attributes and then passes this object to the XML parser as the handler for its
 * children. Soft key children fill two shared tables, one by key id and one by list, and each key
 * mapping child is parsed at once against those tables. build passes the builder to
 * KeyboardViewDef, which reads the state back through the static getters. One instance is reused
 * across views, so reset must run before each parse.
 */
package unnamed;

import android.util.AttributeSet;
import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyMappingDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a keyboard_view element into a KeyboardViewDef. Attributes: section (header, body or
 * floating_candidates), id, layout (the view's layout), always_show. Children: softkeys (inline,
 * or include= a softkeys file), key_mapping (states= the keyboard states it is for), and
 * motion_event_handler (class; pref_key, the boolean preference that turns it on, or off with
 * disabled_by_pref="true"; none: always on).
 */
public final class KeyboardViewDefBuilder implements SimpleXmlParser.INodeHandler {
  /**
   * Shared by every key_mapping and keygroup_mapping child; cleared before each one.
   */
  private final KeyMappingBuilder keyMappingBuilder = new KeyMappingBuilder();
  private final SoftKeyBuilder softKeyBuilder = new SoftKeyBuilder();
  private final List keyMappings = new ArrayList();
  private final List motionEventHandlers = new ArrayList();
  private int id;
  private KeyboardSection keyboardSection;
  private int layout;
  private boolean alwaysShow;
  /**
   * Soft key defs with a non-zero key id, by that id; filled by addSoftKeys and handed to each key
   * mapping.
   */
  private SparseArray softKeysById;
  /**
   * Soft key lists produced by SoftKeyDefMapper, under the keys that mapper returns.
   */
  private SparseArray softKeysByIndex;

  public static int getId(KeyboardViewDefBuilder builder) {
    return builder.id;
  }

  public static KeyboardSection getKeyboardSection(KeyboardViewDefBuilder builder) {
    return builder.keyboardSection;
  }

  public static int getLayout(KeyboardViewDefBuilder builder) {
    return builder.layout;
  }

  public static boolean isAlwaysShow(KeyboardViewDefBuilder builder) {
    return builder.alwaysShow;
  }

  public static SparseArray getSoftKeysById(KeyboardViewDefBuilder builder) {
    return builder.softKeysById;
  }

  public static void setSoftKeysById(KeyboardViewDefBuilder builder, SparseArray softKeys) {
    builder.softKeysById = softKeys;
  }

  public static SparseArray getSoftKeysByIndex(KeyboardViewDefBuilder builder) {
    return builder.softKeysByIndex;
  }

  public static void setSoftKeysByIndex(KeyboardViewDefBuilder builder, SparseArray softKeys) {
    builder.softKeysByIndex = softKeys;
  }

  public static List getMotionEventHandlers(KeyboardViewDefBuilder builder) {
    return builder.motionEventHandlers;
  }

  /**
   * Copies the mappings, in file order, into a new array.
   */
  public KeyMappingDef[] getKeyMappings() {
    return (KeyMappingDef[]) keyMappings.toArray(new KeyMappingDef[keyMappings.size()]);
  }

  public KeyboardViewDefBuilder reset() {
    keyMappings.clear();
    motionEventHandlers.clear();
    id = 0;
    keyboardSection = null;
    layout = 0;
    alwaysShow = false;
    // New tables rather than cleared ones, so tables handed out earlier through the getters or to
    // key mapping builders keep their contents.
    softKeysById = new SparseArray();
    softKeysByIndex = new SparseArray();
    return this;
  }

  public KeyboardViewDefBuilder parse(SimpleXmlParser parser)
      throws XmlPullParserException, IOException {
    AttributeSet attrs = parser.getAttributes();
    id = attrs.getAttributeResourceValue(null, "id", 0);
    keyboardSection = (KeyboardSection) EnumParser.parseEnum(
        attrs.getAttributeValue(null, "section"), KeyboardSection.class);
    layout = attrs.getAttributeResourceValue(null, "layout", 0);
    alwaysShow = attrs.getAttributeBooleanValue(null, "always_show", false);
    // Passes this object as the handler for the element's children.
    parser.parse(this);
    return this;
  }

  @Override
  public void handleNode(SimpleXmlParser parser) {
    try {
      String name = parser.getElementName();
      AttributeSet attrs = parser.getAttributes();
      if ("softkeys".equals(name)) {
        int include = attrs.getAttributeResourceValue(null, "include", 0);
        // A non-zero include loads a softkeys file through the per-context SoftKeyLoader;
        // otherwise the element's own children are built inline by the cleared softKeyBuilder.
        addSoftKeys(include != 0
            ? SoftKeyLoader.getInstance(parser.getContext()).loadLayout(include)
            : softKeyBuilder.clear().build(parser).finish());
      } else if ("key_mapping".equals(name) || "keygroup_mapping".equals(name)) {
        // The mapping is parsed and built right here, so it sees only soft keys added before it; a
        // softkeys element placed after a key_mapping does not reach that mapping.
        keyMappingBuilder.clear().withSoftKeyDefs(softKeysById)
            .withSoftKeyDefGroups(softKeysByIndex)
            .setFlags(KeyboardStateFlags.parseStates(attrs.getAttributeValue(null, "states")));
        keyMappings.add(keyMappingBuilder.parseXml(parser).createKeyMappingDef());
      } else if ("motion_event_handler".equals(name)) {
        // Only the names and the flag are stored; disabled_by_pref defaults to false when absent.
        motionEventHandlers.add(new KeyboardViewDef.MotionEventHandlerInfo(
            attrs.getAttributeValue(null, "class"), attrs.getAttributeValue(null, "pref_key"),
            attrs.getAttributeBooleanValue(null, "disabled_by_pref", false)));
      } else {
        throw parser.createException("Unexpected xml node:" + name);
      }
    } catch (Throwable thrown) {
      // T is inferred as RuntimeException, so checked parser exceptions leave handleNode
      // unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  /** Soft keys with an id go in the id table, each named list in the list table. */
  private void addSoftKeys(SoftKeyLayout softKeys) {
    for (SoftKeyDef def : softKeys.softKeyDefs) {
      // Key id 0 means the soft key has no id, so it is left out of the id table; when an id
      // repeats, the later def replaces the earlier.
      if (def.keyId != 0) {
        softKeysById.put(def.keyId, def);
      }
    }
    SparseArray lists = SoftKeyDefMapper.mapToSoftKeys(softKeys.keyPositions, softKeys.softKeyDefs);
    for (int i = 0; i < lists.size(); i++) {
      // A list key already present from an earlier softkeys element is replaced by the newer list.
      softKeysByIndex.put(lists.keyAt(i), lists.valueAt(i));
    }
  }

  public KeyboardViewDef build() {
    // KeyboardViewDef reads this builder's fields through the static getters; the byte argument
    // picks that constructor.
    return new KeyboardViewDef(this, (byte) 0);
  }

  // Rethrows checked parser exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked at runtime, so the original throwable is thrown as is.
    throw (T) thrown;
  }
}
