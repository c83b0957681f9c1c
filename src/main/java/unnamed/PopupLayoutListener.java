/*
 * Reapplies the stored placement of each sticky popup whenever the anchor view's tree finishes a
 * layout pass, so pinned popups follow their anchors as they move or resize. BasePopupViewManager
 * adds it to the anchor's ViewTreeObserver in setAnchorView and removes it in clearAnchor.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.Set;

/** Repositions the sticky popups on every global layout. */
final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private BasePopupViewManager popupView;

  PopupLayoutListener(BasePopupViewManager popupView) {
    this.popupView = popupView;
  }

  @Override
  public void onGlobalLayout() {
    for (Map.Entry entry : (Set<Map.Entry>) this.popupView.stickyPopups.entrySet()) {
      View popupView = (View) entry.getKey();
      PopupPosition popupPosition = (PopupPosition) entry.getValue();
      this.popupView.computePosition(
          popupView,
          popupPosition.anchorView,
          popupPosition.position,
          popupPosition.offsetX,
          popupPosition.offsetY);
    }
  }
}
