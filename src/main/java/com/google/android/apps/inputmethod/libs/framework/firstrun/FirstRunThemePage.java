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
    ImageView imageview = (ImageView) findViewById(R.id.light_theme_button);
    ImageView imageview1 = (ImageView) findViewById(R.id.dark_theme_button);
    Preferences preferences = Preferences.getInstance(getContext());
    Resources resources = getResources();
    String s = preferences.getString(R.string.keyboard_theme_preference_key, resources.getString(R.string.default_keyboard_theme));
    // Both are cleared first, so at most one theme is marked. A stored value matching neither
    // theme leaves both unselected.
    imageview.setSelected(false);
    imageview1.setSelected(false);
    if (s.equals(resources.getString(R.string.light_keyboard_theme)))
      imageview.setSelected(true);
    else
    if (s.equals(resources.getString(R.string.dark_keyboard_theme)))
      imageview1.setSelected(true);
    imageview.setOnClickListener(new ThemeSelectClickListener(this, imageview, imageview1, preferences));
    imageview1.setOnClickListener(new ThemeAltSelectClickListener(this, imageview, imageview1, preferences));
  }
}
