/*
 * Declares how an input method drives one conversion session: feeding input as scored keys, as
 * native bulk input or as lattice edges between vertices, reading back composing state and text,
 * choosing and undoing token and full candidates, and deleting input. The session reaches back
 * into the input method only through the renderer passed to getComposingText and the delegate
 * passed to setDelegate.
 */
package com.google.android.apps.inputmethod.libs.hmm;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.Iterator;
import java.util.List;

import unnamed.Candidate;
import unnamed.TouchInputType;

/**
 * What an IME sees of the HMM engine: input, composing text, candidates, token (reading)
 * candidates and predictions. {@link HmmEngineWrapper} implements it over the engine.
 */
public interface IHmmEngineWrapper {

  /** Composing text as rendered, with the cursor position inside it. */
  public static final class ComposingText {
    /**
     * Typed as CharSequence, the type IHmmComposingTextRenderer.getComposingText returns, so
     * whatever that renderer builds can be carried here.
     */
    public final CharSequence text;
    public final int cursorPosition;

    public ComposingText(CharSequence text, int cursorPosition) {
      this.text = text;
      this.cursorPosition = cursorPosition;
    }
  }

  /** Whether a bulk input starts anew or replaces the last bulk input. */
  public enum BulkInputOperation {
    NEW,
    UPDATE,
  }

  void close();

  void refreshData();

  void reset();

  int getInputLength();

  int getInputEndIndex();

  boolean isComposing();

  int getNumberOfCandidateSelections();

  int getNumberOfTokenCandidateSelections();

  int getLastSelectedCandidateIndex();

  boolean isAllInputConverted(boolean autoCommitOnUnconvertedInput);

  boolean isAllInputBulkInput();

  /**
   * The caller supplies the renderer, so one session can produce differently built composing
   * texts, for example with the renderer the delegate's getCandidateReadingTextRenderer returns.
   */
  ComposingText getComposingText(IHmmComposingTextRenderer renderer);

  String getLastUnconvertedUnit();

  String getComposingSourceText();

  String getConvertedComposingText();

  TouchInputType[] getComposingTokenTypes();

  int[] getComposingTokenLanguages();

  String getTextBeforeCursor();

  void setTextBeforeCursor(String textBeforeCursor, boolean addSeparatorAtEnd);

  boolean input(KeyData[] keyDatas, float[] keyScores, int flags);

  boolean input(KeyData[] keyDatas, float[] keyScores, int flags, boolean updateLastBulkRange);

  boolean bulkInputWithNativePointer(long ptr, BulkInputOperation mode);

  boolean bulkInputWithHandwritingLatticeNativePointer(long ptr, BulkInputOperation mode,
      int[] keyIndexMap);

  /**
   * Unlike the other input methods this returns an int, not a success flag; its vertex arguments
   * are boundaries between input units, as in Range.
   */
  int addInputEdge(int startVertexIndex, int endVertexIndex, KeyData keyData, InputType inputType);

  boolean inputTokenSeparator();

  List getTokenCandidates();

  void selectTokenCandidate(Candidate candidate);

  boolean unselectTokenCandidate();

  Iterator createCandidateIterator();

  boolean isCandidateHighlighted(Candidate candidate);

  void highlightCandidate(Candidate candidate);

  void selectCandidate(Candidate candidate);

  void deleteCandidate(Candidate candidate);

  void selectHighlightedCandidate();

  boolean unselectCandidate();

  boolean deleteLastInput(boolean unselectTokenIfNeeded);

  int getLastTokenStartIndexFromComposing();

  List getPredictions();

  String[] getCandidateNormalizedTokens(Candidate candidate);

  void addUserDictionaryDataId(String userDictionaryDataId);

  void setDelegate(IHmmEngineWrapperDelegate delegate);

  String getCandidateOriginalText(Candidate candidate);

  boolean isCandidateListEnabled();

  void setCandidateListEnabled(boolean enabled);

  boolean isTokenCandidateListEnabled();

  void setTokenCandidateListEnabled(boolean enabled);

  /**
   * Both selection methods return an int, and selectTokensByRange takes the same kind of vertex
   * indices as addInputEdge.
   */
  int selectAllTokens();

  int selectTokensByRange(int startVertexIndex, int endVertexIndex);

  boolean deleteLastToken();

  boolean isAutoCompletionCandidate(Candidate candidate);

  boolean isConfidentTokenPathCandidate(Candidate candidate);

  int getNumberOfCandidates();
}
