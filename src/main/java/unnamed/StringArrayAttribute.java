/*
 * Template attribute holding a String array; a default expression is split with the splitter and
 * each piece is normalized.
 */
package unnamed;

import android.content.Context;

public final class StringArrayAttribute extends TemplateAttribute {

  public StringArrayAttribute(String[] defaultValue) {
    super(defaultValue);
  }

  @Override
  protected Object parseValue(Context context, String defaultAttributeValueExpression, Splitter splitter) {
    return parseStringArray(defaultAttributeValueExpression, splitter);
  }

  protected String[] parseStringArray(String str, Splitter splitter) {
    // The normalization changes the parsed array in place before it is returned.
    String[] strArray = AttributeReader.parseStringArray(str, splitter);
    AttributeReader.normalizeStrings(strArray);
    return strArray;
  }
}
