package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

public final class KeyboardDefCreator implements Parcelable.Creator<KeyboardDef> {
  @Override
  public KeyboardDef createFromParcel(Parcel rawData) {
    // The extra byte argument selects the Parcel constructor of KeyboardDef.
    return new KeyboardDef(rawData, (byte) 0);
  }

  @Override
  public KeyboardDef[] newArray(int length) {
    return new KeyboardDef[length];
  }
}
