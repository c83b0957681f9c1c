package com.google.android.apps.inputmethod.libs.hmm;

/**
 * Callbacks of {@link HmmEngineWrapper} to its IME: texts and descriptions of candidates, the
 * filtered bulk input after a selection, and edit operations (1 input, 2 separator, 3 select
 * candidate, 4 select token) with the vertex where they happened.
 */
public interface IHmmEngineWrapperDelegate {

  String generateCandidateContentDescription(String candidate, String[] candidateInfo);

  String generateReadingTextCandidateContentDescription(String readingCandidate);

  String convertText(String candidate);

  IHmmComposingTextRenderer getCandidateReadingTextRenderer();

  long getFilteredBulkInput(String[] inputs);

  void onEditOperation(int operation, int vertexIndex);
}
