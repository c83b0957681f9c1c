package com.google.android.apps.inputmethod.libs.handwriting.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KeyboardSection;
import unnamed.Preferences;

/** Writes on the handwriting pad through its motion handler, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class HandwritingInputTest {
  private static final String HORIZONTAL = "stroke 100,100 150,101 200,102 250,102 300,103";
  private static final String VERTICAL = "stroke 200,40 201,80 201,120 202,160 202,190";

  private final Start host = new Start();

  private List<String> candidates() {
    return Start.labels(host.section(KeyboardSection.HEADER));
  }

  /** Starts with the ink's timeout set, in milliseconds of the wall clock. */
  private void startWithTimeout(String timeoutMs) throws Exception {
    Preferences.getInstance(RuntimeEnvironment.getApplication())
        .putString(R.string.pref_key_handwriting_timeout_ms, timeoutMs);
    host.startService();
  }

  @Test
  public void crossOfTwoStrokesOffersTenAndPickingCommitsIt() throws Exception {
    // Long enough that a slow machine's steps between the strokes do not clear the ink.
    startWithTimeout("60000");
    host.run("switch zh_tw_handwriting");
    host.run(HORIZONTAL);
    assertEquals("一", candidates().get(0));
    host.run(VERTICAL);
    int ten = candidates().indexOf("十");
    assertTrue(candidates().toString(), ten >= 0 && ten < 3);
    host.run("pick " + (ten + 1));
    assertEquals("十", host.field.getText().toString());
  }

  @Test
  public void inkClearsAfterTheTimeoutSoTheNextStrokeStartsANewCharacter() throws Exception {
    startWithTimeout("1500");
    host.run("switch zh_tw_handwriting");
    host.run(HORIZONTAL);
    // The fade starts once the timeout has passed on the wall clock, then runs frame by frame.
    Thread.sleep(1600);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    host.run(HORIZONTAL);
    host.run(VERTICAL);
    assertTrue(candidates().toString(), candidates().subList(0, 3).contains("十"));
    assertEquals("一十", host.field.getText().toString());
  }

  @Test
  public void fullScreenKeySwitchesToTheFullScreenPadAndBack() throws Exception {
    host.startService();
    host.run("switch zh_tw_handwriting");
    host.run("tap ⛶");
    assertTrue(pad().getChildAt(0) instanceof MiView && pad().isShown());
    host.run("tap ▭");
    assertFalse(pad().getChildAt(0) instanceof MiView);
  }

  @Test
  public void fullScreenPadShowsCandidatesInItsPopupInsteadOfTheHeader() throws Exception {
    startWithTimeout("60000");
    host.run("switch zh_tw_handwriting");
    host.run("tap ⛶");
    host.run(HORIZONTAL);
    assertTrue(candidates().isEmpty());
    // The popup is shown in the input method's window, outside the keyboard's holders.
    assertTrue(Start.labels(host.section(KeyboardSection.BODY).getRootView()).contains("十"));
    host.run("tap ▭");
    host.run(HORIZONTAL);
    assertEquals("一", candidates().get(0));
  }

  private ViewGroup pad() {
    return (ViewGroup)
        host.section(KeyboardSection.BODY).findViewWithTag("handwriting_overlay_view");
  }
}
