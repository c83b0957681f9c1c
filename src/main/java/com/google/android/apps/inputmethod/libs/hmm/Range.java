/*
 * Value type for a span of vertices, equal to any other Range with the same two ends.
 */
package com.google.android.apps.inputmethod.libs.hmm;

/**
 * A range of the engine's input, counted in vertices (the boundaries between input units).
 */
public final class Range {
  public final int startVertexIndex;
  public final int endVertexIndex;

  public Range(int startVertexIndex, int endVertexIndex) {
    this.startVertexIndex = startVertexIndex;
    this.endVertexIndex = endVertexIndex;
  }

  /**
   * Start at or past end is empty: (3,3) and (5,2) both are.
   */
  public boolean isEmpty() {
    return startVertexIndex >= endVertexIndex;
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof Range && ((Range) object).startVertexIndex == startVertexIndex
        && ((Range) object).endVertexIndex == endVertexIndex;
  }

  @Override
  public int hashCode() {
    // Example: (2,5) hashes to 2*31+5 = 67.
    return startVertexIndex * 31 + endVertexIndex;
  }
}
