package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyMappingDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

/**
 * Reads key mappings whose soft keys were written as positions into the keyboard view's table of
 * soft keys (see SoftKeyDefWriter), so it is made with that table.
 */
public final class KeyMappingDefCreator implements Parcelable.Creator<KeyMappingDef> {
  private final SoftKeyDef[] softKeys;

  public KeyMappingDefCreator(SoftKeyDef[] softKeys) {
    this.softKeys = softKeys;
  }

  @Override
  public KeyMappingDef createFromParcel(Parcel rawData) {
    return new KeyMappingDef(rawData, softKeys, (byte) 0);
  }

  @Override
  public KeyMappingDef[] newArray(int length) {
    return new KeyMappingDef[length];
  }
}
