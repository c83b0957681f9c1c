package unnamed;

import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.util.Map;

/**
 * Converts a keyboard view's soft key arrays (SparseArray of SoftKeyDef[]) to and from arrays of
 * positions in its table of distinct soft keys, the form they take in a parcel.
 */
public final class SoftKeyIndexes {

  /** Null stays null. */
  public static SparseArray toIndexes(SparseArray softKeys, Map positions) {
    if (softKeys == null) {
      return null;
    }
    SparseArray result = new SparseArray(softKeys.size());
    for (int i = 0; i < softKeys.size(); i++) {
      SoftKeyDef[] defs = (SoftKeyDef[]) softKeys.valueAt(i);
      int[] indexes = new int[defs.length];
      for (int j = 0; j < defs.length; j++) {
        indexes[j] = ((Integer) positions.get(defs[j])).intValue();
      }
      result.append(softKeys.keyAt(i), indexes);
    }
    return result;
  }

  public static SparseArray fromDefs(SparseArray indexes, SoftKeyDef[] softKeys) {
    return SoftKeyDefMapper.mapToSoftKeys(indexes, softKeys);
  }
}
