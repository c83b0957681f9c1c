/*
 * Indicator overlay that reads its popup animation and hide delay from layout attributes and shows
 * or hides an icon child found after inflation. The defaults are 0 for the animation and 1000 ms
 * for the delay.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.AttributeReader;

public class LanguageSwitchIndicatorView extends FrameLayout
{
  private int popupAnimation;
  private int hideDelayMsec;
  private ImageView icon;

  public LanguageSwitchIndicatorView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.popupAnimation = AttributeReader.readInt(context, attrs, null, "popup_animation", 0);
    this.hideDelayMsec = AttributeReader.readInt(context, attrs, null, "hide_delay_msec", 1000);
  }

  public int getPopupAnimation()
  {
    return this.popupAnimation;
  }

  public int getHideDelayMsec()
  {
    return this.hideDelayMsec;
  }

  public void setIcon(int iconResourceId)
  {
    // Does nothing until onFinishInflate has found the icon. Resource 0 clears the drawable and
    // hides the icon; any other id shows it.
    if (this.icon != null)
      if (iconResourceId != 0)
      {
        this.icon.setImageResource(iconResourceId);
        this.icon.setVisibility(View.VISIBLE);
      }
      else
      {
        this.icon.setImageDrawable(null);
        this.icon.setVisibility(View.GONE);
      }
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Null if the layout has no such child, and setIcon then skips its work.
    this.icon = ((ImageView)findViewById(2131624187));
  }
}
