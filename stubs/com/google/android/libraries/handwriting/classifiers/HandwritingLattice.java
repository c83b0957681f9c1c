// Stands in for the lattice the maker's native handwriting recognizer hands to the native HMM
// engine by pointer: here a plain object registered in NativeHandles.
package com.google.android.libraries.handwriting.classifiers;

import java.util.ArrayList;
import java.util.List;

/**
 * The recognizer's guesses over the strokes written so far. Vertex i lies after the first i
 * strokes; an edge from one vertex to a later one is a character those strokes may be, with its
 * cost (lower is likelier).
 */
public final class HandwritingLattice {

  /** One guess: the strokes [from, to) written as text. */
  public static final class Edge {
    public final int from;
    public final int to;
    public final String text;
    public final float cost;

    Edge(int from, int to, String text, float cost) {
      this.from = from;
      this.to = to;
      this.text = text;
      this.cost = cost;
    }
  }

  public final int vertexCount;
  public final List<Edge> edges = new ArrayList<Edge>();

  HandwritingLattice(int vertexCount) {
    this.vertexCount = vertexCount;
  }
}
