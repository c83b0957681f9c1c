package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import unnamed.ActionDefBuilder;
import unnamed.ActionDefCreator;
import unnamed.TouchAction;

/**
 * An immutable action definition contains all the information for performing a particular action.
 * It can be written to and read from a Parcel.
 */
public class ActionDef implements Parcelable {

  /**
   * An empty action definition, which has no value.
   */
  public static final ActionDef EMPTY = new ActionDef();

  /**
   * Specifies the type of touch event that invokes the action.
   */
  public final TouchAction type;

  /**
   * Specifies the {@link KeyData} containing the information on the key, or null.
   */
  public final KeyData[] keyData;
  
  /**
   * Used to store String parameters.
   */
  private final String[] stringParams;

  /**
   * Used to store integer parameters.
   */
  private final int[] intParams;

  /**
   * Whether the action fires on touch down rather than on release.
   */
  public final boolean isActionOnDown;
  
  /** Whether the action repeats while the key is held. */
  public final boolean isRepeatable;

  /**
   * Whether the popup is shown even where the keyboard shows no popup on a press.
   */
  public final boolean alwaysShowPopup;
  
  /**
   * The layout of the action's popup; 0 for the keyboard's default.
   */
  public final int popupLayout;

  /** Public entry to the parcel constructor. */
  public ActionDef(Parcel in, byte unused) {
    // The unused byte only gives this public entry a signature distinct from the private
    // constructor.
    this(in);
  }

  /** Public entry to the builder constructor. */
  public ActionDef(ActionDefBuilder builder, byte unused) {
    this(builder);
  }

  /**
   * Constructor of the class for unparcel.
   * 
   * @param in the Parcel to read from
   */
  private ActionDef(Parcel in) {
    // Fields are read in the exact order writeToParcel writes them; changing one side requires the
    // same change on the other.
    type = (TouchAction) ParcelUtil.readEnum(in, TouchAction.values());
    keyData = (KeyData[]) ParcelUtil.readParcelables(in, KeyData.CREATOR);
    isActionOnDown = ParcelUtil.readBoolean(in);
    isRepeatable = ParcelUtil.readBoolean(in);
    alwaysShowPopup = ParcelUtil.readBoolean(in);
    popupLayout = in.readInt();
    stringParams = in.createStringArray();
    intParams = in.createIntArray();
  }

  /**
   * Constructor of the class from a builder.
   * 
   * @param builder the input ActionBuilder
   */
  private ActionDef(ActionDefBuilder builder) {
    type = ActionDefBuilder.getType(builder);
    keyData = builder.createKeyData();
    stringParams = ActionDefBuilder.getPopupLabels(builder);
    intParams = ActionDefBuilder.getPopupIcons(builder);
    isActionOnDown = ActionDefBuilder.isActionOnDown(builder);
    isRepeatable = ActionDefBuilder.isRepeatable(builder);
    popupLayout = ActionDefBuilder.getPopupLayout(builder);
    alwaysShowPopup = ActionDefBuilder.isAlwaysShowPopup(builder);
  }
  
  /** Constructor for an empty ActionDef. */
  private ActionDef() {
    // EMPTY has no parameters, so hasValue() returns false for it.
    type = null;
    keyData = null;
    stringParams = null;
    intParams = null;
    isActionOnDown = false;
    isRepeatable = false;
    popupLayout = 0;
    alwaysShowPopup = false;
  }

  /**
   * Checks if the current ActionDef has value or not. A empty ActionDef has no value.
   * 
   * @return true if the first String parameter is not null or the first integer parameter is not 0
   */
  public boolean hasValue() {
    // Only the first parameters are checked, so an action whose first string is null and first int
    // is 0 counts as empty.
    return getStringParam(0) != null || getIntParam(0) != 0;
  }
  
  /** Helper method to get the first key data. */
  public KeyData getFirstKeyData() {
    // Requires non-empty keyData; on EMPTY this throws NullPointerException.
    return keyData[0];
  }

  /**
   * Returns the String argument for this ActionDef.
   */
  public String getStringParam(int i) {
    // A one-element array answers every index, so with stringParams {"a"}, getStringParam(3)
    // returns "a". Longer arrays are indexed directly and throw past their end, and negative
    // indexes give null.
    return (stringParams != null && i >= 0)
        ? stringParams[stringParams.length > 1 ? i : 0] : null;
  }
  
  /**
   * Returns the integer argument for this ActionDef.
   */
  public int getIntParam(int i) {
    // Same indexing rule as getStringParam, with 0 instead of null.
    return (intParams != null && i >= 0)
        ? intParams[intParams.length > 1 ? i : 0] : 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Any field added here must be read at the same point in the parcel constructor.
    ParcelUtil.writeEnum(dest, type);
    ParcelUtil.writeParcelables(dest, keyData, flags, null);
    ParcelUtil.writeBoolean(dest, isActionOnDown);
    ParcelUtil.writeBoolean(dest, isRepeatable);
    ParcelUtil.writeBoolean(dest, alwaysShowPopup);
    dest.writeInt(popupLayout);
    dest.writeStringArray(stringParams);
    dest.writeIntArray(intParams);
  }
  
  public static final Parcelable.Creator CREATOR = new ActionDefCreator();
}
