/*
 * Permits the double-space period only after a letter or digit, e.g. after "a" but not after ",".
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.ime.DoubleSpaceHelper;

public final class DoubleSpacePeriodDelegate implements
    DoubleSpaceHelper.Delegate {

  public boolean shouldAddPeriod(int previousCp) {
    return Character.isLetterOrDigit(previousCp);
  }
}
