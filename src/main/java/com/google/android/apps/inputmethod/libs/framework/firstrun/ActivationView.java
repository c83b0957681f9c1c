/*
 * Setup panel with two steps, each made of a button and a numbered label, whose enabled states
 * follow whether the input method is enabled and whether it is the default. After inflation the
 * view looks up the buttons and labels, any of which may be absent. It gives each button that
 * exists a click listener and then refreshes the states. It refreshes again each time the window
 * regains focus, so a change made while another window was in front shows on return.
 */
package com.google.android.apps.inputmethod.libs.framework.firstrun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.InputMethodHelper;
import unnamed.ActivationPrimaryClickListener;
import unnamed.ActivationSecondaryClickListener;

public class ActivationView extends LinearLayout {

  private final InputMethodHelper activationHelper;
  private Button activateButton;
  private TextView activateLabel;
  private Button selectButton;
  private TextView selectLabel;

  /**
   * Gives code outside the class that holds a view reference access to its private helper.
   */
  public static InputMethodHelper getActivationHelper(ActivationView view) {
    return view.activationHelper;
  }

  public ActivationView(Context context) {
    super(context);
    activationHelper = new InputMethodHelper(context);
  }

  public ActivationView(Context context, AttributeSet attributeset) {
    super(context, attributeset);
    activationHelper = new InputMethodHelper(context);
  }

  public ActivationView(Context context, AttributeSet attributeset, int defStyle) {
    super(context, attributeset, defStyle);
    activationHelper = new InputMethodHelper(context);
  }

  @Override
  protected void onFinishInflate() {
    activateButton = (Button) findViewById(R.id.tutorial_enable_button);
    if (activateButton != null) {
      activateButton.setOnClickListener(new ActivationPrimaryClickListener(this));
    }
    activateLabel = (TextView) findViewById(R.id.tutorial_enable_item_num_label);
    selectButton = (Button) findViewById(R.id.tutorial_select_button);
    if (selectButton != null) {
      selectButton.setOnClickListener(new ActivationSecondaryClickListener(this));
    }
    selectLabel = (TextView) findViewById(R.id.tutorial_select_item_num_label);
    refreshButtons();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // Only gaining focus triggers a refresh; losing focus changes nothing.
    if (hasWindowFocus) {
      refreshButtons();
    }
  }

  /**
   * A step's button is enabled only while that step is still undone, and its label is enabled once
   * the step is done. For example, if the method is enabled but not the default, the activate
   * button is disabled and its label enabled, while the select button is enabled and its label
   * disabled. A label is updated only when its own button exists.
   */
  private void refreshButtons() {
    boolean selectEnabled = true;
    if (activateButton != null) {
      boolean isEnabled = activationHelper.isInputMethodEnabled();
      activateButton.setEnabled(!isEnabled);
      if (activateLabel != null) {
        activateLabel.setEnabled(isEnabled);
      }
    }
    if (selectButton != null) {
      boolean isDefault = activationHelper.isDefaultInputMethod();
      Button button = selectButton;
      if (isDefault) {
        selectEnabled = false;
      }
      button.setEnabled(selectEnabled);
      if (selectLabel != null) {
        selectLabel.setEnabled(isDefault);
      }
    }
  }

}
