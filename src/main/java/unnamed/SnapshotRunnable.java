/*
 * Finishes one keyboard snapshot after its view has been rendered. run captures the view's bitmap
 * and, if capture succeeded, stores it under a file name derived from the input bundle. It then
 * restores the view and keyboard, clears the taker's pending snapshot and passes the result,
 * possibly null, to the receiver. finish performs only the restore, with no capture and no
 * callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.keyboard.KeyboardSnapshotTaker;

/**
 * Completes snapshot taking on a rendered Keyboard view.
 */
public final class SnapshotRunnable implements SnapshotFinisher {
  private KeyboardSnapshotTaker snapshotTaker;
  private View view;
  private InputBundle inputBundle;
  private KeyboardSnapshotTaker.SnapshotReceiver receiver;
  private ViewGroup parentGroup;
  private boolean removeFromParent;
  private long flags;
  private IKeyboard keyboard;
  private int visibility;

  public SnapshotRunnable(KeyboardSnapshotTaker snapshotTaker, View view, InputBundle inputBundle,
      KeyboardSnapshotTaker.SnapshotReceiver receiver, ViewGroup parentGroup,
      boolean removeFromParent, long flags, IKeyboard keyboard, int visibility) {
    this.snapshotTaker = snapshotTaker;
    this.view = view;
    this.inputBundle = inputBundle;
    this.receiver = receiver;
    this.parentGroup = parentGroup;
    this.removeFromParent = removeFromParent;
    this.flags = flags;
    this.keyboard = keyboard;
    this.visibility = visibility;
  }

  @Override
  public void run() {
    Bitmap snapshot = snapshotTaker.captureViewBitmap(view);
    // A failed capture skips storage, but the receiver is still called, with null.
    if (snapshot != null) {
      String filename = snapshotTaker.getSnapshotFileName(inputBundle);
      KeyboardSnapshotTaker.getSnapshotStore(snapshotTaker).put(filename, snapshot);
    }
    cleanup();
    // Cleared before the receiver runs, so during the callback the taker no longer holds this
    // runnable as pending.
    snapshotTaker.pendingSnapshot = null;
    receiver.onSnapshotTaken(inputBundle, snapshot);
  }

  @Override
  public void finish() {
    cleanup();
  }

  private void cleanup() {
    // Removes the view only if it is still a child of the same parent and the caller asked for
    // removal.
    if (view.getParent() == parentGroup && removeFromParent) {
      parentGroup.removeView(view);
    }
    // If bit 0x40000 was not set in the saved flags, that keyboard state bit is switched off
    // again.
    if ((flags & 0x40000L) == 0L) {
      keyboard.changeState(0x40000L, false);
    }
    keyboard.onDeactivate();
    // Restores the visibility the view had before the snapshot.
    view.setVisibility(visibility);
  }
}
