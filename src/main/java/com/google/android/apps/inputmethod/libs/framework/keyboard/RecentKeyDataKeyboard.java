/*
 * Shows recently used keys as pages of soft keys. On each activation it gets the recent key data
 * manager for this keyboard's mode, requests its key data, and turns the array it gets back into
 * soft key defs for the pageable holder.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import unnamed.SoftKeyDefFactory;

/**
 * A keyboard showing a collection of {@link KeyData}s based on user behavior.
 */
public class RecentKeyDataKeyboard extends PageableNonPrimeKeyboard implements
  RecentKeyDataManager.RequestKeyDataCallback {

  @Override
  public void onActivate(EditorInfo info) {
    super.onActivate(info);
    // With an init resource id of 0, a manager created here with no cache file loads no default
    // list and starts out loaded and empty.
    recentKeyDataManager = RecentKeyDataManager.getInstance(context, keyboardDef.mode, 0);
    // If the manager has already loaded, onKeyDataReady runs at once on this thread; otherwise it
    // runs after loading.
    recentKeyDataManager.requestKeyData(this);
  }

  @Override
  public void onKeyDataReady(KeyData[] keyData) {
    SoftKeyDef[] defs = new SoftKeyDef[keyData.length];
    for (int i = 0; i < keyData.length; i++) {
      defs[i] = SoftKeyDefFactory.createKeyDef(keyData[i], context);
    }
    pageableHolder.setSoftKeyDefs(defs);
  }
}
