/*
 * Goes through the first-run flow. Next turns the pager and the indicator dot of the shown page
 * looks different; picking the dark image stores the dark theme and redraws the image; welcome
 * finishes the activity, and the first-run check answers false afterwards. Looks are compared by
 * drawing views into bitmaps. A second test ticks and unticks the usage statistics box on the last
 * page while the service runs, counting soft-key hits on the analytics tracker.
 */
package com.google.android.apps.inputmethod.zhuyin.firstrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Analytics;
import unnamed.Preferences;
import unnamed.TypingMetricsTracker;

@RunWith(RobolectricTestRunner.class)
public class ZhuyinFirstRunActivityTest {
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void flowPicksDarkThemeAndIsNotShownAgain() {
    Context context = RuntimeEnvironment.getApplication();
    // The check answers true before the flow is finished and false after it.
    assertTrue(ZhuyinFirstRunActivity.getFirstRunVersion(context));
    ZhuyinFirstRunActivity activity =
        Robolectric.buildActivity(ZhuyinFirstRunActivity.class).setup().get();
    ViewPager pager = (ViewPager) activity.findViewById(R.id.first_run_pager);
    assertEquals(0, pager.getCurrentItem());
    assertNotNull(activity.findViewById(R.id.page_activation));

    activity.findViewById(R.id.navi_next).performClick();
    assertEquals(1, pager.getCurrentItem());
    // The dot of the page shown looks unlike the others.
    ViewGroup dots = (ViewGroup) activity.findViewById(R.id.page_indicator);
    // The second dot, for the page now shown, must draw unlike the first.
    assertFalse(look(dots.getChildAt(1)).sameAs(look(dots.getChildAt(0))));
    View dark = activity.findViewById(R.id.tutorial_dark_theme_image_view);
    Bitmap unmarked = look(dark);
    dark.performClick();
    assertEquals(context.getString(R.string.pref_entry_keyboard_dark_theme),
        Preferences.getInstance(context).getString(R.string.pref_key_keyboard_theme));
    // After the click, the dark theme image is drawn unlike the unmarked bitmap taken before it.
    assertFalse(look(dark).sameAs(unmarked));

    activity.findViewById(R.id.navi_welcome).performClick();
    assertTrue(activity.isFinishing());
    assertFalse(ZhuyinFirstRunActivity.getFirstRunVersion(context));
  }

  /** The box on the last page starts and stops the running service's usage statistics. */
  @Test
  public void statisticsBoxTakesEffectWhileTheServiceRuns() throws Exception {
    Start host = new Start();
    host.startService();
    host.run("click Next");
    host.run("click Share usage statistics");
    host.run("tap ㄓ");
    host.run("tap ㄨ");
    // Turned off, the tracker sends what it has counted and stops.
    host.run("click Share usage statistics");
    // Unticking makes the tracker send what it counted, so the two taps show up as soft-key hits.
    assertTrue(softKeyHits() > 0);
    int before = softKeyHits();
    host.run("tap ㄓ");
    assertFalse(TypingMetricsTracker.getInstance().isTrackerStarted());
    // Once stopped, the tracker counts nothing more, so a further tap leaves the count as it was.
    assertEquals(before, softKeyHits());
  }

  private static Bitmap look(View view) {
    // The bitmap is the view's size, and createBitmap throws for a zero width or height, so the
    // view must be laid out first.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  private static int softKeyHits() {
    Context context = RuntimeEnvironment.getApplication();
    int n = 0;
    for (Map<String, String> hit : Analytics.getInstance(context)
        .getTracker(context.getString(R.string.ga_trackingId)).hits()) {
      // A hit counts only when its "&ec" field is SoftKey; calling equals on the literal treats
      // hits without that field as a miss.
      n += "SoftKey".equals(hit.get("&ec")) ? 1 : 0;
    }
    return n;
  }
}
