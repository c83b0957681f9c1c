package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Reads the un-namespaced attributes of layouts and of keyboard definition XML. A value may be a
 * literal ("12", "true", "a,b"), an @ reference to a resource ("@string/x", compiled "@2131...")
 * or a ?attr reference resolved through the context's theme; references give the resource's
 * value. List values are split by the Splitter the caller gives.
 */
public final class AttributeReader {
  private AttributeReader() {
  }

  /**
   * The resource named by an @ or ? value, a ? value resolved through the theme; 0 for a literal
   * or no value.
   */
  private static int getResourceId(Context context, String value) {
    if (value == null || value.length() < 2 || (value.charAt(0) != '@' && value.charAt(0) != '?')) {
      return 0;
    }
    boolean isAttribute = value.charAt(0) == '?';
    // "@+id/name" defines the id where it is first used; it names the id all the same.
    String name = value.startsWith("@+") ? value.substring(2) : value.substring(1);
    int resId = TextUtils.isDigitsOnly(name)
        ? Integer.parseInt(name)
        : ResourceResolver.getInstance(context).getResourceId(name, isAttribute ? "attr" : null);
    return isAttribute ? ResourceResolver.resolveResource(context, resId) : resId;
  }

  /** The text of a value: the string a reference names, or the literal itself. */
  private static String resolveString(Context context, String value) {
    int resId = getResourceId(context, value);
    return resId != 0 ? context.getString(resId) : value;
  }

  public static String readString(
      Context context, AttributeSet attrs, String namespace, String name) {
    return resolveString(context, attrs.getAttributeValue(namespace, name));
  }

  public static boolean readBoolean(Context context, AttributeSet attrs, String namespace,
      String name, boolean defaultValue) {
    String value = attrs.getAttributeValue(namespace, name);
    int resId = getResourceId(context, value);
    if (resId != 0) {
      return context.getResources().getBoolean(resId);
    }
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  /**
   * An integer: a literal (decimal or 0x hex), an @integer resource's value, or the id of any
   * other resource referenced (such as an animator).
   */
  public static int readInt(Context context, AttributeSet attrs, String namespace, String name,
      int defaultValue) {
    String value = attrs.getAttributeValue(namespace, name);
    int resId = getResourceId(context, value);
    if (resId != 0) {
      Resources resources = context.getResources();
      return "integer".equals(resources.getResourceTypeName(resId))
          ? resources.getInteger(resId) : resId;
    }
    return value == null ? defaultValue : parseInt(value);
  }

  /** A float: a literal, or the value of a dimen (in pixels), fraction, float or integer resource. */
  public static float readFloat(Context context, AttributeSet attrs, String namespace,
      String name, float defaultValue) {
    String value = attrs.getAttributeValue(namespace, name);
    int resId = getResourceId(context, value);
    if (resId == 0) {
      return value == null ? defaultValue : Float.parseFloat(value);
    }
    Resources resources = context.getResources();
    TypedValue typedValue = new TypedValue();
    resources.getValue(resId, typedValue, true);
    switch (typedValue.type) {
      case TypedValue.TYPE_DIMENSION:
        return typedValue.getDimension(resources.getDisplayMetrics());
      case TypedValue.TYPE_FRACTION:
        return typedValue.getFraction(1, 1);
      case TypedValue.TYPE_FLOAT:
        return typedValue.getFloat();
      default:
        return typedValue.data;
    }
  }

  /** A color: a literal such as "#ff000000" or a color resource. */
  public static int getColor(Context context, AttributeSet attrs, String namespace, String name,
      int defaultValue) {
    String value = attrs.getAttributeValue(namespace, name);
    int resId = getResourceId(context, value);
    if (resId != 0) {
      return context.getResources().getColor(resId, context.getTheme());
    }
    return value == null ? defaultValue : Color.parseColor(value);
  }

  /** The resource the attribute at the index references, or the default when it names none. */
  public static int readResourceInt(
      Context context, AttributeSet attrs, int index, int defaultValue) {
    int resId = getResourceId(context, attrs.getAttributeValue(index));
    return resId != 0 ? resId : defaultValue;
  }

  public static String readAttributeString(Context context, AttributeSet attrs, int index) {
    return resolveString(context, attrs.getAttributeValue(index));
  }

  /** A string-array resource, or the (referenced) text split into parts. */
  public static String[] readStringArray(
      Context context, AttributeSet attrs, int index, Splitter splitter) {
    String value = attrs.getAttributeValue(index);
    int resId = getResourceId(context, value);
    if (resId != 0 && "array".equals(context.getResources().getResourceTypeName(resId))) {
      return context.getResources().getStringArray(resId);
    }
    return parseStringArray(resolveString(context, value), splitter);
  }

  /** An integer-array resource, or the (referenced) text split into integers. */
  public static int[] readIntArray(
      Context context, AttributeSet attrs, int index, Splitter splitter) {
    String value = attrs.getAttributeValue(index);
    int resId = getResourceId(context, value);
    if (resId != 0 && "array".equals(context.getResources().getResourceTypeName(resId))) {
      return context.getResources().getIntArray(resId);
    }
    return parseIntArray(resolveString(context, value), splitter);
  }

  /** Each part is an enum constant's name, in any case; an unknown name gives null there. */
  @SuppressWarnings("unchecked")
  public static <T extends Enum<T>> T[] parseEnumArray(
      String value, Splitter splitter, Class<T> enumClass) {
    if (value == null) {
      return null;
    }
    List<String> parts = splitter.split(value);
    T[] result = (T[]) Array.newInstance(enumClass, parts.size());
    for (int i = 0; i < result.length; i++) {
      result[i] = (T) EnumParser.parseEnum(parts.get(i), enumClass);
    }
    return result;
  }

  /** Each part is a resource reference ("@drawable/x" or "?attr/y"); 0 where it is none. */
  public static int[] parseIntArrayResource(Context context, String value, Splitter splitter) {
    if (value == null) {
      return null;
    }
    List<String> parts = splitter.split(value);
    int[] result = new int[parts.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = getResourceId(context, parts.get(i));
    }
    return result;
  }

  public static int[] parseIntArray(String value, Splitter splitter) {
    if (value == null) {
      return null;
    }
    List<String> parts = splitter.split(value);
    int[] result = new int[parts.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = parseInt(parts.get(i));
    }
    return result;
  }

  public static String[] parseStringArray(String value, Splitter splitter) {
    return value == null ? null : splitter.split(value).toArray(new String[0]);
  }

  /**
   * Decodes the backslash escapes of a text value: "\\uXXXX" gives that character and a
   * backslash before any other character gives the character itself (so "\\\\" is a backslash).
   */
  public static String parseString(String value) {
    if (value == null || value.indexOf('\\') < 0) {
      return value;
    }
    StringBuilder builder = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\' && i + 1 < value.length()) {
        c = value.charAt(++i);
        if (c == 'u' && i + 4 < value.length()) {
          c = (char) Integer.parseInt(value.substring(i + 1, i + 5), 16);
          i += 4;
        }
      }
      builder.append(c);
    }
    return builder.toString();
  }

  /** An integer in decimal or "0x" hex, such as a code point; text that is none gives 0. */
  public static int parseInt(String value) {
    try {
      return Integer.decode(value.trim());
    } catch (NumberFormatException | NullPointerException e) {
      return 0;
    }
  }

  /** Decodes the escapes of each string in place (see parseString). */
  public static void normalizeStrings(String[] values) {
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        values[i] = parseString(values[i]);
      }
    }
  }
}
