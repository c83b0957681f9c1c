/*
 * Tests gesture typing on the Zhuyin keyboard body by building a stroke command from key positions
 * and running it through a Start host. swipeThrough finds the centre of each key in the body's
 * coordinates and adds points between one key and the next. The host sends those points as a
 * single down, move and up sequence. One test checks that the swipe offers 中 and that picking it
 * commits it; the other checks that with gesture input off, neither the reading nor 中 appears.
 */
package com.google.android.apps.inputmethod.zhuyin.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KeyboardSection;
import unnamed.Preferences;

/** Swipes over the Zhuyin keyboard through its motion handlers, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class ZhuyinGestureHandlerTest {
  private final Start host = new Start();

  private List<String> candidates() {
    return Start.labels(host.section(KeyboardSection.HEADER));
  }

  /** A stroke through the centres of the keys at these positions, ten samples between two. */
  private String swipeThrough(int... keyPositions) {
    // The points are relative to the body, since the stroke command touches the body, so offsets
    // are summed up to the body and no further.
    View body = host.section(KeyboardSection.BODY);
    StringBuilder stroke = new StringBuilder("stroke");
    float[] last = null;
    for (int keyPosition : keyPositions) {
      View key = body.findViewById(keyPosition);
      // The key's own centre is taken first, and then the left and top of each view between the
      // key and the body are added to it.
      float[] centre = {key.getWidth() / 2f, key.getHeight() / 2f};
      for (View v = key; v != body; v = (View) v.getParent()) {
        centre[0] += v.getLeft();
        centre[1] += v.getTop();
      }
      // The first key uses its own centre as its starting point, so it gets ten samples at the
      // same spot, which make up the down point.
      float[] from = last == null ? centre : last;
      // Later keys get ten evenly spaced points from the previous centre, and i = 10 lands exactly
      // on the new centre. For example, going from x 100 to 200 gives 110, 120 and so on up to
      // 200.
      for (int i = last == null ? 10 : 1; i <= 10; i++) {
        stroke.append(' ').append(from[0] + (centre[0] - from[0]) * i / 10).append(',')
            .append(from[1] + (centre[1] - from[1]) * i / 10);
      }
      last = centre;
    }
    return stroke.toString();
  }

  @Test
  public void swipeThroughZhUEngOffersZhongAndPickingCommitsIt() throws Exception {
    host.startService();
    // The key positions are taken as the keys of ㄓ, ㄨ and ㄥ, which together read zhong.
    host.run(swipeThrough(R.id.key_pos_4x10_line1_5, R.id.key_pos_4x10_line3_7,
        R.id.key_pos_4x10_line4_10));
    int zhong = candidates().indexOf("中");
    assertTrue(candidates().toString(), zhong >= 0);
    host.run("pick " + (zhong + 1));
    assertEquals("中", host.field.getText().toString());
  }

  @Test
  public void withGestureInputOffTheSwipeIsNoGesture() throws Exception {
    Preferences.getInstance(RuntimeEnvironment.getApplication())
        .putBoolean(R.string.pref_key_enable_gesture_input, false);
    host.startService();
    host.run(swipeThrough(R.id.key_pos_4x10_line1_5, R.id.key_pos_4x10_line3_7,
        R.id.key_pos_4x10_line4_10));
    // The field must not hold the three symbols, and the header must not offer 中. Either one would
    // show that the stroke was read as ㄓㄨㄥ.
    assertFalse(host.field.getText().toString().contains("ㄓㄨㄥ"));
    assertFalse(candidates().toString(), candidates().contains("中"));
  }
}
