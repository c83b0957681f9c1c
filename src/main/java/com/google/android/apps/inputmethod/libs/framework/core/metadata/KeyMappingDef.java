package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.List;

import unnamed.KeyMappingBuilder;
import unnamed.SoftKeyDefMapper;

/** Maps key events to action that keyboard needs to handle. */
public class KeyMappingDef implements Parcelable {

  /** Key mapping flags. */
  public final long mappingFlags;

  /** Maps key code to soft key definition. */
  public final SparseArray softKeyMap;
  
  /** Maps group IDs to arrays of SoftKeyDef. */
  public final SparseArray extraSoftKeys;

  /** Public entry to the parcel constructor. */
  public KeyMappingDef(Parcel in, SoftKeyDef[] softKeys, byte unused) {
    // The unused byte only separates this public entry's signature from the private constructor.
    this(in, softKeys);
  }

  /** Public entry to the builder constructor. */
  public KeyMappingDef(KeyMappingBuilder builder, byte unused) {
    this(builder);
  }
  
  /** Constructor of the class for parcel. */
  private KeyMappingDef(Parcel in, SoftKeyDef[] softKeys) {
    // Reads the flags, then the key map, then the group map. The caller's softKeys array is used
    // to build both maps.
    mappingFlags = in.readLong();
    softKeyMap = SoftKeyDefMapper.mapToSoftKeys(ParcelUtil.readSparseIntArray(in), softKeys);
    extraSoftKeys = SoftKeyDefMapper.mapToSoftKeys(ParcelUtil.readIntArraySparse(in), softKeys);
  }
  
  /**
   * Constructor of the class from a builder.
   * 
   * @param builder the input KeyMappingBuilder
   */
  private KeyMappingDef(KeyMappingBuilder builder) {
    mappingFlags = KeyMappingBuilder.getFlags(builder);
    softKeyMap = KeyMappingBuilder.getSoftKeyDefs(builder);
    // The builder's reference is cleared, so further use of the builder cannot reach the map now
    // held here.
    KeyMappingBuilder.setSoftKeyDefs(builder, null);
    // Each group list becomes an array under its group ID. With no groups, extraSoftKeys is null
    // rather than empty.
    int groupSize = KeyMappingBuilder.getGroupsById(builder).size();
    if (groupSize > 0) {
      extraSoftKeys = new SparseArray();
      for (int i = 0; i < groupSize; i++) {
        List<SoftKeyDef> group = (List<SoftKeyDef>) KeyMappingBuilder.getGroupsById(builder).valueAt(i);
        extraSoftKeys.put(KeyMappingBuilder.getGroupsById(builder).keyAt(i), group.toArray(new SoftKeyDef[group.size()]));
      }
    } else {
      extraSoftKeys = null;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing to a Parcel is not supported.
  }
}
