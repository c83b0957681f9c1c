package com.google.android.apps.inputmethod.libs.hmm;

import com.google.android.apps.inputmethod.libs.framework.core.IStringConverter;

/**
 * Base of the composing text renderers: optional converters for token and input unit strings
 * (e.g. Cangjie letters shown as radicals). Without a converter a string is kept as it is.
 */
public abstract class AbstractComposingTextRenderer implements IHmmComposingTextRenderer {

  private IStringConverter mTokenConverter;
  private IStringConverter mInputUnitConverter;

  public AbstractComposingTextRenderer setTokenConverter(IStringConverter converter) {
    mTokenConverter = converter;
    return this;
  }

  public AbstractComposingTextRenderer setInputUnitConverter(IStringConverter converter) {
    mInputUnitConverter = converter;
    return this;
  }

  /** Segment strings are converted text already; they are kept as they are. */
  protected String convertSegmentString(String segmentString) {
    return segmentString;
  }

  protected String convertTokenString(String tokenString) {
    return mTokenConverter == null ? tokenString : mTokenConverter.convert(tokenString);
  }

  protected String convertInputUnitString(String inputUnitString) {
    return mInputUnitConverter == null
        ? inputUnitString : mInputUnitConverter.convert(inputUnitString);
  }
}
