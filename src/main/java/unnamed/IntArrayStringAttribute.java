/*
 * Template attribute holding an int array; a default expression is split and parsed as integers
 * through AttributeReader.parseIntArray, without the context.
 */
package unnamed;

import android.content.Context;

public final class IntArrayStringAttribute extends TemplateAttribute {

  public IntArrayStringAttribute(int[] defaultValue) {
    super(defaultValue);
  }

  @Override
  protected Object parseValue(Context context, String defaultAttributeValueExpression, Splitter splitter) {
    return parseIntArray(defaultAttributeValueExpression, splitter);
  }

  /**
   * The separate method lets the int parsing be called without a context.
   */
  protected int[] parseIntArray(String str, Splitter splitter) {
    return AttributeReader.parseIntArray(str, splitter);
  }
}
