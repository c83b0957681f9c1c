/*
 * Reads a code point range and a template parameter name from XML attributes, then feeds each code
 * point in that range, as a String, to a Handler together with the parameter name. fromAttributes
 * checks and prepares the values once, including sorting the skip list. iterate then walks from
 * start to end inclusive, in either direction, leaving out the skipped values.
 */
package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.AttributeReader;
import unnamed.Splitter;
import unnamed.IntArrays;

/**
 * Iterates over a range of Unicode characters with optional skip parameter.
 *
 */
public final class UnicodeRangeLooper {

  /**
   * The default splitter: it splits on commas and trims each piece.
   */
  private static final Splitter commaSplitter = Splitter.on(',').trimResults();

  /**
   * Two chars hold the surrogate pair of a supplementary code point; the buffer is reused on every
   * step of iterate.
   */
  private final char[] charBuffer = new char[2];

  private final int start;
  private final int end;
  private final int[] skipValues;
  private final String param;

  private UnicodeRangeLooper(int start, int end, int[] skipValues, String param) {
    this.start = start;
    this.end = end;
    this.skipValues = skipValues;
    this.param = param;
  }

  /**
   * @return null if the range parameters are invalid.
   */
  public static UnicodeRangeLooper fromAttributes(AttributeSet attr, Splitter skipSplitter) {
    // from, to and param are required: a bound that parses to zero or less, or an empty param,
    // makes this return null.
    int start = AttributeReader.parseInt(attr.getAttributeValue(null, "from"));
    if (start <= 0) {
      return null;
    }
    int end = AttributeReader.parseInt(attr
        .getAttributeValue(null, "to"));
    if (end <= 0) {
      return null;
    }
    String param = attr.getAttributeValue(null, "param");
    if (TextUtils.isEmpty(param)) {
      return null;
    }
    String skip = attr.getAttributeValue(null, "skip");
    if (skipSplitter == null) {
      // Fall back to the default skipper.
      skipSplitter = commaSplitter;
    }
    int[] skipValues = null;
    if (!TextUtils.isEmpty(skip)) {
      if (skipSplitter == null) {
        int skipValue = AttributeReader.parseInt(skip);
        if (skipValue > 0) {
          skipValues = new int[] {skipValue};
        }
      } else {
        // Entries that parse to zero or less are dropped, and if none remain skipValues stays
        // null. For example, "66, 0,65" gives [66, 65], which is sorted below to [65, 66].
        ArrayList<Integer> skipList = new ArrayList<Integer>();
        for (String skipString : skipSplitter.split(skip)) {
          int skipValue = AttributeReader.parseInt(skipString);
          if (skipValue > 0) {
            skipList.add(skipValue);
          }
        }
        if (!skipList.isEmpty()) {
          skipValues = IntArrays.toIntArray(skipList);
        }
      }
    }
    if (skipValues != null) {
      // Sorting is required because iterate finds skipped values by binary search.
      Arrays.sort(skipValues);
    }
    return new UnicodeRangeLooper(start, end, skipValues, param);
  }

  public void iterate(UnicodeRangeLooper.Handler handler) throws XmlPullParserException {
    String param = this.param;
    int[] skipValues = this.skipValues;
    // endIndex lies one step past end, so end itself is visited. From 65 to 67 yields 65, 66, 67;
    // from 67 to 65 steps down and yields 67, 66, 65; equal bounds yield a single value.
    final int step = start <= end ? 1 : -1;
    final int endIndex = end + step;
    for (int i = start; i != endIndex; i += step) {
      // Only bother to search the array if it exists.
      if (this.skipValues != null && Arrays.binarySearch(skipValues, i) >= 0) {
        // Skip this unicode value.
        continue;
      }
      // count is 1 for a code point in the Basic Multilingual Plane and 2 for a supplementary one;
      // a value above 0x10FFFF makes toChars throw IllegalArgumentException.
      int count = Character.toChars(i, charBuffer, 0);
      handler.handle(param, new String(charBuffer, 0, count));
    }
  }

  /** Receives each character of the range, as the value of the range's template parameter. */
  public interface Handler {
    void handle(String param, String value) throws XmlPullParserException;
  }
}
