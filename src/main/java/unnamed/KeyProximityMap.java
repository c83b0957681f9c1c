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

/**
 * Maps each decodable key to its hit area and, for a touch on a key, lists nearby keys with
 * scores. The scratch lists are reused by every call, so one instance must not serve two calls at
 * once.
 */
public final class KeyProximityMap {

    private final SparseArray keyMap;
    private final int thresholdSq;

    private final ArrayList keys = new ArrayList();
    private final ArrayList indices = new ArrayList();
    final ArrayList distances = new ArrayList();
    private final Comparator distanceComparator = new KeyDistanceComparator(this);

    public KeyProximityMap(View view, Object obj) {
        this.keyMap = collectDecodableKeys(view, obj);
        int[] findModalCoordinates = findModalCoordinates(this.keyMap);
        // The smaller of the most common key width and height sets both radii: neighbors link
        // within 1.2 times it, and touches match within it. With no keys both are zero and no
        // neighbors form.
        int min = Math.min(findModalCoordinates[0], findModalCoordinates[1]);
        linkNeighbors(this.keyMap, ((float) min) * 1.2f);
        this.thresholdSq = min * min;
    }

    private static SparseArray collectDecodableKeys(View view, Object obj) {
        float f;
        float f2;
        DisplayMetrics displayMetrics;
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
        f = 25.4f / displayMetrics.xdpi;
        f2 = 25.4f / displayMetrics.ydpi;
        SparseArray sparseArray = new SparseArray();
        Stack stack = new Stack();
        // The walk starts at the view tagged obj, and key positions are taken relative to the
        // outer view's window position.
        stack.push((ViewGroup) view.findViewWithTag(obj));
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        while (!stack.empty()) {
            view = (View) stack.pop();
            // Only visible views count, and hidden groups are not descended into.
            if (view.getVisibility() == 0) {
                if (view instanceof SoftKeyView) {
                    boolean z = ((SoftKeyView) view).getKeyDef().findActionOrDefault(TouchAction.PRESS).getFirstKeyData().keyFlags == Intention.DECODE;
                    if (z) {
                        // Keys sharing an id overwrite each other, so the last one popped is kept.
                        sparseArray.put(view.getId(), new KeyHitArea((SoftKeyView) view, iArr, f, f2));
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
        return sparseArray;
    }

    private static int[] findModalCoordinates(SparseArray sparseArray) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        SparseIntArray sparseIntArray2 = new SparseIntArray();
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            KeyHitArea keyHitArea = (KeyHitArea) sparseArray.valueAt(i);
            int i2 = keyHitArea.width;
            int i3 = keyHitArea.height;
            sparseIntArray.put(i2, sparseIntArray.get(i2) + 1);
            sparseIntArray2.put(i3, sparseIntArray2.get(i3) + 1);
        }
        return new int[]{findMode(sparseIntArray), findMode(sparseIntArray2)};
    }

    /**
     * Returns the value with the highest count. Ties keep the smallest value, since keys iterate
     * in ascending order. Returns 0 when empty.
     */
    private static int findMode(SparseIntArray sparseIntArray) {
        int size = sparseIntArray.size();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            int valueAt = sparseIntArray.valueAt(i3);
            if (valueAt > i) {
                i2 = sparseIntArray.keyAt(i3);
            } else {
                valueAt = i;
            }
            i = valueAt;
        }
        return i2;
    }

    private static void linkNeighbors(SparseArray sparseArray, float f) {
        float f2 = f * f;
        ArrayList arrayList = new ArrayList();
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            KeyHitArea keyHitArea = (KeyHitArea) sparseArray.valueAt(i);
            arrayList.clear();
            for (int i2 = 0; i2 < size; i2++) {
                if (i2 != i) {
                    KeyHitArea keyHitArea2 = (KeyHitArea) sparseArray.valueAt(i2);
                    // Distance runs from this key's rectangle to the other key's center, so the
                    // relation need not be symmetric.
                    if (keyHitArea.squaredDistanceTo(keyHitArea2.centerX, keyHitArea2.centerY) < f2) {
                        arrayList.add(keyHitArea2);
                    }
                }
            }
            keyHitArea.neighbors = (KeyHitArea[]) arrayList.toArray(new KeyHitArea[arrayList.size()]);
        }
    }

    public void addNearbyKeys(int i, int i2, SoftKeyView softKeyView, ArrayList arrayList, ArrayList arrayList2) {
        KeyHitArea keyHitArea;
        ArrayList arrayList3 = arrayList;
        ArrayList arrayList4 = arrayList2;
        // The pressed key always comes first. A key outside the map gets score 0 and no neighbors.
        arrayList3.add(softKeyView);
        KeyHitArea keyHitArea2 = (KeyHitArea) this.keyMap.get(softKeyView.getId());
        if (keyHitArea2 == null) {
            arrayList4.add(Float.valueOf(0.0f));
            return;
        }
        arrayList4.add(Float.valueOf(keyHitArea2.getProbability((float) i, (float) i2)));
        KeyHitArea[] keyHitAreaArr = keyHitArea2.neighbors;
        int length = keyHitAreaArr.length;
        this.indices.clear();
        this.distances.clear();
        int i3 = 0;
        this.keys.clear();
        int i4 = 0;
        while (i4 < length) {
            keyHitArea = keyHitAreaArr[i4];
            if (keyHitArea.squaredDistanceTo((float) i, (float) i2) < ((float) this.thresholdSq)) {
                // Indices point into keys and distances. The comparator reads distances, so both
                // must be filled before sorting.
                this.indices.add(Integer.valueOf(i3));
                i3++;
                this.keys.add(keyHitArea.key);
                this.distances.add(Float.valueOf(keyHitArea.getProbability((float) i, (float) i2)));
            }
            i4++;
        }
        Collections.sort(this.indices, this.distanceComparator);
        Iterator it = this.indices.iterator();
        while (it.hasNext()) {
            i4 = ((Integer) it.next()).intValue();
            arrayList3.add(this.keys.get(i4));
            arrayList4.add(this.distances.get(i4));
        }
    }
}
