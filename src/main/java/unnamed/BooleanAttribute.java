/*
 * Reads a boolean template attribute either straight from an XML attribute set or by parsing its
 * text expression.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** A template attribute holding a boolean ("true" or "false"). */
public final class BooleanAttribute extends TemplateAttribute {

  public BooleanAttribute(Boolean defaultValue) {
    super(defaultValue);
  }

  @Override
  public void readValueFromAttributeSet(Context context, AttributeSet attributeSet, int index,
      String expression, Splitter splitter) {
    // Falls back to the default given at construction when the attribute is absent; the expression
    // and splitter are not used here.
    this.value = attributeSet.getAttributeBooleanValue(
        index, ((Boolean) this.defaultValue).booleanValue());
  }

  @Override
  protected Object parseValue(Context context, String expression, Splitter splitter) {
    return Boolean.valueOf(expression);
  }
}
