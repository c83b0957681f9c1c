/*
 * Under Robolectric with AppBase as the application, checks that the SingleCodePointKeys instance
 * accepts two code points and rejects two others.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.apps.inputmethod.libs.framework.core.AppBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class SingleCodePointKeysTest {
  @Test
  public void knowsTheKeysOfItsSoftkeysFileRanges() {
    SingleCodePointKeys keys = SingleCodePointKeys.getInstance(RuntimeEnvironment.getApplication());

    assertTrue(keys.isSupported(0x2602));
    assertTrue(keys.isSupported(0x263b));
    // 0x2605 lies between the two accepted points, so the supported set is not one span from
    // 0x2602 to 0x263b.
    assertFalse(keys.isSupported(0x2605));
    assertFalse(keys.isSupported('a'));
  }
}
