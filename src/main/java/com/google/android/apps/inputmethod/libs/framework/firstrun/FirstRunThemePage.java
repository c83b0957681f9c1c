/*
 * Tutorial page that offers a light and a dark keyboard theme as two images. After inflation it
 * reads the saved theme preference, falling back to the resource default, and marks the matching
 * image as selected. It then gives each image a click listener that holds both images and the
 * preferences.
 */
package com.google.android.apps.inputmethod.libs.framework.firstrun;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.Preferences;
import unnamed.ThemeSelectClickListener;
import unnamed.ThemeAltSelectClickListener;

public class FirstRunThemePage extends LinearLayout {

  public FirstRunThemePage(Context context) {
    super(context);
  }

  public FirstRunThemePage(Context context, AttributeSet attributeset) {
    super(context, attributeset);
  }

  public FirstRunThemePage(Context context, AttributeSet attributeset, int i) {
    super(context, attributeset, i);
  }

  @Override
  protected void onFinishInflate()
  {
    ImageView imageview = (ImageView) findViewById(R.id.tutorial_light_theme_image_view);
    ImageView imageview1 = (ImageView) findViewById(R.id.tutorial_dark_theme_image_view);
    Preferences preferences = Preferences.getInstance(getContext());
    Resources resources = getResources();
    // The stored value is compared below against the theme entry strings, not against resource
    // ids.
    String s = preferences.getString(R.string.pref_key_keyboard_theme, resources.getString(R.string.pref_def_value_keyboard_theme));
    // Both images are cleared first, so a stored value that matches neither theme leaves nothing
    // selected.
    imageview.setSelected(false);
    imageview1.setSelected(false);
    if (s.equals(resources.getString(R.string.pref_entry_keyboard_light_theme)))
      imageview.setSelected(true);
    else
    if (s.equals(resources.getString(R.string.pref_entry_keyboard_dark_theme)))
      imageview1.setSelected(true);
    imageview.setOnClickListener(new ThemeSelectClickListener(this, imageview, imageview1, preferences));
    imageview1.setOnClickListener(new ThemeAltSelectClickListener(this, imageview, imageview1, preferences));
  }
}
