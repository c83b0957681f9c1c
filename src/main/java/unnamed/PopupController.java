/*
 * Shows a key's popup through an IPopupViewManager, using one container that holds one content
 * view at a time. Each show picks a layout resource and takes the cached view for it or inflates
 * one. That view, a PopupShowable, initialises itself from the key and fills the offsets, and then
 * the container is shown. Touches go to the current view while it is shown and accepts motion
 * events, and the KeyData they produce is kept for getKeyData. dismiss hides the container; reset
 * also drops the current view and the cache.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ActionDef;
import com.google.android.apps.inputmethod.libs.framework.keyboard.PopupShowable;

import java.util.HashMap;

/**
 * Manager for popup windows.
 */
public final class PopupController {
    private int currentLayoutRes;
    private KeyData keyData;
    private int defaultLayoutRes;
    private ViewGroup container;
    private View currentView;
    /**
     * Maps layout resource ids to views inflated in show. The default view inflated in the
     * constructor is not stored here.
     */
    private HashMap viewCache;
    private final IPopupViewManager popupViewManager;
    private Context context;

    /**
     * defaultLayoutRes is the default layout. 0 means no view is inflated up front.
     */
    public PopupController(final Context context, final int defaultLayoutRes, final IPopupViewManager popupViewManager) {
        this.viewCache = MapFactory.newHashMap();
        this.context = context;
        this.popupViewManager = popupViewManager;
        this.currentLayoutRes = defaultLayoutRes;
        this.defaultLayoutRes = defaultLayoutRes;
        // Layout of the container that holds the popup views.
        this.container = (ViewGroup)this.popupViewManager.inflatePopupView(2130903197, false);
        // When the default is 0, currentView stays null until a show, so dismiss skips the view
        // reset and passes a null animation.
        if (defaultLayoutRes != 0) {
            this.currentView = View.inflate(context, defaultLayoutRes, (ViewGroup)null);
            this.container.addView(this.currentView);
        }
    }

    public void show(final float x, final float y, final View keyView, final View anchorView, final ActionDef actionDef, final boolean hasLongPressAction) {
        int requestedLayoutRes;
        // A nonzero actionDef.popupLayout is used as the layout resource in place of the default. If the
        // result is 0, any popup is dismissed instead.
        if (actionDef.popupLayout != 0) {
            requestedLayoutRes = actionDef.popupLayout;
        }
        else {
            requestedLayoutRes = this.defaultLayoutRes;
        }
        final int layoutRes = requestedLayoutRes;
        if (layoutRes == 0) {
            this.dismiss();
        }
        else {
            // The view is swapped only when the resource differs from the current one; the same
            // resource reuses the view already in the container.
            if (layoutRes != this.currentLayoutRes) {
                this.currentLayoutRes = layoutRes;
                this.currentView = (View)this.viewCache.get(this.currentLayoutRes);
                if (this.currentView == null) {
                    this.currentView = View.inflate(this.context, this.currentLayoutRes, (ViewGroup)null);
                    this.viewCache.put(this.currentLayoutRes, this.currentView);
                }
                this.container.removeAllViews();
                this.container.addView(this.currentView);
            }
            // init receives this array, and its entries are then passed to showPopupView: index 2
            // as position (starting at 34), index 0 as offsetX and index 1 as offsetY.
            final int[] popupOffsets = new int[3];
            popupOffsets[2] = 34;
            // The last argument is true only when hasLongPressAction is set and the action type is
            // PRESS.
            this.keyData = ((PopupShowable)this.currentView).init(keyView, anchorView, x, y, actionDef, popupOffsets, hasLongPressAction && actionDef.type == TouchAction.PRESS);
            final PopupShowable showable = (PopupShowable)this.currentView;
            // Read before showing, so the view can pick its show animation by whether the popup
            // was already up.
            final boolean popupViewShowing = this.popupViewManager.isPopupViewShowing(this.container);
            this.popupViewManager.showPopupView(this.container, anchorView, popupOffsets[2], popupOffsets[0], popupOffsets[1], showable.getShowPopupAnimation(popupViewShowing));
        }
    }

    public boolean handleTouch(final float touchX, final float touchY) {
        final boolean accepted = this.acceptsMotionEvent();
        if (accepted) {
            // Only an accepted touch replaces keyData; otherwise the previous value is kept.
            this.keyData = ((PopupShowable)this.currentView).handle(touchX, touchY);
        }
        return accepted;
    }

    public KeyData getKeyData() {
        return this.keyData;
    }

    public void dismiss() {
        // keyData is cleared first, so getKeyData returns null after any dismiss.
        this.keyData = null;
        final PopupShowable showable = (PopupShowable)this.currentView;
        if (showable != null) {
            showable.reset();
        }
        this.popupViewManager.dismissPopupView(this.container, showable != null ? showable.getHidePopupAnimation() : null, false);
    }

    public void reset() {
        this.dismiss();
        // After reset currentLayoutRes is 0, so a later show with resource R differs from it. With
        // the cache cleared, R is inflated afresh even if it was shown before.
        this.currentView = null;
        this.currentLayoutRes = 0;
        this.viewCache.clear();
    }

    public boolean isShowing() {
        // isShown also requires every ancestor to be visible.
        return this.currentView != null && this.currentView.isShown();
    }

    public boolean acceptsMotionEvent() {
        return this.isShowing() && ((PopupShowable)this.currentView).acceptMotionEvent();
    }

    public boolean coversSoftKey() {
        return this.currentView != null && ((PopupShowable)this.currentView).coversSoftKey();
    }
}
