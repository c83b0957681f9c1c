/*
 * Immutable description of a key event: a code, a touch action, an intention and an arbitrary
 * value. equals compares the two enums by identity and the value with equals. hashCode hashes one
 * string built from all four fields. writeToParcel keeps the value only when it is a CharSequence,
 * as a string; any other value is written as null.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ParcelUtil;

import unnamed.Intention;
import unnamed.KeyDataCreator;
import unnamed.TouchAction;

public class KeyData
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new KeyDataCreator();
  public final int keyCode;
  public final TouchAction keyCategory;
  public final Intention keyFlags;
  public final Object keyValue;

  public KeyData(int keyCode, TouchAction keyCategory, Intention keyFlags, Object keyValue)
  {
    this.keyCode = keyCode;
    this.keyCategory = keyCategory;
    this.keyFlags = keyFlags;
    this.keyValue = keyValue;
  }

  public boolean equals(Object obj)
  {
    boolean result;
    if (this == obj)
      result = true;
    else if (!(obj instanceof KeyData))
      result = false;
    else
    {
      KeyData data = (KeyData)obj;
      // A null value equals only another null value.
      result = (this.keyCode == data.keyCode) && (this.keyCategory == data.keyCategory) && (this.keyFlags == data.keyFlags) && ((this.keyValue == null) ? data.keyValue == null : this.keyValue.equals(data.keyValue));
    }
    return result;
  }

  public int hashCode()
  {
    int keyCode = this.keyCode;
    String type = String.valueOf(String.valueOf(this.keyCategory == null ? "" : this.keyCategory.toString()));
    String value = String.valueOf(String.valueOf(this.keyValue == null ? "" : this.keyValue.toString()));
    String flags = String.valueOf(String.valueOf(this.keyFlags == null ? "" : this.keyFlags.toString()));
    // Example: code 66, a category printing as "PRESS", value "a" and null flags hash the string
    // "66PRESSa". The 11 reserves room for the int's digits.
    return new StringBuilder(11 + type.length() + value.length() + flags.length()).append(keyCode).append(type).append(value).append(flags).toString().hashCode();
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int parcelableFlags)
  {
    dest.writeInt(this.keyCode);
    ParcelUtil.writeEnum(dest, this.keyCategory);
    ParcelUtil.writeEnum(dest, this.keyFlags);
    // Values that are not text become null, so an object read back from the parcel may not equal
    // the original.
    dest.writeString(this.keyValue instanceof CharSequence ? this.keyValue.toString() : null);
  }
}
