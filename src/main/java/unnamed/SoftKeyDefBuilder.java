package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects the parts of a soft key (key id, layout, label texts and icons with the views they go
 * to, actions, popup and touch options) and builds SoftKeyDefs. Reused: reset before each key.
 */
public final class SoftKeyDefBuilder {
  /** Milliseconds between repeats of a repeatable action. */
  static final int DEFAULT_REPEAT_INTERVAL = 50;

  private int keyId;
  private int layoutId;
  private final List actions = new ArrayList();
  private final List labels = new ArrayList();
  private final List labelViewIds = new ArrayList();
  private final List extras = new ArrayList();
  private final List iconViewIds = new ArrayList();
  private CharSequence contentDescription;
  private PopupAlignment popupAlignment;
  private SlideMode slideMode;
  private boolean sticky;
  private int repeatInterval;
  private int longPressDelay;
  private int iconAlpha;
  private float weight;

  public SoftKeyDefBuilder() {
    reset();
  }

  public static int getKeyId(SoftKeyDefBuilder builder) {
    return builder.keyId;
  }

  public static List getActions(SoftKeyDefBuilder builder) {
    return builder.actions;
  }

  public static List getExtras(SoftKeyDefBuilder builder) {
    return builder.extras;
  }

  public static List getIconViewIds(SoftKeyDefBuilder builder) {
    return builder.iconViewIds;
  }

  public static List getLabels(SoftKeyDefBuilder builder) {
    return builder.labels;
  }

  public static List getLabelViewIds(SoftKeyDefBuilder builder) {
    return builder.labelViewIds;
  }

  public static boolean isSticky(SoftKeyDefBuilder builder) {
    return builder.sticky;
  }

  public static int getLayoutId(SoftKeyDefBuilder builder) {
    return builder.layoutId;
  }

  public static PopupAlignment getPopupAlignment(SoftKeyDefBuilder builder) {
    return builder.popupAlignment;
  }

  public static int getRepeatInterval(SoftKeyDefBuilder builder) {
    return builder.repeatInterval;
  }

  public static int getKeyHeight(SoftKeyDefBuilder builder) {
    return 0;
  }

  public static int getLongPressDelay(SoftKeyDefBuilder builder) {
    return builder.longPressDelay;
  }

  public static SlideMode getSlideMode(SoftKeyDefBuilder builder) {
    return builder.slideMode;
  }

  public static float getKeyWeight(SoftKeyDefBuilder builder) {
    return builder.weight;
  }

  public static int getIconAlpha(SoftKeyDefBuilder builder) {
    return builder.iconAlpha;
  }

  public static CharSequence getContentDescription(SoftKeyDefBuilder builder) {
    return builder.contentDescription;
  }

  public SoftKeyDefBuilder reset() {
    keyId = 0;
    layoutId = 0;
    actions.clear();
    labels.clear();
    labelViewIds.clear();
    extras.clear();
    iconViewIds.clear();
    contentDescription = null;
    popupAlignment = PopupAlignment.DEFAULT;
    slideMode = SlideMode.NORMAL;
    sticky = false;
    repeatInterval = DEFAULT_REPEAT_INTERVAL;
    longPressDelay = 0;
    iconAlpha = 255;
    weight = 1.0f;
    return this;
  }

  /** Starts from every part of the given key. */
  public SoftKeyDefBuilder copyFrom(SoftKeyDef def) {
    reset();
    keyId = def.keyId;
    layoutId = def.layoutId;
    actions.addAll(Arrays.asList(def.actions));
    labels.addAll(Arrays.asList(def.labels));
    for (int id : def.labelViewIds) {
      labelViewIds.add(id);
    }
    extras.addAll(Arrays.asList(def.extras));
    for (int id : def.iconViewIds) {
      iconViewIds.add(id);
    }
    contentDescription = def.label;
    popupAlignment = def.popupAlignment;
    slideMode = def.slideMode;
    sticky = def.sticky;
    repeatInterval = def.repeatDelay;
    longPressDelay = def.longPressDelay;
    iconAlpha = def.iconAlpha;
    weight = def.weight;
    return this;
  }

  public SoftKeyDefBuilder setKeyId(int keyId) {
    this.keyId = keyId;
    return this;
  }

  /** The layout inflated into the key's view. */
  public SoftKeyDefBuilder setLayoutId(int layoutId) {
    this.layoutId = layoutId;
    return this;
  }

  /** Adds a text for the label view with the given id (0: the view tagged default_label). */
  public SoftKeyDefBuilder setText(int viewId, CharSequence text) {
    labelViewIds.add(viewId);
    labels.add(text);
    return this;
  }

  /**
   * Adds an icon value (drawable resource, Bitmap or Drawable) for the image view with the given id
   * (0: the view tagged default_icon).
   */
  public SoftKeyDefBuilder putExtraValue(int viewId, Object value) {
    iconViewIds.add(viewId);
    extras.add(value);
    return this;
  }

  /** The text read out for the key; without one, its first label is used. */
  public SoftKeyDefBuilder setPlainText(CharSequence contentDescription) {
    this.contentDescription = contentDescription;
    return this;
  }

  /** Adds an action; a null action (one that failed to build) is left out. */
  public SoftKeyDefBuilder addAction(ActionDef action) {
    if (action != null) {
      actions.add(action);
    }
    return this;
  }

  public SoftKeyDefBuilder setPopupAlignment(PopupAlignment popupAlignment) {
    this.popupAlignment = popupAlignment;
    return this;
  }

  public SoftKeyDefBuilder setSlideMode(SlideMode slideMode) {
    this.slideMode = slideMode;
    return this;
  }

  public SoftKeyDefBuilder setSticky(boolean sticky) {
    this.sticky = sticky;
    return this;
  }

  /** Whether the key's repeatable actions repeat while the key is held. */
  public SoftKeyDefBuilder setRepeatable(boolean repeatable) {
    return setRepeatInterval(repeatable ? DEFAULT_REPEAT_INTERVAL : -1);
  }

  /** Milliseconds between repeats; negative for none. */
  public SoftKeyDefBuilder setRepeatInterval(int repeatInterval) {
    this.repeatInterval = repeatInterval;
    return this;
  }

  /** The least time in milliseconds before a long press fires. */
  public SoftKeyDefBuilder setLongPressDelay(int longPressDelay) {
    this.longPressDelay = longPressDelay;
    return this;
  }

  /** The alpha (0 to 255) of the key's icons. */
  public SoftKeyDefBuilder setIconAlpha(int iconAlpha) {
    this.iconAlpha = iconAlpha;
    return this;
  }

  public SoftKeyDef build() {
    return new SoftKeyDef(this, (byte) 0);
  }
}
