/*
 * Holds the definition of one keyboard view (its id, section, layout, soft keys, key mappings and
 * motion event handlers) and flattens it to and from an Android Parcel. An instance is built
 * either from a builder, taking over the builder's soft key tables, or from a Parcel written by
 * writeToParcel. A soft key can sit in the id table and in several index arrays, so writeToParcel
 * first gathers each distinct key into one shared list and writes that list once. It then writes
 * the index tables and key mappings against positions in that list. The Parcel constructor reads
 * the list back and hands the same array to the readers of the later parts, so read order must
 * mirror write order exactly.
 */
package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.KeyMappingDefCreator;
import unnamed.KeyboardSection;
import unnamed.KeyboardViewDefBuilder;
import unnamed.KeyboardViewDefCreator;
import unnamed.MapFactory;
import unnamed.SoftKeyDefWriter;
import unnamed.SoftKeyIndexes;
import unnamed.MotionEventHandlerInfoCreator;

public class KeyboardViewDef implements Parcelable {
  /**
   * Parcelable.Creator that instantiates KeyboardViewDef objects.
   */
  public static final Parcelable.Creator CREATOR =
  new KeyboardViewDefCreator();

  /**
   * Searched linearly by findKeyMapping.
   */
  public final KeyMappingDef[] keyMappings;
  public final KeyboardSection keyboardType;
  public final SparseArray softKeysById;
  private SparseArray softKeysByIndex;
  public final KeyboardViewDef.MotionEventHandlerInfo[] motionEventHandlers;
  public final int layoutId;
  public final int id;
  public final boolean alwaysShow;

  /**
   * Takes the soft key tables from the builder and clears the builder's references to them, so the
   * builder keeps no hold on tables this def now owns. The handlers become null rather than an
   * empty array when the builder has none, and writeToParcel then writes -1 for them.
   */
  private KeyboardViewDef(KeyboardViewDefBuilder builder) {
    id = KeyboardViewDefBuilder.getId(builder);
    keyboardType = KeyboardViewDefBuilder.getKeyboardSection(builder);
    layoutId = KeyboardViewDefBuilder.getLayout(builder);
    alwaysShow = KeyboardViewDefBuilder.isAlwaysShow(builder);
    softKeysById = KeyboardViewDefBuilder.getSoftKeysById(builder);
    KeyboardViewDefBuilder.setSoftKeysById(builder, null);
    softKeysByIndex = KeyboardViewDefBuilder.getSoftKeysByIndex(builder);
    KeyboardViewDefBuilder.setSoftKeysByIndex(builder, null);
    keyMappings = builder.getKeyMappings();
    motionEventHandlers = KeyboardViewDefBuilder.getMotionEventHandlers(builder).isEmpty() ? null
        : (KeyboardViewDef.MotionEventHandlerInfo[]) KeyboardViewDefBuilder
            .getMotionEventHandlers(builder).toArray(
                new KeyboardViewDef.MotionEventHandlerInfo[
                    KeyboardViewDefBuilder.getMotionEventHandlers(builder).size()]);
  }

  /**
   * Returns the first mapping whose flags equal mappingFlags exactly, not one that merely shares
   * bits, or null when none match.
   */
  public KeyMappingDef findKeyMapping(long mappingFlags) {
    for (KeyMappingDef mapping : keyMappings) {
      if (mapping.mappingFlags == mappingFlags) {
        return mapping;
      }
    }
    return null;
  }

  /**
   * The byte argument is unused; it only gives this public entry to the private Parcel constructor
   * a signature of its own.
   */
  public KeyboardViewDef(Parcel in, byte dummy) {
    this(in);
  }

  public KeyboardViewDef(KeyboardViewDefBuilder builder, byte dummy) {
    this(builder);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Field order must match the Parcel constructor: id, type, layoutId, alwaysShow, soft key table,
   * index table, key mappings, handlers.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(id);
    ParcelUtil.writeEnum(out, keyboardType);
    out.writeInt(layoutId);
    ParcelUtil.writeBoolean(out, alwaysShow);
    // Maps each distinct soft key to its position in allSoftKeysList; the list fixes the order in
    // which keys are written, and the map turns a key into that position.
    HashMap<SoftKeyDef, Integer> allSoftKeys = MapFactory.newHashMap();
    List<SoftKeyDef> allSoftKeysList = new ArrayList<SoftKeyDef>();
    // Keys from the id table come first. For example, an id table holding A and B plus an index
    // array [B, C] gives the list [A, B, C] with positions 0, 1 and 2, and B is written only once.
    if (softKeysById != null) {
      for (int i = 0, size = softKeysById.size(); i < size; i++) {
        SoftKeyDef def = (SoftKeyDef) softKeysById.valueAt(i);
        allSoftKeys.put(def, allSoftKeysList.size());
        allSoftKeysList.add(def);
      }
    }
    if (softKeysByIndex != null) {
      for (int i = 0, size = softKeysByIndex.size(); i < size; i++) {
        SoftKeyDef[] softKeys = (SoftKeyDef[]) softKeysByIndex.valueAt(i);
        for (SoftKeyDef key : softKeys) {
          // Leaves out keys already listed, whether they came from the id table or from an earlier
          // index array.
          if (!allSoftKeys.containsKey(key)) {
            allSoftKeys.put(key, allSoftKeysList.size());
            allSoftKeysList.add(key);
          }
        }
      }
    }
    // The count comes before the keys so that readParcelables on the reading side knows how many
    // SoftKeyDef entries to create.
    out.writeInt(allSoftKeysList.size());
    for (SoftKeyDef def : allSoftKeysList) {
      def.writeToParcel(out, flags);
    }
    // The index tables are written as sparse int arrays built from the position map, not as the
    // keys themselves.
    ParcelUtil.writeIntArraySparse(
        out, SoftKeyIndexes.toIndexes(softKeysByIndex, allSoftKeys));
    // Key mappings are written through a writer that holds the same position map, and the Parcel
    // constructor reads them with a creator given the soft key array in that same order.
    SoftKeyDefWriter softKeyWriter = new SoftKeyDefWriter(allSoftKeys);
    ParcelUtil.writeParcelables(out, keyMappings, flags, softKeyWriter);
    ParcelUtil.writeParcelables(out, motionEventHandlers, flags, null);
  }

  /**
   * Reads fields in the order writeToParcel wrote them, so any change to one side must be made to
   * the other.
   */
  private KeyboardViewDef(Parcel in) {
    id = in.readInt();
    keyboardType = (KeyboardSection) ParcelUtil.readEnum(in, KeyboardSection.values());
    layoutId = in.readInt();
    alwaysShow = ParcelUtil.readBoolean(in);
    SoftKeyDef[] softKeys = (SoftKeyDef[]) ParcelUtil.readParcelables(
        in, SoftKeyDef.CREATOR);
    // The id table is rebuilt from every key read, keyed by keyId, leaving out keys whose keyId is
    // 0. A key that was only in an index table therefore also lands here if it has a nonzero id.
    softKeysById = new SparseArray();
    for (SoftKeyDef softKeyDef : softKeys) {
      if (softKeyDef.keyId != 0) {
        softKeysById.put(softKeyDef.keyId, softKeyDef);
      }
    }
    // The soft key array is passed on so that the stored positions can be turned back into keys.
    softKeysByIndex = SoftKeyIndexes.fromDefs(ParcelUtil.readIntArraySparse(in), softKeys);
    keyMappings = (KeyMappingDef[]) ParcelUtil.readParcelables(
        in, new KeyMappingDefCreator(softKeys));
    motionEventHandlers = (KeyboardViewDef.MotionEventHandlerInfo[]) ParcelUtil.readParcelables(
        in, KeyboardViewDef.MotionEventHandlerInfo.CREATOR);
  }

  /**
   * Names a handler for one event type and whether it consumes the event. The fields travel
   * through a Parcel as string, string, boolean, in that order.
   */
  public static class MotionEventHandlerInfo implements Parcelable {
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
      out.writeString(eventType);
      out.writeString(handlerName);
      ParcelUtil.writeBoolean(out, consumesEvent);
    }

    /**
     * Parcelable.Creator that instantiates MotionEventHandlerInfo objects.
     */
    public static final Parcelable.Creator CREATOR =
    new MotionEventHandlerInfoCreator();

    public MotionEventHandlerInfo(Parcel in, byte dummy) {
      this(in);
    }

    private MotionEventHandlerInfo(Parcel in) {
      eventType = in.readString();
      handlerName = in.readString();
      consumesEvent = ParcelUtil.readBoolean(in);
    }

    public MotionEventHandlerInfo(String eventType, String handlerName,
                                                  boolean consumesEvent) {
      this.eventType = eventType;
      this.handlerName = handlerName;
      this.consumesEvent = consumesEvent;
    }

    public final String eventType;
    public final String handlerName;
    public final boolean consumesEvent;
  }
}
