/*
 * Shows first-run pages for the Zhuyin input method. When started through startActivationPage it
 * shows only the activation page; otherwise it shows a tutorial whose pages depend on whether the
 * input method is already enabled and default.
 */
package com.google.android.apps.inputmethod.zhuyin.firstrun;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;

import com.google.android.apps.inputmethod.libs.framework.firstrun.FirstRunActivity;
import com.google.android.apps.inputmethod.zhuyin.R;

import unnamed.InputMethodHelper;

public class ZhuyinFirstRunActivity extends FirstRunActivity {
  public static boolean getFirstRunVersion(Context context) {
    return startIfNeeded(context, ZhuyinFirstRunActivity.class);
  }

  // Starts the first run activation page.
  public static void startActivationPage(Context context) {
    Intent intent = new Intent(context, ZhuyinFirstRunActivity.class);
    // Needed because the given context need not be an activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("activation_page", true);
    context.startActivity(intent);
  }

  @Override
  protected int[] providePageLayouts() {
    TypedArray typedArray = null;
    Intent startLaunchIntent = getIntent();
    if (startLaunchIntent.getBooleanExtra("activation_page", false)) {
      // Activation page.
      typedArray = getResources().obtainTypedArray(R.array.activation_page);
    } else {
      InputMethodHelper inputMethodHelper = new InputMethodHelper(this);
      // Activation pages are included unless the input method is both enabled and the default one.
      boolean imeNeeded =
          !(inputMethodHelper.isInputMethodEnabled() && inputMethodHelper.isDefaultInputMethod());
      typedArray = getResources()
          .obtainTypedArray(imeNeeded ?
              R.array.tutorial_pages : R.array.tutorial_pages_without_activation);
    }
    int[] pageLayouts = new int[typedArray.length()];
    for (int i = 0; i < typedArray.length(); ++i) {
      // Entries that are not resources yield 0; the array must be recycled after reading, as
      // below.
      pageLayouts[i] = typedArray.getResourceId(i, 0);
    }
    typedArray.recycle();
    return pageLayouts;
  }
}
