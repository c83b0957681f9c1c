/*
 * Builds the zhuyin 4x10 prime keyboard outside the service, in a plain activity, and drives its
 * body view with synthetic touch events. The Before method loads the KeyboardDef, instantiates the
 * class it names, initializes and activates the keyboard and attaches its body view. A proxy
 * delegate supplies the view parent and popup manager and records each key data passed to
 * handleSoftKeyEvent in fired. The tests check that a tap fires its key data once and that a long
 * press fires the chosen alternate.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.apps.inputmethod.libs.framework.core.AppBase;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.KeyboardDefManager;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.RectangularPopupView;
import com.google.android.apps.inputmethod.zhuyin.R;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.BundleXmlReader;
import unnamed.DelegatingPopupViewManager;
import unnamed.KeyEventPool;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;
import unnamed.ResourceResolver;
import unnamed.TouchAction;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class PrimeKeyboardTest {
  /** The key data the keyboard fires to its delegate, in order. */
  private final List<KeyData> fired = new ArrayList<>();
  /**
   * Set in the Before method; touches are dispatched to it, with their coordinates relative to it.
   */
  private View body;

  @Before
  public void showZhuyinKeyboard() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The keys take their colours from the keyboard theme the service gives the application.
    activity.getApplicationContext().getTheme().applyStyle(R.style.LightTheme, true);
    // The parent is given to the keyboard as its view parent and anchors the popup manager, so
    // popups attach to the activity's window.
    FrameLayout parent = new FrameLayout(activity);
    activity.setContentView(parent);
    DelegatingPopupViewManager popups = new DelegatingPopupViewManager(activity);
    popups.setAnchorView(parent);
    IKeyboardDelegate delegate = (IKeyboardDelegate) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {IKeyboardDelegate.class},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getKeyboardViewParent":
              return parent;
            case "getPopupViewManager":
              return popups;
            case "handleSoftKeyEvent":
              // Only the first key data of each event pool is recorded.
              fired.add(((KeyEventPool) args[0]).keyDatas[0]);
              return null;
            default:
              return method.getReturnType() == boolean.class ? false : null;
          }
        });
    KeyboardDef def = KeyboardDefManager.getInstance(activity)
        .loadKeyboardDef(R.xml.keyboard_zh_tw_zhuyin_4x10);
    // The order matters: initialize, then onActivate, then getActiveKeyboardView for the body.
    IKeyboard keyboard = (IKeyboard) ResourceResolver.instantiate(activity, def.keyboardClass);
    keyboard.initialize(activity, delegate, def, new BundleXmlReader().reset().build(),
        KeyboardSettings.PRIME);
    keyboard.onActivate(new EditorInfo());
    body = keyboard.getActiveKeyboardView(KeyboardSection.BODY);
    parent.addView(body);
    // Idling lets the body lay out, so keys have a size and a touch at their centre lands on them.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsKeyLabelsAndTapFiresKeyDataOnce() {
    SoftKeyView key = (SoftKeyView) body.findViewById(R.id.key_pos_4x10_line1_1);
    assertEquals("ㄅ", ((TextView) key.findViewById(R.id.label)).getText().toString());
    assertTrue(key.getWidth() > 0);

    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);
    // Idling runs any handling queued by the release before fired is checked.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, fired.size());
    assertEquals(key.getKeyDef().findAction(TouchAction.PRESS).getFirstKeyData(), fired.get(0));
  }

  @Test
  public void longPressShowsAlternatesAndReleaseOnOneFiresIt() {
    SoftKeyView key = (SoftKeyView) body.findViewById(R.id.key_pos_4x10_line1_1);
    touch(key, MotionEvent.ACTION_DOWN);
    // Holding the touch for 500 ms of looper time passes the long-press delay, which must be no
    // more than that for the popup to show.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

    // The popup is not inside the body, so it is searched for from the window's root view.
    RectangularPopupView popup = findPopup(body.getRootView());
    assertTrue(popup.isShown());
    // The alternate with view id 1 must carry the long-press action's key data at index 1.
    View second = popup.findViewById(1);
    assertEquals("！", ((TextView) second).getText().toString());
    // Moving onto the alternate selects it and releasing fires it; exactly one event shows the
    // key's own press data is not fired as well.
    touch(second, MotionEvent.ACTION_MOVE);
    touch(second, MotionEvent.ACTION_UP);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, fired.size());
    assertEquals(key.getKeyDef().findAction(TouchAction.LONG_PRESS).keyData[1], fired.get(0));
  }

  /**
   * Depth-first search that returns the first RectangularPopupView found, or null when none is in
   * the tree.
   */
  private static RectangularPopupView findPopup(View view) {
    if (view instanceof RectangularPopupView) {
      return (RectangularPopupView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RectangularPopupView popup = findPopup(((ViewGroup) view).getChildAt(i));
        if (popup != null) {
          return popup;
        }
      }
    }
    return null;
  }

  /** Sends a touch at the centre of the view, in the keyboard view's coordinates. */
  private void touch(View view, int action) {
    // Window positions are turned into body coordinates; for example a 40-pixel-wide key at window
    // x 120 in a body at x 20 gets x = 100 + 20 = 120.
    int[] viewPos = new int[2];
    int[] bodyPos = new int[2];
    view.getLocationInWindow(viewPos);
    body.getLocationInWindow(bodyPos);
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action,
        viewPos[0] - bodyPos[0] + view.getWidth() / 2f,
        viewPos[1] - bodyPos[1] + view.getHeight() / 2f, 0);
    body.dispatchTouchEvent(event);
    // The event is recycled only after dispatch, returning it to the MotionEvent pool.
    event.recycle();
  }
}
