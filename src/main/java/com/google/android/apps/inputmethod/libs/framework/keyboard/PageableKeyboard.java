/*
 * Adds page-up and page-down handling to the keyboard. The key value holds the view ID of a
 * pageable widget inside the body view; when that widget is found, it is paged and the key is
 * consumed. Every other key, or a paging key whose widget cannot be found, goes on to the base
 * keyboard handling.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.Pageable;

import unnamed.KeyboardSection;

/**
 * Keyboard with handling of page-up/down keycode.
 */
public class PageableKeyboard extends Keyboard {

  @Override
  public boolean consumeKeyData(KeyData keyData) {
    boolean consumed = false;

    switch (keyData.keyCode) {
      case KeyEvent.KEYCODE_PAGE_UP:
        consumed = handlePageUp(keyData);
        break;
      case KeyEvent.KEYCODE_PAGE_DOWN:
        consumed = handlePageDown(keyData);
        break;
      default:
        break;
    }

    return consumed || super.consumeKeyData(keyData);
  }

  protected boolean handlePageUp(KeyData keyData) {
    // A missing value, body view or widget leaves the key unconsumed so that the superclass can
    // handle it.
    if (keyData.keyValue != null) {
      // Builds the body helper and view on first use.
      View body = getActiveKeyboardView(KeyboardSection.BODY);
      if (body != null) {
        Pageable pageable = (Pageable) body.findViewById((Integer) keyData.keyValue);
        if (pageable != null) {
          pageable.pageUp();
          return true;
        }
      }
    }
    return false;
  }

  protected boolean handlePageDown(KeyData keyData) {
    if (keyData.keyValue != null) {
      View body = getActiveKeyboardView(KeyboardSection.BODY);
      if (body != null) {
        Pageable pageable = (Pageable) body.findViewById((Integer) keyData.keyValue);
        if (pageable != null) {
          pageable.pageDown();
          return true;
        }
      }
    }
    return false;
  }
}
