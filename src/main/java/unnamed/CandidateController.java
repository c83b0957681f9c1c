package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.List;

/**
 * The {@link IImeDelegate} an IME of an {@link InputBundle} talks to. Calls on the main thread go
 * straight to the bundle; calls from another thread are posted to the main thread as tasks. A
 * task of the editor runs only while {@link #getToken} is unchanged, and a task of the candidates
 * only while {@link #getSentence_Id} is, so work queued for composing text that has since ended or
 * changed is dropped.
 */
public final class CandidateController implements IImeDelegate {

  private static volatile int token;
  private static volatile int sentenceId;

  final InputBundle connection;
  final InputBundle imeDelegate;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public CandidateController(InputBundle bundle) {
    this.connection = bundle;
    this.imeDelegate = bundle;
  }

  static int getToken() {
    return token;
  }

  static int getSentence_Id() {
    return sentenceId;
  }

  private boolean isMainThread() {
    return Looper.myLooper() == handler.getLooper();
  }

  @Override
  public IUserMetrics getUserMetrics() {
    return connection.getUserMetrics();
  }

  @Override
  public CharSequence getTextBeforeCursor(int length, int flags) {
    return isMainThread() ? connection.getTextBeforeCursor(length, flags)
        : (CharSequence) new GetTextBeforeCursorTask(this, handler, token, length, flags)
            .awaitResult();
  }

  @Override
  public CharSequence getTextAfterCursor(int length, int flags) {
    return isMainThread() ? connection.getTextAfterCursor(length, flags)
        : (CharSequence) new GetTextAfterCursorTask(this, handler, token, length, flags)
            .awaitResult();
  }

  /** Runs directly: the composing text marks where the queued work belongs. */
  @Override
  public void replaceText(int deletedLength, int deletedLengthAfter, CharSequence text,
      boolean splitEdit) {
    connection.replaceText(deletedLength, deletedLengthAfter, text, splitEdit);
  }

  /**
   * A new composing text starts a new sentence; an empty one ends the composing, so edits still
   * queued for it are dropped too.
   */
  @Override
  public void setComposingText(CharSequence text) {
    synchronized (CandidateController.class) {
      sentenceId++;
      if (TextUtils.isEmpty(text)) {
        token++;
      }
    }
    connection.setComposingText(text);
  }

  @Override
  public void commitText(CharSequence text) {
    if (isMainThread()) {
      connection.commitText(text);
    } else {
      handler.post(new CommitTextTask(this, token, text));
    }
  }

  @Override
  public void sendKeyData(KeyData keyData) {
    if (isMainThread()) {
      connection.sendKeyData(keyData);
    } else {
      handler.post(new SendKeyDataTask(this, token, keyData));
    }
  }

  @Override
  public void changeKeyboardState(long state, boolean value) {
    if (isMainThread()) {
      connection.changeKeyboardState(state, value);
    } else {
      handler.post(new ChangeKeyboardStateTask(this, token, state, value));
    }
  }

  @Override
  public void finishAsyncCall() {
    connection.finishAsyncCall();
  }

  @Override
  public void setReadingTextCandidates(List candidates) {
    if (isMainThread()) {
      imeDelegate.setReadingTextCandidates(candidates);
    } else {
      handler.post(new ReadingCandidatesTask(this, sentenceId, candidates));
    }
  }

  @Override
  public void appendTextCandidates(List candidates, Candidate selectedCandidate, boolean hasMore) {
    if (isMainThread()) {
      imeDelegate.appendTextCandidates(candidates, selectedCandidate, hasMore);
    } else {
      handler.post(new CandidateAppendTask(this, sentenceId, candidates, selectedCandidate, hasMore));
    }
  }

  @Override
  public void textCandidatesUpdated(boolean hasCandidates) {
    if (isMainThread()) {
      imeDelegate.textCandidatesUpdated(hasCandidates);
    } else {
      handler.post(new CandidateUpdateTask(this, sentenceId, hasCandidates));
    }
  }
}
