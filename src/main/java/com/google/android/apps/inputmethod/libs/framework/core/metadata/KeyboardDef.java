package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.KeyboardDefBuilder;
import unnamed.KeyboardDefCreator;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;

/**
 * The definition for a keyboard which includes its class, states, popup layout, etc, and its views.
 *
 */
public class KeyboardDef implements Parcelable {

  /** The resource id of the XML file the keyboard is read from. */
  public final int xmlResourceId;

  /** The class name of the keyboard (class). */
  public final String keyboardClass;

  /** The default popup layout of the keyboard's keys (popup_layout). */
  public final int popupLayout;

  /** The states set when the keyboard is activated (initial_states). */
  public final long initialStates;

  /** The text size ratio of the candidates (candidate_text_size_ratio). */
  public final float candidateTextSizeRatio;

  /** The states kept in preferences between activations (persistent_states). */
  public final long persistentStates;

  /** The preference key the persistent states are kept under (persistent_states_pref_key). */
  public final String persistentStatesPrefKey;

  /** The states kept over deactivation (session_states). */
  public final long sessionStates;

  public final boolean rememberRecent;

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
    // Read order must mirror writeToParcel field for field: xmlResourceId, keyboardClass,
    // popupLayout, initialStates, candidateTextSizeRatio, persistentStates,
    // persistentStatesPrefKey, sessionStates, rememberRecent, mode, views.
    xmlResourceId = in.readInt();
    keyboardClass = in.readString();
    popupLayout = in.readInt();
    initialStates = in.readLong();
    candidateTextSizeRatio = in.readFloat();
    persistentStates = in.readLong();
    persistentStatesPrefKey = in.readString();
    sessionStates = in.readLong();
    rememberRecent = ParcelUtil.readBoolean(in);
    mode = (KeyboardSettings) ParcelUtil.readEnum(in, KeyboardSettings.values());
    views = (KeyboardViewDef[]) ParcelUtil.readParcelables(in, KeyboardViewDef.CREATOR);
  }

  /**
   * Constructor of the class from a builder.
   * 
   * @param builder the input KeyboardBuilder
   */
  private KeyboardDef(KeyboardDefBuilder builder) {
    xmlResourceId = KeyboardDefBuilder.getXmlResourceId(builder);
    this.keyboardClass = KeyboardDefBuilder.getKeyboardClass(builder);
    popupLayout = KeyboardDefBuilder.getPopupLayout(builder);
    initialStates = KeyboardDefBuilder.getInitialStates(builder);
    candidateTextSizeRatio = KeyboardDefBuilder.getCandidateTextSizeRatio(builder);
    persistentStates = KeyboardDefBuilder.getPersistentStates(builder);
    persistentStatesPrefKey = KeyboardDefBuilder.getPersistentStatesPrefKey(builder);
    sessionStates = KeyboardDefBuilder.getSessionStates(builder);
    rememberRecent = KeyboardDefBuilder.isRememberRecent(builder);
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
    dest.writeInt(xmlResourceId);
    dest.writeString(keyboardClass);
    dest.writeInt(popupLayout);
    dest.writeLong(initialStates);
    dest.writeFloat(candidateTextSizeRatio);
    dest.writeLong(persistentStates);
    dest.writeString(persistentStatesPrefKey);
    dest.writeLong(sessionStates);
    ParcelUtil.writeBoolean(dest, rememberRecent);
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
