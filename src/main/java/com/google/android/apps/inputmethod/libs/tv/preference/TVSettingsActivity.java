/*
 * Shows the TV settings screen by inflating the tv_settings layout; everything else comes from
 * Activity.
 */
package com.google.android.apps.inputmethod.libs.tv.preference;

import android.app.Activity;
import android.os.Bundle;

public class TVSettingsActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.google.android.apps.inputmethod.libs.tv.R.layout.tv_settings);
  }
}
