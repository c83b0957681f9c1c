/*
 * Routes each popup request to either a window-based manager or a layout-based manager. The layout
 * manager is used when the SDK level is at least 14 and the view's window token equals that of the
 * anchor given to setAnchorView; otherwise the window manager is used. Inflation always goes to
 * the window manager, and a showing check asks both managers. Show and dismiss do nothing until
 * setAnchorView has supplied an anchor.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;

/**
 * Strategy pattern class for popup managers deciding to use one strategy or the other based on the
 * device's support for {@link LayoutPopupManager}.
 */
public final class DelegatingPopupViewManager implements IPopupViewManager {
    private final WindowPopupManager windowManager;
    private final LayoutPopupManager layoutManager;
    private View anchorView;

    public DelegatingPopupViewManager(final Context context) {
        super();
        this.windowManager = new WindowPopupManager(context);
        // The layout manager stays null below SDK 14. Every use of it is guarded by
        // supportsLayoutPopups or a null check.
        this.layoutManager = (this.supportsLayoutPopups() ? new LayoutPopupManager(context) : null);
    }

    public void setAnchorView(final View anchorView) {
        this.anchorView = anchorView;
        this.windowManager.setAnchorView(anchorView);
        if (this.supportsLayoutPopups()) {
            this.layoutManager.setAnchorView(anchorView);
        }
    }

    public void updateTouchRegion(final Region region) {
        if (this.supportsLayoutPopups()) {
            this.layoutManager.updateTouchRegion(region);
        }
    }

    @Override
    public View inflatePopupView(final int layoutId, final boolean enableHardwareAcceleration) {
        return this.windowManager.inflatePopupView(layoutId, enableHardwareAcceleration);
    }

    @Override
    public void showPopupView(final View popupView, final View anchor, final int position, final int offsetX, final int offsetY, final Animator animator) {
        // Nothing is shown if no anchor was set, or if either view has a null window token.
        if (this.anchorView != null && anchor.getWindowToken() != null && this.anchorView.getWindowToken() != null) {
            if (this.supportsLayoutPopups() && anchor.getWindowToken() == this.anchorView.getWindowToken()) {
                this.layoutManager.showPopupView(popupView, anchor, position, offsetX, offsetY, animator);
            }
            else {
                this.windowManager.showPopupView(popupView, anchor, position, offsetX, offsetY, animator);
            }
        }
    }

    @Override
    public boolean isPopupViewShowing(final View view) {
        // A view counts as showing if either manager reports it.
        return this.windowManager.isPopupViewShowing(view) || (this.supportsLayoutPopups() && this.layoutManager.isPopupViewShowing(view));
    }

    @Override
    public void dismissPopupView(final View view, final Animator animator, final boolean immediate) {
        if (view == null || this.anchorView == null) {
            return;
        }
        // Views whose window token differs from the anchor's go to the window manager.
        if (this.supportsLayoutPopups() && view.getWindowToken() == this.anchorView.getWindowToken()) {
            this.layoutManager.dismissPopupView(view, animator, immediate);
        }
        else {
            this.windowManager.dismissPopupView(view, animator, immediate);
        }
    }

    /**
     * Both anchors are cleared, the layout manager's first.
     */
    public void release() {
        if (this.supportsLayoutPopups()) {
            this.layoutManager.clearAnchor();
        }
        this.windowManager.clearAnchor();
    }

    private boolean supportsLayoutPopups() {
        return Build.VERSION.SDK_INT >= 14;
    }

    @Override
    public void setEnableHardwareAcceleration(final boolean enableHardwareAcceleration) {
        this.windowManager.setEnableHardwareAcceleration(enableHardwareAcceleration);
        if (this.layoutManager != null) {
            this.layoutManager.setEnableHardwareAcceleration(enableHardwareAcceleration);
        }
    }
}
