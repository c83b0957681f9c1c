package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import unnamed.AccessibilityHelper;
import unnamed.DisplayScale;
import unnamed.TouchAction;
import unnamed.ViewUtils;

/**
 * A view displaying a single soft key described by a {@link SoftKeyDef}.
 */
public class SoftKeyView extends FrameLayout {
  /**
   * The soft key view listener interface.
   */
  public interface Listener {
    public void onDetachedFromWindow(SoftKeyView view);

    /**
     * Indicate that the view's visibility has changed.
     * @param view The view that was changed.
     */
    public void onVisibilityChanged(SoftKeyView view);

    /**
     * Indicate that the def of the view has changed.
     * @param view The view that was changed.
     */
    public void onSoftKeyDefChanged(SoftKeyView view);
  }

  private Listener listener;
  private SoftKeyDef keyDef;
  private boolean defEnabled;
  private ViewGroup host;
  private int defaultLabelId = 0;
  private int defaultIconId = 0;
  /**
   * Visibility restored when the key is cleared. It comes from layout XML when attributes are
   * given; otherwise it is INVISIBLE, so an empty key still takes up space.
   */
  private final int defaultVisibility;
  private final AccessibilityHelper accessibilityState;
  private boolean willTrapMotionPointer = false;
  private boolean paddingApplied = false;

  public SoftKeyView(Context context) {
    super(context);
    this.defaultVisibility = View.INVISIBLE;
    this.accessibilityState = AccessibilityHelper.getInstance(context);
  }

  public SoftKeyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.defaultVisibility = attrs != null ? getVisibility() : View.INVISIBLE;
    this.accessibilityState = AccessibilityHelper.getInstance(context);
  }

  public SoftKeyView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.defaultVisibility = attrs != null ? getVisibility() : View.INVISIBLE;
    this.accessibilityState = AccessibilityHelper.getInstance(context);
  }

  /** @return the current {@link SoftKeyDef} displayed */
  public SoftKeyDef getKeyDef() {
    return keyDef;
  }

  /** Set a listener to track events of the SoftKeyView */
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (listener != null) {
      listener.onVisibilityChanged(this);
    }
  }

  /**
   * Put the key definition into the view. This is done by inflating the def's {@code layoutId}
   * and will display labels and/or icons if they are defined.
   * @param keyDef The key definition
   * @return true if this view's content or visibility was changed
   */
  public boolean setKeyDef(SoftKeyDef keyDef) {
    boolean changed = false;
    // Only the identical instance counts as unchanged; every other call returns true, even when
    // the content is equal.
    if (keyDef == this.keyDef) {
      return changed;
    }
    // A null def or the empty-key id clears the view and falls back to the default visibility.
    if (keyDef == null || keyDef.keyId == R.id.softkey_empty) {
      clearKeyView();
      setVisibility(defaultVisibility);
      if (host != null) {
        host.setVisibility(defaultVisibility);
      }
      this.keyDef = null;
    } else if (this.keyDef != null && this.keyDef.layoutId == keyDef.layoutId) {
      this.keyDef = keyDef;
      updateContent();
      updateEnabledState(false);
      updateContentDescription();
    } else {
      clearKeyView();
      this.keyDef = keyDef;
      setVisibility(View.VISIBLE);
      if (host != null) {
        host.setVisibility(View.VISIBLE);
      }
      // layoutId is the layout resource inflated into the host.
      inflate(getContext(), this.keyDef.layoutId, getHostView());
      float scale = DisplayScale.scale;
      // Only shrinks; a scale of 1 or more leaves sizes as inflated.
      if (scale < 1.0f) {
        scaleChildren(getHostView(), scale);
      }
      updateContent();
      updateEnabledState(true);
      updateContentDescription();
    }
    if (this.listener != null) {
      this.listener.onSoftKeyDefChanged(this);
    }
    return true;
  }

  @Override
  public void onFinishInflate() {
    if (this.getChildCount() > 0) {
      // The child tagged "host" receives the inflated key layout; without one, this view itself is
      // the host.
      host = (ViewGroup) findViewWithTag("host");
    }
  }

  private void clearKeyView() {
    setEnabled(false);
    setClickable(false);
    setSelected(false);
    if (host != null) {
      host.setEnabled(false);
      host.setSelected(false);
      host.removeAllViews();
    } else {
      removeAllViews();
    }
    // The cached default ids pointed at views that were just removed.
    defaultLabelId = 0;
    defaultIconId = 0;
    setContentDescription(null);
  }

  private void updateContentDescription() {
    if (keyDef.label != null) {
      // An empty label hides the key from accessibility. A null label leaves the description
      // cleared.
      if (keyDef.label.length() == 0) {
        ViewUtils.setImportantForAccessibility(this, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      } else {
        ViewUtils.setImportantForAccessibility(this, View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        setContentDescription(keyDef.label);
      }
    }
  }

  public ViewGroup getHostView() {
    return host != null ? host : this;
  }

  private void updateContent() {
    CharSequence[] keyLabels = keyDef.labels;
    Object[] keyExtras = keyDef.extras;
    int[] idLabels = keyDef.labelViewIds;
    // In iconViewIds (icon views) and labelViewIds (label views), 0 resolves to the views
    // tagged default_icon and default_label. Each is indexed in step with extras or labels, so it
    // must be at least as long.
    int[] idIcons = keyDef.iconViewIds;

    for (int i = 0, count = keyExtras.length; i < count; i++) {
      ImageView v = (ImageView) findViewById(resolveIconId(idIcons[i]));
      Object param = keyExtras[i];
      // An Integer 0 counts as no icon and hides the view.
      if (param instanceof Integer && ((Integer) param).intValue() != 0) {
        v.setImageResource(((Integer) param).intValue());
      } else if (param instanceof Bitmap) {
        v.setImageBitmap((Bitmap) param);
      } else if (param instanceof Drawable) {
        v.setImageDrawable((Drawable) param);
      } else {
        v.setVisibility(View.GONE);
        continue;
      }
      // iconAlpha is applied as the image alpha, on the 0 to 255 scale of setAlpha(int).
      v.setAlpha(keyDef.iconAlpha);
      v.setVisibility(View.VISIBLE);
    }

    for (int i = 0, count = keyLabels.length; i < count; i++) {
      TextView v = (TextView) findViewById(resolveLabelId(idLabels[i]));
      CharSequence text = keyLabels[i];
      if (!TextUtils.isEmpty(text)) {
        v.setText(text);
        v.setVisibility(View.VISIBLE);
      } else {
        v.setVisibility(View.GONE);
      }
    }
  }

  private void updateEnabledState(boolean force) {
    boolean oldDefEnabled = defEnabled;
    defEnabled = keyDef.hasActions();
    if (force || oldDefEnabled != defEnabled) {
      setEnabled(defEnabled);
      setClickable(defEnabled);
      if (host != null) {
        host.setEnabled(defEnabled);
      }
    }
  }

  private void scaleChildren(ViewGroup vg, float scale) {
    scaleView(vg, scale);

    for (int i = 0; i < vg.getChildCount(); i++) {
      View v = vg.getChildAt(i);
      if (v instanceof ViewGroup) {
        scaleChildren((ViewGroup) v, scale);

      } else if (v instanceof TextView) {
        scaleView(v, scale);
        TextView tv = (TextView) v;
        // getTextSize is in pixels, hence COMPLEX_UNIT_PX. For example, 40px at scale 0.75 becomes
        // 30px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);

      } else {
        scaleView(v, scale);
      }
    }
  }

  private void scaleView(View v, float scale) {
    // Children are inflated afresh for each new layout, but the host survives reuse. Only top and
    // bottom padding scale, and they truncate: 10 at 0.85 becomes 8.
    if (v == getHostView()) {
      // Multiple scales can be applied if the SoftKeyView is reused. Use the flag to prevent
      // scaling the paddings of host again.
      if (paddingApplied) {
        return;
      }
      paddingApplied = true;
    }
    v.setPadding(v.getPaddingLeft(), (int) (v.getPaddingTop() * scale), v.getPaddingRight(),
      (int) (v.getPaddingBottom() * scale));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Never consumes touches; any OnTouchListener on this view has already seen the event.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Children never receive touches directly.
    return true;
  }

  @Override
  public boolean dispatchHoverEvent(MotionEvent event) {
    // Under touch exploration the key is unclickable while hovered. On exit, clickability is
    // restored and a click is announced.
    if (accessibilityState.isTouchExplorationEnabled()) {
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_HOVER_ENTER:
          setClickable(false);
          break;
        case MotionEvent.ACTION_HOVER_EXIT:
          setClickable(defEnabled);
          sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
          break;
      }
    }
    // Always dispatch hover events
    super.dispatchHoverEvent(event);
    return true;
  }

  @Override
  public boolean onInterceptHoverEvent(MotionEvent event) {
    // Hover events are kept from the children.
    return true;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Without a def, only this frame's enabled state changes.
    if (keyDef == null) {
      return;
    }
    int[] idIcons = keyDef.iconViewIds;
    for (int idIcon : idIcons) {
      ((ImageView) findViewById(resolveIconId(idIcon))).setEnabled(enabled);
    }
    int[] idLabels = keyDef.labelViewIds;
    for (int idLabel : idLabels) {
      ((TextView) findViewById(resolveLabelId(idLabel))).setEnabled(enabled);
    }
  }

  private int resolveIconId(int resId) {
    if (resId == 0) {
      // If no view has the tag, the id stays 0 and the lookup is repeated on the next call.
      if (defaultIconId == 0) {
        View v = findViewWithTag("default_icon");
        if (v != null) {
          defaultIconId = v.getId();
        }
      }
      return defaultIconId;
    }
    return resId;
  }

  private int resolveLabelId(int resId) {
    if (resId == 0) {
      if (defaultLabelId == 0) {
        View v = findViewWithTag("default_label");
        if (v != null) {
          defaultLabelId = v.getId();
        }
      }
      return defaultLabelId;
    }
    return resId;
  }

  public boolean getWillTrapMotionPointer() {
    return willTrapMotionPointer;
  }

  public void setWillTrapMotionPointer(boolean willTrapMotionPointer) {
    this.willTrapMotionPointer = willTrapMotionPointer;
  }

  /**
   * @return the action of the key def for the specified gesture, or null if no key def is set.
   */
  public ActionDef getActionDef(TouchAction gesture) {
    return keyDef == null ? null : keyDef.findActionOrDefault(gesture);
  }

  /** @return true if the key def has a {@link TouchAction#LONG_PRESS} action */
  public boolean hasLongPressAction() {
    return keyDef != null && keyDef.hasAction(TouchAction.LONG_PRESS);
  }

  @Override
  public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(event);
    event.setSource(null);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (listener != null) {
      listener.onDetachedFromWindow(this);
    }
  }
}
