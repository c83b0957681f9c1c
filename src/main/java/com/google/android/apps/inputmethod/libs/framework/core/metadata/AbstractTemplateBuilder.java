package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.MapFactory;
import unnamed.Splitter;

/**
 * Helper class for building IBuilder objects with template-enabled
 * attribute. The template-enabled attribute can be:
 * 1. literal: in this case, no special processing is required. 
 * 2. $attr_name$: in this case, value of this attribute can be overridden.
 * 3. $attr_name=default_value$: in this case, value of this attribute can be
 *        overridden and default value is "default_value".
 * Default value will be the default before any overriding takes place.
 * Values are reset when resetAll() is called.
 */
public abstract class AbstractTemplateBuilder {

  /**
   * Maps a template attribute name to the list of wrappers that take its value; one name may feed
   * several wrappers.
   */
  private Map attributeWrappers = MapFactory.newHashMap();

  public final void readAttribute(
      Context context, AttributeSet attrSet, int attrIndex, AbstractTemplateBuilder.AttributeWrapper wrapper,
      Splitter splitter) {
    try {
      String value = attrSet.getAttributeValue(attrIndex);
      // Needs more than two characters, so "$" and "$$" are read as literals.
      boolean special =
          (value != null &&
              (value.length() > 2 && value.charAt(0) == '$' && value.charAt(value.length() - 1) == '$'));
      if (special) {
        String content = value.substring(1, value.length() - 1);
        // Example: "$color=red$" gives key "color" and default "red", while "$a=b=c$" is rejected.
        // Since split drops trailing empty strings, "$color=$" has no default.
        String[] parts = content.split("=");
        if (parts.length > 2) {
          throw new XmlPullParserException("Template format is not correct.");
        }
        List wrappers = (List) attributeWrappers.get(parts[0]);
        if (wrappers == null) {
          wrappers = new ArrayList();
          attributeWrappers.put(parts[0], wrappers);
        }
        wrappers.add(wrapper);
        if (parts.length == 2) {
          // This attribute has default value.
          wrapper.setDefaultValue(context, parts[1], splitter);
        }
      } else {
        // Literal values are applied to the wrapper at once and never registered for overriding.
        wrapper.readValueFromAttributeSet(context, attrSet, attrIndex, value, splitter);
      }
    } catch (Throwable thrown) {
      // Checked exceptions from the wrapper leave this method unchanged although it declares none.
      throw rethrow(thrown);
    }
  }

  public final void readFromAttributeSet(
      Context context, AttributeSet attrSet, String attrName, int index, Splitter splitter)
      throws XmlPullParserException {
    // Unknown names are ignored; each wrapper gets a null default.
    List wrappers = (List) attributeWrappers.get(attrName);
    if (wrappers != null) {
      for (Iterator it = wrappers.iterator(); it.hasNext(); ) {
        ((AbstractTemplateBuilder.AttributeWrapper) it.next()).readValueFromAttributeSet(
            context, attrSet, index, null, splitter);
      }
    }
  }

  public final void readFromString(
      Context context, String attrName, String value, Splitter splitter)
      throws XmlPullParserException {
    List wrappers = (List) attributeWrappers.get(attrName);
    if (wrappers != null) {
      for (Iterator it = wrappers.iterator(); it.hasNext(); ) {
        ((AbstractTemplateBuilder.AttributeWrapper) it.next()).readValueFromString(
            context, value, splitter);
      }
    }
  }

  public void resetAll() {
    // Resets every registered wrapper, whatever its template name.
    for (Iterator it = attributeWrappers.values().iterator(); it.hasNext(); ) {
      for (Iterator wrapperIt = ((List) it.next()).iterator(); wrapperIt.hasNext(); ) {
        ((AbstractTemplateBuilder.AttributeWrapper)wrapperIt.next()).resetValue();
      }
    }
  }

  /** Rethrows the given throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked, so any Throwable passes through. The return type only lets callers
    // write throw rethrow(...).
    throw (T) thrown;
  }

  /**
   * A target for one attribute value. AbstractTemplateBuilder applies literals directly and routes
   * $name$ overrides, defaults and resets through it.
   */
  public interface AttributeWrapper {
      void readValueFromAttributeSet(Context context,
          AttributeSet attrSet, int attrIndex, String defaultValue, Splitter splitter)
          throws XmlPullParserException;
      void readValueFromString(Context context, String value, Splitter splitter)
          throws XmlPullParserException;
      void resetValue();
      void setDefaultValue(Context context, String value, Splitter splitter)
          throws XmlPullParserException;
  }
}
