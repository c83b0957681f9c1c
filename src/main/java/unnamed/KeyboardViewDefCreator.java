/*
 * Rebuilds KeyboardViewDef objects from a parcel and makes arrays of them for Parcel's typed-array
 * reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;

public final class KeyboardViewDefCreator implements Parcelable.Creator<KeyboardViewDef> {
  @Override
  public KeyboardViewDef createFromParcel(Parcel rawData) {
    // The extra byte argument selects the Parcel constructor of KeyboardViewDef.
    return new KeyboardViewDef(rawData, (byte) 0);
  }

  @Override
  public KeyboardViewDef[] newArray(int length) {
    // Every slot starts as null until the caller fills it.
    return new KeyboardViewDef[length];
  }
}
