/*
 * Template attribute holding a resource id as an Integer. An attribute value is read through
 * AttributeReader.readResourceInt with the holder's default as fallback. A default expression has
 * to be an @ reference, which is resolved through ResourceResolver.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParserException;

public final class ResourceIdAttribute extends TemplateAttribute {

  public ResourceIdAttribute(Integer defaultValue) {
    super(defaultValue);
  }

  @Override
  public void readValueFromAttributeSet(Context context, AttributeSet attributeSet, int location,
                                        String defaultAttributeValueExpression, Splitter splitter) {
    // defaultValue must be a non-null Integer, or the unboxing throws.
    this.value = AttributeReader.readResourceInt(context, attributeSet, location,
                                                 ((Integer) this.defaultValue).intValue());
  }

  @Override
  protected Object parseValue(Context context, String defaultAttributeValueExpression, Splitter splitter)
    throws XmlPullParserException {
    return resolveIntegerResource(context, defaultAttributeValueExpression);
  }

  protected Integer resolveIntegerResource(Context context, String id) throws XmlPullParserException {
    // Only @ references are accepted: text such as "12" throws XmlPullParserException, and a null
    // id throws NullPointerException.
    if (id.startsWith("@")) {
      return ResourceResolver.getInstance(context).getResourceId(id, null);
    } else {
      throw new XmlPullParserException("The format of default value in template is incorrect");
    }
  }
}
