/*
 * Static helpers that write common values to a Parcel and read them back; each write method is
 * paired with a read method that expects the same layout. Null is encoded as -1 wherever an int
 * would otherwise hold an ordinal or a count, so null and empty stay distinct after a round trip.
 * An empty array is written as count 0 and read back as an empty, non-null container.
 * writeParcelables accepts an IParcelWriter so that a caller can write elements its own way,
 * provided the matching Creator reads that form.
 */
package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseIntArray;

public final class ParcelUtil {

  public static final void writeBoolean(Parcel out, boolean value) {
    out.writeInt(value ? 1 : 0);
  }

  /**
   * Any nonzero int reads as true, not only the 1 that writeBoolean writes.
   */
  public static final boolean readBoolean(Parcel in) {
    return in.readInt() != 0;
  }

  /**
   * Only the ordinal is stored, so the reader must pass values() of the same enum with its
   * constants in the same order.
   */
  public static final void writeEnum(Parcel out, Enum e) {
    out.writeInt(e == null ? -1 : e.ordinal());
  }

  public static final Enum readEnum(Parcel in, Enum[] values) {
    int ordinal = in.readInt();
    // An ordinal outside the values array throws ArrayIndexOutOfBoundsException.
    return ordinal == -1 ? null : values[ordinal];
  }

  /**
   * Writes the count, then key and int[] pairs; each value must be an int[] or the cast throws
   * ClassCastException.
   */
  public static final void writeIntArraySparse(Parcel out, SparseArray in) {
    if (in == null) {
      out.writeInt(-1);
    } else {
      final int n = in.size();
      out.writeInt(n);
      for (int i = 0; i < n; i++) {
        out.writeInt(in.keyAt(i));
        out.writeIntArray((int[]) in.valueAt(i));
      }
    }
  }

  public static final SparseArray readIntArraySparse(Parcel in) {
    final int n = in.readInt();
    if (n == -1) {
      return null;
    }
    SparseArray out = new SparseArray(n);
    for (int i = 0; i < n; i++) {
      int key = in.readInt();
      int[] val = in.createIntArray();
      // append fits here because SparseArray hands out its keys in ascending order on the writing
      // side, so they arrive already sorted.
      out.append(key, val);
    }
    return out;
  }

  public static final void writeSparseIntArray(Parcel out, SparseIntArray in) {
    if (in == null) {
      out.writeInt(-1);
    } else {
      final int n = in.size();
      out.writeInt(n);
      for (int i = 0; i < n; i++) {
        out.writeInt(in.keyAt(i));
        out.writeInt(in.valueAt(i));
      }
    }
  }

  public static final SparseIntArray readSparseIntArray(Parcel in) {
    final int n = in.readInt();
    if (n == -1) {
      return null;
    }
    SparseIntArray out = new SparseIntArray(n);
    for (int i = 0; i < n; i++) {
      int key = in.readInt();
      int val = in.readInt();
      out.append(key, val);
    }
    return out;
  }

  public static final void writeParcelables(
      Parcel out, Parcelable[] in, int flags, ParcelUtil.IParcelWriter writer) {
    if (in == null) {
      out.writeInt(-1);
    } else {
      out.writeInt(in.length);
      for (Parcelable p : in) {
        // A non-null writer replaces each element's own writeToParcel.
        if (writer != null) {
          writer.writeToParcel(out, p, flags);
        } else {
          p.writeToParcel(out, flags);
        }
      }
    }
  }

  /**
   * The array comes from creator.newArray, so callers can cast it to the creator's element array
   * type, as KeyboardViewDef does.
   */
  public static final Parcelable[] readParcelables(
      Parcel in, Parcelable.Creator creator) {
    final int n = in.readInt();
    if (n == -1) {
      return null;
    }
    Parcelable[] out = (Parcelable[]) creator.newArray(n);
    for (int i = 0; i < n; i++) {
      Object p = creator.createFromParcel(in);
      out[i] = (Parcelable) p;
    }
    return out;
  }

  /** Writes one element of an array in place of the element's own writeToParcel. */
  public interface IParcelWriter {
    void writeToParcel(Parcel out, Parcelable p, int flags);
  }
}
