/*
 * Builds soft keys from one softkey or softkey_template element. parse fills typed attribute
 * holders from the element and turns each child into its own action builder. For a template,
 * parseUse or parseDef first resets the key and every action builder, then fills in one use's
 * values. build then assembles a SoftKeyDef through a single shared SoftKeyDefBuilder. So the
 * order of calls is parse, then parseUse or parseDef for each use of a template, then build.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.AbstractTemplateBuilder;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a softkey or softkey_template element (attributes and action children) into typed
 * attributes, where any value may be a $name$ template parameter, and builds SoftKeyDefs from them:
 * once for a plain softkey, once per use (a softkey naming the template, or a range character) for
 * a template.
 */
public final class SoftKeyDefParser extends AbstractTemplateBuilder
    implements SimpleXmlParser.INodeHandler {
  /**
   * Reset at the start of every build, so one builder serves every key made from this element.
   */
  private final SoftKeyDefBuilder keyDefBuilder = new SoftKeyDefBuilder();
  private final Splitter splitter;
  private final ResourceIdAttribute layoutAttribute;
  /**
   * Labels and label_id are matched by index; icon and icon_id are matched the same way.
   */
  private final StringArrayAttribute labelsAttribute = new StringArrayAttribute(null);
  private final IntArrayResourceAttribute labelIdsAttribute = new IntArrayResourceAttribute(null);
  private final IntArrayResourceAttribute iconsAttribute = new IntArrayResourceAttribute(null);
  private final IntArrayResourceAttribute iconIdsAttribute = new IntArrayResourceAttribute(null);
  private final StringAttribute contentDescriptionAttribute = new StringAttribute(null);
  /**
   * These enum holders have no default, so a null value means the attribute was absent.
   */
  private final EnumAttribute popupAlignmentAttribute = new EnumAttribute(PopupAlignment.class);
  private final EnumAttribute slideAttribute = new EnumAttribute(SlideMode.class);
  private final BooleanAttribute stickyAttribute = new BooleanAttribute(false);
  private final IntegerTemplateAttribute repeatIntervalAttribute =
      new IntegerTemplateAttribute(SoftKeyDefBuilder.DEFAULT_REPEAT_INTERVAL);
  private final IntegerTemplateAttribute longPressDelayAttribute = new IntegerTemplateAttribute(0);
  private final IntegerTemplateAttribute alphaAttribute = new IntegerTemplateAttribute(255);
  /**
   * One builder per action child, in document order; build adds their actions in this order.
   */
  private final List actionBuilders = new ArrayList();
  /**
   * Stays 0 for a template and after parseDef.
   */
  private int keyId;

  /** Keys naming no layout get defaultLayout. */
  public SoftKeyDefParser(Splitter splitter, int defaultLayout) {
    this.splitter = splitter;
    layoutAttribute = new ResourceIdAttribute(defaultLayout);
  }

  /** Reads the element's attributes and its action children. */
  public SoftKeyDefParser parse(SimpleXmlParser parser) throws XmlPullParserException {
    boolean template = "softkey_template".equals(parser.getElementName());
    Context context = parser.getContext();
    AttributeSet attrs = parser.getAttributes();
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      String name = attrs.getAttributeName(i);
      // A template's id names the template for SoftKeyBuilder, not a key, so it is not read as a
      // key id.
      if ("id".equals(name) && !template) {
        keyId = attrs.getAttributeResourceValue(i, 0);
      } else if ("layout".equals(name)) {
        // A null splitter reads a single value; the list attributes pass the splitter to read
        // comma-separated values. Attributes with other names are skipped.
        readAttribute(context, attrs, i, layoutAttribute, null);
      } else if ("label".equals(name)) {
        readAttribute(context, attrs, i, labelsAttribute, splitter);
      } else if ("label_id".equals(name)) {
        readAttribute(context, attrs, i, labelIdsAttribute, splitter);
      } else if ("icon".equals(name)) {
        readAttribute(context, attrs, i, iconsAttribute, splitter);
      } else if ("icon_id".equals(name)) {
        readAttribute(context, attrs, i, iconIdsAttribute, splitter);
      } else if ("content_description".equals(name)) {
        readAttribute(context, attrs, i, contentDescriptionAttribute, null);
      } else if ("popup_alignment".equals(name)) {
        readAttribute(context, attrs, i, popupAlignmentAttribute, null);
      } else if ("slide".equals(name)) {
        readAttribute(context, attrs, i, slideAttribute, null);
      } else if ("sticky".equals(name)) {
        readAttribute(context, attrs, i, stickyAttribute, null);
      } else if ("repeat_interval".equals(name)) {
        readAttribute(context, attrs, i, repeatIntervalAttribute, null);
      } else if ("long_press_delay".equals(name)) {
        readAttribute(context, attrs, i, longPressDelayAttribute, null);
      } else if ("alpha".equals(name)) {
        readAttribute(context, attrs, i, alphaAttribute, null);
      }
    }
    try {
      parser.parse(this);
    } catch (IOException e) {
      // The IOException is wrapped so that callers handle only XmlPullParserException.
      throw parser.createException(e.getMessage());
    }
    return this;
  }

  /** Reads an action child. */
  @Override
  public void handleNode(SimpleXmlParser parser) {
    // Each action child gets its own builder, whose attributes may also hold template parameters.
    ActionDefTemplateBuilder action = new ActionDefTemplateBuilder().withSplitter(splitter);
    action.parseAttributes(parser);
    actionBuilders.add(action);
  }

  /**
   * Takes the parameters of a softkey element that uses this template: its id, and a value for
   * each other attribute named like a parameter.
   */
  public SoftKeyDefParser parseUse(SimpleXmlParser parser) throws XmlPullParserException {
    // Clears the key id, the key holders and every action builder before this use's attributes are
    // read.
    resetValues();
    Context context = parser.getContext();
    AttributeSet attrs = parser.getAttributes();
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      String name = attrs.getAttributeName(i);
      if ("id".equals(name)) {
        // The id attribute becomes the key id and is never offered as a parameter; without one,
        // the key id stays 0.
        keyId = attrs.getAttributeResourceValue(i, 0);
      } else {
        // Every other attribute is offered by name to the key's holders and to each action
        // builder, so one attribute can fill a parameter in several places.
        readFromAttributeSet(context, attrs, name, i, splitter);
        for (Object action : actionBuilders) {
          ((ActionDefTemplateBuilder) action).readFromAttributeSet(context, attrs, name, i, splitter);
        }
      }
    }
    return this;
  }

  /** Sets one parameter of this template to value; the key gets no id. */
  public SoftKeyDefParser parseDef(Context context, String name, String value)
      throws XmlPullParserException {
    // Resets exactly as parseUse does, but only the single named parameter is then read.
    resetValues();
    readFromString(context, name, value, splitter);
    for (Object action : actionBuilders) {
      ((ActionDefTemplateBuilder) action).readFromString(context, name, value, splitter);
    }
    return this;
  }

  private void resetValues() {
    resetAll();
    for (Object action : actionBuilders) {
      ((ActionDefTemplateBuilder) action).resetAll();
    }
    keyId = 0;
  }

  public SoftKeyDef build() {
    keyDefBuilder.reset()
        .setKeyId(keyId)
        .setLayoutId(((Integer) layoutAttribute.getValue()).intValue())
        .setPlainText((String) contentDescriptionAttribute.getValue())
        .setSticky(((Boolean) stickyAttribute.getValue()).booleanValue())
        .setRepeatInterval(((Integer) repeatIntervalAttribute.getValue()).intValue())
        .setLongPressDelay(((Integer) longPressDelayAttribute.getValue()).intValue())
        .setIconAlpha(((Integer) alphaAttribute.getValue()).intValue());
    // When the attribute is absent, the builder keeps the PopupAlignment.DEFAULT set by reset;
    // likewise the slide mode stays NORMAL.
    if (popupAlignmentAttribute.getValue() != null) {
      keyDefBuilder.setPopupAlignment((PopupAlignment) popupAlignmentAttribute.getValue());
    }
    if (slideAttribute.getValue() != null) {
      keyDefBuilder.setSlideMode((SlideMode) slideAttribute.getValue());
    }
    String[] labels = (String[]) labelsAttribute.getValue();
    int[] labelIds = (int[]) labelIdsAttribute.getValue();
    // A label with no matching label_id goes to view 0. For example, label="a,b,c" with
    // label_id="x" sends a to x and sends b and c to 0. Extra label_id values are ignored.
    for (int i = 0; labels != null && i < labels.length; i++) {
      keyDefBuilder.setText(labelIds != null && i < labelIds.length ? labelIds[i] : 0, labels[i]);
    }
    int[] icons = (int[]) iconsAttribute.getValue();
    int[] iconIds = (int[]) iconIdsAttribute.getValue();
    for (int i = 0; icons != null && i < icons.length; i++) {
      // Icons are paired with icon_id values by the same rule as labels, with 0 as the fallback
      // view.
      keyDefBuilder.putExtraValue(iconIds != null && i < iconIds.length ? iconIds[i] : 0, icons[i]);
    }
    for (Object action : actionBuilders) {
      // addAction drops a null result, so an action that fails to build leaves the key without it.
      keyDefBuilder.addAction(((ActionDefTemplateBuilder) action).buildActionDef());
    }
    return keyDefBuilder.build();
  }
}
