package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.IStringConverter;

/**
 * Shows a Cangjie input unit (one key letter) as its radical.
 */
public final class CangjieInputUnitConverter implements IStringConverter {
  private final IStringConverter radicals = new CangjieStringConverter();

  @Override
  public String convert(String inputUnit) {
    return radicals.convert(inputUnit);
  }
}
