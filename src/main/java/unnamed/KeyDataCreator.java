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
   * Fields are read in a fixed order: int code, TouchAction, Intention, then string. Writing must
   * use the same order.
   */
  public KeyData readKeyData(Parcel parcel) {
    int i = parcel.readInt();
    TouchAction s = (TouchAction) ParcelUtil.readEnum(parcel, TouchAction.values());
    Intention intention = (Intention) ParcelUtil.readEnum(parcel, Intention.values());
    String s1 = parcel.readString();
    return new KeyData(i, s, intention, s1);
  }

  public KeyData[] newKeyDataArray(int i) {
    return new KeyData[i];
  }

  /**
   * The untyped Creator methods delegate to the typed KeyData readers.
   */
  @Override
  public Object createFromParcel(Parcel parcel) {
    return readKeyData(parcel);
  }

  @Override
  public Object[] newArray(int i) {
    return newKeyDataArray(i);
  }
}
