/*
 * Describes one soft key: its actions by touch type, its labels and the views they go into, icon
 * ids, repeat and long-press timing, weight, sticky flag and a descriptive label. All fields are
 * final, and an instance comes either from a builder or from a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order. findAction looks up an action by touch type,
 * and findActionOrDefault falls back to the key's PRESS action when that type is missing.
 */
package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ContentDescriptions;
import unnamed.PopupAlignment;
import unnamed.SlideMode;
import unnamed.SoftKeyDefBuilder;
import unnamed.SoftKeyDefCreator;
import unnamed.IntArrays;
import unnamed.TouchAction;

public class SoftKeyDef implements Parcelable {
  /**
   * Parcelable.Creator that instantiates SoftKeyDef objects.
   */
  public static final Parcelable.Creator CREATOR =
  new SoftKeyDefCreator();

  /**
   * Lookups scan this array in order, so the first action of a given type wins.
   */
  public final ActionDef[] actions;
  // Extra semantic data associated with this soft key (e.g. primitive integers).
  public final Object[] extras;
  // The key ID for the soft key.
  public final int keyId;
  // The slide mode option for the soft key.
  public final SlideMode slideMode;
  // The layout inflated into the soft key's view.
  public final int layoutId;
  public final PopupAlignment popupAlignment;
  // Milliseconds before the first repeat of a held key; negative for none.
  public final int repeatDelay;
  // Milliseconds between the later repeats.
  public final int repeatInterval;
  // The least time in milliseconds before a long press fires.
  public final int longPressDelay;
  public final int[] iconViewIds;
  public final CharSequence[] labels;
  public final int[] labelViewIds;
  // Whether or not the soft key is sticky.
  public final boolean sticky;
  // The weight of this soft key.
  public final float weight;
  // The label for the soft key.
  public final CharSequence label;
  // The alpha (0 to 255) of the soft key's icons.
  public final int iconAlpha;

  /**
   * Takes every field from the builder; the builder's lists become arrays sized to their current
   * contents.
   */
  private SoftKeyDef(SoftKeyDefBuilder builder) {
    keyId = SoftKeyDefBuilder.getKeyId(builder);
    actions = (ActionDef[]) SoftKeyDefBuilder.getActions(builder)
        .toArray(new ActionDef[SoftKeyDefBuilder.getActions(builder).size()]);
    extras = SoftKeyDefBuilder.getExtras(builder).toArray();
    iconViewIds = IntArrays.toIntArray(SoftKeyDefBuilder.getIconViewIds(builder));
    labels = (CharSequence[]) SoftKeyDefBuilder.getLabels(builder)
        .toArray(new CharSequence[SoftKeyDefBuilder.getLabels(builder).size()]);
    labelViewIds = IntArrays.toIntArray(SoftKeyDefBuilder.getLabelViewIds(builder));
    sticky = SoftKeyDefBuilder.isSticky(builder);
    layoutId = SoftKeyDefBuilder.getLayoutId(builder);
    popupAlignment = SoftKeyDefBuilder.getPopupAlignment(builder);
    repeatDelay = SoftKeyDefBuilder.getRepeatInterval(builder);
    repeatInterval = SoftKeyDefBuilder.getKeyHeight(builder);
    longPressDelay = SoftKeyDefBuilder.getLongPressDelay(builder);
    slideMode = SoftKeyDefBuilder.getSlideMode(builder);
    weight = SoftKeyDefBuilder.getKeyWeight(builder);
    iconAlpha = SoftKeyDefBuilder.getIconAlpha(builder);

    // Get the label if an explicit label is not present and there are predefined
    // labels.
    CharSequence temp = SoftKeyDefBuilder.getContentDescription(builder);
    // With no description and no labels, label stays null. With labels ["a"] and no description,
    // label becomes "a", or the text that ContentDescriptions holds for "a" when it has one.
    if (temp == null && labels.length > 0) {
      temp = labels[0].toString();
      ContentDescriptions descrs = ContentDescriptions.getInstance();
      CharSequence keyDescr = descrs.getDescription(temp.toString());
      if (keyDescr != null) {
        temp = keyDescr;
      }
    }
    label = temp;
  }

  public boolean hasAction(TouchAction type) {
    return findAction(type) != null;
  }

  /**
   * Returns the first action of the given type, or null for a null type or when nothing matches.
   */
  public ActionDef findAction(TouchAction type) {
    if (type == null) {
      return null;
    }
    for (ActionDef actionDef : actions) {
      if (actionDef.type == type) {
        return actionDef;
      }
    }
    return null;
  }

  /**
   * Works like findAction, but when the type is missing it returns the last PRESS action seen, or
   * null if there is none. With actions [PRESS p, T t], asking for T gives t, and asking for any
   * other missing type gives p.
   */
  public ActionDef findActionOrDefault(TouchAction type) {
    if (type == null) {
      return null;
    }
    ActionDef fallbackActionDef = null;
    for (ActionDef actionDef : actions) {
      if (actionDef.type == type) {
        return actionDef;
      } else if (actionDef.type == TouchAction.PRESS) {
        fallbackActionDef = actionDef;
      }
    }
    return fallbackActionDef;
  }

  /**
   * True only for a non-null, non-empty array; reading from a Parcel leaves actions null when -1
   * was written for them.
   */
  public boolean hasActions() {
    return actions != null && actions.length > 0;
  }

  public SoftKeyDef(Parcel in, byte dummy) {
    this(in);
  }

  public SoftKeyDef(SoftKeyDefBuilder builder, byte dummy) {
    this(builder);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(keyId);
    ParcelUtil.writeEnum(out, slideMode);
    out.writeInt(layoutId);
    ParcelUtil.writeEnum(out, popupAlignment);
    out.writeInt(repeatDelay);
    out.writeInt(repeatInterval);
    out.writeInt(longPressDelay);
    ParcelUtil.writeParcelables(out, actions, flags, null);
    // Labels are written as plain Strings, so any styling spans are lost and the labels come back
    // as String; null entries stay null.
    String[] labelStrings = new String[labels.length];
    for (int i = 0; i < labels.length; i++) {
      labelStrings[i] = labels[i] == null ? null : labels[i].toString();
    }
    out.writeStringArray(labelStrings);
    out.writeIntArray(labelViewIds);
    // Only Integer extras keep their value; any other extra is written as 0, and the reader turns
    // every entry into an Integer.
    int[] intExtras = new int[extras.length];
    for (int i = 0; i < extras.length; i++) {
      intExtras[i] = extras[i] instanceof Integer ? ((Integer) extras[i]).intValue() : 0;
    }
    out.writeIntArray(intExtras);
    out.writeIntArray(iconViewIds);
    ParcelUtil.writeBoolean(out, sticky);
    out.writeFloat(weight);
    // The already derived label is written, so the Parcel constructor takes it as it is and does
    // not consult ContentDescriptions again.
    out.writeString(label != null ? label.toString() : null);
    out.writeInt(iconAlpha);
  }

  private SoftKeyDef(Parcel in) {
    keyId = in.readInt();
    slideMode = (SlideMode) ParcelUtil.readEnum(in, SlideMode.values());
    layoutId = in.readInt();
    popupAlignment = (PopupAlignment) ParcelUtil.readEnum(in, PopupAlignment.values());
    repeatDelay = in.readInt();
    repeatInterval = in.readInt();
    longPressDelay = in.readInt();
    actions = (ActionDef[]) ParcelUtil.readParcelables(in, ActionDef.CREATOR);
    labels = in.createStringArray();
    labelViewIds = in.createIntArray();
    int[] intExtras = in.createIntArray();
    extras = new Object[intExtras.length];
    for (int i = 0; i < intExtras.length; i++) {
      extras[i] = Integer.valueOf(intExtras[i]);
    }
    iconViewIds = in.createIntArray();
    sticky = ParcelUtil.readBoolean(in);
    weight = in.readFloat();
    label = in.readString();
    iconAlpha = in.readInt();
  }
}
