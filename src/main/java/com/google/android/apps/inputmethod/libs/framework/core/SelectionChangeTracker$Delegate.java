package com.google.android.apps.inputmethod.libs.framework.core;

import unnamed.InputOrigin;

/**
 * A delegate that is notified when the selection changes.
 */
public interface SelectionChangeTracker$Delegate {

    /**
     * Called when the selection is changed.
     * 
     * @param origin the origin of the selection change
     */
    public void onSelectionChanged(InputOrigin origin);
}
