package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyMappingDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ParcelUtil;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.util.Map;

/**
 * Writes a key mapping into a keyboard view's parcel with each soft key as its position in the
 * view's table of distinct soft keys, the form KeyMappingDefCreator reads back.
 */
public final class SoftKeyDefWriter implements ParcelUtil.IParcelWriter {
  private final Map positions;

  public SoftKeyDefWriter(Map positions) {
    this.positions = positions;
  }

  @Override
  public void writeToParcel(Parcel out, Parcelable p, int flags) {
    KeyMappingDef mapping = (KeyMappingDef) p;
    out.writeLong(mapping.mappingFlags);
    SparseIntArray keyPositions = null;
    SparseArray softKeyMap = mapping.softKeyMap;
    if (softKeyMap != null) {
      keyPositions = new SparseIntArray(softKeyMap.size());
      for (int i = 0; i < softKeyMap.size(); i++) {
        keyPositions.append(softKeyMap.keyAt(i),
            ((Integer) positions.get((SoftKeyDef) softKeyMap.valueAt(i))).intValue());
      }
    }
    ParcelUtil.writeSparseIntArray(out, keyPositions);
    ParcelUtil.writeIntArraySparse(out, SoftKeyIndexes.toIndexes(mapping.extraSoftKeys, positions));
  }
}
