/*
 * Shows text in a single popup TextView anchored to one view, through an IPopupViewManager. The
 * popup is inflated once, at construction. showText skips text equal to lastText, and hideText
 * clears lastText so the same text can show again. Switching to a new anchor dismisses the popup
 * first.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.core.IPopupViewManager;

public final class PopupTextController
{
  private final IPopupViewManager popupViewManager;
  private View anchorView;
  private TextView popupTextView;
  private String lastText;
  
  public PopupTextController(IPopupViewManager popupViewManager)
  {
    this.popupViewManager = popupViewManager;
    this.popupTextView = ((TextView)this.popupViewManager.inflatePopupView(R.layout.composing_text, false));
    this.popupTextView.setClickable(false);
    this.popupTextView.setFocusable(false);
  }
  
  public void setAnchorView(View anchorView)
  {
    // The same anchor leaves the popup as it is; any other anchor, null included, dismisses it
    // first.
    if (anchorView == this.anchorView) {
      return;
    }
    dismiss();
    this.anchorView = anchorView;
  }
  
  public void showText(CharSequence text)
  {
    if (TextUtils.isEmpty(text))
    {
      hideText();
      return;
    }
    // Repeated text returns before any popup call, so showing the same text twice does not show
    // the popup again.
    if (text.equals(this.lastText)) {
      return;
    }
    this.lastText = text.toString();
    // hideText sets the popup to GONE, which removes it.
    this.popupTextView.setVisibility(View.VISIBLE);
    this.popupTextView.setText(text);
    ViewUtils.setImportantForAccessibility(this.popupTextView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    this.popupViewManager.showPopupView(this.popupTextView, this.anchorView, 530, 0, 0, null);
  }
  
  public void hideText()
  {
    this.popupTextView.setVisibility(View.GONE);
    this.lastText = null;
  }
  
  public void dismiss()
  {
    hideText();
    this.popupViewManager.dismissPopupView(this.popupTextView, null, true);
  }
}
