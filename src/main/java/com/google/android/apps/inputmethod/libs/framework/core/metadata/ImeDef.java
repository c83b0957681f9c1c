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
  public final String className;
  public final String language;
  public final String languageTag;
  public final KeyLabelDef labelDef;
  public final boolean inlineComposing;
  public final boolean announceFirstCandidate;
  public final String keyEventInterpreter;
  public final boolean autoCapitalSupported;
  public final boolean hasInlinePopup;
  public final int statusIcon;
  public final int[] candidateSelectionKeys;
  public final long candidateStateMask;
  public final KeyboardLayoutType layoutType;
  public final int defaultState;

  /**
   * The byte parameter only tells this constructor apart; its value is not used.
   */
  public ImeDef(BundleXmlReader reader, byte unused) {
    this(reader);
  }

  private ImeDef(BundleXmlReader reader) {
    id = reader.id;
    className = reader.className;
    language = reader.language;
    languageTag = reader.languageTag;
    labelDef = reader.labelDef;
    inlineComposing = reader.inlineComposing;
    announceFirstCandidate = reader.announceFirstCandidate;
    keyEventInterpreter = reader.keyEventInterpreter;
    autoCapitalSupported = reader.autoCapitalSupported;
    hasInlinePopup = reader.hasInlinePopup;
    statusIcon = reader.statusIcon;
    // The array is shared with the reader, not copied.
    candidateSelectionKeys = reader.candidateSelectionKeys;
    candidateStateMask = reader.candidateStateMask;
    // A missing layout type falls back to SOFT, so layoutType is never null.
    layoutType = (reader.layoutType == null) ? KeyboardLayoutType.SOFT : reader.layoutType;
    defaultState = reader.defaultState;
  }

  /**
   * Needs a non-empty id, a className (possibly empty) and a labelDef; other fields are optional.
   */
  public boolean isValid() {
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    if (className == null) {
      return false;
    }
    if (labelDef == null) {
      return false;
    }
    return true;
  }
}
