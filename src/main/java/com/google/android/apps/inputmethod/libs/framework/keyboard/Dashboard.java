package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle.IKeyboardReceiver;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.PageableSoftKeyListHolderView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActionDefBuilder;
import unnamed.CacheEntry;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;
import unnamed.KeyboardViewSwitchAnimator;
import unnamed.MapFactory;
import unnamed.SoftKeyDefBuilder;
import unnamed.TouchAction;

/**
 * The base implementation of a dashboard keyboard. To create a specific
 * dashboard, create a class that extends this and implement getGroupNames(),
 * getHeaderKeyIds, getSelectedKeyIds, getUnselectedKeyIds().
 */
public abstract class Dashboard extends PageableNonPrimeKeyboard implements IKeyboardReceiver,
    KeyboardSnapshotTaker.SnapshotReceiver {

  /**
   * Key code for switching the selected group. keyData.keyValue carries the group name.
   */
  private static final int SWITCH_TO_DASHBOARD = -10000;
  
  // The view pager holding the soft key views
  private PageableSoftKeyListHolderView softKeyListView;
  
  // The soft key views for header.
  private SoftKeyView[] headerViews;
  
  // List of group names, i.e. tab titles.
  private String[] groupNames;
  
  // All bundles and their owning group name.
  private Map bundlesByGroup;
  
  // The group of bundles that is currently active.
  private String selectedGroup;
  
  // The InputBundle that is active, which all actions should be performed on.
  private InputBundle activeBundle;
  
  // The spec of the soft keys here that are "active", i.e.
  // with focused text and background.
  private SoftKeyDef[] selectedKeyDefs;
  
  // The spec of the soft keys here that are "inactive",
  // e.g. text is not highlighted.
  private SoftKeyDef[] unselectedKeyDefs;
  
  // List of SoftKeyDefs that represent actions to switch to the
  // bundle.
  private SoftKeyDef[] bundleKeyDefs;
  
  // A mapping of InputBundle to its index in bundleKeyDefs for bundles
  // that require a snapshot.
  private final HashMap pendingSnapshots =
      MapFactory.newHashMap();
  
  // Used to take a snapshot of a bundle for display in the dashboard.
  private KeyboardSnapshotTaker snapshotTaker;
  
  // Used to animate when switching between keyboard views.
  private final KeyboardViewSwitchAnimator switchAnimator = new KeyboardViewSwitchAnimator();
  
  @Override
  public void initialize(Context context, IKeyboardDelegate delegate, KeyboardDef keyboardDef,
      ImeDef keyboardLayout, KeyboardSettings keyboardMode) {
    super.initialize(context, delegate, keyboardDef, keyboardLayout, keyboardMode);
    snapshotTaker = new KeyboardSnapshotTaker(context);
    groupNames = getGroupNames();
    headerViews = new SoftKeyView[groupNames.length];
    selectedKeyDefs = new SoftKeyDef[groupNames.length];
    bindSoftKeyDefs(selectedKeyDefs, getSelectedKeyIds());
    unselectedKeyDefs = new SoftKeyDef[groupNames.length];
    bindSoftKeyDefs(unselectedKeyDefs, getUnselectedKeyIds());
    delegate.addKeyboardViewSwitchAnimator(KeyboardSection.BODY, switchAnimator);
  }
  
  /**
   * Fills keyDefs by position from keyIds, so keyIds must be no longer than the group count. If
   * the header view is not found, every entry stays null.
   */
  private void bindSoftKeyDefs(SoftKeyDef[] keyDefs, int[] keyIds) {
    KeyboardViewDef headerViewDef = keyboardDef.findView(KeyboardSection.HEADER,
        R.id.default_keyboard_view);
    if (headerViewDef != null) {
      for (int i = 0; i < keyIds.length; ++i) {
        keyDefs[i] = (SoftKeyDef) headerViewDef.softKeysById.get(keyIds[i]);
      }
    } 
  }
  
  /**
   * The header is refreshed before the early returns, so it follows the new group even when there
   * is no body list. The list is left untouched when there is no bundle map, no body view, or no
   * entry for the group.
   */
  public void updateDashboard(Map bundles, String groupName, InputBundle activeBundle) {
    bundlesByGroup = bundles;
    selectedGroup = groupName;
    this.activeBundle = activeBundle;
    updateSoftKeyViews();
    if (bundlesByGroup == null || softKeyListView == null) {
      return;
    }

    List bundlesToDisplay = (List) bundlesByGroup.get(selectedGroup);
    if (bundlesToDisplay == null) {
      return;
    }

    SoftKeyDefBuilder sv = new SoftKeyDefBuilder();
    ActionDefBuilder action = new ActionDefBuilder();
    bundleKeyDefs = new SoftKeyDef[bundlesToDisplay.size()];
    // Pending indices point into the new bundleKeyDefs array, so stale entries from an earlier
    // call are dropped.
    pendingSnapshots.clear();

    // Create the list of SoftKeyDefs to set to the SoftKeyListView.
    int index = 0;
    for (Iterator it = bundlesToDisplay.iterator(); it.hasNext(); ) {
      InputBundle bundle = (InputBundle) it.next();
      String bundleId = bundle.getId();
      CacheEntry snapshotCacheEntry = snapshotTaker.getSnapshot(bundle);
      Bitmap snapshot = (Bitmap) snapshotCacheEntry.value;
      // Pressing a bundle key sends the bundle id as its data.
      ActionDef action_update = action
          .reset()
          .setData(new Object[] { bundleId })
          .setType(TouchAction.PRESS)
          .setKeyCode(-10001)
          .createActionDef();
      sv = sv.reset().setText(0, bundle.getLanguageTag()).addAction(action_update);
      if (snapshot != null) {
        sv.putExtraValue(R.id.icon, snapshot);
      }
      int layout;
      // Identity comparison: only the same InputBundle instance gets the selected layout.
      if (bundle == activeBundle) {
        layout = R.layout.softkey_dashboard_previous;
      } else {
        layout = R.layout.softkey_dashboard;
      }
      sv.setLayoutId(layout);
      SoftKeyDef keyDefToAdd = sv.build();
      bundleKeyDefs[index] = keyDefToAdd;
      // Queued when there is no cached bitmap or the cached one is stale. A stale bitmap is still
      // shown until it is replaced. The index maps the result back to its slot.
      if (snapshot == null || !snapshotCacheEntry.fresh) {
        pendingSnapshots.put(bundle, index);
      }
      ++index;
    }
    softKeyListView.setSoftKeyDefs(bundleKeyDefs);
    // Loads one bundle at a time. Each completion in onSnapshotTaken starts the next one.
    snapshotNextPendingBundle();
  }
  
  /**
   * Needs headerViews filled by onKeyboardViewSet. With a single header key, only headerViews[0]
   * changes, and it changes only if some group matches.
   */
  protected void updateSoftKeyViews() {
    // Override the default toggling behavior if there is only one key in the dashboard
    if (getHeaderKeyIds().length == 1) {
      // Check if group name is in the list once
      for (int i = 0; i < groupNames.length; ++i) {
        if (groupNames[i].equals(selectedGroup)) {
          headerViews[0].setKeyDef(selectedKeyDefs[i]);
          break;
        }
      }
    } else {
      // Standard toggling between active and inactive states.
      for (int index = 0; index < groupNames.length; ++index) {
        if (groupNames[index].equals(selectedGroup)) {
          headerViews[index].setKeyDef(selectedKeyDefs[index]);
        } else {
          headerViews[index].setKeyDef(unselectedKeyDefs[index]);
        }
      }
    }
    
  }
  
  /**
   * Fetch a snapshot for one of the bundles that still needs to be snapshotted.
   */
  private void snapshotNextPendingBundle() {
    if (!pendingSnapshots.isEmpty()) {
      InputBundle bundle;
      // If it contains the activeBundle, snapshot that first.
      if (pendingSnapshots.containsKey(activeBundle)) {
        bundle = activeBundle;
      } else {
        Iterator iter = pendingSnapshots.keySet().iterator();
        bundle = (InputBundle) iter.next();
      }
      
      // The keyboard comes back through onKeyboardReady.
      bundle.loadKeyboard(KeyboardSettings.PRIME, this);
    }
  }
  
  @Override
  public void onKeyboardReady(InputBundle bundle, IKeyboard keyboard, 
      KeyboardDef keyboardDef, KeyboardSettings keyboardMode) {
    if (bundle == null || keyboard == null) {
      return;  // Should not happen.
    }
    
    if (keyboardMode != KeyboardSettings.PRIME) {
      return;  // Sanity check -- only snapshot prime keyboards.
    }
    
    // Filters out late callbacks, for example after onDeactivate has cleared the map.
    if (!pendingSnapshots.containsKey(bundle)) {
      // Received a keyboard that we didn't request, or it has already been
      // handled.
      return;
    }
    
    // On these early returns the bundle stays pending and the chain stops until the next
    // updateDashboard.
    if (delegate == null) {
      return;
    }
    
    ViewGroup bodyParent = delegate.getKeyboardViewParent(KeyboardSection.BODY);
    if (bodyParent == null) {
      return;
    }
    
    snapshotTaker.takeSnapshot(bundle, keyboard, bodyParent, this);
  }
  
  @Override
  public void onSnapshotTaken(InputBundle bundle, Bitmap bitmap) {
    // A null bitmap leaves the key unchanged, but the bundle is still removed so the chain moves
    // on.
    if (pendingSnapshots.containsKey(bundle)) {
      if (bitmap != null) {
        int bundlePos = (Integer)pendingSnapshots.get(bundle);
        SoftKeyDef prevSoftKey = bundleKeyDefs[bundlePos];
        SoftKeyDefBuilder sv = new SoftKeyDefBuilder()
            .copyFrom(prevSoftKey)
            .putExtraValue(R.id.icon, bitmap);
        bundleKeyDefs[bundlePos] = sv.build();
        if (softKeyListView != null) {
          // The view gets its own array, so later writes to bundleKeyDefs don't reach the array it
          // holds.
          SoftKeyDef[] copiedItems = Arrays.copyOf(bundleKeyDefs, bundleKeyDefs.length);
          softKeyListView.setSoftKeyDefs(copiedItems);
        }
      } 
      pendingSnapshots.remove(bundle);
      
      snapshotNextPendingBundle();
    }
  }
  
  protected abstract int[] getHeaderKeyIds();
  
  protected abstract String[] getGroupNames();
  
  protected abstract int[] getSelectedKeyIds();
  
  protected abstract int[] getUnselectedKeyIds();

  @Override
  public boolean consumeKeyData(KeyData keyData) {
    switch (keyData.keyCode) {
      case SWITCH_TO_DASHBOARD:
        // Keeps the current bundles and active bundle and changes only the group.
        updateDashboard(bundlesByGroup, (String) keyData.keyValue, activeBundle);
        return true;
        // Hardware back button
      case KeyEvent.KEYCODE_BACK:
        delegate.switchToPreviousInputBundle();
        return true;
    }
    return super.consumeKeyData(keyData);
  }

  @Override
  public void onActivate(EditorInfo editorInfo) {
    super.onActivate(editorInfo);
    getPersistentStateKey();
  }

  /**
   * If the last active bundle is the dashboard, the stored state is reused. Otherwise the state is
   * rebuilt from the enabled bundles: the previous bundle's display name picks the group and that
   * bundle is highlighted. That path needs a previous input bundle.
   */
  protected void getPersistentStateKey() {
    // Synch with the settings when the dash is first loaded.
    if (bundlesByGroup != null && delegate.getLastActiveInputBundle() != null
        && delegate.getLastActiveInputBundle().getId().equals("dashboard")) {
      // Another dashboard was launched
      updateDashboard(bundlesByGroup, selectedGroup, activeBundle);
    } else {
      // The dashboard was launched from within an IME
      updateDashboard(delegate.getEnabledInputBundlesByLanguage(), delegate
          .getPreviousInputBundle().getLanguage(), delegate.getPreviousInputBundle());
    }
  }

  @Override
  public void onDeactivate() {
    super.onDeactivate();
    // After this, any snapshot that still arrives fails the pending check in onSnapshotTaken and
    // is ignored.
    snapshotTaker.cancelPendingSnapshot();
    pendingSnapshots.clear();
    // Take care of the case where a snapshot was taken, but we didn't use it.
    if (snapshotTaker != null) {
      snapshotTaker.clearCache();
    }

    // Clear this array to make it not attached to any views.
    bundleKeyDefs = null;
  }

  @Override
  protected void onKeyboardViewSet(KeyboardSection section, View view) {
    super.onKeyboardViewSet(section, view);
    if (section == KeyboardSection.HEADER) {
      // headerViews is sized by the group count, so there must be no more header ids than groups.
      int[] buttonIds = getHeaderKeyIds();
      for (int i = 0; i < buttonIds.length; ++i) {
        int buttonId = buttonIds[i];
        headerViews[i] = (SoftKeyView) view.findViewById(buttonId);
      }
    } else if (section == KeyboardSection.BODY) {
      softKeyListView = (PageableSoftKeyListHolderView) view.findViewById
          (R.id.pageable_view);
    }
  }

  @Override
  protected void onKeyboardViewRemoved(KeyboardSection section) {
    super.onKeyboardViewRemoved(section);
    if (section == KeyboardSection.HEADER) {
      for (int i = 0; i < headerViews.length; ++i) {
        headerViews[i] = null;  // Allows these objects to be garbage collected.
      }
    } else if (section == KeyboardSection.BODY) {
      if (snapshotTaker != null) {
        snapshotTaker.clearCache();
      }
      softKeyListView = null;
    }
  }

  public final boolean isSpecialStateSet() {
    // True only when that bit of getStates() is set.
    return (getStates() & 0x200000L) != 0L;
  }
}
