// Stands in for the maker's native gesture decoder: takes the key nearest to each sample of a
// swipe over the keyboard's spatial model.
package com.google.android.apps.inputmethod.libs.gesture;

import com.google.android.apps.inputmethod.libs.hmm.NativeHandles;

import java.util.List;

import unnamed.PointerSample;

/**
 * Decodes a swipe into the key values it passes over (repeats collapsed) and hands them out as a
 * native handle that the HMM engine reads as bulk input; the engine makes syllables of them.
 */
public class HmmGestureDecoder {

  /** Kinds of built-in dictionaries a decoder can be given. */
  public enum DictionaryId {
    UNIGRAM,
    TOKEN_SEGMENT,
    BIGRAM_BINARY,
  }

  public HmmGestureDecoder(String configName, String dataBundleName) {
  }

  /** The HMM engine's lexicon does the language work here, so no dictionary is read. */
  public void setBuiltInDictionary(String language, DictionaryId id, String dictionaryName,
      String dataBundleName) {
  }

  /** Returns the handle of the key values passed over, or 0 if no sample hit a key. */
  public long decode(SpatialModelOption option, List<PointerSample> samples) {
    StringBuilder keys = new StringBuilder();
    int lastKey = -1;
    for (PointerSample sample : samples) {
      int nearest = -1;
      float nearestDistance = Float.MAX_VALUE;
      for (int i = 0; i < option.keyData.length; i++) {
        float dx = sample.x - (option.keyXCoordinates[i] + option.keyWidths[i] / 2f);
        float dy = sample.y - (option.keyYCoordinates[i] + option.keyHeights[i] / 2f);
        if (option.keyData[i][0] != -1 && dx * dx + dy * dy < nearestDistance) {
          nearestDistance = dx * dx + dy * dy;
          nearest = i;
        }
      }
      if (nearest >= 0 && nearest != lastKey) {
        keys.append((char) option.keyData[nearest][0]);
        lastKey = nearest;
      }
    }
    return keys.length() == 0 ? 0 : NativeHandles.register(keys.toString());
  }
}
