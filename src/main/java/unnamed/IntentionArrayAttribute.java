package unnamed;

import android.content.Context;

/** A template attribute holding a list of intentions, e.g. "decode,commit". */
public final class IntentionArrayAttribute extends TemplateAttribute {
  private final Class enumClass;

  public IntentionArrayAttribute(Class enumClass) {
    super(null);
    this.enumClass = enumClass;
  }

  @Override
  protected Object parseValue(Context context, String expression, Splitter splitter) {
    return AttributeReader.parseEnumArray(expression, splitter, enumClass);
  }
}
