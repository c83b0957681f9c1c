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
     * Maps each popup view to the FrameLayout wrapper that positions it inside container2.
     */
    private final HashMap layouts;
    private final FrameLayout container2;

    public LayoutPopupManager(final Context context) {
        super(context);
        this.layouts = MapFactory.newHashMap();
        this.container2 = new FrameLayout(context);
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
        // Wrappers and the map are cleared before container2 is detached and the base anchor is
        // cleared.
        this.container2.removeAllViews();
        this.layouts.clear();
        removeFromParent(this.container2);
        super.clearAnchor();
    }

    @Override
    protected boolean canShow(final View view, final View view2) {
        if (super.canShow(view, view2)) {
            boolean b = false;
            // container2 must sit in the anchor's window. It is reused if it already does.
            // Otherwise it is moved to fill the FrameLayout found by that id under the anchor's
            // root.
            if (this.anchorView != null && this.anchorView.getWindowToken() != null) {
                if (this.container2.getWindowToken() == this.anchorView.getWindowToken()) {
                    b = true;
                }
                else {
                    final View viewById = this.anchorView.getRootView().findViewById(16908290);
                    if (viewById != null && viewById instanceof FrameLayout) {
                        removeFromParent(this.container2);
                        ((FrameLayout)viewById).addView((View)this.container2, -1, -1);
                        b = true;
                    }
                }
            }
            // The target view must also be in the same window as container2, or nothing is shown.
            if (b && view2.getWindowToken() == this.container2.getWindowToken()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void applyPosition(final View view, final int[] array) {
        FrameLayout layout = (FrameLayout)this.layouts.get(view);
        // One wrapper per view. The view is detached first because a view can have only one
        // parent. The wrapper's enabled state drives updateTouchRegion.
        if (layout == null) {
            layout = new FrameLayout(this.context);
            this.layouts.put(view, layout);
            removeFromParent(view);
            layout.addView(view);
            layout.setEnabled(view.isEnabled());
            this.container2.addView((View)layout);
        }
        // API 11 and later positions the wrapper by setX/setY. Older versions use layout margins
        // instead.
        if (Build.VERSION.SDK_INT >= 11) {
            layout.setX((float)array[0]);
            layout.setY((float)array[1]);
        }
        else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)layout.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(-2, -2);
            }
            layoutParams.leftMargin = array[0];
            layoutParams.topMargin = array[1];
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
            this.container2.removeView((View)layout);
            layout.removeAllViews();
            this.layouts.remove(view);
        }
    }
}
