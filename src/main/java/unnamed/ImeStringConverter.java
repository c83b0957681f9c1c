/*
 * Converts strings through the converter held by an AbstractHmmChineseIme and returns the input
 * unchanged when that converter is null.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseIme;
import com.google.android.apps.inputmethod.libs.framework.core.IStringConverter;

public final class ImeStringConverter implements IStringConverter {

  private AbstractHmmChineseIme ime;

  public ImeStringConverter(AbstractHmmChineseIme ime) {
    this.ime = ime;
  }

  @Override
  public String convert(String string) {

    // The converter is read on every call, so one set on the ime later is picked up.
    if (AbstractHmmChineseIme.getConverter(ime) != null) {
      return AbstractHmmChineseIme.getConverter(ime).convert(string);
    }
    return string;
  }
}
