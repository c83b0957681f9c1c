/*
 * Base IME that hands its work to a background engine and applies the results on the main thread
 * through messageHandler. Every request goes through postAsyncCall, which gives it the next
 * sequenceNumber and posts a call code with an argument. Results come back as messages that
 * handleMessage routes to the IME delegate, recording the sequence of the latest text, candidate
 * and reading updates so that later requests can quote it. pendingCallId holds the activation call
 * and finishedSequence the last finished call; hasPendingCall reads both. Cancel and close set the
 * counters level with sequenceNumber.
 */
package com.google.android.apps.inputmethod.libs.framework.ime;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.List;

import unnamed.Candidate;
import unnamed.KeyEventPool;
import unnamed.InputOrigin;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.LongPair;
import unnamed.PendingText;
import unnamed.PendingKey;
import unnamed.AsyncImeMessageHandler;
import unnamed.AsyncImeDelegate;
import unnamed.AsyncIme;
import unnamed.CandidateBatch;
import unnamed.RecyclableLongFlag;
import unnamed.RecyclableIntPair;

public abstract class AbstractAsyncIme extends AbstractIme {

  private final Handler messageHandler;
  private final AsyncImeDelegate asyncQueue;
  private AsyncIme asyncCaller;
  /**
   * Set to sequenceNumber on cancel and on close; isSequenceAcceptable admits only sequences at or
   * below it.
   */
  private int acceptedSequence;
  private int textSequence;
  private int candidateSequence;
  private int readingSequence;
  /**
   * Is -1 when no activation call is outstanding; otherwise it holds the sequence of the
   * onActivate post until message 120 reports that sequence finished.
   */
  private int pendingCallId;
  /**
   * Last number handed out by postAsyncCall; it starts at 0, so the first call is numbered 1.
   */
  private int sequenceNumber;
  private int finishedSequence;

  protected AbstractAsyncIme() {
    pendingCallId = -1;
    asyncQueue = new AsyncImeDelegate(this, (byte) 0);
    messageHandler = new AsyncImeMessageHandler(this);
  }

  public static Handler getHandler(AbstractAsyncIme ime) {
    return ime.messageHandler;
  }

  // Applies a result posted back from the async IME thread on the main thread.
  public static void handleMessage(AbstractAsyncIme ime, Message message) {
    switch (message.what) {
      case 101:
        ime.mImeDelegate.setComposingText((CharSequence) message.obj);
        return;
      case 102:
        // arg2 carries the sequence this update belongs to, and requestCandidates quotes it later.
        ime.textSequence = message.arg2;
        ime.mImeDelegate.textCandidatesUpdated(((Boolean) message.obj).booleanValue());
        return;
      case 103:
        // The stored sequence is quoted later by selectTextCandidate.
        ime.candidateSequence = message.arg2;
        CandidateBatch batch = (CandidateBatch) message.obj;
        ime.mImeDelegate.appendTextCandidates(batch.candidates, batch.source, batch.isAppend);
        return;
      case 104:
        // The stored sequence is quoted later by selectReadingTextCandidate.
        ime.readingSequence = message.arg2;
        ime.mImeDelegate.setReadingTextCandidates((List) message.obj);
        return;
      case 105:
        ime.mImeDelegate.sendKeyData((KeyData) message.obj);
        return;
      case 106:
        ime.mImeDelegate.commitText((CharSequence) message.obj);
        return;
      case 107:
        PendingText pendingText = (PendingText) message.obj;
        ime.mImeDelegate.replaceText(pendingText.start, pendingText.end, pendingText.text, pendingText.committed);
        return;
      case 111:
        RecyclableLongFlag stateChange = (RecyclableLongFlag) message.obj;
        ime.mImeDelegate.changeKeyboardState(stateChange.timeMillis, stateChange.pressed);
        return;
      case 120:
        // arg1 is the finished call's sequence. If activation was posted as 4, then a message with
        // arg1 4 resets pendingCallId to -1.
        ime.finishedSequence = message.arg1;
        if (ime.finishedSequence == ime.pendingCallId) {
          ime.pendingCallId = -1;
        }
        ime.mImeDelegate.finishAsyncCall();
        return;
      // Message codes not listed above are ignored.
      default:
        return;
    }
  }

  /**
   * Rejects the outstanding activation call and anything above acceptedSequence. With
   * pendingCallId -1 and acceptedSequence 7, sequence 7 passes and 8 fails.
   */
  public static boolean isSequenceAcceptable(AbstractAsyncIme ime, int sequence) {
    return sequence != ime.pendingCallId && sequence <= ime.acceptedSequence;
  }

  @Override
  public void initialize(Context context, ImeDef imeDef, IImeDelegate imeDelegate) {
    super.initialize(context, imeDef, imeDelegate);
    // Must come after super.initialize, which sets the mUserMetrics passed here.
    asyncCaller = new AsyncIme(asyncQueue, mUserMetrics);
    asyncQueue.waitForImeTaken();
  }

  @Override
  public void close() {
    // Afterwards the counters are levelled and pendingCallId is cleared, so hasPendingCall returns
    // false.
    asyncCaller.close();
    asyncQueue.reset();
    acceptedSequence = sequenceNumber;
    finishedSequence = sequenceNumber;
    pendingCallId = -1;
    super.close();
  }

  @Override
  public void onActivate(EditorInfo editorInfo) {
    super.onActivate(editorInfo);
    // pendingCallId is read after the post so that it holds the activation call's own number.
    postAsyncCall(3, editorInfo);
    pendingCallId = sequenceNumber;
  }

  @Override
  public void onDeactivate() {
    // Cancels with the deactivating flag set, so both codes 6 and 4 are posted before the
    // composition is cleared locally.
    cancelPending(true);
    clearComposition();
    super.onDeactivate();
  }

  @Override
  public final void finishComposing() {
    postAsyncCall(5, null);
  }

  @Override
  public final void abortComposing() {
    // Unlike onDeactivate, this posts only code 6 before clearing.
    cancelPending(false);
    clearComposition();
  }

  /**
   * The cancel (and deactivate) posts advance the sequence before the counters are levelled. For
   * example, from 5 with deactivating true, calls 6 and 7 are posted and both counters become 7.
   */
  private void cancelPending(boolean deactivating) {
    asyncCaller.cancelPending();
    postAsyncCall(6, null);
    if (deactivating) {
      postAsyncCall(4, null);
    }
    acceptedSequence = sequenceNumber;
    finishedSequence = sequenceNumber;
  }

  /**
   * Empties the composition, the reading candidates and the candidate list directly on the
   * delegate, without waiting for the engine, and then reports the async call as finished.
   */
  private void clearComposition() {
    mImeDelegate.setComposingText("");
    mImeDelegate.setReadingTextCandidates(null);
    mImeDelegate.textCandidatesUpdated(false);
    mImeDelegate.finishAsyncCall();
  }

  @Override
  public boolean handle(KeyEventPool keyEvent) {
    boolean handled = false;
    if (!asyncQueue.isReady()) {
      asyncQueue.waitForImeReady();
    }
    IAsyncImeHelper helper = getAsyncImeHelper();
    // A key is posted whenever a call is still pending, a composition is open or the helper
    // accepts the key; otherwise false is returned and nothing is posted.
    if (!hasPendingCall() && !helper.isComposing() && !helper.shouldHandle(keyEvent))
    {
      return handled;
    }
    postAsyncCall(7, KeyEventPool.copyOf(keyEvent));
    handled = true;
    return handled;
  }

  @Override
  public void selectTextCandidate(Candidate candidate, boolean commit) {
    // Tags the selection with the sequence carried by the latest candidate batch that was applied.
    postAsyncCall(10, PendingKey.obtain(candidate, candidateSequence, commit));
  }

  @Override
  public void selectReadingTextCandidate(Candidate candidate, boolean flag) {
    // Tags the selection with the sequence of the latest reading candidates that were applied.
    postAsyncCall(9, PendingKey.obtain(candidate, readingSequence, flag));
  }

  @Override
  public void requestCandidates(int maxCandidates) {
    // Sends the sequence of the latest text-candidate update along with the requested count.
    postAsyncCall(8, RecyclableIntPair.obtain(maxCandidates, textSequence));
  }

  @Override
  public void onSelectionChanged(InputOrigin inputOrigin) {
    postAsyncCall(11, inputOrigin);
  }

  @Override
  public void onKeyboardStateChanged(long oldStates, long newStates) {
    postAsyncCall(12, LongPair.obtain(oldStates, newStates));
  }

  @Override
  public void deleteCandidate(Candidate candidate) {
    postAsyncCall(13, candidate);
  }

  @Override
  public void onKeyboardActivated(boolean finishComposing) {
    postAsyncCall(14, Boolean.valueOf(finishComposing));
  }

  @Override
  public void waitForIdleSync() {
    asyncCaller.drainThread();
  }

  public abstract IIme getIme();

  public final boolean hasPendingCall() {
    // For example, after posting call 8 with finishedSequence at 7, this stays true until message
    // 120 arrives with arg1 8.
    return pendingCallId != -1 || finishedSequence != sequenceNumber;
  }

  private void postAsyncCall(int what, Object arg) {
    // Incrementing before the post gives every call a fresh number and keeps sequenceNumber equal
    // to the latest post.
    sequenceNumber = 1 + sequenceNumber;
    asyncCaller.post(what, sequenceNumber, arg);
  }

  public abstract IAsyncImeHelper getAsyncImeHelper();
}
