package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

public final class SoftKeyDefCreator implements Parcelable.Creator<SoftKeyDef> {
  @Override
  public SoftKeyDef createFromParcel(Parcel rawData) {
    // The extra byte argument selects the Parcel constructor of SoftKeyDef.
    return new SoftKeyDef(rawData, (byte) 0);
  }

  @Override
  public SoftKeyDef[] newArray(int length) {
    return new SoftKeyDef[length];
  }
}
