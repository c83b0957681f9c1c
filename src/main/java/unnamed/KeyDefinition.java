package unnamed;

import android.text.TextUtils;

public final class KeyDefinition {
  public final String id;
  public final String label;
  public final String text;
  public final String iconName;
  public final KeyLabelDef labelDef;
  public final boolean primaryFlag;
  public final boolean secondaryFlag;
  public final String extra;
  public final boolean extraFlag;
  public final int resourceId;
  public final int[] resourceIds;
  public final long timeout;
  public final KeyboardLayoutType layoutType;
  public final int repeatCount;

  /**
   * The byte parameter only tells this constructor apart; its value is not used.
   */
  KeyDefinition(BundleXmlReader reader, byte unused) {
    this(reader);
  }

  private KeyDefinition(BundleXmlReader reader) {
    id = reader.id;
    label = reader.label;
    text = reader.text;
    iconName = reader.iconName;
    labelDef = reader.labelDef;
    primaryFlag = reader.primaryFlag;
    secondaryFlag = reader.secondaryFlag;
    extra = reader.extra;
    extraFlag = reader.extraFlag;
    resourceId = reader.resourceId;
    // The array is shared with the reader, not copied.
    resourceIds = reader.resourceIds;
    timeout = reader.timeout;
    // A missing layout type falls back to SOFT, so layoutType is never null.
    layoutType = (reader.layoutType == null) ? KeyboardLayoutType.SOFT : reader.layoutType;
    repeatCount = reader.repeatCount;
  }

  /**
   * Needs a non-empty id, a label (possibly empty) and a labelDef; the other fields are optional.
   */
  public boolean isValid() {
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    if (label == null) {
      return false;
    }
    if (labelDef == null) {
      return false;
    }
    return true;
  }
}
