package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.ISoftKeyViewsHolder;

/**
 * A view that shows a list of soft keys given as definitions, rather than keys placed by id in a
 * layout. The keyboard view helper hands it the keys its key mapping names for it.
 */
public interface SoftKeyListHolder extends ISoftKeyViewsHolder {
  void setSoftKeyDefs(SoftKeyDef[] softKeyDefs);
}
