/*
 * Collects the attributes of an action element, or values given through the fluent setters, and
 * turns them into an ActionDef or an array of KeyData. parseXml fills the fields from XML
 * attributes and uses the current splitter to cut list values into arrays, so withSplitter or
 * setSplitter has to come before parsing. createActionDef checks the gathered values and hands the
 * builder itself to the ActionDef constructor. reset clears every field, the splitter included, so
 * one builder can be reused for many elements.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.IBuilder;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.IBuilderWithSplitter;

public final class ActionDefBuilder implements IBuilderWithSplitter {
  /**
   * Cuts the data, keycode, intention, popup_label and popup_icon values into arrays in parseXml;
   * null until withSplitter is called and again after reset.
   */
  private Splitter splitter;
  private TouchAction type;
  /**
   * Runs parallel to keyCodes by index; an array of length 1 supplies its single entry for every
   * key code.
   */
  private Object[] data;
  private int[] keyCodes;
  private Intention[] intentions;
  private String[] popupLabels;
  private int[] popupIcons;
  private int popupLayout;
  private boolean actionOnDown;
  private boolean repeatable = false;
  private boolean alwaysShowPopup;

  /**
   * These static accessors let code holding a builder read its private fields without public
   * getters on the instance.
   */
  public static int getPopupLayout(ActionDefBuilder builder) {
    return builder.popupLayout;
  }

  public static TouchAction getType(ActionDefBuilder builder) {
    return builder.type;
  }

  public static boolean isActionOnDown(ActionDefBuilder builder) {
    return builder.actionOnDown;
  }

  public static int[] getPopupIcons(ActionDefBuilder builder) {
    return builder.popupIcons;
  }

  public static String[] getPopupLabels(ActionDefBuilder builder) {
    return builder.popupLabels;
  }

  public static boolean isRepeatable(ActionDefBuilder builder) {
    return builder.repeatable;
  }

  public static boolean isAlwaysShowPopup(ActionDefBuilder builder) {
    return builder.alwaysShowPopup;
  }

  @Override
  public Object build() {
    return createActionDef();
  }

  @Override
  public IBuilder parse(SimpleXmlParser parser) {
    return parseXml(parser);
  }

  @Override
  public IBuilderWithSplitter setSplitter(Splitter splitter) {
    return withSplitter(splitter);
  }

  /**
   * Returns null when the type is missing, when there are no key codes, or when a text key code
   * has no data. The number of entries checked is the larger of the keyCodes and data lengths, and
   * a length-1 array stands in at every index.
   */
  public ActionDef createActionDef() {
    if (type == null || keyCodes == null || keyCodes.length <= 0) {
      return null;
    }

    boolean valid = true;

    int codeCount = keyCodes.length;
    // Example: keyCodes {k1, k2} with data {d} gives two entries, (k1, d) and (k2, d); data {d1,
    // d2, d3} with keyCodes {k} gives three, each with k.
    if (data != null && data.length > keyCodes.length) {
      codeCount = data.length;
    }

    // Text key codes need data to go with them.
    for (int index = 0; index < codeCount && valid; ++index) {
      int code = keyCodes.length > 1 ? keyCodes[index] : keyCodes[0];
      Object extraData = (data != null) ? (data.length > 1 ? data[index] : data[0]) : null;
      // The loop stops at the first text key code without data, and that makes the whole action
      // invalid.
      valid = !KeyCodes.isTextKeyCode(code) || extraData != null;
    }

    // The constructor gets this builder and takes its values from the fields as they stand at this
    // point.
    return valid ? new ActionDef(this, (byte) 0) : null;
  }

  /**
   * Only an element named action is read; for any other element the fields stay untouched and the
   * builder is still returned. Unknown attribute names are skipped, and an attribute that appears
   * twice keeps its last value.
   */
  public ActionDefBuilder parseXml(SimpleXmlParser parser) {
    String elementName = parser.getElementName();

    if ("action".equals(elementName)) {
      AttributeSet attributeSet = parser.getAttributes();

      int attCount = attributeSet.getAttributeCount();
      for (int i = 0; i < attCount; i += 1) {
        String attName = attributeSet.getAttributeName(i);

        if ("type".equals(attName)) {
          String str = attributeSet.getAttributeValue(i);
          type = EnumParser.parseEnum(str, TouchAction.class);
        } else if ("data".equals(attName)) {
          // The data strings are normalized in place after the split; the array is kept as
          // Object[] so that setData can also store values that are not strings.
          data = AttributeReader.readStringArray(parser.getContext(), attributeSet, i, splitter);
          AttributeReader.normalizeStrings((String[]) data);
        } else if ("keycode".equals(attName)) {
          keyCodes = AttributeReader.readIntArray(parser.getContext(), attributeSet, i, splitter);
        } else if ("intention".equals(attName)) {
          Context context = parser.getContext();
          // The raw attribute text is split and each piece is parsed as an Intention constant.
          intentions = AttributeReader.parseEnumArray(AttributeReader.readAttributeString(context, attributeSet, i),
                                                      splitter,
                                                      Intention.class);
        } else if ("popup_label".equals(attName)) {
          popupLabels = AttributeReader.readStringArray(parser.getContext(), attributeSet, i, splitter);
          AttributeReader.normalizeStrings(popupLabels);
        } else if ("popup_icon".equals(attName)) {
          Context context = parser.getContext();
          // A value of 0 means the attribute is not a direct resource reference. In that case its
          // text is parsed as a list of icons; otherwise the one referenced resource is resolved
          // into a single-element array.
          int resId = attributeSet.getAttributeResourceValue(i, 0);
          if (0 == resId) {
            String expression = AttributeReader.readAttributeString(context, attributeSet, i);
            popupIcons = AttributeReader.parseIntArrayResource(context, expression, splitter);
          } else {
            popupIcons = new int[1];
            popupIcons[0] = ResourceResolver.resolveResource(context, resId);
          }
        } else if ("action_on_down".equals(attName)) {
          actionOnDown = attributeSet.getAttributeBooleanValue(i, false);
        } else if ("repeatable".equals(attName)) {
          repeatable = attributeSet.getAttributeBooleanValue(i, false);
        } else if ("popup_layout".equals(attName)) {
          // This stores the raw resource id, or 0 when the attribute is not a resource reference.
          popupLayout = attributeSet.getAttributeResourceValue(i, 0);
        } else if ("always_show_popup".equals(attName)) {
          alwaysShowPopup = attributeSet.getAttributeBooleanValue(i, false);
        }
      }
    }
    return this;
  }

  @Override
  public ActionDefBuilder reset() {
    type = null;
    data = null;
    keyCodes = null;
    intentions = null;
    popupIcons = null;
    popupLabels = null;
    actionOnDown = false;
    repeatable = false;
    splitter = null;
    popupLayout = 0;
    alwaysShowPopup = false;
    return this;
  }

  /**
   * Creates one KeyData per key code or data entry; single values are shared by all entries.
   */
  public KeyData[] createKeyData() {
    // Returns null when there are no key codes. Otherwise the array length and the length-1
    // sharing follow the same rule as createActionDef, and the one type is used for every entry.
    // No text-code check is made here, so an entry may carry null data.
    KeyData[] keyDataArray = null;

    if (keyCodes != null && keyCodes.length != 0) {
      int codeCount = keyCodes.length;
      if (data != null && data.length > keyCodes.length) {
        codeCount = data.length;
      }

      keyDataArray = new KeyData[codeCount];
      for (int index = 0; index < codeCount; index++) {
        int code = keyCodes[keyCodes.length > 1 ? index : 0];
        Object extraData = (data == null) ? null : data[data.length > 1 ? index : 0];
        Intention intention = null;

        if (intentions != null) {
          intention = intentions[intentions.length > 1 ? index : 0];
          // Intentions are stored in canonical form; a null entry stays null, and with no
          // intentions array every entry gets null.
          intention = (intention == null) ? null : intention.canonical();
        }

        keyDataArray[index] = new KeyData(code, type, intention, extraData);
      }
    }

    return keyDataArray;
  }

  /**
   * Each argument is wrapped in a one-element array, so the resulting action has exactly one key.
   */
  public ActionDefBuilder setSingleKey(int code, TouchAction type, Intention intention, Object extraData) {
    return setAll(
        new int[] { code },
        type,
        new Intention[] { intention },
        new Object[] { extraData });
  }

  /**
   * The arrays are stored by reference, so later changes the caller makes to them show up in what
   * the builder produces.
   */
  public ActionDefBuilder setAll(int[] codes, TouchAction type, Intention[] intentions, Object[] extraDataArray) {
    this.keyCodes = codes;
    this.type = type;
    this.intentions = intentions;
    this.data = extraDataArray;
    return this;
  }

  public ActionDefBuilder setType(TouchAction type) {
    this.type = type;
    return this;
  }

  public ActionDefBuilder setKeyCodes(int[] codes) {
    this.keyCodes = codes;
    return this;
  }

  public ActionDefBuilder setKeyCode(int code) {
    this.keyCodes = new int[] { code };
    return this;
  }

  public ActionDefBuilder setIntentions(Intention[] newIntentions) {
    this.intentions = newIntentions;
    return this;
  }

  public ActionDefBuilder setData(Object[] newData) {
    this.data = newData;
    return this;
  }

  public ActionDefBuilder setPopupLabels(final String[] labels) {
    this.popupLabels = labels;
    return this;
  }

  public ActionDefBuilder setPopupLabel(final String label) {
    this.popupLabels = new String[] { label };
    return this;
  }

  public ActionDefBuilder setPopupIcons(final int[] icons) {
    this.popupIcons = icons;
    return this;
  }

  public ActionDefBuilder setActionOnDown(boolean actionOnDown) {
    this.actionOnDown = actionOnDown;
    return this;
  }

  public ActionDefBuilder setRepeatable(boolean repeatable) {
    this.repeatable = repeatable;
    return this;
  }

  public ActionDefBuilder setPopupLayout(int popupLayout) {
    this.popupLayout = popupLayout;
    return this;
  }

  public ActionDefBuilder setAlwaysShowPopup(boolean alwaysShowPopup) {
    this.alwaysShowPopup = alwaysShowPopup;
    return this;
  }

  /**
   * Must come before parseXml for list attributes to be split as intended.
   */
  public ActionDefBuilder withSplitter(Splitter splitter) {
    this.splitter = splitter;
    return this;
  }
}
