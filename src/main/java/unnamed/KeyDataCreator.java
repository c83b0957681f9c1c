/*
 * Rebuilds KeyData objects from a Parcel for Android's Parcelable machinery. The framework calls
 * createFromParcel and newArray, and each one hands off to the typed readKeyData or
 * newKeyDataArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ParcelUtil;

public final class KeyDataCreator
    implements Parcelable.Creator {

  public KeyDataCreator() {
  }

  /**
   * Reads the fields in this order: key code, touch action, intention, string value. The Parcel
   * must hold them in the same order.
   */
  public KeyData readKeyData(Parcel parcel) {
    int keyCode = parcel.readInt();
    TouchAction touchAction = (TouchAction) ParcelUtil.readEnum(parcel, TouchAction.values());
    Intention intention = (Intention) ParcelUtil.readEnum(parcel, Intention.values());
    String keyValue = parcel.readString();
    return new KeyData(keyCode, touchAction, intention, keyValue);
  }

  public KeyData[] newKeyDataArray(int size) {
    return new KeyData[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readKeyData(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return newKeyDataArray(size);
  }
}
