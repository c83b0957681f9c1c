/*
 * Zhuyin handwriting input on the HMM engine. It uses the Zhuyin engine factory for its engine,
 * its user dictionary accessor and its factory lookups, and sets up a Zhuyin IME component after
 * base initialization. The engine reads only the Zhuyin user dictionary, and token candidates are
 * turned off.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.chinese.ime.handwriting.AbstractChineseHmmHandwritingIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.ZhuyinHmmEngineFactory;
import unnamed.ZhuyinImeComponent;

/**
 * The zhuyin implementation of {@code AbstractChineseHmmHandwritingIme}.
 */
public class ZhuyinHmmHandwritingIme extends AbstractChineseHmmHandwritingIme {

  @Override
  public void initialize(Context context, ImeDef keyDefinition,
      IImeDelegate imeDelegate) {
    super.initialize(context, keyDefinition, imeDelegate);
    // Built after super.initialize, so it can use mContext and mUserMetrics as the base class left
    // them.
    imeComponent = new ZhuyinImeComponent(mContext, this, mUserMetrics);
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
    // Handwriting has no second dictionary accessor; callers receive null.
    return null;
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
  protected IHmmEngineWrapper createHmmEngineWrapper() {
    HmmEngineWrapper wrapper =
        new HmmEngineWrapper(ZhuyinHmmEngineFactory.getInstance(mContext).getHandwritingEngine());
    // Unlike pinyin input, the contacts user dictionary is not added here.
    wrapper.addUserDictionaryDataId(ZhuyinHmmEngineFactory.getInstance(mContext)
        .getMutableDictionaryFileName(MutableDictionaryType.USER_DICTIONARY));
    // Token candidates are switched off for this wrapper only; each call builds a new wrapper.
    wrapper.setTokenCandidateListEnabled(false);
    return wrapper;
  }

  @Override
  protected AbstractHmmEngineFactory getHmmEngineFactory() {
    // The same singleton is used for the engine and the user dictionary accessor.
    return ZhuyinHmmEngineFactory.getInstance(mContext);
  }
}
