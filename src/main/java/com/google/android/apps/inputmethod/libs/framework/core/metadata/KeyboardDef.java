package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.KeyboardDefBuilder;
import unnamed.KeyboardDefCreator;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;

/**
 * The definition for a keyboard which includes width, height, etc, and all keyboard views.
 *
 */
public class KeyboardDef implements Parcelable {

  /** The width of the keyboard. */
  public final int width;

  /** The locale code of the keyboard. */
  public final String locale;

  /** The height of the keyboard. */
  public final int height;

  /** The creation time of the keyboard. */
  public final long creationTime;

  /** The density of the keyboard. */
  public final float density;

  /** The last modified time of the keyboard. */
  public final long modifiedTime;

  /** The layout name for this Keyboard */
  public final String layoutName;

  /** The version of the keyboard. */
  public final long version;

  public final boolean isDefault;

  public final KeyboardSettings mode;

  /** The list of views contained in the keyboard. */
  private KeyboardViewDef[] views;

  /** Public entry to the parcel constructor. */
  public KeyboardDef(Parcel in, byte unused) {
    // The unused byte only separates this public entry's signature from the private constructor.
    this(in);
  }

  /** Public entry to the builder constructor. */
  public KeyboardDef(KeyboardDefBuilder builder, byte unused) {
    this(builder);
  }

  /** Constructor of the class for parcel. */
  private KeyboardDef(Parcel in) {
    // Read order must mirror writeToParcel field for field: width, locale, height, creationTime,
    // density, modifiedTime, layoutName, version, isDefault, mode, views.
    width = in.readInt();
    locale = in.readString();
    height = in.readInt();
    creationTime = in.readLong();
    density = in.readFloat();
    modifiedTime = in.readLong();
    layoutName = in.readString();
    version = in.readLong();
    isDefault = ParcelUtil.readBoolean(in);
    mode = (KeyboardSettings) ParcelUtil.readEnum(in, KeyboardSettings.values());
    views = (KeyboardViewDef[]) ParcelUtil.readParcelables(in, KeyboardViewDef.CREATOR);
  }

  /**
   * Constructor of the class from a builder.
   * 
   * @param builder the input KeyboardBuilder
   */
  private KeyboardDef(KeyboardDefBuilder builder) {
    width = KeyboardDefBuilder.getWidth(builder);
    this.locale = KeyboardDefBuilder.getLocale(builder);
    height = KeyboardDefBuilder.getHeight(builder);
    creationTime = KeyboardDefBuilder.getCreationTime(builder);
    density = KeyboardDefBuilder.getDensity(builder);
    modifiedTime = KeyboardDefBuilder.getModifiedTime(builder);
    layoutName = KeyboardDefBuilder.getLayoutName(builder);
    version = KeyboardDefBuilder.getVersion(builder);
    isDefault = KeyboardDefBuilder.isDefault(builder);
    mode = KeyboardDefBuilder.getMode(builder);
    // The builder's view list is copied into an array, so later changes to that list do not affect
    // this keyboard.
    views = (KeyboardViewDef[]) KeyboardDefBuilder.getViews(builder).toArray(new KeyboardViewDef[KeyboardDefBuilder.getViews(builder).size()]);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Any field added here must be read at the same point in the parcel constructor.
    dest.writeInt(width);
    dest.writeString(locale);
    dest.writeInt(height);
    dest.writeLong(creationTime);
    dest.writeFloat(density);
    dest.writeLong(modifiedTime);
    dest.writeString(layoutName);
    dest.writeLong(version);
    ParcelUtil.writeBoolean(dest, isDefault);
    ParcelUtil.writeEnum(dest, mode);
    ParcelUtil.writeParcelables(dest, views, flags, null);
  }

  /** Finds the {@link KeyboardViewDef} with the given type and ID. */
  public KeyboardViewDef findView(KeyboardSection keyboardType, int viewId) {
    // Linear scan returning the first view matching both type and ID, or null when none does.
    for (KeyboardViewDef view : views) {
      if (view.keyboardType == keyboardType
          && view.id == viewId) {
        return view;
      }
    }
    return null;
  }

  public static final Parcelable.Creator CREATOR = new KeyboardDefCreator();
}
