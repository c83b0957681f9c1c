/*
 * Parcelable.Creator that rebuilds an ActionDef through its Parcel constructor and allocates
 * ActionDef arrays for Parcel array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;

public final class ActionDefCreator implements Parcelable.Creator<ActionDef> {
  @Override
  public ActionDef createFromParcel(Parcel rawData) {
    return new ActionDef(rawData, (byte) 0);
  }

  @Override
  public ActionDef[] newArray(int length) {
    return new ActionDef[length];
  }
}
