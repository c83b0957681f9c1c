/*
 * Cangjie input for Taiwan: the engine factory comes from the Zhuyin data bundle library, which
 * getHmmEngineFactory also returns. The engine wrapper wraps the Cangjie engine held by the Zhuyin
 * HMM engine factory.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import com.google.android.apps.inputmethod.libs.cangjie.ime.AbstractCangjieIme;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;

import unnamed.CangjieEngineFactory;
import unnamed.ZhuyinDataBundleLibrary;
import unnamed.ZhuyinHmmEngineFactory;

public class TaiwanCangjieIme extends AbstractCangjieIme{ 
  @Override
  public AbstractHmmEngineFactory getHmmEngineFactory() {
    return this.getEngineFactory();
  }

  @Override
  public IHmmEngineWrapper createWrapper() {
    // A new wrapper is built on each call around the factory's Cangjie engine.
    return new HmmEngineWrapper(ZhuyinHmmEngineFactory.getInstance(mContext).getCangjieEngine());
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
  public CangjieEngineFactory getEngineFactory() {
    return ZhuyinDataBundleLibrary.getInstance(mContext);
  }
}
