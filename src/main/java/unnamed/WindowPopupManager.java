/*
 * Shows each popup view in its own PopupWindow. The window is created the first time the view is
 * positioned and is kept in a map keyed by the view until the popup is dismissed or the anchor is
 * cleared. Positioning shows the window at the given coordinates over the anchor, or moves it if
 * it is already showing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * {@link BasePopupViewManager} implementation that uses
 * {@link PopupWindow#showAtLocation(View, int, int, int)} to show views in new
 * windows.
 */
public final class WindowPopupManager extends BasePopupViewManager {
    private final HashMap windows;

    public WindowPopupManager(final Context context) {
        super(context);
        this.windows = MapFactory.newHashMap();
    }

    @Override
    protected void applyPosition(final View view, final int[] array) {
        PopupWindow popupWindow = (PopupWindow)this.windows.get(view);
        if (popupWindow == null) {
            final FrameLayout contentView = new FrameLayout(this.context);
            contentView.addView(view);
            // The window wraps its content and is not focusable. Its touchability comes from the
            // view's enabled state only when the window is created.
            this.windows.put(view, popupWindow = new PopupWindow((View)contentView, -2, -2, false));
            popupWindow.setTouchable(view.isEnabled());
        }
        // The cast holds because the view was added to a FrameLayout wrapper.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
        layoutParams.gravity = 51;
        // A -1 (MATCH_PARENT) dimension makes the window fill that axis; otherwise the window
        // keeps its current size.
        if (layoutParams.width == -1) {
            popupWindow.setWidth(-1);
        }
        if (layoutParams.height == -1) {
            popupWindow.setHeight(-1);
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(this.anchorView, 0, array[0], array[1]);
        }
        else {
            // An already showing window is only moved, keeping its current width and height.
            popupWindow.update(array[0], array[1], popupWindow.getWidth(), popupWindow.getHeight());
        }
    }

    @Override
    protected void onPopupDismissed(final View view) {
        final PopupWindow popupWindow = (PopupWindow)this.windows.get(view);
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Detaching the view from its wrapper lets it be shown again later with a new window.
            removeFromParent(view);
            this.windows.remove(view);
        }
    }

    @Override
    public void clearAnchor() {
        // Every window is dismissed and its view detached, and then the map is emptied after the
        // loop.
        for (final Map.Entry<View, PopupWindow> entry : (Set<Map.Entry<View, PopupWindow>>) this.windows.entrySet()) {
            entry.getValue().dismiss();
            removeFromParent(entry.getKey());
        }
        this.windows.clear();
    }
}
