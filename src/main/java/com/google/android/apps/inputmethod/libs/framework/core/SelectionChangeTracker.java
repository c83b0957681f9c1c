package com.google.android.apps.inputmethod.libs.framework.core;

import android.os.SystemClock;

import java.util.LinkedList;

import unnamed.InputOrigin;

/**
 * A tracker that keeps track of selection updates by attempting to track the
 * cursor from internal actions such as insertion and deletion.
 */
public final class SelectionChangeTracker {

  /**
   * Selection updates arriving less than this many milliseconds after the previous one are
   * attributed to the IME.
   */
  private static final long EXPIRED_MILLIS = 50;

  private final SelectionChangeTracker.Delegate delegate;

  // cursor positions expected from the IME's own edits
  private final LinkedList<Integer> pendingPositions = new LinkedList<Integer>();

  // last reported selection
  private int selStart, selEnd, deltaLength;
  private boolean hasSelection;
  private boolean wasSelecting;

  private long lastUpdateTime;
  private boolean textCommitted;

  public SelectionChangeTracker(SelectionChangeTracker.Delegate delegate) {
    this.delegate = delegate;
  }

  public void reset() {
    pendingPositions.clear();
    wasSelecting = false;
    textCommitted = false;
    deltaLength = 0;

    selStart = 0;
    selEnd = 0;
    hasSelection = false;
  }

  /**
   * Handles onUpdateSelection event, measuring the time since the previous update.
   * 
   * @param oldSelStart The old selection start.
   * @param oldSelEnd The old selection end.
   * @param newSelStart The new selection start.
   * @param newSelEnd The new selection end.
   */
  public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd) {
    long now = SystemClock.uptimeMillis();
    // The first update measures from uptime zero, so it normally counts as expired rather than as
    // a rapid follow-up.
    long elapsed = now - lastUpdateTime;
    lastUpdateTime = now;
    handleSelectionChange(oldSelStart, oldSelEnd, newSelStart, newSelEnd, elapsed);
  }

  /**
   * Handles a selection change, updates the tracked selection and reports the
   * origin of the change to the delegate.
   * 
   * @param oldSelStart The old selection start.
   * @param oldSelEnd The old selection end.
   * @param newSelStart The new selection start.
   * @param newSelEnd The new selection end.
   * @param elapsed the number of milliseconds that have passed since last
   *        update
   */
  public void handleSelectionChange(
      final int oldSelStart, final int oldSelEnd,
      final int newSelStart, final int newSelEnd, final long elapsed) {
    // A collapsed cursor past position 0 is always attributed to the IME and drops all expected
    // positions.
    if (newSelStart == newSelEnd && newSelEnd > 0) {
      pendingPositions.clear();
      delegate.onSelectionChanged(InputOrigin.IME);
    } else {
      boolean previousWasSelecting = wasSelecting;
      wasSelecting = true;
      selStart = newSelStart;
      selEnd = newSelEnd;
      hasSelection = selStart != selEnd;
      // deltaLength is the new selection's span, or 0 when either bound is negative.
      deltaLength = (newSelStart >= 0 && newSelEnd >= 0) ? newSelEnd - newSelStart : 0;

      InputOrigin origin = InputOrigin.OTHER;

      if (elapsed >= EXPIRED_MILLIS
          && (oldSelStart != newSelStart || oldSelEnd != newSelEnd)) {

        // check if there was selection
        if (!hasSelection) {
          // look for the reported position among the known cursor positions
          while (!pendingPositions.isEmpty()) {
            // Entries are consumed in order up to and including the first match. Earlier ones are
            // discarded and later ones stay queued.
            if (pendingPositions.poll() == selEnd) {
              // known cursor position, input source from IME
              origin = InputOrigin.IME;
              break;
            }
          }

          // textCommitted is only cleared by reset(), so every commit since then counts here.
          if (!previousWasSelecting && textCommitted) {
            origin = InputOrigin.IME;
          }
        } else {
          pendingPositions.clear();
        }

      } else {
        pendingPositions.clear();

        // input source is from the IME
        origin = InputOrigin.IME;
      }

      delegate.onSelectionChanged(origin);
    }
  }

  /**
   * Handles text inserted by the IME.
   * 
   * @param text The inserted text.
   */
  public void onTextInserted(CharSequence text) {
    // if there is a selection, assume that the selection was deleted
    // - deduct the selection length
    if (hasSelection) {
      hasSelection = false;

      // Example: selection 2..5 with nothing queued gives 5 - 3 = 2 as the cursor after the
      // selection is replaced.
      int selectionLength = selEnd - selStart;
      int positionAfterDelete = currentPosition() - selectionLength;
      pendingPositions.offer(positionAfterDelete);
    }

    // - add text length to last position
    int positionAfterInsertion = currentPosition() + text.length() - deltaLength;
    pendingPositions.offer(positionAfterInsertion);

    textCommitted = true;
    deltaLength = 0;
  }

  /**
   * Handles text deleted by the IME.
   * 
   * @param length The number of deleted characters.
   */
  public void onTextDeleted(int length) {
    int positionAfterDelete = currentPosition() - length;

    // the position is not allowed to go below deltaLength
    if (positionAfterDelete < deltaLength) {
      // Example: deleting 10 characters at position 3 with deltaLength 0 queues 0, never a
      // negative position.
      positionAfterDelete = deltaLength;
    }

    pendingPositions.offer(positionAfterDelete);
  }

  /**
   * Marks the current position as a known cursor position.
   */
  public void markPosition() {
    int currentPosition = currentPosition();
    pendingPositions.offer(currentPosition);
    deltaLength = 0;
  }

  /**
   * Returns the last known cursor position or selection end
   * 
   * @return Cursor position
   */
  private int currentPosition() {
    // The newest queued position takes precedence over the last reported selection end.
    return pendingPositions.isEmpty() ? selEnd : pendingPositions.getLast();
  }

  /**
   * A delegate that is notified when the selection changes.
   */
  public interface Delegate {

      /**
       * Called when the selection is changed.
       * 
       * @param origin the origin of the selection change
       */
      public void onSelectionChanged(InputOrigin origin);
  }
}
