package unnamed;

import android.content.Context;

/** A template attribute holding a constant of the given enum, named case-insensitively. */
public final class EnumAttribute extends TemplateAttribute {
  private final Class enumClass;

  public EnumAttribute(Class enumClass) {
    super(null);
    this.enumClass = enumClass;
  }

  @Override
  protected Object parseValue(Context context, String expression, Splitter splitter) {
    return EnumParser.parseEnum(expression, enumClass);
  }
}
