package com.google.android.apps.inputmethod.libs.gesture;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.TouchAction;

/**
 * Builds the spatial model a gesture decoder reads from the keys shown on a keyboard: the place,
 * size and key data of each key the subclass takes, in the keyboard view's coordinates (those of
 * the motion events). A key that sends nothing on press is left out. Key data are padded with -1
 * to the same size for all keys.
 */
public abstract class AbstractProximityInfoBuilder {

  /** The spatial model with the most common key size and the key views it was built from. */
  public static final class ProximityInfoWrapper {
    public final SpatialModelOption spatialModelOption;
    public final int mostCommonKeyWidth;
    public final int mostCommonKeyHeight;
    private final Set<View> mViews;

    ProximityInfoWrapper(SpatialModelOption spatialModelOption, int mostCommonKeyHeight,
        Set<View> views) {
      this.spatialModelOption = spatialModelOption;
      this.mostCommonKeyWidth = spatialModelOption.mostCommonKeyWidth;
      this.mostCommonKeyHeight = mostCommonKeyHeight;
      mViews = views;
    }

    public boolean hasView(View view) {
      return mViews.contains(view);
    }
  }

  private final View mKeyboardView;
  private final ViewGroup mKeysRoot;
  private final int mMaxProximityCharsSize;
  private final int mMaxKeyDataSize;

  public AbstractProximityInfoBuilder(View keyboardView, ViewGroup keysRoot,
      int maxProximityCharsSize, int maxKeyDataSize) {
    mKeyboardView = keyboardView;
    mKeysRoot = keysRoot;
    mMaxProximityCharsSize = maxProximityCharsSize;
    mMaxKeyDataSize = maxKeyDataSize;
  }

  protected abstract boolean shouldAddToProximityInfo(View view);

  protected abstract int[] getKeyDataOfKeyView(View view);

  public ProximityInfoWrapper build() {
    List<View> keys = new ArrayList<View>();
    collectKeys(mKeysRoot, keys);
    SpatialModelOption option = new SpatialModelOption();
    option.maxProximityCharsSize = mMaxProximityCharsSize;
    option.displayWidth = mKeyboardView.getWidth();
    option.displayHeight = mKeyboardView.getHeight();
    option.keyCount = keys.size();
    option.keyData = new int[keys.size()][mMaxKeyDataSize];
    option.keyXCoordinates = new int[keys.size()];
    option.keyYCoordinates = new int[keys.size()];
    option.keyWidths = new int[keys.size()];
    option.keyHeights = new int[keys.size()];
    int[] origin = new int[2];
    int[] location = new int[2];
    mKeyboardView.getLocationInWindow(origin);
    SparseIntArray widthCounts = new SparseIntArray();
    SparseIntArray heightCounts = new SparseIntArray();
    for (int i = 0; i < keys.size(); i++) {
      View key = keys.get(i);
      key.getLocationInWindow(location);
      option.keyXCoordinates[i] = location[0] - origin[0];
      option.keyYCoordinates[i] = location[1] - origin[1];
      option.keyWidths[i] = key.getWidth();
      option.keyHeights[i] = key.getHeight();
      int[] keyData = getKeyDataOfKeyView(key);
      for (int j = 0; j < mMaxKeyDataSize; j++) {
        option.keyData[i][j] = j < keyData.length ? keyData[j] : -1;
      }
      widthCounts.put(key.getWidth(), widthCounts.get(key.getWidth()) + 1);
      heightCounts.put(key.getHeight(), heightCounts.get(key.getHeight()) + 1);
    }
    option.mostCommonKeyWidth = mostCommon(widthCounts);
    return new ProximityInfoWrapper(option, mostCommon(heightCounts), new HashSet<View>(keys));
  }

  private void collectKeys(View view, List<View> keys) {
    if (view == null || view.getVisibility() != View.VISIBLE
        || (view instanceof SoftKeyView
            && ((SoftKeyView) view).getActionDef(TouchAction.PRESS) == null)) {
      return;
    }
    if (shouldAddToProximityInfo(view)) {
      keys.add(view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectKeys(((ViewGroup) view).getChildAt(i), keys);
      }
    }
  }

  /** The size most keys have, 0 without keys. */
  private static int mostCommon(SparseIntArray counts) {
    int size = 0;
    for (int i = 0; i < counts.size(); i++) {
      if (counts.valueAt(i) > counts.get(size)) {
        size = counts.keyAt(i);
      }
    }
    return size;
  }
}
