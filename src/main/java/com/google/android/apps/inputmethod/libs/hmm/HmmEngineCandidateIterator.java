package com.google.android.apps.inputmethod.libs.hmm;

import java.util.BitSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import unnamed.Candidate;
import unnamed.CandidateType;

/**
 * Iterates the engine's current candidate list lazily, one {@link Candidate} per index, whose
 * payload is that index. The delegate, if any, converts the text and describes it. A candidate
 * from a user dictionary is highlighted, which lets the candidate bar offer to delete it.
 */
public final class HmmEngineCandidateIterator implements Iterator {

  private final HmmEngineInterface mHmmEngine;
  private final IHmmEngineWrapperDelegate mDelegate;
  private final BitSet mUserDictionaryIndices;
  private int mIndex;

  /** The user dictionary indices are the engine's data source indices of the user dictionaries. */
  public HmmEngineCandidateIterator(HmmEngineInterface hmmEngine, BitSet userDictionaryIndices,
      IHmmEngineWrapperDelegate delegate) {
    mHmmEngine = hmmEngine;
    mUserDictionaryIndices = userDictionaryIndices;
    mDelegate = delegate;
  }

  @Override
  public boolean hasNext() {
    return mIndex < mHmmEngine.getCandidateCount();
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    String text = mHmmEngine.getCandidateString(mIndex);
    Candidate candidate = new Candidate(
        mDelegate != null ? mDelegate.convertText(text) : text, null,
        mDelegate != null ? mDelegate.generateCandidateContentDescription(text, null) : text,
        CandidateType.RECOMMENDATION,
        mUserDictionaryIndices.get(mHmmEngine.getCandidateDataSourceIndex(mIndex)),
        Integer.valueOf(mIndex));
    mIndex++;
    return candidate;
  }
}
