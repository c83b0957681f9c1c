/*
 * Shows the floating candidates keyboard view from a keyboard definition as a popup placed against
 * a parent view and an anchor view. Callers set the anchor and parent first. scheduleShow and
 * showNow then post PopupUpdateTask to a Handler, and that task calls updatePosition.
 * updatePosition lazily builds the view through KeyboardViewHelper, sizes it to the visible
 * display frame and shows it through the keyboard delegate's popup view manager. showNow also
 * shows a 1x1 PopupWindow, which every position update dismisses. hide and a discarded keyboard
 * view drop the popup view, so the next update rebuilds it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.Keyboard;
import com.google.android.apps.inputmethod.libs.framework.keyboard.KeyboardViewDelegate;
import com.google.android.apps.inputmethod.libs.framework.keyboard.KeyboardViewHelper;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

/**
 * Utility class to show a pop-up keyboard view for candidates.
 */
public final class CandidatePopupHelper implements KeyboardViewHelper.Delegate
{
    /**
     * Reused on each update to receive the window's visible display frame without allocating.
     */
    private final Rect displayBounds = new Rect();
    private final Context context;
    private final KeyboardViewHelper keyboardViewHelper;
    /** Tells the keyboard of the popup's view (a view of no section), so its candidates go there. */
    private final KeyboardViewHelper.Delegate keyboardViewDelegate;
    private final PopupWindow popupWindow;
    /**
     * The one runnable posted by scheduleShow and showNow. Reusing one instance lets
     * removeCallbacks cancel any earlier post.
     */
    private final Runnable updateTask = new PopupUpdateTask(this);
    /**
     * Each offset is either a pixel value or one of -1, -2 and -3. updatePosition maps those three
     * codes to positions taken from the anchor or root view.
     */
    private int offsetX;
    private int offsetY;
    private Handler handler = new Handler();
    /**
     * Reused buffer for getLocationInWindow.
     */
    private int[] location = new int[2];
    private View anchorView;
    private View parentView;
    final IPopupViewManager popupViewManager;
    /**
     * Set true by scheduleShow. It is cleared by hide, showNow and onKeyboardViewDiscarded.
     */
    boolean pendingShow;
    /**
     * Null until the first position update creates it, and null again after hide or a discarded
     * keyboard view.
     */
    View popupView;

    /**
     * Checks whether a popup view is defined in the given keyboardDef.
     */
    public static boolean hasPopupView(KeyboardDef keyboardDef)
    {
        // Same lookup as create, so a true result means create returns a helper for this
        // definition.
        return keyboardDef.findView(null, R.id.floating_candidates_view_holder) != null;
    }

    /**
     * Creates a candidate popup helper if a popup view is defined in the keyboardDef.
     */
    public static CandidatePopupHelper create(Context context, IKeyboardDelegate keyboardDelegate,
            KeyboardDef keyboardDef, IKeyboard keyboard)
    {
        KeyboardViewDef keyboardViewDef = keyboardDef.findView(null, R.id.floating_candidates_view_holder);
        // Callers must check for null, which is returned when the definition has no floating
        // candidates view.
        return keyboardViewDef == null ? null : new CandidatePopupHelper(context, keyboardDelegate,
                keyboardViewDef, keyboardDef, keyboard);
    }

    private CandidatePopupHelper(Context context, IKeyboardDelegate keyboardDelegate,
            KeyboardViewDef keyboardViewDef, KeyboardDef keyboardDef, IKeyboard keyboard)
    {
        this.context = context;
        // The keyboard must be a Keyboard instance, or this cast throws ClassCastException.
        this.keyboardViewDelegate = new KeyboardViewDelegate((Keyboard) keyboard);
        this.keyboardViewHelper = new KeyboardViewHelper(
                this.context, this, keyboardViewDef,
                new MotionEventDispatcher(this.context, keyboardDelegate, keyboardDef,
                    keyboardViewDef.motionEventHandlers, keyboard));

        // The window wraps a bare View and is only 1x1 pixel. It is not focusable, so it does not
        // take input focus, yet it stays touchable and accepts outside touches.
        View anchorView = new View(this.context);
        PopupWindow popupWindow = new PopupWindow(anchorView);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ShapeDrawable());
        popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        popupWindow.setWidth(1);
        popupWindow.setHeight(1);
        this.popupWindow = popupWindow;
        // Fetched once. isShowing, updatePosition, hide and onKeyboardViewDiscarded all route the
        // popup view through this manager.
        this.popupViewManager = keyboardDelegate.getPopupViewManager();
    }

    /**
     * @return true if the popup view displays.
     */
    public boolean isShowing()
    {
        return popupViewManager.isPopupViewShowing(popupView);
    }

    /**
     * Schedules a show action which may be postponed due to rapid requests.
     */
    public void scheduleShow()
    {
        // Without both views there is nothing to place against, so the request is dropped.
        if (parentView == null || anchorView == null) {
            return;
        }
        pendingShow = true;
        // Removing before posting debounces the request. Calls that arrive within 100 ms of each
        // other keep pushing the update back, so one update runs 100 ms after the last call.
        handler.removeCallbacks(updateTask);
        handler.postDelayed(updateTask, 100);
    }

    /**
     * Sets the anchor view of the popup view.
     */
    public void setAnchorView(View anchorView)
    {
        this.anchorView = anchorView;
    }

    /**
     * Set the parent view of the popup view.
     */
    public void setParentView(View parentView)
    {
        this.parentView = parentView;
    }

    /**
     * Sets the offsets of the popup view.
     */
    public void setOffsets(int offsetX, int offsetY)
    {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Only an already visible popup is moved at once. Otherwise the new offsets apply on the
        // next update.
        if (isShowing()) {
            updatePosition();
        }
    }

    /**
     * Updates the position of the popup view.
     */
    final void updatePosition()
    {
        if (parentView == null || anchorView == null) {
            return;
        }
        // The anchor is passed as the parent of the created view, so it must be a ViewGroup.
        ensurePopupView();
        View view = popupView;
        View parent = this.parentView;
        int left;
        int top;
        // Negative offsets select a position relative to the anchor or the root view.
        if (offsetX == -1) {
            left = 0;
        } else if (offsetX == -2) {
            anchorView.getLocationInWindow(location);
            left = location[1];
        } else if (offsetX == -3) {
            left = parent.getRootView().getBottom();
        } else {
            // Non-negative offsets are used as pixel positions unchanged.
            left = offsetX;
        }
        if (offsetY == -1) {
            top = parent.getRootView().getBottom();
        } else if (offsetY == -2) {
            top = parent.getMeasuredHeight() + anchorView.getMeasuredHeight();
        } else if (offsetY == -3) {
            top = 0;
        } else {
            top = offsetY;
        }
        // The popup view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        parent.getWindowVisibleDisplayFrame(displayBounds);
        // Example: a 1920-pixel visible frame with left 0, top 100 and both margins 10 gives a
        // height of 1920 - 0 - 100 - 10 - 10 = 1800.
        layoutParams.height = displayBounds.height() - left - top - layoutParams.bottomMargin -
            layoutParams.topMargin;
        view.setLayoutParams(layoutParams);
        popupViewManager.showPopupView(view, parent, 0, 0, left, null);
        // The placeholder window from showNow is dismissed once the real popup view is shown.
        popupWindow.dismiss();
    }

    private void ensurePopupView()
    {
        // Built once and reused until hide or onKeyboardViewDiscarded clears it.
        if (popupView == null) {
            popupView = keyboardViewHelper.getView((ViewGroup)anchorView);
        }
    }

    /**
     * Hides the popup view and releases its resources.
     */
    public void hide()
    {
        // Pending updates are cancelled first, so a posted task cannot show the popup again after
        // hide. Clearing both views makes scheduleShow a no-op until setAnchorView and
        // setParentView are called again.
        pendingShow = false;
        handler.removeCallbacks(updateTask);
        popupViewManager.dismissPopupView(popupView, null, true);
        popupWindow.dismiss();
        keyboardViewHelper.release();
        popupView = null;
        anchorView = null;
        parentView = null;
    }

    /**
     * Shows the popup view immediately.
     */
    public void showNow()
    {
        // Replaces any pending 100 ms update with one 50 ms away and shows the placeholder window
        // at once. parentView must already be set.
        pendingShow = false;
        handler.removeCallbacks(updateTask);
        handler.postDelayed(updateTask, 50);
        popupWindow.showAtLocation(parentView, 0, 0, 0);
    }

    @Override
    public void onKeyboardViewCreated(SoftKeyboardView softKeyboardView, KeyboardViewDef keyboardViewDef)
    {
        keyboardViewDelegate.onKeyboardViewCreated(softKeyboardView, keyboardViewDef);
    }

    @Override
    public void onKeyboardViewDiscarded(KeyboardViewDef keyboardViewDef)
    {
        // The helper's view came from the discarded definition, so it is dismissed and cleared
        // before the delegate is told. The next position update rebuilds it.
        pendingShow = false;
        popupViewManager.dismissPopupView(popupView, null, true);
        popupView = null;
        keyboardViewDelegate.onKeyboardViewDiscarded(keyboardViewDef);
    }

    /**
     * Returns the popup view, creating it if needed.
     */
    View getPopupView()
    {
        // Package-visible accessor that may create the view, so the anchor must already be set.
        ensurePopupView();
        return popupView;
    }
}
