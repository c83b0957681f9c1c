/*
 * Configures a Cangjie decode processor. TaiwanCangjieEngineFactory is returned both as the engine
 * factory and as the HMM engine factory, and the conversion mode depends only on
 * isConversionEnabled.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import com.google.android.apps.inputmethod.libs.cangjie.ime.AbstractCangjieDecodeProcessor;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;

import unnamed.CangjieEngineFactory;
import unnamed.TaiwanCangjieEngineFactory;
import unnamed.ZhuyinHmmEngineFactory;

/**
 * Cangjie input whose dictionaries come from TaiwanCangjieEngineFactory, while ZhuyinHmmEngineFactory
 * creates the decoding engine.
 */
public class TaiwanCangjieDecodeProcessor extends AbstractCangjieDecodeProcessor {

  @Override
  protected final int getConversionMode() {
    return isConversionEnabled() ? 1 : 2;
  }

  @Override
  protected final CangjieEngineFactory createEngineFactory() {
    return TaiwanCangjieEngineFactory.getInstance(mContext);
  }

  @Override
  protected final IHmmEngineWrapper createEngineWrapper() {
    // The wrapper is built from an engine with the bopomofo engine id, the same id
    // ZhuyinHmmDecodeProcessor uses, and no user dictionary ids are added to it here.
    return new HmmEngineWrapper(
        ZhuyinHmmEngineFactory.getInstance(mContext).createEngine("zh-hant-t-i0-und-x-i0-bopomofo"));
  }

  @Override
  protected AbstractHmmEngineFactory getHmmEngineFactory() {
    return TaiwanCangjieEngineFactory.getInstance(mContext);
  }
}
