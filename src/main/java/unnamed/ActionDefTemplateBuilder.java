/*
 * Builds ActionDef objects from template attributes instead of from direct XML parsing.
 * parseAttributes reads the attributes of an action element into typed holders. buildActionDef
 * then copies every holder value into a private ActionDefBuilder and lets it validate and create
 * the result. Each holder is constructed with a default of null, false or 0. parse always throws,
 * so callers must go through parseAttributes, with the splitter set first so that list attributes
 * are split.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.AbstractTemplateBuilder;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.IBuilder;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.IBuilderWithSplitter;

public final class ActionDefTemplateBuilder extends AbstractTemplateBuilder implements IBuilderWithSplitter {
  /**
   * One inner builder is reused for every build and is reset at the start of each one.
   */
  private final ActionDefBuilder actionDefBuilder = new ActionDefBuilder();
  /**
   * Goes to the list-valued holders in parseAttributes; the scalar holders get null instead.
   */
  private Splitter splitter;
  private final EnumAttribute typeAttribute = new EnumAttribute(TouchAction.class);
  private final IntArrayStringAttribute keyCodesAttribute = new IntArrayStringAttribute(null);
  private final IntentionArrayAttribute intentionsAttribute = new IntentionArrayAttribute(Intention.class);
  private final StringArrayAttribute dataAttribute = new StringArrayAttribute(null);
  private final StringArrayAttribute popupLabelsAttribute = new StringArrayAttribute(null);
  private final IntArrayResourceAttribute popupIconsAttribute = new IntArrayResourceAttribute(null);
  private final BooleanAttribute actionOnDownAttribute = new BooleanAttribute(false);
  private final BooleanAttribute repeatableAttribute = new BooleanAttribute(false);
  private final ResourceIdAttribute popupLayoutAttribute = new ResourceIdAttribute(0);
  private final BooleanAttribute alwaysShowPopupAttribute = new BooleanAttribute(false);

  @Override
  public Object build() {
    return buildActionDef();
  }

  @Override
  public IBuilder parse(SimpleXmlParser parser) {
    return rejectParse();
  }

  @Override
  public IBuilderWithSplitter setSplitter(Splitter splitter) {
    return withSplitter(splitter);
  }

  /**
   * Always throws UnsupportedOperationException. parse delegates here so that this builder cannot
   * be driven like a plain IBuilder parser.
   */
  public ActionDefTemplateBuilder rejectParse() {
    throw new UnsupportedOperationException("parse of ActionDef.TemplateBuilder is supposed not to be called.");
  }

  public ActionDef buildActionDef() {
    // The reset also clears the inner builder's splitter, which none of the setters below touch.
    actionDefBuilder.reset();
    // Each cast expects the type its holder class produces. The Boolean and Integer values further
    // down are unboxed, so they must not be null.
    actionDefBuilder.setType((TouchAction) typeAttribute.getValue());
    actionDefBuilder.setData((Object[]) dataAttribute.getValue());
    actionDefBuilder.setKeyCodes((int[]) keyCodesAttribute.getValue());
    actionDefBuilder.setIntentions((Intention[]) intentionsAttribute.getValue());
    actionDefBuilder.setPopupLabels((String[]) popupLabelsAttribute.getValue());
    actionDefBuilder.setPopupIcons((int[]) popupIconsAttribute.getValue());
    actionDefBuilder.setActionOnDown(((Boolean) actionOnDownAttribute.getValue()).booleanValue());
    actionDefBuilder.setRepeatable(((Boolean) repeatableAttribute.getValue()).booleanValue());
    actionDefBuilder.setPopupLayout(((Integer) popupLayoutAttribute.getValue()).intValue());
    actionDefBuilder.setAlwaysShowPopup(((Boolean) alwaysShowPopupAttribute.getValue()).booleanValue());
    // This returns null when the copied values fail the inner builder's checks, for example when
    // no key code is set.
    return actionDefBuilder.createActionDef();
  }

  @Override
  public ActionDefTemplateBuilder reset() {
    // The inner builder, the holders through resetAll, and this builder's own splitter are all
    // cleared.
    actionDefBuilder.reset();
    resetAll();
    splitter = null;
    return this;
  }

  /**
   * Only an element named action is read, and attribute names outside the ten listed are ignored.
   * Each known attribute goes to readAttribute with its holder. Array attributes receive the
   * current splitter, while type, boolean and resource-id attributes receive null.
   */
  public void parseAttributes(SimpleXmlParser parser) {
    String elementName = parser.getElementName();

    if ("action".equals(elementName)) {
      AttributeSet attributeSet = parser.getAttributes();

      Context context = parser.getContext();
      int attCount = attributeSet.getAttributeCount();

      for (int index = 0; index < attCount; index += 1) {
        String attName = attributeSet.getAttributeName(index);
        if ("type".equals(attName)) {
          readAttribute(context, attributeSet, index, typeAttribute, null);
        } else if ("data".equals(attName)) {
          readAttribute(context, attributeSet, index, dataAttribute, splitter);
        } else if ("keycode".equals(attName)) {
          readAttribute(context, attributeSet, index, keyCodesAttribute, splitter);
        } else if ("intention".equals(attName)) {
          readAttribute(context, attributeSet, index, intentionsAttribute, splitter);
        } else if ("popup_label".equals(attName)) {
          readAttribute(context, attributeSet, index, popupLabelsAttribute, splitter);
        } else if ("popup_icon".equals(attName)) {
          readAttribute(context, attributeSet, index, popupIconsAttribute, splitter);
        } else if ("action_on_down".equals(attName)) {
          readAttribute(context, attributeSet, index, actionOnDownAttribute, null);
        } else if ("repeatable".equals(attName)) {
          readAttribute(context, attributeSet, index, repeatableAttribute, null);
        } else if ("popup_layout".equals(attName)) {
          readAttribute(context, attributeSet, index, popupLayoutAttribute, null);
        } else if ("always_show_popup".equals(attName)) {
          readAttribute(context, attributeSet, index, alwaysShowPopupAttribute, null);
        }
      }
    }
  }

  public ActionDefTemplateBuilder withSplitter(Splitter splitter) {
    this.splitter = splitter;
    return this;
  }
}
