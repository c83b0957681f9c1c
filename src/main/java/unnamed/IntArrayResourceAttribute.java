/*
 * Template attribute holding an int array of resources; a default expression is parsed through
 * AttributeReader.parseIntArrayResource using the context and the splitter.
 */
package unnamed;

import android.content.Context;

public final class IntArrayResourceAttribute extends TemplateAttribute {

  public IntArrayResourceAttribute(int[] defaultValue) {
    super(defaultValue);
  }

  @Override
  protected int[] parseValue(Context context, String defaultAttributeValueExpression, Splitter splitter) {
    return AttributeReader.parseIntArrayResource(context, defaultAttributeValueExpression, splitter);
  }
}
