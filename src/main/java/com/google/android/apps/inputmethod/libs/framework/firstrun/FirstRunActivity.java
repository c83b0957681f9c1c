/*
 * Base activity for a paged first-run tutorial. startIfNeeded launches a subclass in a new task
 * unless the app is a system app, the device reports one particular brand, or the stored
 * HAD_FIRST_RUN value already equals the first_run_version resource. onCreate records that version
 * straight away, so the tutorial is shown once per version. Subclasses supply the page layouts,
 * and onCreate wires up the pager, the page indicator and the previous, next and finish buttons.
 * The static accessors expose those fields to code outside the class.
 */
package com.google.android.apps.inputmethod.libs.framework.firstrun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageIndicatorView;

import unnamed.PageAdapter;
import unnamed.AppUtils;
import unnamed.Preferences;
import unnamed.ResourceResolver;
import unnamed.Logger;
import unnamed.PreviousPageClickListener;
import unnamed.NextPageClickListener;
import unnamed.FinishClickListener;
import unnamed.FirstRunPagerAdapter;

public abstract class FirstRunActivity extends Activity {

  private int pageLayouts[];
  private ViewPager pager;
  private PageIndicatorView pageIndicator;
  private View skipButton;
  private View nextButton;
  private View finishButton;

  public FirstRunActivity() {
  }

  public static ViewPager getPager(FirstRunActivity activity) {
    return activity.pager;
  }

  public static View getFinishButton(FirstRunActivity activity) {
    return activity.finishButton;
  }

  public static PageIndicatorView getPageIndicator(FirstRunActivity activity) {
    return activity.pageIndicator;
  }

  public static int[] getPageLayouts(FirstRunActivity activity) {
    return activity.pageLayouts;
  }

  public static View getNextButton(FirstRunActivity activity) {
    return activity.nextButton;
  }

  public static View getSkipButton(FirstRunActivity activity) {
    return activity.skipButton;
  }

  /**
   * Returns true only when the activity was actually started; any exception from the launch is
   * logged and reported as false. FLAG_ACTIVITY_NEW_TASK is set because the context passed in need
   * not be an activity.
   */
  public static boolean startIfNeeded(Context context, Class activityClass)
  {
    if (AppUtils.isSystemApp(context) || "Xiaomi".equals(Build.BRAND) || Preferences.getInstance(context).getInt("HAD_FIRST_RUN") == getFirstRunVersion(context))
    {
      return false;
    }
    try {
      Intent intent = new Intent(context, activityClass);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception exception) {
      Logger.warn("Failed to start first run activity.");
      return false;
    }
    return true;
  }

  /**
   * Reads from the application context's resolver, passing 0 as the fallback, so the value
   * compared in startIfNeeded and stored in onCreate comes from the same source.
   */
  private static int getFirstRunVersion(Context context)
  {
    return ResourceResolver.getInstance(context.getApplicationContext()).getInteger("first_run_version", 0);
  }

  protected abstract int[] providePageLayouts();

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The version is stored before setup runs, so the tutorial counts as shown even if later setup
    // throws.
    Preferences.getInstance(this).putInt("HAD_FIRST_RUN", getFirstRunVersion(this));
    // Android requires requestWindowFeature to be called before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.first_run);
    pageLayouts = providePageLayouts();
    // A null or empty layout list is rejected, because the pager and the indicator need at least
    // one page.
    if (pageLayouts == null || pageLayouts.length == 0) {
      throw new RuntimeException("First run activity should have at least one page.");
    }
    pager = (ViewPager) findViewById(R.id.first_run_pager);
    pager.setAdapter(createAdapter());
    pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
    pageIndicator.setTotalPages(pageLayouts.length);
    if (pageLayouts.length == 1) {
      pageIndicator.setVisibility(View.GONE);
    }
    skipButton = findViewById(R.id.navi_previous);
    skipButton.setOnClickListener(new PreviousPageClickListener(this));
    nextButton = findViewById(R.id.navi_next);
    nextButton.setOnClickListener(new NextPageClickListener(this));
    finishButton = findViewById(R.id.navi_welcome);
    finishButton.setOnClickListener(new FinishClickListener(this));
  }

  protected PageAdapter createAdapter() {
    return new FirstRunPagerAdapter(this);
  }

  /**
   * Takes a View parameter so it has the signature Android expects for a layout onClick handler.
   */
  public void onFinishActivity(View view) {
    finish();
  }
}
