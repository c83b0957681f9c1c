package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.AbstractTemplateBuilder;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One typed attribute of a template: holds its current value, which starts at (and resets to) the
 * default, is set by a literal attribute or a template parameter, and is parsed by the subclass.
 */
public abstract class TemplateAttribute implements AbstractTemplateBuilder.AttributeWrapper {
  protected Object defaultValue;
  protected Object value;

  protected TemplateAttribute(Object defaultValue) {
    this.defaultValue = defaultValue;
    this.value = defaultValue;
  }

  public Object getValue() {
    return value;
  }

  protected abstract Object parseValue(Context context, String expression, Splitter splitter)
      throws XmlPullParserException;

  @Override
  public void readValueFromAttributeSet(Context context, AttributeSet attributeSet, int index,
      String expression, Splitter splitter) throws XmlPullParserException {
    value = parseValue(
        context, AttributeReader.readAttributeString(context, attributeSet, index), splitter);
  }

  @Override
  public void readValueFromString(Context context, String expression, Splitter splitter)
      throws XmlPullParserException {
    value = parseValue(context, expression, splitter);
  }

  @Override
  public void resetValue() {
    value = defaultValue;
  }

  @Override
  public void setDefaultValue(Context context, String expression, Splitter splitter)
      throws XmlPullParserException {
    defaultValue = parseValue(context, expression, splitter);
    value = defaultValue;
  }
}
