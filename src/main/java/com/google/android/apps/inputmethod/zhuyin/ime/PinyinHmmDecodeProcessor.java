/*
 * Turns Latin key presses into pinyin input for an HMM engine built by ZhuyinHmmEngineFactory with
 * the pinyin engine id. onHandleEvent skips touch down and up actions and routes delete, space and
 * enter to commit or reset paths. It treats an apostrophe while composing as a syllable separator.
 * All other keys go through handleSpecialKey, then the engine, then handleUnacceptedKey, in that
 * order.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.content.Context;
import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseDecodeProcessor;
import unnamed.TouchAction;
import com.google.android.apps.inputmethod.libs.framework.core.Event;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.ime.ProcessMessage;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import unnamed.CangjieDictionaryFactory;
import unnamed.CangjieKeyUtils;
import unnamed.ZhuyinHmmEngineFactory;

/**
 * Pinyin input built on ZhuyinHmmEngineFactory that reads both the Zhuyin and the Cangjie user
 * dictionaries.
 */
public class PinyinHmmDecodeProcessor extends AbstractHmmChineseDecodeProcessor {

  @Override
  protected final int getConversionMode() {
    return isConversionEnabled() ? 1 : 2;
  }

  @Override
  protected final MutableDictionaryAccessorInterface createUserDictionaryAccessor(Context context) {
    ZhuyinHmmEngineFactory engineFactory = ZhuyinHmmEngineFactory.getInstance(context);
    // The enum ordinal indexes the parallel name and parameter arrays, so both arrays must stay in
    // MutableDictionaryType order.
    int ordinal = AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY.ordinal();
    return engineFactory.createMutableDictionaryAccessor(
        ZhuyinHmmEngineFactory.MUTABLE_DICTIONARY_NAMES[ordinal],
        ZhuyinHmmEngineFactory.MUTABLE_DICTIONARY_PARAMS[ordinal]);
  }

  @Override
  protected final MutableDictionaryAccessorInterface createExtraUserDictionaryAccessor(Context context) {
    return ZhuyinHmmEngineFactory.getInstance(context).userDictionaryFactory
        .createMutableDictionaryAccessor(AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
  }

  @Override
  protected IHmmEngineWrapper createHmmEngineWrapper() {
    IHmmEngineWrapper engineWrapper = new HmmEngineWrapper(
        ZhuyinHmmEngineFactory.getInstance(mContext).createEngine("zh-hant-t-i0-pinyin"));
    // Both user dictionary file names are registered on the same wrapper, Zhuyin first and Cangjie
    // second.
    engineWrapper.addUserDictionaryDataId(
        ZhuyinHmmEngineFactory.getInstance(mContext).getMutableDictionaryFileName(
            AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY));
    engineWrapper.addUserDictionaryDataId(
        CangjieDictionaryFactory.getInstance(mContext).getMutableDictionaryFileName(
            AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY));
    return engineWrapper;
  }

  @Override
  protected AbstractHmmEngineFactory getHmmEngineFactory() {
    return ZhuyinHmmEngineFactory.getInstance(mContext);
  }

  @Override
  public boolean isAcceptedByEngine(KeyData key) {
    return CangjieKeyUtils.isLatinKey(key);
  }

  @Override
  protected boolean onHandleEvent(Event event) {
    if (event.action == TouchAction.DOWN || event.action == TouchAction.UP) {
      return false;
    }

    // Only the first KeyData of the event is examined. Delete is handled before mLastCommitText is
    // cleared, so handleDelete still sees it set.
    KeyData keyData = event.keyData[0];
    if (keyData.keyCode == KeyEvent.KEYCODE_DEL) {
      return handleDelete();
    }

    mLastCommitText = null;
    boolean ret = true;
    switch (keyData.keyCode) {
      case KeyEvent.KEYCODE_SPACE:
        // When space commits nothing, internal state is reset with no text and false is returned
        // instead of consuming the space.
        if (!commitByKey("SPACE")) {
          commitTextAndResetInternalStates(null, ProcessMessage.Reason.NONE, false);
          ret = false;
        }
        break;
      case KeyEvent.KEYCODE_ENTER:
        // Enter while composing is always reported as handled, whatever commitByKey returns.
        if (isComposing()) {
          commitByKey("ENTER");
        } else {
          commitTextAndResetInternalStates(null, ProcessMessage.Reason.NONE, false);
          ret = false;
        }
        break;
      default:
        boolean consumed = false;

        // An apostrophe while composing separates pinyin syllables.
        if (CangjieKeyUtils.isLetterKey(keyData) && "'".equals(keyData.data)) {
          // Outside composition the apostrophe falls through to the normal key path below. Inside
          // composition it is consumed even when the engine rejects the separator, and the UI is
          // refreshed only when the separator is accepted.
          if (isComposing()) {
            if (mHmmEngineWrapper.inputTokenSeparator()) {
              updateImeDelegate();
            }
            consumed = true;
          }
        }

        if (!consumed) {
          if (handleSpecialKey(keyData)) {
            // ret is still true here, so a special key counts as handled.
            return ret;
          }

          if (isAcceptedByEngine(keyData)) {
            return inputToEngine(event);
          }
          ret = handleUnacceptedKey(keyData);
        }
        break;
    }
    return ret;
  }

  @Override
  public String generateReadingTextCandidateContentDescription(String candidateText) {
    StringBuilder sb = new StringBuilder();
    int len = candidateText.length();
    // Each character is preceded by a space before it is formatted into the string resource: "ni"
    // becomes " n i".
    for (int i = 0; i < len; i++) {
      char c = candidateText.charAt(i);
      sb.append(" ");
      sb.append(c);
    }
    return mContext.getString(2131821174, sb.toString());
  }
}
