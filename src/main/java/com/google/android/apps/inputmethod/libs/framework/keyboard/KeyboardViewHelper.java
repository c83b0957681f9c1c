/*
 * Owns one keyboard view for a view definition and keeps its soft keys in line with the active
 * state bits. The constructor takes the base mapping and ORs the flags of every mapping into the
 * mask of states this helper cares about; updateActiveStates reapplies mappings only when a bit in
 * that mask changes. getView takes a view from the pool, writes the base keys and then the state
 * mappings. applySoftKeyDefs swaps between two pairs of sparse arrays so that keys losing their
 * override return to the base. discardView drops the view and its tracking, release also closes
 * the motion dispatcher, and suspend only deactivates it.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardViewOwner;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyMappingDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.SoftKeyListHolder;

import unnamed.DisplayScale;
import unnamed.KeyboardViewPool;
import unnamed.MotionEventDispatcher;
import unnamed.SparseArrayUtils;

/**
 * Helper class for attaching a view to the given keyboard and managing a few
 * states of it.
 */
public final class KeyboardViewHelper implements IKeyboardViewOwner {
  private final Context context;
  private final KeyboardViewHelper.Delegate delegate;
  private final KeyboardViewDef def;
  /**
   * Mapping found for state 0; its key definitions are the base that overridden keys return to.
   */
  private final KeyMappingDef keyMapping;
  /**
   * Routes touch events from the view and is told about each new or dropped view.
   */
  private final MotionEventDispatcher viewCallbacks;

  /** The mask of mapping flags appearing in all state-sensitive mappings.  */
  private final long supportedStates;

  /** The current bit mask of all active states. */
  private long activeStates;

  /**
   * Built lazily by getView and null again after discard; applySoftKeyDefs does nothing while it
   * is null.
   */
  private SoftKeyboardView keyboardView;

  /** Current mappings from IDs to key definitions used in the current view. */
  private SparseArray softKeyDefs = new SparseArray();

  /** Held references to key definitions used in the previous view. */
  private SparseArray previousSoftKeyDefs = new SparseArray();

  /**
   * Same double buffering as softKeyDefs, for the IDs of list holders that take arrays of key
   * definitions.
   */
  private SparseArray softKeyDefArrays = new SparseArray();
  private SparseArray previousSoftKeyDefArrays = new SparseArray();

  public KeyboardViewHelper(
      Context context,
      KeyboardViewHelper.Delegate delegate,
      KeyboardViewDef definition,
      MotionEventDispatcher viewCallbacks) {
    this.context = context;
    this.delegate = delegate;
    def = definition;
    keyMapping = definition.findKeyMapping(0L);
    this.viewCallbacks = viewCallbacks;

    // Example: mappings with flags 0x2 and 0x4 give supportedStates 0x6.
    long mask = 0;
    for (KeyMappingDef mapping : definition.keyMappings) {
      mask |= mapping.mappingFlags;
    }
    supportedStates = mask;
  }

  /*
   * Returns true if the given state is supported in this view helper.
   */
  public boolean supportsState(long stateMask) {
    return ((supportedStates & stateMask) != 0);
  }

  public void updateActiveStates(long states) {
    // Only supported bits matter. With supported 0x6 and active 0x2, states 0x3 masks the XOR to 0
    // and nothing is redone; states 0x4 gives 0x6, so activeStates becomes 0x4 and the mappings
    // are reapplied.
    if (((activeStates ^ states) & supportedStates) != 0) {
      activeStates = supportedStates & states;
      applySoftKeyDefs();
    }
  }

  public View getView(ViewGroup parent) {
    if (keyboardView == null) {
      keyboardView = KeyboardViewPool.getInstance(context).getKeyboardView(this, def.layoutId, parent);
      keyboardView.setDelegate(viewCallbacks);
      viewCallbacks.setSoftKeyboardView(keyboardView);

      if (keyboardView != null) {
        // Set keyboard view height.
        int height = keyboardView.getLayoutHeight();
        // Example: a layout height of 200 at scale 1.5 gives 300 pixels. A zero or negative height
        // keeps the layout params as they are.
        if (height > 0) {
          ViewGroup.LayoutParams params = keyboardView.getLayoutParams();
          if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
          }
          params.height = (int) (height * DisplayScale.scale);
          keyboardView.setLayoutParams(params);
        }
      }

      // A new view starts with no overrides, so the base keys are written first and
      // applySoftKeyDefs then only adds the state mappings.
      softKeyDefs.clear();
      softKeyDefArrays.clear();

      if (keyMapping != null) {
        if (keyMapping.softKeyMap != null) {
          updateSoftKeyViews(keyMapping.softKeyMap);
        }
        if (keyMapping.extraSoftKeys != null) {
          updateSoftKeyListHolders(keyMapping.extraSoftKeys);
        }
      }

      applySoftKeyDefs();
      delegate.onKeyboardViewCreated(keyboardView, def);
    }
    // Runs on every call, not just when the view is created.
    keyboardView.restoreVisibility();
    return keyboardView;
  }

  public int getKeyboardViewId() {
    return def.id;
  }

  public boolean isAlwaysShown() {
    return def.alwaysShow;
  }

  public void discardView() {
    discardKeyboardView(keyboardView);
  }

  @Override
  public void discardKeyboardView(View view) {
    // Only the current view is discarded; any other view, or null, is ignored.
    if ((keyboardView == view) && (view != null)) {
      keyboardView.setDelegate(null);
      keyboardView = null;
      viewCallbacks.setSoftKeyboardView(null);
      softKeyDefs.clear();
      previousSoftKeyDefs.clear();
      softKeyDefArrays.clear();
      previousSoftKeyDefArrays.clear();
      delegate.onKeyboardViewDiscarded(def);
    }
  }

  public void release() {
    discardView();
    viewCallbacks.close();
  }

  public void suspend() {
    viewCallbacks.deactivate();
  }

  private void applySoftKeyDefs() {
    if (keyboardView == null) {
      return;
    }

    SparseArray tmpMap = previousSoftKeyDefs;
    SparseArray tmpAltMap = previousSoftKeyDefArrays;

    // A mapping applies only when all of its flags are active, so flags 0x6 need both 0x2 and 0x4.
    // With no active states, the new set stays empty and every earlier override reverts.
    if (activeStates != 0) {
      for (KeyMappingDef mapping : def.keyMappings) {
        if ((mapping.mappingFlags != 0)
            && ((mapping.mappingFlags & activeStates) == mapping.mappingFlags)) {
          if (mapping.softKeyMap != null) {
            SparseArrayUtils.copyAll(tmpMap, mapping.softKeyMap);
          }
          if (mapping.extraSoftKeys != null) {
            SparseArrayUtils.copyAll(tmpAltMap, mapping.extraSoftKeys);
          }
        }
      }
    }

    // Removes the IDs that stay overridden; the IDs left in softKeyDefs were overridden before but
    // are not now.
    for (int i = 0, n = tmpMap.size(); i < n; ++i) {
      softKeyDefs.remove(tmpMap.keyAt(i));
    }
    for (int i = 0, n = tmpAltMap.size(); i < n; ++i) {
      softKeyDefArrays.remove(tmpAltMap.keyAt(i));
    }

    for (int i = 0, n = softKeyDefs.size(); i < n; ++i) {
      int id = softKeyDefs.keyAt(i);
      // Those keys go back to the base mapping's definition, or to null when there is no base
      // mapping or it has no soft key map.
      softKeyDefs.setValueAt(i, (keyMapping == null || keyMapping.softKeyMap == null) ? null : (SoftKeyDef) keyMapping.softKeyMap.get(id));
    }

    for (int i = 0, n = softKeyDefArrays.size(); i < n; ++i) {
      int id = softKeyDefArrays.keyAt(i);
      softKeyDefArrays.setValueAt(i, (keyMapping == null || keyMapping.extraSoftKeys == null) ? null : (SoftKeyDef[]) keyMapping.extraSoftKeys.get(id));
    }

    // Base definitions are written back first, then the new overrides.
    updateSoftKeyViews(softKeyDefs);
    updateSoftKeyListHolders(softKeyDefArrays);
    updateSoftKeyViews(tmpMap);
    updateSoftKeyListHolders(tmpAltMap);

    // The old current arrays are emptied and kept as the next call's scratch buffers, so the
    // previous arrays are always empty between calls; the filled scratch arrays become current.
    previousSoftKeyDefs = softKeyDefs;
    previousSoftKeyDefs.clear();

    previousSoftKeyDefArrays = softKeyDefArrays;
    previousSoftKeyDefArrays.clear();

    softKeyDefs = tmpMap;
    softKeyDefArrays = tmpAltMap;
  }

  private void updateSoftKeyViews(SparseArray map) {
    for (int i = 0, n = map.size(); i < n; ++i) {
      // IDs with no matching view in the layout are skipped.
      SoftKeyView softKeyView = (SoftKeyView) keyboardView.getViewById(map.keyAt(i));
      if (softKeyView != null) {
        softKeyView.setKeyDef((SoftKeyDef) map.valueAt(i));
      }
    }
  }

  private void updateSoftKeyListHolders(SparseArray arrayMap) {
    for (int i = 0, n = arrayMap.size(); i < n; ++i) {
      View view = keyboardView.getViewById(arrayMap.keyAt(i));
      if (view != null) {
        ((SoftKeyListHolder) view).setSoftKeyDefs((SoftKeyDef[]) arrayMap.valueAt(i));
      }
    }
  }

  /**
   * Interface for the delegate interested in receiving callbacks when
   * corresponding views are created and discarded.
   */
  public interface Delegate {
    /**
     * Called when a new view is created.
     *
     * @param view the view
     * @param def the view definition
     */
    void onKeyboardViewCreated(SoftKeyboardView view, KeyboardViewDef def);

    /**
     * Called when a view is discarded.
     *
     * @param def the view definition
     */
    void onKeyboardViewDiscarded(KeyboardViewDef def);
  }
}
