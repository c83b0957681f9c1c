// Stands in for the maker's native handwriting word recognizer (libhwr, libhwrword and the
// model library, not available): strokes are matched against the template file named by the
// caller (see TemplateMatcher) into a lattice the HMM engine stand-in takes as bulk input.
package com.google.android.libraries.handwriting.classifiers;

import com.google.android.apps.inputmethod.libs.hmm.NativeHandles;
import com.google.android.libraries.handwriting.base.Stroke;
import com.google.android.libraries.handwriting.base.StrokeList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RecognizerException;
import unnamed.RecognizerFileSource;
import unnamed.RecognizerSetup;
import unnamed.WordRecognizer;

/**
 * Keeps the strokes of each open recognition. For the strokes so far it builds a lattice: for
 * every run of strokes no longer than the longest template plus one, the best characters the
 * templates give, as edges over the stroke boundaries.
 */
public class WordRecognizerJNI implements WordRecognizer {
  /** What feedback was sent: mode, text and stroke count, kept in memory as a server would. */
  static final List<String> sentFeedback = new ArrayList<String>();

  private final RecognizerFileSource fileSource;
  private final String resourceName;
  private final Map<Long, StrokeList> recognitions = new HashMap<Long, StrokeList>();
  private TemplateMatcher matcher;
  private int maxResults = 5;
  private long nextId = 1;

  public WordRecognizerJNI(RecognizerFileSource fileSource, String resourceName,
      String languageCode, int flags) {
    this.fileSource = fileSource;
    this.resourceName = resourceName;
  }

  /** Reads the templates through the setup's loader; a missing file fails here. */
  @Override
  public void setup(RecognizerSetup setup) {
    try {
      matcher = new TemplateMatcher(setup.loader.load(fileSource, resourceName));
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read " + resourceName, e);
    }
    if (setup.config.maxResults > 0) {
      maxResults = setup.config.maxResults;
    }
  }

  @Override
  public synchronized long startDecode(int width, int height, String context, boolean flag) {
    StrokeList strokes = new StrokeList();
    strokes.setViewSize(width, height);
    recognitions.put(nextId, strokes);
    return nextId++;
  }

  @Override
  public synchronized void addStroke(long id, Stroke stroke) {
    if (recognitions.containsKey(id) && !stroke.isEmpty()) {
      recognitions.get(id).add(stroke);
    }
  }

  @Override
  public synchronized long finishDecode(long id) {
    StrokeList strokes = recognitions.get(id);
    if (strokes == null || strokes.isEmpty()) {
      return 0;
    }
    HandwritingLattice lattice = new HandwritingLattice(strokes.size() + 1);
    for (int from = 0; from < strokes.size(); from++) {
      for (int to = from + 1;
          to <= Math.min(strokes.size(), from + matcher.getMaxStrokes() + 1); to++) {
        for (TemplateMatcher.Match match
            : matcher.classify(strokes.subList(from, to), maxResults)) {
          lattice.edges.add(new HandwritingLattice.Edge(from, to, match.text, match.cost));
        }
      }
    }
    return NativeHandles.register(lattice);
  }

  @Override
  public synchronized void cancel(long id) {
    recognitions.remove(id);
  }

  @Override
  public void logFeedback(String text, StrokeList strokes, String mode, Object extra)
      throws RecognizerException {
    synchronized (sentFeedback) {
      sentFeedback.add(mode + "\t" + text + "\t" + strokes.size());
    }
  }
}
