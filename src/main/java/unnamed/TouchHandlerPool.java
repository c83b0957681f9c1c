/*
 * Hands out one SoftKeyTouchHandler per touch pointer, reusing handlers from an ObjectPool and
 * creating new ones when the pool has none to give. obtain starts tracking and adds the handler to
 * the active list. moveToReleased moves it to the released list. recycle or clearAll resets it and
 * returns it to the pool. The lookups scan only the active list, in the order the handlers were
 * obtained.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.handler.TouchActionBundleDelegate;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Pool of {@link SoftKeyTouchHandler}s, tracking the active and the
 * released ones.
 */
public final class TouchHandlerPool {

  private final Context context;
  private final TouchActionBundleDelegate delegate;

  /**
   * Holds handlers that recycleHandler has reset; acquire can return null, which obtain handles.
   */
  private final ObjectPool pool = ObjectPool.create(5);

  /**
   * All active handlers.
   */
  private final LinkedList activeHandlers = new LinkedList<SoftKeyTouchHandler>();

  /**
   * All handlers waiting for releasing.
   */
  private final LinkedList releasedHandlers = new LinkedList<SoftKeyTouchHandler>();

  public TouchHandlerPool(Context context, TouchActionBundleDelegate delegate) {
    this.context = context;
    this.delegate = delegate;
  }

  /**
   * Obtains a touch handler whose pointer tracking the original
   * MotionEvent's pointerId.
   */
  public SoftKeyTouchHandler obtain(MotionEvent motionEvent, int actionIndex) {
    // A null result means no pooled handler was available, so a new one is built with this pool's
    // context and delegate.
    SoftKeyTouchHandler keyTouchHandler = (SoftKeyTouchHandler) pool.acquire();
    if (keyTouchHandler == null) {
      keyTouchHandler = new SoftKeyTouchHandler(context, delegate);
    }
    // Overwrites the pointer id and the down and last positions, so a reused handler does not keep
    // its previous pointer.
    keyTouchHandler.startTracking(motionEvent, actionIndex);
    activeHandlers.add(keyTouchHandler);
    return keyTouchHandler;
  }

  /**
   * Finds the first active handler that has a non-null key.
   */
  public SoftKeyTouchHandler findActiveHandler() {
    for (Iterator iter = activeHandlers.iterator(); iter.hasNext();) {
      SoftKeyTouchHandler handler = (SoftKeyTouchHandler)iter.next();
      // Handlers without a key definition are skipped, for example a pointer that slid off every
      // key.
      if (handler.hasKey()) {
        return handler;
      }
    }
    return null;
  }

  public boolean containsView(View view) {
    for (Iterator iter = activeHandlers.iterator(); iter.hasNext();) {
      SoftKeyTouchHandler handler = (SoftKeyTouchHandler)iter.next();
      // Matches either the tracked key or the key under the finger, because the two differ while
      // sliding.
      if (handler.getKey() == view || handler.getTouchedKey() == view) {
        return true;
      }
    }
    return false;
  }

  public SoftKeyTouchHandler findByPointerId(int pointerId) {
    for (Iterator iter = activeHandlers.iterator(); iter.hasNext();) {
      SoftKeyTouchHandler handler = (SoftKeyTouchHandler)iter.next();
      if (handler.getPointerId() == pointerId) {
        return handler;
      }
    }
    return null;
  }

  public List getActiveHandlers() {
    // Returns the live list rather than a copy, so callers see and affect the active set directly.
    return activeHandlers;
  }

  public boolean hasActiveHandlers() {
    return !activeHandlers.isEmpty();
  }

  /**
   * Recycles all active and released handlers.
   */
  public void clearAll() {
    for (Iterator iter = activeHandlers.iterator(); iter.hasNext();) {
      SoftKeyTouchHandler keyTouchHandler = (SoftKeyTouchHandler) iter.next();
      recycleHandler(keyTouchHandler);
    }
    // Each list is cleared after its loop rather than during it, since changing a LinkedList while
    // iterating it throws ConcurrentModificationException.
    activeHandlers.clear();
    for (Iterator iter = releasedHandlers.iterator(); iter.hasNext();) {
      SoftKeyTouchHandler keyTouchHandler = (SoftKeyTouchHandler) iter.next();
      recycleHandler(keyTouchHandler);
    }
    releasedHandlers.clear();
  }

  /**
   * Releases all active handlers.
   */
  public void releaseAll() {
    // The loop ends only once every release() call has taken its handler off the active list.
    while (!activeHandlers.isEmpty()) {
      ((SoftKeyTouchHandler) activeHandlers.getFirst()).release();
    }
  }

  /**
   * Moves a given handler from active to released list.
   */
  public void moveToReleased(SoftKeyTouchHandler handler) {
    // A handler that is not in the active list is still appended to the released list.
    activeHandlers.remove(handler);
    releasedHandlers.add(handler);
  }

  /**
   * Recycles a given handler.
   */
  public void recycle(SoftKeyTouchHandler handler) {
    // Only the released list is searched before the handler is reset and pooled.
    releasedHandlers.remove(handler);
    recycleHandler(handler);
  }

  private void recycleHandler(SoftKeyTouchHandler handler) {
    // reset cancels pending callbacks, drops the popup and clears key and pointer state before the
    // handler can be acquired again.
    handler.reset();
    pool.release(handler);
  }

}
