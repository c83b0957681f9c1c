package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MotionEventHandlerInfoCreator;

/**
 * Describes a motion event handler: the event type it receives, its name, and whether it consumes
 * the event.
 */
public class KeyboardViewDef$MotionEventHandlerInfo implements Parcelable {
  /*
   * (non-Javadoc)
   * @see android.os.Parcelable#describeContents()
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /*
   * (non-Javadoc)
   * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Must stay in the same order as the Parcel constructor reads.
    out.writeString(eventType);
    out.writeString(handlerName);
    ParcelUtil.writeBoolean(out, consumesEvent);
  }

  /**
   * Parcelable.Creator that instantiates MotionEventHandlerInfo objects.
   */
  public static final Parcelable.Creator CREATOR =
  new MotionEventHandlerInfoCreator();

  /**
   * The byte parameter is ignored. It only makes this public constructor distinct from the private
   * Parcel one.
   */
  public KeyboardViewDef$MotionEventHandlerInfo(Parcel in, byte dummy) {
    this(in);
  }

  private KeyboardViewDef$MotionEventHandlerInfo(Parcel in) {
    eventType = in.readString();
    handlerName = in.readString();
    consumesEvent = ParcelUtil.readBoolean(in);
  }

  public KeyboardViewDef$MotionEventHandlerInfo(String eventType, String handlerName,
                                                boolean consumesEvent) {
    this.eventType = eventType;
    this.handlerName = handlerName;
    this.consumesEvent = consumesEvent;
  }

  public final String eventType;
  public final String handlerName;
  public final boolean consumesEvent;
}
