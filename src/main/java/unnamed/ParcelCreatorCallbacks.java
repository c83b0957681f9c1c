package unnamed;

import android.os.Parcel;

/**
 * Creates objects of a parcelable type from a parcel, with the class loader to read them with.
 */
public interface ParcelCreatorCallbacks<T> {
  T createFromParcel(Parcel parcel, ClassLoader loader);

  T[] newArray(int size);
}
