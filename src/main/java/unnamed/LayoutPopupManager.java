package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Set;

/**
 * {@link BasePopupViewManager} implementation that renders popup views into a layout added to the
 * content frame of the anchor view's window.
 */
public final class LayoutPopupManager extends BasePopupViewManager {
    /**
     * Maps each popup view to the FrameLayout wrapper that positions it inside
     * overlayContainer.
     */
    private final HashMap layouts;
    private final FrameLayout overlayContainer;

    public LayoutPopupManager(final Context context) {
        super(context);
        this.layouts = MapFactory.newHashMap();
        this.overlayContainer = new FrameLayout(context);
    }

    /**
     * The region is rebuilt from scratch as the union of the visible screen rectangles of enabled
     * popup views. With no popups it is empty.
     */
    public void updateTouchRegion(final Region region) {
        region.setEmpty();
        final Rect rect = new Rect();
        for (final View view : (Set<View>) this.layouts.keySet()) {
            if (view.isEnabled() && view.getGlobalVisibleRect(rect)) {
                region.union(rect);
            }
        }
    }

    @Override
    public void clearAnchor() {
        // Wrappers and the map are cleared before overlayContainer is detached and the base anchor
        // is cleared.
        this.overlayContainer.removeAllViews();
        this.layouts.clear();
        removeFromParent(this.overlayContainer);
        super.clearAnchor();
    }

    @Override
    protected boolean canShow(final View popupView, final View anchor) {
        if (super.canShow(popupView, anchor)) {
            boolean attached = false;
            // overlayContainer must sit in the anchor's window. It is reused if it already does.
            // Otherwise it is moved to fill the FrameLayout found by that id under the anchor's
            // root.
            if (this.anchorView != null && this.anchorView.getWindowToken() != null) {
                if (this.overlayContainer.getWindowToken() == this.anchorView.getWindowToken()) {
                    attached = true;
                }
                else {
                    final View viewById = this.anchorView.getRootView().findViewById(16908290);
                    if (viewById != null && viewById instanceof FrameLayout) {
                        removeFromParent(this.overlayContainer);
                        ((FrameLayout)viewById).addView(this.overlayContainer, -1, -1);
                        attached = true;
                    }
                }
            }
            // The anchor argument must also be in the same window as overlayContainer, or nothing
            // is shown.
            if (attached && anchor.getWindowToken() == this.overlayContainer.getWindowToken()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void applyPosition(final View view, final int[] position) {
        FrameLayout layout = (FrameLayout)this.layouts.get(view);
        // One wrapper per view. The view is detached first because a view can have only one
        // parent. The wrapper's enabled state drives updateTouchRegion.
        if (layout == null) {
            layout = new FrameLayout(this.context);
            this.layouts.put(view, layout);
            removeFromParent(view);
            layout.addView(view);
            layout.setEnabled(view.isEnabled());
            this.overlayContainer.addView(layout);
        }
        // API 11 and later positions the wrapper by setX/setY. Older versions use layout margins
        // instead.
        if (Build.VERSION.SDK_INT >= 11) {
            layout.setX((float)position[0]);
            layout.setY((float)position[1]);
        }
        else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)layout.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(-2, -2);
            }
            layoutParams.leftMargin = position[0];
            layoutParams.topMargin = position[1];
            layoutParams.gravity = 51;
            layout.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onPopupDismissed(final View view) {
        final FrameLayout layout = (FrameLayout)this.layouts.get(view);
        // Dismissing a view with no wrapper does nothing. Emptying the wrapper frees the view to
        // be re-parented.
        if (layout != null) {
            this.overlayContainer.removeView(layout);
            layout.removeAllViews();
            this.layouts.remove(view);
        }
    }
}
