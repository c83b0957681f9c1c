/*
 * Decides whether a touch on the fullscreen handwriting overlay is ink or belongs to the header or
 * body keyboard views. On each down event it caches those views and their offsets relative to the
 * overlay, then records which one, if any, contains the touch in activePart. If the gesture ends
 * before becoming a stroke, finishGesture either replays the buffered events to that view or, when
 * no view was hit, clears ink and fires the dismiss key. currentView, set through
 * setStrokeSizeFromView during beginStroke, tells finishGesture whether the down landed on a key
 * view.
 */
package com.google.android.apps.inputmethod.libs.handwriting.keyboard;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import unnamed.KeyEventPool;
import unnamed.KeyboardSection;

/**
 * Handles motion events over the fullscreen handwriting area.
 * Touches that start on the header or body keyboard views are forwarded to those views.
 */
public class FullscreenHandwritingMotionEventHandler extends HandwritingMotionEventHandler {

  private static final KeyboardSection[] handwritingParts = {
      KeyboardSection.HEADER, KeyboardSection.BODY };

  /** Key data fired when a touch lands outside the header and body views. */
  private static final KeyData dismissKeyData = new KeyData(-10038, null, null, false);

  /**
   * Static scratch rectangle shared by every instance and overwritten on each check.
   */
  private static final Rect visibleRect2 = new Rect();

  private final View partViews[] = new View[KeyboardSection.values().length];
  private final int screenOffset[];
  private final int partOffsets[][];
  private View currentView;

  private KeyboardSection activePart;

  /**
   * Creates a FullscreenHandwritingMotionEventHandler.
   */
  public FullscreenHandwritingMotionEventHandler() {
    partOffsets = new int[KeyboardSection.values().length][2];
    screenOffset = new int[2];
  }

  @Override
  protected boolean isHandwritingGesture(MotionEvent event) {
    if (!isEventInOverlay(event)) {
      return false;
    }

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      {
        View overlay = getOverlay();
        overlay.getLocationOnScreen(screenOffset);
        for (KeyboardSection part : handwritingParts) {
          int partIndex = part.ordinal();
          partViews[partIndex] = getDelegate().getKeyboard().getActiveKeyboardView(part);
          if (partOffsets[partIndex] == null) {
            partOffsets[partIndex] = new int[2];
          }
          partViews[partIndex].getLocationOnScreen(partOffsets[partIndex]);
          // Makes offsets relative to the overlay: with the overlay at screen y 500 and the body
          // at 700, the body offset is 200.
          partOffsets[partIndex][0] -= screenOffset[0];
          partOffsets[partIndex][1] -= screenOffset[1];
        }

        KeyboardSection activePart = null;
        for (KeyboardSection part : handwritingParts) {
          int x = (int) event.getX();
          int y = (int) event.getY();
          int partIndex = part.ordinal();
          // Converts overlay coordinates into the part view's local ones, so an event at y 250
          // becomes y 50 in the body.
          x -= partOffsets[partIndex][0];
          y -= partOffsets[partIndex][1];
          partViews[partIndex].getLocalVisibleRect(visibleRect2);
          // The header is checked first, so it wins if both rectangles contain the point.
          if (visibleRect2.contains(x, y)) {
            activePart = part;
            break;
          }
        }
        this.activePart = activePart;
        if (activePart != null) {
          // Treat this as over a regular keyboard view.
          return false;
        }
        break;
      }
    }
    // A down outside both parts is handwriting only while ink is already present; otherwise it
    // waits for movement.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isStrokeInProgress()) {
      return false;
    }
    return super.isHandwritingGesture(event);
  }

  @Override
  protected boolean isStrokeStart(MotionEvent event) {
    // Any down inside the overlay begins tracking, even one over a key view.
    return isEventInOverlay(event)
        && (event.getActionMasked() == MotionEvent.ACTION_DOWN || super.isStrokeStart(event));
  }

  @Override
  protected void setStrokeSizeFromView(View view) {
    currentView = view;
    if (view == null) {
      // With no touched view, a fixed 10 by 10 slop makes a small move enough to enter stroke
      // mode.
      setStrokeSize(10.0f, 10.0f);
    } else {
      super.setStrokeSizeFromView(view);
    }
  }

  @Override
  protected void finishGesture() {
    // Applies only when the pointer lifted before passing the slop and the down touched no key
    // view.
    if (getState() == STATE_GESTURE_STARTING && currentView == null) {
      // User interacted with handwriting panel but not enough to be considered
      // a stroke. Forward events to the touched panel part.
      if (activePart != null) {
        int partIndex = activePart.ordinal();
        for (MotionEvent downEvent : pendingEvents) {
          // Buffered events are in overlay coordinates and must be shifted into the part view's
          // space before dispatch.
          downEvent.offsetLocation(-partOffsets[partIndex][0], -partOffsets[partIndex][1]);
          partViews[partIndex].dispatchTouchEvent(downEvent);
        }
      } else {
        // Touched outside the header and body views.
        cancelStroke();
        getDelegate().fireEvent(KeyEventPool.obtain(dismissKeyData, getKeyboardType()));
      }
    }
    // Resets state and recycles the pending events, so it must run after they are replayed.
    super.finishGesture();
  }
}
