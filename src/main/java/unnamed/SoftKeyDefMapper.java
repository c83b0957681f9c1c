package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

/**
 * Turns soft key positions read from a parcel back into the soft keys of the keyboard view's
 * table. A null map stays null.
 */
public final class SoftKeyDefMapper {

  /** Maps each key to the soft key at its position. */
  public static SparseArray mapToSoftKeys(SparseIntArray positions, SoftKeyDef[] softKeys) {
    if (positions == null) {
      return null;
    }
    SparseArray result = new SparseArray(positions.size());
    for (int i = 0; i < positions.size(); i++) {
      result.append(positions.keyAt(i), softKeys[positions.valueAt(i)]);
    }
    return result;
  }

  /** Maps each key to the array of soft keys at its positions. */
  public static SparseArray mapToSoftKeys(SparseArray positions, SoftKeyDef[] softKeys) {
    if (positions == null) {
      return null;
    }
    SparseArray result = new SparseArray(positions.size());
    for (int i = 0; i < positions.size(); i++) {
      int[] indexes = (int[]) positions.valueAt(i);
      SoftKeyDef[] defs = new SoftKeyDef[indexes.length];
      for (int j = 0; j < indexes.length; j++) {
        defs[j] = softKeys[indexes[j]];
      }
      result.append(positions.keyAt(i), defs);
    }
    return result;
  }
}
