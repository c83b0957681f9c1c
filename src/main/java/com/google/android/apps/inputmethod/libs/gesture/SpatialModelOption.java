/*
 * Holds a keyboard layout for a spatial model as parallel per-key arrays, where index i in
 * keyData, keyXCoordinates, keyYCoordinates, keyWidths and keyHeights describes the same key, and
 * printOption renders it as readable text blocks.
 */
package com.google.android.apps.inputmethod.libs.gesture;

/**
 * Defines the format of the spatial model info.
 */
public class SpatialModelOption {
  public int maxProximityCharsSize;
  public int displayWidth;
  public int displayHeight;
  public int gridWidth;
  public int gridHeight;
  public int keyCount;
  public int mostCommonKeyWidth;

  public int[][] keyData;
  public int[] keyXCoordinates;
  public int[] keyYCoordinates;
  public int[] keyWidths;
  public int[] keyHeights;
  public int[] softKeyViewId;
  public float[] sweetSpotCenterXs;
  public float[] sweetSpotCenterYs;
  public float[] sweetSpotRadii;

  public String printOption() {
    StringBuilder builder = new StringBuilder();
    builder.append("max_proximity_chars_size: " + maxProximityCharsSize);
    builder.append("\ngrid_width: " + gridWidth);
    builder.append("\ngrid_height: " + gridHeight);
    builder.append("\ndisplay_width: " + displayWidth);
    builder.append("\ndisplay_height: " + displayHeight);
    builder.append("\nmost_common_key_width: " + mostCommonKeyWidth);
    // keyData must have at least one row here, otherwise indexing row 0 throws.
    builder.append("\nmax_key_data_size: " + keyData[0].length);

    // The loop runs over keyData rows, so each coordinate and size array needs at least
    // keyData.length entries.
    for (int i = 0; i < keyData.length; ++i) {
      builder.append("\nkey {");
      builder.append("\n  x: " + keyXCoordinates[i]);
      builder.append("\n  y: " + keyYCoordinates[i]);
      builder.append("\n  width: " + keyWidths[i]);
      builder.append("\n  height: " + keyHeights[i]);
      for (int j = 0; j < keyData[i].length; ++j) {
        // Entries of -1 are skipped; any other value is printed as a char, so 97 prints as "a".
        if (keyData[i][j] != -1) {
          builder.append("\n  data: \"" + (char) keyData[i][j] + "\"");
        }
      }
      builder.append("\n}");
    }

    return builder.toString();
  }
}
