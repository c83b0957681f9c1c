package unnamed;

import com.google.android.libraries.handwriting.base.Stroke;
import com.google.android.libraries.handwriting.base.StrokeList;

/**
 * A handwriting recognizer that reads the strokes of one piece of writing one by one and gives,
 * for all the strokes so far, a lattice of characters the HMM engine takes as bulk input.
 */
public interface WordRecognizer {
  /** Opens a recognition for writing in a view of the given size; returns its id. */
  long startDecode(int width, int height, String context, boolean flag);

  void addStroke(long id, Stroke stroke);

  /** Returns a handle of the lattice over all strokes so far; the recognition stays open. */
  long finishDecode(long id);

  void cancel(long id);

  void setup(RecognizerSetup setup);

  /** Sends the strokes with the text they were meant as. */
  void logFeedback(String text, StrokeList strokes, String mode, Object extra)
      throws RecognizerException;
}
