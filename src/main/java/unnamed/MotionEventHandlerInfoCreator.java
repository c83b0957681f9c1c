/*
 * Rebuilds the motion event handler entries of a KeyboardViewDef from a parcel and makes arrays of
 * them for Parcel's typed-array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;

public final class MotionEventHandlerInfoCreator
    implements Parcelable.Creator<KeyboardViewDef.MotionEventHandlerInfo> {
  @Override
  public KeyboardViewDef.MotionEventHandlerInfo createFromParcel(Parcel rawData) {
    // The extra byte argument selects the Parcel constructor of MotionEventHandlerInfo.
    return new KeyboardViewDef.MotionEventHandlerInfo(rawData, (byte) 0);
  }

  /**
   * Parcel asks for an array of the needed length and then fills it one entry at a time.
   */
  @Override
  public KeyboardViewDef.MotionEventHandlerInfo[] newArray(int length) {
    // Every slot starts as null until its entry is read.
    return new KeyboardViewDef.MotionEventHandlerInfo[length];
  }
}
