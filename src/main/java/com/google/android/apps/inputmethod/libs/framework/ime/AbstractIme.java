/*
 * Base IIme whose callbacks mostly do nothing by default. initialize must run before the other
 * methods. It stores the context, the definition and the delegate, takes the user metrics from the
 * delegate and fetches the preferences instance. isAutoCapitalSupported reads its answer from the
 * stored definition.
 */
package com.google.android.apps.inputmethod.libs.framework.ime;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;

import unnamed.Candidate;
import unnamed.Preferences;
import unnamed.InputOrigin;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;

public abstract class AbstractIme implements IIme {

  public Context mContext;
  public Preferences mPreferences;
  public ImeDef mImeDef;
  public IImeDelegate mImeDelegate;
  public IUserMetrics mUserMetrics;

  public AbstractIme()
  {
  }

  @Override
  public void initialize(Context context, ImeDef imeDef, IImeDelegate imeDelegate)
  {
    mContext = context;
    mImeDef = imeDef;
    mImeDelegate = imeDelegate;
    // Metrics come from the delegate, so a subclass that needs them must call super.initialize
    // first.
    mUserMetrics = imeDelegate.getUserMetrics();
    mPreferences = Preferences.getInstance(context);
  }

  @Override
  public void close()
  {
  }

  @Override
  public void onActivate(EditorInfo editorInfo)
  {
  }

  @Override
  public void onDeactivate()
  {
  }

  @Override
  public void selectReadingTextCandidate(Candidate candidate, boolean flag)
  {
  }

  @Override
  public void onSelectionChanged(InputOrigin inputOrigin)
  {
  }

  @Override
  public void onKeyboardStateChanged(long oldStates, long newStates)
  {
  }

  @Override
  public boolean isAutoCapitalSupported()
  {
    // mImeDef is set only in initialize, so this needs initialize to have run.
    return mImeDef.autoCapitalSupported;
  }

  @Override
  public void deleteCandidate(Candidate candidate)
  {
  }

  @Override
  public void waitForIdleSync()
  {
  }

  @Override
  public void onKeyboardActivated(boolean finishComposing)
  {
    // A false flag does nothing; a true flag calls finishComposing.
    if (finishComposing)
    {
      finishComposing();
    }
  }
}
