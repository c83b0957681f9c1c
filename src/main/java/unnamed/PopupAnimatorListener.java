/*
 * Prepares and cleans up the two views of a MaterialRectangularPopupView, the popup view and its
 * content, around one animator run. At the start it gives both views hardware layers, sets the
 * same pivot X on both, puts each pivot Y at its bottom edge and calls prepareAnimation. At the
 * end it calls finishAnimation only when dismissOnEnd is set, and it always drops the layers. Both
 * views are read from the wrapped MaterialRectangularPopupView on each call, so the listener keeps
 * no view state of its own.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.MaterialRectangularPopupView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.RectangularPopupView;

public final class PopupAnimatorListener
  extends AnimatorListenerAdapter
{
  private MaterialRectangularPopupView popupView;
  private boolean dismissOnEnd;
  
  public PopupAnimatorListener(MaterialRectangularPopupView popupView, boolean dismissOnEnd)
  {
    this.popupView = popupView;
    this.dismissOnEnd = dismissOnEnd;
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    // A hardware layer is used while the animation runs. buildLayer needs an
    // attached view, hence the window token check.
    this.popupView.popupView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    if (this.popupView.popupView.getWindowToken() != null) {
      this.popupView.popupView.buildLayer();
    }
    MaterialRectangularPopupView.getPopupContent(this.popupView).setLayerType(View.LAYER_TYPE_HARDWARE, null);
    if (MaterialRectangularPopupView.getPopupContent(this.popupView).getWindowToken() != null) {
      MaterialRectangularPopupView.getPopupContent(this.popupView).buildLayer();
    }
    // Both casts expect margin layout params, whose left margins are compared below.
    ViewGroup.MarginLayoutParams popupLayoutParams = (ViewGroup.MarginLayoutParams)this.popupView.popupView.getLayoutParams();
    ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams)MaterialRectangularPopupView.getPopupContent(this.popupView).getLayoutParams();
    // Pivot on the content's right edge when both are right-aligned, else on its center.
    int pivotX = contentLayoutParams.leftMargin - popupLayoutParams.leftMargin;
    // With popup margin 10, content margin 30, content width 40 and equal right edges, pivotX is
    // 20 + 40 = 60; if the right edges differ it is 20 + 20 = 40, and with equal left margins it
    // stays 0.
    if (popupLayoutParams.leftMargin != contentLayoutParams.leftMargin) {
      if (popupLayoutParams.leftMargin + this.popupView.popupView.getMeasuredWidth() == contentLayoutParams.leftMargin + MaterialRectangularPopupView.getPopupContent(this.popupView).getMeasuredWidth()) {
        pivotX += MaterialRectangularPopupView.getPopupContent(this.popupView).getMeasuredWidth();
      } else {
        pivotX += MaterialRectangularPopupView.getPopupContent(this.popupView).getMeasuredWidth() / 2;
      }
    }
    this.popupView.popupView.setPivotX(pivotX);
    // Pivot Y is each view's measured height, so both views pivot on their bottom edge.
    this.popupView.popupView.setPivotY(this.popupView.popupView.getMeasuredHeight());
    MaterialRectangularPopupView.getPopupContent(this.popupView).setPivotX(pivotX);
    MaterialRectangularPopupView.getPopupContent(this.popupView).setPivotY(MaterialRectangularPopupView.getPopupContent(this.popupView).getMeasuredHeight());
    ((RectangularPopupView)this.popupView.popupView).prepareAnimation();
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    // With dismissOnEnd false, finishAnimation is skipped and only the layers are dropped.
    if (this.dismissOnEnd) {
      ((RectangularPopupView)this.popupView.popupView).finishAnimation();
    }
    // LAYER_TYPE_NONE removes the hardware layers on both views once the animation ends.
    this.popupView.popupView.setLayerType(View.LAYER_TYPE_NONE, null);
    MaterialRectangularPopupView.getPopupContent(this.popupView).setLayerType(View.LAYER_TYPE_NONE, null);
  }
}
