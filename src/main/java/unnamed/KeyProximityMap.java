/*
 * Maps key view ids to KeyHitArea records for the visible decodable keys under a tagged view, then
 * scores a touch against the pressed key and the keys around it. The constructor collects the keys
 * and finds the most common key width and height. It links each key to others within 1.2 times the
 * smaller of the two, and keeps that size squared as the touch threshold. addNearbyKeys appends
 * the pressed key first, then the nearby neighbours by descending score. It reuses the keys,
 * indices and distances lists as scratch space that KeyDistanceComparator reads while sorting.
 */
package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Stack;

public final class KeyProximityMap {

    private final SparseArray keyMap;
    private final int thresholdSq;

    private final ArrayList keys = new ArrayList();
    private final ArrayList indices = new ArrayList();
    final ArrayList distances = new ArrayList();
    private final Comparator distanceComparator = new KeyDistanceComparator(this);

    public KeyProximityMap(View view, Object tag) {
        this.keyMap = collectDecodableKeys(view, tag);
        int[] modalSize = findModalCoordinates(this.keyMap);
        // E.g. a modal width of 100 and height of 150 give min 100. Keys are then linked within
        // 120 px, and a touch counts as near a neighbour under 100 px (10000 squared).
        int min = Math.min(modalSize[0], modalSize[1]);
        linkNeighbors(this.keyMap, ((float) min) * 1.2f);
        this.thresholdSq = min * min;
    }

    private static SparseArray collectDecodableKeys(View view, Object tag) {
        float mmPerPixelX;
        float mmPerPixelY;
        DisplayMetrics displayMetrics;
        // getDisplay and getRealMetrics need API 17; resource metrics are used below that or while
        // the view has no display.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = view.getDisplay();
            if (display != null) {
                displayMetrics = new DisplayMetrics();
                display.getRealMetrics(displayMetrics);
            } else {
                Logger.warn("View is not attached to window yet.");
                displayMetrics = view.getResources().getDisplayMetrics();
            }
        } else {
            displayMetrics = view.getResources().getDisplayMetrics();
        }
        // Millimetres per pixel on each axis.
        mmPerPixelX = 25.4f / displayMetrics.xdpi;
        mmPerPixelY = 25.4f / displayMetrics.ydpi;
        SparseArray keyAreas = new SparseArray();
        Stack stack = new Stack();
        // The walk starts at the view with the given tag, and key positions are taken relative to
        // the outer view's window position.
        stack.push((ViewGroup) view.findViewWithTag(tag));
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        while (!stack.empty()) {
            view = (View) stack.pop();
            if (view.getVisibility() == View.VISIBLE) {
                if (view instanceof SoftKeyView) {
                    // Only keys whose press action's first key data has keyFlags equal to DECODE
                    // are kept. They are stored by view id, so a later key with the same id
                    // replaces an earlier one.
                    boolean isDecodeKey = ((SoftKeyView) view).getKeyDef().findActionOrDefault(TouchAction.PRESS).getFirstKeyData().keyFlags == Intention.DECODE;
                    if (isDecodeKey) {
                        keyAreas.put(view.getId(), new KeyHitArea((SoftKeyView) view, origin, mmPerPixelX, mmPerPixelY));
                    }
                } else if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        stack.push(viewGroup.getChildAt(i));
                    }
                }
            }
        }
        return keyAreas;
    }

    /**
     * Counts how many keys have each width and each height, and returns the most frequent of each
     * as {width, height}.
     */
    private static int[] findModalCoordinates(SparseArray keyAreas) {
        SparseIntArray widthCounts = new SparseIntArray();
        SparseIntArray heightCounts = new SparseIntArray();
        int size = keyAreas.size();
        for (int i = 0; i < size; i++) {
            KeyHitArea keyHitArea = (KeyHitArea) keyAreas.valueAt(i);
            int width = keyHitArea.width;
            int height = keyHitArea.height;
            widthCounts.put(width, widthCounts.get(width) + 1);
            heightCounts.put(height, heightCounts.get(height) + 1);
        }
        return new int[]{findMode(widthCounts), findMode(heightCounts)};
    }

    /**
     * Only a strictly larger count replaces the mode, and SparseIntArray iterates keys in
     * ascending order. So ties go to the smallest value, and an empty array yields 0.
     */
    private static int findMode(SparseIntArray counts) {
        int size = counts.size();
        int maxCount = 0;
        int mode = 0;
        for (int i = 0; i < size; i++) {
            int count = counts.valueAt(i);
            if (count > maxCount) {
                mode = counts.keyAt(i);
            } else {
                count = maxCount;
            }
            maxCount = count;
        }
        return mode;
    }

    /**
     * Checks every ordered pair. The distance runs from this key's rectangle to the other key's
     * centre, so the link need not be mutual between keys of different sizes.
     */
    private static void linkNeighbors(SparseArray keyAreas, float maxDistance) {
        float maxDistanceSq = maxDistance * maxDistance;
        ArrayList neighbors = new ArrayList();
        int size = keyAreas.size();
        for (int i = 0; i < size; i++) {
            KeyHitArea keyHitArea = (KeyHitArea) keyAreas.valueAt(i);
            neighbors.clear();
            for (int j = 0; j < size; j++) {
                if (j != i) {
                    KeyHitArea otherArea = (KeyHitArea) keyAreas.valueAt(j);
                    if (keyHitArea.squaredDistanceTo(otherArea.centerX, otherArea.centerY) < maxDistanceSq) {
                        neighbors.add(otherArea);
                    }
                }
            }
            keyHitArea.neighbors = (KeyHitArea[]) neighbors.toArray(new KeyHitArea[neighbors.size()]);
        }
    }

    /**
     * The pressed key and its score always come first. A key that was not collected gets score 0
     * and no neighbours.
     */
    public void addNearbyKeys(int x, int y, SoftKeyView softKeyView, ArrayList keysOut, ArrayList scoresOut) {
        KeyHitArea neighbor;
        keysOut.add(softKeyView);
        KeyHitArea pressedArea = (KeyHitArea) this.keyMap.get(softKeyView.getId());
        if (pressedArea == null) {
            scoresOut.add(Float.valueOf(0.0f));
            return;
        }
        scoresOut.add(Float.valueOf(pressedArea.getProbability((float) x, (float) y)));
        KeyHitArea[] neighbors = pressedArea.neighbors;
        int length = neighbors.length;
        this.indices.clear();
        this.distances.clear();
        int count = 0;
        this.keys.clear();
        int index = 0;
        while (index < length) {
            neighbor = neighbors[index];
            // A neighbour qualifies only when the touch lies strictly within the threshold of its
            // rectangle; count is its position in the parallel keys and distances lists.
            if (neighbor.squaredDistanceTo((float) x, (float) y) < ((float) this.thresholdSq)) {
                this.indices.add(Integer.valueOf(count));
                count++;
                this.keys.add(neighbor.key);
                this.distances.add(Float.valueOf(neighbor.getProbability((float) x, (float) y)));
            }
            index++;
        }
        // The comparator reads distances, so that list must be filled first. E.g. scores -2.0 at
        // index 0 and -1.0 at index 1 sort to [1, 0].
        Collections.sort(this.indices, this.distanceComparator);
        Iterator it = this.indices.iterator();
        while (it.hasNext()) {
            index = ((Integer) it.next()).intValue();
            keysOut.add(this.keys.get(index));
            scoresOut.add(this.distances.get(index));
        }
    }
}
