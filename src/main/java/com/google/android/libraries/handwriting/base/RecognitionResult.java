package com.google.android.libraries.handwriting.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The candidates a recognizer gives for one request, best first. */
public class RecognitionResult implements Iterable<ScoredCandidate> {
  private final Object request;
  private final List<ScoredCandidate> candidates = new ArrayList<ScoredCandidate>();

  public RecognitionResult(Object request) {
    this.request = request;
  }

  /** What was recognized, as the recognizer was given it. */
  public Object getRequest() {
    return request;
  }

  public void add(ScoredCandidate candidate) {
    candidates.add(candidate);
  }

  @Override
  public Iterator<ScoredCandidate> iterator() {
    return candidates.iterator();
  }
}
