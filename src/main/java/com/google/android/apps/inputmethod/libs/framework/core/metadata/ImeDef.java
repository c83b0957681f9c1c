package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.text.TextUtils;

import unnamed.BundleXmlReader;
import unnamed.KeyLabelDef;
import unnamed.KeyboardLayoutType;

/**
 * The definition of one IME as read from an ime element of the IME list: its id, IME class,
 * language, keyboards per type and the options the bundle, IME and keyboard read.
 */
public final class ImeDef {
  public final String id;
  public final String label;
  public final String text;
  public final String iconName;
  public final KeyLabelDef labelDef;
  public final boolean inlineComposing;
  public final boolean announceFirstCandidate;
  public final String extra;
  public final boolean autoCapitalSupported;
  public final boolean hasInlinePopup;
  public final int resourceId;
  public final int[] candidateSelectionKeys;
  public final long candidateStateMask;
  public final KeyboardLayoutType layoutType;
  public final int repeatCount;

  /**
   * The byte parameter only tells this constructor apart; its value is not used.
   */
  public ImeDef(BundleXmlReader reader, byte unused) {
    this(reader);
  }

  private ImeDef(BundleXmlReader reader) {
    id = reader.id;
    label = reader.label;
    text = reader.text;
    iconName = reader.iconName;
    labelDef = reader.labelDef;
    inlineComposing = reader.inlineComposing;
    announceFirstCandidate = reader.announceFirstCandidate;
    extra = reader.extra;
    autoCapitalSupported = reader.autoCapitalSupported;
    hasInlinePopup = reader.hasInlinePopup;
    resourceId = reader.resourceId;
    // The array is shared with the reader, not copied.
    candidateSelectionKeys = reader.candidateSelectionKeys;
    candidateStateMask = reader.candidateStateMask;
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
