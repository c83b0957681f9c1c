/*
 * Turns bopomofo key presses into input for an HMM engine with the bopomofo engine id and only the
 * Zhuyin user dictionary. A ZhuyinInputHandler is created in initialize and told about activation,
 * deactivation, reset and close. It gets the first look at every event, and whatever it declines
 * goes through the delete, space, enter and engine handling here. After most events
 * updateComposingState sets a keyboard state bit while the composition ends in a bopomofo unit.
 * Input stops being accepted once mInputLength passes 60.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.content.Context;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseDecodeProcessor;
import unnamed.TouchAction;
import unnamed.Candidate;
import unnamed.Intention;
import com.google.android.apps.inputmethod.libs.framework.core.Event;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import com.google.android.apps.inputmethod.libs.framework.ime.IImeProcessorDelegate;
import com.google.android.apps.inputmethod.libs.framework.ime.ProcessMessage;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import java.util.List;

import unnamed.BopomofoToCharMap;
import unnamed.ZhuyinKeyDataTable;
import unnamed.CangjieKeyUtils;
import unnamed.ZhuyinHmmEngineFactory;
import unnamed.ZhuyinInputHandler;
import unnamed.ZhuyinInputHandlerImpl;

public class ZhuyinHmmDecodeProcessor extends AbstractHmmChineseDecodeProcessor {

  // Space after a bopomofo syllable is sent to the engine as the first tone mark.
  private static KeyData toneMarkKey = new KeyData(
      KeyEvent.KEYCODE_SPACE, Intention.DECODE, "\u02c9");

  /**
   * Looked up by character code to give the text read out for each symbol in
   * generateReadingTextCandidateContentDescription.
   */
  private static SparseArray<String> bopomofoSymbolNames = new BopomofoToCharMap();
  private ZhuyinInputHandler zhuyinHandler;

  @Override
  protected final MutableDictionaryAccessorInterface createUserDictionaryAccessor(Context context) {
    return ZhuyinHmmEngineFactory.getInstance(context)
        .createMutableDictionaryAccessor(AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
  }

  @Override
  protected final MutableDictionaryAccessorInterface createExtraUserDictionaryAccessor(Context context) {
    // There is no second user dictionary accessor, unlike in the pinyin processor.
    return null;
  }

  @Override
  protected final int getConversionMode() {
    return isConversionEnabled() ? 1 : 2;
  }

  @Override
  protected IHmmEngineWrapper createHmmEngineWrapper() {
    IHmmEngineWrapper engineWrapper = new HmmEngineWrapper(
        ZhuyinHmmEngineFactory.getInstance(mContext).createEngine("zh-hant-t-i0-und-x-i0-bopomofo"));
    engineWrapper.addUserDictionaryDataId(
        ZhuyinHmmEngineFactory.getInstance(mContext).getMutableDictionaryFileName(
            AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY));
    return engineWrapper;
  }

  @Override
  protected AbstractHmmEngineFactory getHmmEngineFactory() {
    return ZhuyinHmmEngineFactory.getInstance(mContext);
  }

  @Override
  public void initialize(Context context, IImeProcessorDelegate delegate, ImeDef def) {
    super.initialize(context, delegate, def);
    // initialize must run before the lifecycle and event methods, since they all use
    // zhuyinHandler.
    zhuyinHandler = new ZhuyinInputHandlerImpl(mContext, this, mPreferences);
  }

  @Override
  protected void onImeClosed() {
    super.onImeClosed();
    zhuyinHandler.close();
  }

  @Override
  protected void onImeActivate(EditorInfo editorInfo) {
    super.onImeActivate(editorInfo);
    zhuyinHandler.onActivate();
    // The engine wrapper is handed to the handler on every activation, after onActivate.
    zhuyinHandler.engineWrapper = mHmmEngineWrapper;
  }

  @Override
  protected void onImeDeactivate() {
    super.onImeDeactivate();
    zhuyinHandler.onDeactivate();
  }

  @Override
  protected boolean onHandleEvent(Event event) {
    // The handler sees every event first, touch down and up included, and the composing state is
    // refreshed whenever it consumes one.
    if (zhuyinHandler.handle(event)) {
      updateComposingState();
      return true;
    }
    if (event.action == TouchAction.DOWN || event.action == TouchAction.UP) {
      return false;
    }

    boolean ret = true;
    KeyData keyData = event.keyData[0];
    if (keyData.keyCode == KeyEvent.KEYCODE_DEL) {
      ret = handleDelete();
      updateComposingState();
      return ret;
    }

    mLastCommitText = null;
    switch (keyData.keyCode) {
      case KeyEvent.KEYCODE_SPACE:
        if (mHmmEngineWrapper.isComposing()) {
          // Space after a bopomofo unit is replaced, in the event's own keyData array, by the tone
          // key and fed to the engine. Over the length limit, the space is swallowed and ret stays
          // true.
          if (endsWithBopomofo()) {
            if (!hasExceededInputLength()) {
              event.keyData[0] = toneMarkKey;
              ret = inputToEngine(event);
            }
          } else {
            commitByKey("SPACE");
          }
        } else {
          commitTextAndResetInternalStates(null, ProcessMessage.Reason.NONE, false);
          ret = false;
        }
        break;
      case KeyEvent.KEYCODE_ENTER:
        if (isComposing()) {
          commitByKey("ENTER");
        } else {
          commitTextAndResetInternalStates(null, ProcessMessage.Reason.NONE, false);
          ret = false;
        }
        break;
      default:
        if (isAcceptedByEngine(keyData)) {
          // Engine keys beyond the length limit are dropped but still reported as handled.
          if (!hasExceededInputLength()) {
            if (!inputToEngine(event)) {
              ret = false;
            }
          }
        } else if (handleSpecialKey(keyData)) {
          // A handled special key leaves ret true and still reaches updateComposingState.
          break;
        } else {
          if (!handleUnacceptedKey(keyData)) {
            ret = false;
          }
        }
        break;
    }

    updateComposingState();
    return ret;
  }

  @Override
  protected final boolean addAlternateKeys(KeyData keyData, float distance, List keys, List weights) {
    // Adds nothing once the list holds 8 or more keys, and returns false. Otherwise every
    // alternate from ZhuyinKeyDataTable gets the same distance weight, and true is returned even
    // when there are no alternates.
    if (keys.size() >= 8) {
      return false;
    }

    KeyData[] alts = ZhuyinKeyDataTable.getKeyDatas(keyData.keyCode);
    if (alts != null) {
      for (KeyData key : alts) {
        keys.add(key);
        weights.add(distance);
      }
    }
    return true;
  }

  @Override
  public boolean isAcceptedByEngine(KeyData key) {
    return CangjieKeyUtils.isBopomofoKey(key);
  }

  @Override
  protected boolean onSelectTextCandidate(Candidate candidate, boolean justCommit) {
    boolean ret = super.onSelectTextCandidate(candidate, justCommit);
    updateComposingState();
    return ret;
  }

  @Override
  protected void onResetInternalStates() {
    super.onResetInternalStates();
    zhuyinHandler.reset();
  }

  @Override
  public String generateReadingTextCandidateContentDescription(String candidateText) {
    StringBuilder sb = new StringBuilder();
    int len = candidateText.length();
    for (int i = 0; i < len; i++) {
      char c = candidateText.charAt(i);
      // Characters with no name are skipped, and each name is followed by a space before
      // formatting into the string resource.
      String symbolName = bopomofoSymbolNames.get(c);
      if (symbolName != null) {
        sb.append(symbolName);
        sb.append(" ");
      }
    }
    return mContext.getString(2131821175, sb.toString());
  }

  @Override
  public boolean acceptMoreInput() {
    return !hasExceededInputLength();
  }

  private final boolean hasExceededInputLength() {
    // Strictly greater: at 60 more input is still accepted, and at 61 it is refused.
    return mInputLength > 60;
  }

  private final void updateComposingState() {
    // Bulk input keeps the bit cleared even when the composition ends in bopomofo.
    boolean isComposingBopomofo = isComposing() && endsWithBopomofo()
        && !mHmmEngineWrapper.isLastInputBulkInput();
    // Keyboard state bit that is set while a bopomofo syllable is being composed.
    doChangeKeyboardState(1152921504606846976L, isComposingBopomofo);
  }

  private final boolean endsWithBopomofo() {
    String lastUnconverted = mHmmEngineWrapper.getLastUnconvertedUnit();
    // Only the first code point of the last unconverted unit is tested against the inclusive range
    // 0x3105 to 0x3129. A unit starting with U+02C9, the toneMarkKey data, falls below the range,
    // and null or empty units give false.
    return lastUnconverted != null && lastUnconverted.length() > 0
        && lastUnconverted.codePointAt(0) >= 0x3105 && lastUnconverted.codePointAt(0) <= 0x3129;
  }
}
