package com.google.android.apps.inputmethod.libs.chinese.ime.handwriting;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseIme;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import unnamed.Candidate;
import unnamed.CommitResult;
import unnamed.HandwritingEventHandler;
import unnamed.InputKeyType;
import unnamed.KeyEventPool;

/**
 * Base of the Chinese handwriting IMEs: the strokes drawn on the handwriting pad go to the
 * handwriting component, which recognizes them into the HMM engine; the engine's candidates are
 * then shown, picked and committed as for the phonetic IMEs. The keys of the pad (space, enter,
 * delete) act on what is composing.
 */
public abstract class AbstractChineseHmmHandwritingIme extends AbstractHmmChineseIme {

  /** Recognizes the strokes; made by the subclass in initialize. */
  protected HandwritingEventHandler imeComponent;

  @Override
  public void onActivate(EditorInfo editorInfo) {
    super.onActivate(editorInfo);
    imeComponent.onActivate();
    imeComponent.setHmmEngine(mHmmEngineWrapper);
  }

  @Override
  public void onDeactivate() {
    super.onDeactivate();
    imeComponent.onDeactivate();
  }

  @Override
  public void close() {
    super.close();
    imeComponent.close();
  }

  @Override
  protected void onResetInternalStates() {
    super.onResetInternalStates();
    if (imeComponent != null) {
      imeComponent.reset();
    }
  }

  /** The engine gets handwriting through the component only, never keys. */
  @Override
  public boolean isAcceptedByEngine(KeyData keyData) {
    return false;
  }

  @Override
  public boolean handle(KeyEventPool keyEventPool) {
    // The handwriting lattice goes in without the text before the cursor, so new writing starts
    // from an empty engine rather than after the context the predictions left there.
    if (keyEventPool.keyDatas[0].keyCode == -10023 && !isComposing()) {
      mHmmEngineWrapper.reset();
    }
    if (imeComponent.handle(keyEventPool)) {
      return true;
    }
    KeyData keyData = keyEventPool.keyDatas[0];
    revertibleText = keyData.keyCode == KeyEvent.KEYCODE_DEL ? revertibleText : null;
    switch (keyData.keyCode) {
      case KeyEvent.KEYCODE_DEL:
        if (isComposing() && mHmmEngineWrapper.getInputLength() <= 1) {
          imeComponent.logFinishInput(InputKeyType.FINISH_INPUT, CommitResult.CANCELLED, null);
        }
        return handleDelete();
      case KeyEvent.KEYCODE_SPACE:
        return commitComposingText(InputKeyType.SPACE)
            || (spaceSelectsCandidate && candidateList.selectCurrent());
      case KeyEvent.KEYCODE_ENTER:
        return commitComposingText(InputKeyType.ENTER);
      default:
        return handleOtherKey(keyData);
    }
  }

  @Override
  public void selectTextCandidate(Candidate candidate, boolean commit) {
    if (commit && isComposing()) {
      imeComponent.logFinishInput(InputKeyType.SELECT_CANDIDATE, CommitResult.COMMITTED,
          candidate.text.toString());
    }
    super.selectTextCandidate(candidate, commit);
  }

  /** Commits what is composing when new writing starts; the writing goes to an empty engine. */
  @Override
  public void finishComposing() {
    super.finishComposing();
    mHmmEngineWrapper.reset();
  }

  @Override
  protected boolean commitComposingText(InputKeyType keyType) {
    if (isComposing()) {
      imeComponent.logFinishInput(keyType, CommitResult.COMMITTED,
          mHmmEngineWrapper.getConvertedComposingText());
    }
    return super.commitComposingText(keyType);
  }
}
