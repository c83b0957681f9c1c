/*
 * Template attribute holding a single String, parsed from a default expression through
 * AttributeReader.parseString.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class StringAttribute extends TemplateAttribute {

  public StringAttribute(String defaultValue) {
    super(defaultValue);
  }

  @Override
  protected Object parseValue(Context context, String defaultAttributeValueExpression, Splitter splitter) {
    return parseString(defaultAttributeValueExpression);
  }

  protected String parseString(String str) {
    String result = AttributeReader.parseString(str);
    // An empty or null result is stored as null, so callers only need to check for null.
    return TextUtils.isEmpty(result) ? null : result;
  }

}
