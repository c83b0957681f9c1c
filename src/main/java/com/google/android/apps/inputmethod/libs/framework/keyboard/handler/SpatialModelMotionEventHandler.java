/*
 * Extends the basic handler so a plain tap can send several candidate keys. After a non-long-press
 * tap it looks up keys near the down point in the "input_area". If more than one is found, it
 * dispatches each key's first PRESS key data in a single event, using what the proximity map put
 * in nearbyKeyData as scores.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard.handler;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

import java.util.ArrayList;

import unnamed.KeyProximityMap;
import unnamed.SoftKeyTouchHandler;
import unnamed.TouchAction;

public class SpatialModelMotionEventHandler extends BasicMotionEventHandler {
  
  /**
   * Lists reused across calls.
   */
  private final ArrayList nearbyKeys = new ArrayList();
  private final ArrayList nearbyKeyData = new ArrayList();
  private final ArrayList nearbyBundles = new ArrayList();
  private KeyProximityMap keyLocator;

  @Override
  public void setSoftKeyboardView(SoftKeyboardView softKeyboardView) {
    // Soft keyboard view has changed.
    if (this.softKeyboardView != softKeyboardView) {
      // The map is built lazily from the view, so clearing it here forces a rebuild for the new
      // layout.
      keyLocator = null;
    }
    super.setSoftKeyboardView(softKeyboardView);
  }

  @Override
  public void fireKeyData(SoftKeyTouchHandler bundle, KeyData keyData, boolean fromLongPress) {
    if (keyData == null || bundle == null) {
      return;
    }
    // Long presses skip the spatial lookup.
    if (fromLongPress) {
      super.fireKeyData(bundle, keyData, fromLongPress);
      return;
    }
    if (keyLocator == null) {
      keyLocator = new KeyProximityMap(softKeyboardView, "input_area");
    }

    // Find nearby keys.
    nearbyKeys.clear();
    nearbyKeyData.clear();
    keyLocator.addNearbyKeys((int) bundle.getDownX(), (int) bundle.getDownY(),
        bundle.getKey(), this.nearbyKeys, this.nearbyKeyData);
    // With zero or one nearby key, the tap is sent as the single key data through the base path.
    if (nearbyKeys.size() <= 1) {
      super.fireKeyData(bundle, keyData, fromLongPress);
      return;
    }
    keyboardDelegate.declareTargetHandler();
    nearbyBundles.clear();
    for (SoftKeyView keyView : (ArrayList<SoftKeyView>) nearbyKeys) {
      // Each neighbour contributes its PRESS action's first key data, in the order the map
      // returned it.
      nearbyBundles.add(keyView.getActionDef(TouchAction.PRESS).getFirstKeyData());
    }
    dispatchBundles(nearbyBundles, nearbyKeyData);
  }
}
