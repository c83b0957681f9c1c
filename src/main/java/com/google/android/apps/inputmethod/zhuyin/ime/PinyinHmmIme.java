/*
 * Drives pinyin input through the HMM engine: handle routes each key event to deletion, space and
 * enter commits, the pinyin token separator, special keys or engine decoding. The engine wrapper
 * reads the user dictionaries of both the Zhuyin and contacts engine factories. The user and
 * secondary dictionary accessors come from the Zhuyin factory. The candidate content description
 * spells the reading text out character by character.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.content.Context;
import android.view.KeyEvent;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseIme;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;
import com.google.android.apps.inputmethod.zhuyin.R;

import unnamed.ContactsHmmEngineFactory;
import unnamed.InputKeyType;
import unnamed.KeyDataPredicates;
import unnamed.KeyEventPool;
import unnamed.ZhuyinHmmEngineFactory;

/**
 * The Soft Keyboard Pinyin HMM (Hidden Markov Model) Chinese IME.
 */
public class PinyinHmmIme extends AbstractHmmChineseIme {
  @Override
  protected IHmmEngineWrapper createHmmEngineWrapper() {
    HmmEngineWrapper wrapper =
        new HmmEngineWrapper(ZhuyinHmmEngineFactory.getInstance(mContext).getPinyinEngine());
    // Add the user dictionary data id to HmmEngineWrapper so engine can load it.
    wrapper.addUserDictionaryDataId(ZhuyinHmmEngineFactory.getInstance(mContext)
        .getMutableDictionaryFileName(MutableDictionaryType.USER_DICTIONARY));
    // The contacts factory's user dictionary is added too, so the engine loads both.
    wrapper.addUserDictionaryDataId(ContactsHmmEngineFactory.getInstance(mContext)
        .getMutableDictionaryFileName(MutableDictionaryType.USER_DICTIONARY));
    return wrapper;
  }

  @Override
  protected AbstractHmmEngineFactory getHmmEngineFactory() {
    return ZhuyinHmmEngineFactory.getInstance(mContext);
  }

  @Override
  public boolean isAcceptedByEngine(KeyData keyData) {
    // If the given keyData is accepted by latin engine, send it to HMM engine.
    return KeyDataPredicates.isLatinDecodeKey(keyData);
  }

  @Override
  public boolean handle(KeyEventPool keyEventPool) {
    boolean result = false;
    // Only the first key decides which branch is taken; the whole pool, with its scores, goes to
    // the engine in inputKeys.
    KeyData keyData = keyEventPool.keyDatas[0];

    if (keyData.keyCode == KeyEvent.KEYCODE_DEL) {
      result = handleDelete();
    } else {
      // Any key other than delete clears revertibleText.
      revertibleText = null;
      switch (keyData.keyCode) {
        case KeyEvent.KEYCODE_SPACE:
          // Outside composition, space first tries to select the current candidate if
          // spaceSelectsCandidate is set; commitComposingText is tried only when that fails. If
          // neither succeeds, the state is reset and the key is reported as unhandled.
          if ((!isComposing() && spaceSelectsCandidate && candidateList.selectCurrent())
              || commitComposingText(InputKeyType.SPACE)) {
            result = true;
          } else {
            resetInternalStates();
          }
          break;
        case KeyEvent.KEYCODE_ENTER:
          // Enter commits only while composing; otherwise the state is reset and false is
          // returned.
          if (isComposing()) {
            commitComposingText(InputKeyType.ENTER);
            result = true;
          } else {
            resetInternalStates();
          }
          break;
        default:
          // While composing, the token separator is sent to the HMM engine.
          if ("'".equals(keyData.keyValue) && KeyDataPredicates.isDecodeKey(keyData)
            && isComposing()) {
            // The delegate is updated only when the engine took the separator, but the key counts
            // as handled either way. Outside composition an apostrophe falls through to the chain
            // below.
            if (mHmmEngineWrapper.inputTokenSeparator()) {
              updateImeDelegate();
            }
            result = true;
          }
          // send key event to HMM engine for decoding if it is accepted.
          if (result) {
            result = true;
          } else if (handleSpecialKey(keyData)) {
            result = true;
          } else if (isAcceptedByEngine(keyData)) {
            result = inputKeys(
                keyEventPool.keyDatas, keyEventPool.scores, keyEventPool.pointerIndex);
          } else {
            result = handleOtherKey(keyData);
          }
      }
    }

    return result;
  }

  @Override
  protected MutableDictionaryAccessorInterface createUserDictionaryAccessor(
      Context context) {
    return ZhuyinHmmEngineFactory.getInstance(context)
        .createMutableDictionaryAccessor(MutableDictionaryType.USER_DICTIONARY);
  }

  @Override
  protected MutableDictionaryAccessorInterface createSecondaryDictionaryAccessor(
      Context context) {
    return ZhuyinHmmEngineFactory.getInstance(context).createSystemDictionaryAccessor();
  }

  @Override
  protected int getEngineType() {
    return 2;
  }

  @Override
  protected int getLayoutMode() {
    return isFloatingMode() ? 1 : 2;
  }

  @Override
  public String generateReadingTextCandidateContentDescription(String readingText) {
    StringBuilder targetStringBuilder = new StringBuilder();
    int readingTextLengeth = readingText.length();
    // Each char gets a leading space, so "abc" becomes " a b c"; an empty reading puts an empty
    // string into the format.
    for (int i = 0; i < readingTextLengeth; ++i) {
      char character = readingText.charAt(i);
      targetStringBuilder.append(" ");
      targetStringBuilder.append(character);
    }
    return mContext.getString(R.string.candidate_content_description_format_reading_text,
        targetStringBuilder.toString());
  }
}
