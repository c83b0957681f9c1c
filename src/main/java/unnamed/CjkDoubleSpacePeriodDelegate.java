/*
 * Lets a double space become a period only after a letter, a digit, or a code point that
 * CjkUtils.isCjkCodePoint accepts.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.ime.DoubleSpaceHelper;

public final class CjkDoubleSpacePeriodDelegate implements DoubleSpaceHelper.Delegate {

  @Override
  public boolean shouldAddPeriod(int codePoint) {
    return Character.isLetterOrDigit(codePoint) || CjkUtils.isCjkCodePoint(codePoint);
  }
}
