/*
 * Template attribute holding an Integer. An attribute value is read straight from the
 * AttributeSet, while a default expression is parsed as decimal text.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class IntegerTemplateAttribute extends TemplateAttribute {

  public IntegerTemplateAttribute(Integer defaultValue) {
    super(defaultValue);
  }

  @Override
  public void readValueFromAttributeSet(Context context, AttributeSet attributeSet, int i,
                                        String defaultAttributeValueExpression, Splitter splitter) {
    // Uses the holder's default as the fallback, so defaultValue must be a non-null Integer or the
    // unboxing throws.
    this.value = attributeSet.getAttributeIntValue(i, ((Integer) this.defaultValue).intValue());
  }

  @Override
  protected Object parseValue(Context context, String expression, Splitter splitter) {
    return parseInteger(expression);
  }

  /**
   * Returns null instead of throwing for text that is not an integer: "42" gives 42, "abc" gives
   * null, and a null expression also gives null.
   */
  protected Integer parseInteger(String expression) {
    Integer result = null;
    try {
      result = Integer.valueOf(expression);
    } catch (NumberFormatException nfe) {
      // Not an integer; null is returned.
    }
    return result;
  }
}
