/*
 * Holds one handwriting feedback record: the strokes, the text they stand for, and a source label
 * such as auto, selected or deleted.
 */
package unnamed;

import com.google.android.libraries.handwriting.base.StrokeList;

/** Simplistic holder class. */
public final class FeedbackEntry {
  public StrokeList strokes;
  public String text;
  public String source;

  public FeedbackEntry(StrokeList strokes, String text, String source) {
    this.strokes = strokes;
    this.text = text;
    this.source = source;
  }
}
