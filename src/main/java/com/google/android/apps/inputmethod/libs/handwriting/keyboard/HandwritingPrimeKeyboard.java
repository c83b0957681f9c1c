/*
 * Keyboard whose body switches between a regular key view and a full-screen handwriting view, with
 * the choice stored separately for portrait and landscape. initialize decides whether full screen
 * is possible, onActivate picks the body from the stored setting, and toggleFullScreenMode flips
 * and saves it. In full screen, a candidate popup helper is created once, parented to the body,
 * anchored to the header and scheduled to show. While the popup's own view is set, it takes the
 * header's candidate role, and the header gets that role back when the popup view is removed.
 * Special key codes animate a group of hideable keys in or out and shift the popup's offsets.
 */
package com.google.android.apps.inputmethod.libs.handwriting.keyboard;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.PrimeKeyboard;

import unnamed.CandidatePopupHelper;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;
import unnamed.FullscreenHandwritingSwitchAnimator;
import unnamed.Logger;
import unnamed.PrimeKeyboardClearTask;

public class HandwritingPrimeKeyboard extends PrimeKeyboard {
  /**
   * Created only when handwriting is supported; registered with the delegate on activate and
   * removed on deactivate.
   */
  private FullscreenHandwritingSwitchAnimator keyboardViewSwitchAnimator;

  /**
   * Runs on deactivate, or when leaving full screen without an animator; otherwise it is passed to
   * the animator's prepare call when leaving full screen.
   */
  private final Runnable clearTask = new PrimeKeyboardClearTask(this);
  private View hideableKeysView;
  private View handwritingOverlayView;
  private View headerView;
  private CandidatePopupHelper candidatePopupHelper;
  private AnimatorSet hideableKeysShowAnimator;
  private AnimatorSet hideableKeysHideAnimator;
  /**
   * Set once in initialize; fullScreenHandwriting can be true only when this is.
   */
  private boolean handwritingSupported;
  private boolean fullScreenHandwriting;

  @Override
  public void onActivate(EditorInfo editorInfo) {
    super.onActivate(editorInfo);

    // Read again on each activation because the setting key depends on the current orientation.
    fullScreenHandwriting = resourceCache.getBoolean(getSettingKey(), false) && handwritingSupported;
    setKeyboardViewId(KeyboardSection.BODY, fullScreenHandwriting ? R.id.fullscreen_handwriting_body
        : R.id.default_keyboard_view);

    // If the hideable keys were left invisible, the show animation runs again so the session
    // starts with them on screen.
    if (hideableKeysView != null && hideableKeysView.getVisibility() == View.INVISIBLE &&
        hideableKeysShowAnimator != null) {
      hideableKeysShowAnimator.start();
    }

    updateCandidatePopup();

    if (keyboardViewSwitchAnimator != null) {
      delegate.addKeyboardViewSwitchAnimator(KeyboardSection.BODY, keyboardViewSwitchAnimator);
    }
  }

  @Override
  public void onDeactivate() {
    clearTask.run();

    if (keyboardViewSwitchAnimator != null) {
      delegate.removeKeyboardViewSwitchAnimator(KeyboardSection.BODY, keyboardViewSwitchAnimator);
    }
    super.onDeactivate();
  }

  @Override
  public void initialize(Context context, IKeyboardDelegate delegate, KeyboardDef keyboardDef,
      ImeDef keyDefinition, KeyboardSettings keyboardSettings) {
    super.initialize(context, delegate, keyboardDef, keyDefinition, keyboardSettings);

    // Full screen is possible only when the keyboard definition has a popup view.
    handwritingSupported = CandidatePopupHelper.hasPopupView(keyboardDef);
    fullScreenHandwriting =
        this.resourceCache.getBoolean(getSettingKey(), false) && handwritingSupported;
    if (handwritingSupported) {
      keyboardViewSwitchAnimator = new FullscreenHandwritingSwitchAnimator(this.keyboardDef.xmlResourceId);
    }
  }

  @Override
  protected int getKeyboardViewId(KeyboardSection keyboardSection) {
    // Until a popup helper exists, the body view id comes from the base class even in full-screen
    // mode.
    return (keyboardSection == KeyboardSection.BODY) && (candidatePopupHelper != null) ?
        fullScreenHandwriting ? R.id.fullscreen_handwriting_body : R.id.default_keyboard_view :
        super.getKeyboardViewId(keyboardSection);
  }

  @Override
  protected void onKeyboardViewSet(KeyboardSection keyboardSection, View keyboardView) {
    super.onKeyboardViewSet(keyboardSection, keyboardView);

    if (keyboardSection == KeyboardSection.BODY) {
      // Without a tagged view, both animators are null and the show and hide keys only adjust
      // popup offsets.
      hideableKeysView = keyboardView.findViewWithTag("hideable_keys");
      if (hideableKeysView == null) {
        hideableKeysShowAnimator = null;
        hideableKeysHideAnimator = null;
      } else {
        hideableKeysShowAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context,
            R.animator.show_handwriting_keys);
        hideableKeysShowAnimator.setTarget(hideableKeysView);

        hideableKeysHideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context,
            R.animator.hide_handwriting_keys);
        hideableKeysHideAnimator.setTarget(hideableKeysView);
      }
      // A new body view becomes the popup's parent.
      if (candidatePopupHelper != null) {
        candidatePopupHelper.setParentView(keyboardView);
      }
      handwritingOverlayView = keyboardView.findViewWithTag("handwriting_overlay_view");
      updateCandidatePopup();
    } else if (keyboardSection == KeyboardSection.HEADER && candidatePopupHelper != null) {
      candidatePopupHelper.setAnchorView(keyboardView);
    }
    if (keyboardSection == KeyboardSection.HEADER) {
      // Remembered so the header can get the candidate role back when the popup view goes away.
      headerView = keyboardView;
    } else if (keyboardSection == null) {
      // The candidates popup's view (it has no section): its bar takes the heading candidates.
      super.onKeyboardViewSet(KeyboardSection.HEADER, keyboardView);
    }
  }

  @Override
  protected void onKeyboardViewRemoved(KeyboardSection keyboardSection) {
    super.onKeyboardViewRemoved(keyboardSection);
    if (keyboardSection == KeyboardSection.HEADER) {
      headerView = null;
    } else if (keyboardSection == null && headerView != null) {
      // The popup is gone: the header's bar takes the candidates again.
      super.onKeyboardViewSet(KeyboardSection.HEADER, headerView);
    }
  }

  private void updateCandidatePopup() {
    if (fullScreenHandwriting) {
      // The helper is created once, the first time full screen is active; create may return null,
      // which the checks below allow for.
      if (candidatePopupHelper == null) {
        candidatePopupHelper = CandidatePopupHelper.create(context, delegate, keyboardDef,
            this);
        if (keyboardViewSwitchAnimator != null && candidatePopupHelper != null) {
          keyboardViewSwitchAnimator.setDelegate(candidatePopupHelper);
        }
        if (candidatePopupHelper != null) {
          candidatePopupHelper.setParentView(
              getActiveKeyboardView(KeyboardSection.BODY));
          candidatePopupHelper.setAnchorView(
              getActiveKeyboardView(KeyboardSection.HEADER));
        }
      }
      // Showing is scheduled only when the popup is not already up, so repeated activations don't
      // schedule it twice.
      if ((candidatePopupHelper != null) && !candidatePopupHelper.isShowing()) {
        candidatePopupHelper.setOffsets(-1 /* popupOffsetX */, -2 /* popupOffsetY */);
        candidatePopupHelper.scheduleShow();
      }
    }
  }

  /**
   * Static accessors let code outside the instance read or replace the helper; the setter returns
   * the value it stored.
   */
  public static CandidatePopupHelper getCandidatePopupHelper(HandwritingPrimeKeyboard hpk) {
    return hpk.candidatePopupHelper;
  }
  public static CandidatePopupHelper setCandidatePopupHelper(HandwritingPrimeKeyboard hpk,
                                                             CandidatePopupHelper cph) {
    hpk.candidatePopupHelper = cph;
    return hpk.candidatePopupHelper;
  }

  @Override
  public boolean consumeKeyData(KeyData keyData) {
    // Only the hide key and keys passed to the base class can return true; the show and toggle
    // keys always return false.
    boolean result = false;
    if (keyData.keyCode == -10035) {
      // Show the hideable keys.
      if (hideableKeysShowAnimator != null && !hideableKeysShowAnimator.isRunning()) {
        hideableKeysShowAnimator.start();
      }
      if (fullScreenHandwriting && candidatePopupHelper != null) {
        candidatePopupHelper.setOffsets(-1 /* popupOffsetX */, -2 /* popupOffsetY */);
      }
    } else if (keyData.keyCode == -10034) {
      // Hide the hideable keys.
      if (hideableKeysHideAnimator != null && !hideableKeysHideAnimator.isRunning()) {
        hideableKeysHideAnimator.start();
      }
      if (fullScreenHandwriting && candidatePopupHelper != null) {
        candidatePopupHelper.setOffsets(-1 /* popupOffsetX */, -3 /* popupOffsetY */);
      }
      result = true;
    } else if (keyData.keyCode == -10037) {
      toggleFullScreenMode();
    } else {
      // Show the popup candidates right away, then let the base keyboard handle the key too.
      if (keyData.keyCode == -10038 && fullScreenHandwriting && candidatePopupHelper != null) {
        candidatePopupHelper.showNow();
      }
      result = super.consumeKeyData(keyData);
    }

    return result;
  }

  protected void toggleFullScreenMode() {
    if (!handwritingSupported) {
      Logger.warn("full screen handwriting is not supported.");
      return;
    }
    // Composing text and candidates are reset before the body changes, so no half-finished input
    // crosses the switch.
    setComposingText(null);
    textCandidatesUpdated(false /* candidatesDisplayed */);

    if (fullScreenHandwriting) {
      fullScreenHandwriting = false;
      // With no animator, cleanup runs at once; with one, it is deferred through prepare below.
      if (keyboardViewSwitchAnimator == null) {
        clearTask.run();
      }
      setKeyboardViewId(KeyboardSection.BODY, R.id.default_keyboard_view);
    } else {
      fullScreenHandwriting = true;
      // The helper is created and shown before the body switches, so the full-screen view has its
      // popup ready.
      updateCandidatePopup();
      setKeyboardViewId(KeyboardSection.BODY, R.id.fullscreen_handwriting_body);
    }
    if (keyboardViewSwitchAnimator != null && candidatePopupHelper != null) {
      // The animator gets the new body view; the clear task is passed only when leaving full
      // screen.
      keyboardViewSwitchAnimator.prepare(fullScreenHandwriting,
          getActiveKeyboardView(KeyboardSection.BODY),
          fullScreenHandwriting ? null : clearTask);
    }
    // Saved under the key for the current orientation, so each orientation keeps its own mode.
    resourceCache.putBoolean(getSettingKey(), fullScreenHandwriting);
  }

  @Override
  protected void onMoreCandidatesShownChanged(boolean moreCandidatesShown) {
    // Ink is hidden while the extra candidates cover the body; the overlay is null when the body
    // has no tagged view.
    if (handwritingOverlayView != null) {
      handwritingOverlayView.setVisibility(moreCandidatesShown ? View.INVISIBLE : View.VISIBLE);
    }
  }

  private String getSettingKey() {
    // Portrait gets its own key, and any other orientation value uses the landscape key.
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
        ? "fullscreen_handwriting_port" : "fullscreen_handwriting_land";
  }
}
