package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.IStringConverter;

/**
 * Shows Cangjie codes as their radicals: each letter a-z becomes the radical of its key
 * (a 日, b 月 ... z 重); other characters stay.
 */
public final class CangjieStringConverter implements IStringConverter {
  private static final String RADICALS = "日月金木水火土竹戈十大中一弓人心手口尸廿山女田難卜重";

  @Override
  public String convert(String string) {
    StringBuilder radicals = new StringBuilder(string.length());
    for (int i = 0; i < string.length(); i++) {
      char c = string.charAt(i);
      radicals.append(c >= 'a' && c <= 'z' ? RADICALS.charAt(c - 'a') : c);
    }
    return radicals.toString();
  }
}
