package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;

import unnamed.AppUtils;
import unnamed.CacheEntry;
import unnamed.IntStringMap;
import unnamed.KeyboardSection;
import unnamed.Preferences;
import unnamed.SnapshotCache;
import unnamed.SnapshotFinisher;
import unnamed.SnapshotRunnable;

/**
 * Utility to enable 'snapshot' of current keyboard.
 */
public final class KeyboardSnapshotTaker {

  /**
   * Orientations not listed here fall back to "_default" in getSnapshotFileName.
   */
  private static final IntStringMap ORIENTATION_SUFFIXES =
      IntStringMap.of(
          Configuration.ORIENTATION_LANDSCAPE, "_land",
          Configuration.ORIENTATION_PORTRAIT, "_port",
          Configuration.ORIENTATION_SQUARE, "_square");

  private final Handler handler = new Handler();
  private final SnapshotCache snapshotStore;
  public final Context context;
  public final Preferences preferences;
  public SnapshotFinisher pendingSnapshot;

  /**
   * @param context {@code Context} for retrieving required objects
   */
  public KeyboardSnapshotTaker(Context context) {
    this.context = context;
    preferences = Preferences.getInstance(context);
    snapshotStore = new SnapshotCache(this, context);
  }

  /**
   * Gets the {@link CacheEntry} associated with {@code bundle}.
   *
   * @param bundle input bundle, for which snapshot is taken
   * @return the {@link CacheEntry} if exists
   */
  public CacheEntry getSnapshot(InputBundle bundle) {
    String fileName = getSnapshotFileName(bundle);
    return snapshotStore.getEntry(fileName);
  }

  /**
   * Returns snapshot file name for given {@code bundle}.
   *
   * @param bundle input bundle for querying snapshot
   * @return snapshot's filename
   */
  public String getSnapshotFileName(InputBundle bundle) {
    String id = bundle.getId();

    int orientation = context.getResources().getConfiguration().orientation;
    String orientationSuffix = (String) ORIENTATION_SUFFIXES.get(orientation);
    if (orientationSuffix == null) {
      orientationSuffix = "_default";
    }

    String theme = Preferences.getInstance(context).getString(
        2131231159,
        context.getResources().getString(2131231161));

    StringBuilder result = new StringBuilder();
    // Example: bundle id "qwerty", portrait, theme "dark" on a phone gives
    // snapshot_qwerty_port_dark_phone.png.
    result.append("snapshot_")
          .append(id)
          .append(orientationSuffix)
          .append("_")
          .append(theme)
          .append("_")
          .append(AppUtils.isLargeScreen(context) ? "tablet" : "phone")
          .append(".png");

    return result.toString();
  }

  public static SnapshotCache getSnapshotStore(KeyboardSnapshotTaker taker) {
    return taker.snapshotStore;
  }

  public void takeSnapshot(
      final InputBundle bundle,
      IKeyboard keyboard,
      final ViewGroup parent,
      final KeyboardSnapshotTaker.SnapshotReceiver receiver) {
    // Only one snapshot runs at a time; a call made while one is pending is dropped.
    if (pendingSnapshot != null) {
      return;
    }

    // Ensure that the displayed keyboard view is created.
    keyboard.getActiveKeyboardView(KeyboardSection.BODY);

    // Activate the keyboard without an editor.
    keyboard.onActivate(null);

    // Read before changeState, so the runnable receives the states as they were.
    final long temporaryStates = keyboard.getStates();
    final IKeyboard currentKeyboard = keyboard;
    keyboard.changeState(262144L, true);
    final View view = keyboard.getDefaultKeyboardView(KeyboardSection.BODY);

    // Add current keyboard top view into current parent.
    final int oldVisibility = view.getVisibility();
    final boolean removeViewAfterSnapshot;
    ViewParent tempParent = view.getParent();

    // A view under another parent is moved into parent, while one already under parent stays where
    // it is.
    if ((tempParent != null) && (tempParent != parent) && (tempParent instanceof ViewGroup)) {
      // Detach the view from any other parent.
      ((ViewGroup) tempParent).removeView(view);
      tempParent = null;
    }
    if (tempParent == null) {
      // The view is added invisible at index 0 so it can lay out and draw unseen.
      // removeViewAfterSnapshot records that it was added here.
      view.setVisibility(View.INVISIBLE);
      parent.addView(view, 0);
      removeViewAfterSnapshot = true;
    } else {
      removeViewAfterSnapshot = false;
      if (view.getVisibility() == View.GONE) {
        // A GONE view gets no layout and so has zero size, which captureViewBitmap would turn into
        // null.
        view.setVisibility(View.INVISIBLE);
      }
    }

    pendingSnapshot = new SnapshotRunnable(
        this,
        view,
        bundle,
        receiver,
        parent,
        removeViewAfterSnapshot,
        temporaryStates,
        currentKeyboard,
        oldVisibility);
    // Posted rather than run now, so the newly added or shown view can be laid out first.
    handler.post(pendingSnapshot);
  }

  /**
   * Captures a bitmap from a view.
   */
  public Bitmap captureViewBitmap(final View view) {
    int width = view.getWidth();
    int height = view.getHeight();
    Bitmap bitmap = null;
    if ((width != 0) && (height != 0)) {
      // Captures at half size, so a 1080x600 view gives a 540x300 bitmap. Zero-sized views return
      // null because createBitmap rejects zero dimensions.
      bitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.scale(0.5f, 0.5f);
      view.draw(canvas);
    }

    return bitmap;
  }

  public void clearCache() {
    snapshotStore.clear();
  }

  /**
   * Cancels any pending snapshot operations.
   */
  public void cancelPendingSnapshot() {
    if (pendingSnapshot != null) {
      pendingSnapshot.finish();
      handler.removeCallbacks(pendingSnapshot);
      pendingSnapshot = null;
    }
  }

  /**
   * Gets the snapshot of an input bundle's keyboard once it is taken; the bitmap is null when none
   * could be made.
   */
  public interface SnapshotReceiver {
    void onSnapshotTaken(InputBundle bundle, Bitmap bitmap);
  }
}
