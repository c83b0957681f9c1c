/*
 * Builds ZhuyinInputMethodService under Robolectric with the user-metrics preference on or off,
 * then drives the IUserMetrics it hands out. It checks what reaches the analytics tracker's hit
 * list and the stored daily character count. Both the tracker and Preferences come from
 * getInstance, so their state is shared across tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.zhuyin.ZhuyinInputMethodService;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypingMetricsTrackerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** The metrics the input method service hands out with the user's setting as given. */
  private IUserMetrics metricsOfService(boolean enabled) {
    // The preference is written before the service is built, so the setting is in place when the
    // service hands out its metrics.
    Preferences.getInstance(context).putBoolean(R.string.pref_key_enable_user_metrics, enabled);
    return Robolectric.buildService(ZhuyinInputMethodService.class).get().getUserMetrics();
  }

  private List<Map<String, String>> hits() {
    return Analytics.getInstance(context).getTracker(context.getString(R.string.ga_trackingId))
        .hits();
  }

  /** Counts a hit of the tracker's events: category IME, the event's name and its value. */
  private int count(List<Map<String, String>> hits, String name, String value) {
    int n = 0;
    for (Map<String, String> hit : hits) {
      // In a hit, the event's name is matched under the label key &el and its value under the
      // action key &ea.
      if ("IME".equals(hit.get("&ec")) && name.equals(hit.get("&el"))
          && value.equals(hit.get("&ea"))) {
        n++;
      }
    }
    return n;
  }

  @Test
  public void withMetricsOnACommitAndASelectionAreCountedAndSent() {
    IUserMetrics metrics = metricsOfService(true);
    // With metrics on, the service hands out the tracker singleton itself.
    assertSame(TypingMetricsTracker.getInstance(), metrics);
    EditorInfo field = new EditorInfo();
    field.packageName = "com.example.notes";
    field.inputType = EditorInfo.TYPE_CLASS_TEXT;
    metrics.trackStartInput(field);
    metrics.trackInputCharacters(null, 2);
    metrics.trackSelectCandidate(null, 1, 0, false);
    metrics.trackCommitText(InputKeyType.SELECT_CANDIDATE, 1, 2, 2,
        new TouchInputType[] {TouchInputType.TAPPING, TouchInputType.TAPPING}, new int[] {1, 1});
    // Hits are read only after stopTracking, and each of the three events is expected exactly once
    // by then.
    metrics.stopTracking();

    List<Map<String, String>> hits = hits();
    assertEquals(1, count(hits, "Commit", "SELECT_CANDIDATE"));
    assertEquals(1, count(hits, "SelectCandidate", "1"));
    assertEquals(1, count(hits, "AvgCandSelTimes", "All"));
    // The two characters given to trackInputCharacters should be the day's total, read back with 0
    // as the default.
    assertEquals(2L, Preferences.getInstance(context).getLong("day_total_characters", 0L));
  }

  @Test
  public void withMetricsOffTheTrackerHandedOutStaysStopped() {
    // The count taken first lets the check pass even when the shared tracker already holds hits
    // from earlier work.
    int before = hits().size();
    metricsOfService(false).trackStartInput(null);
    assertEquals(before, hits().size());
    // Even after trackStartInput, the singleton has not started.
    assertFalse(TypingMetricsTracker.getInstance().isTrackerStarted());
  }
}
