/*
 * Shows a content view in a wrap-content PopupWindow placed just below a target rectangle on
 * screen, or above it when there is no room below. Until a rect is set, the target is a
 * zero-height rect at the screen bottom. The position is recomputed from the content's measured
 * height and the anchor's screen position on each show or rect change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class PopupPositioner
{

    private Rect visibleRect;
    private final int windowLocation[] = new int[2];
    private final int anchorLocation[] = new int[2];
    private final PopupWindow popupWindow;
    private final Context context;
    private final View contentView;
    private final View anchorView;
    private final Rect defaultRect;

    public PopupPositioner(Context context, View contentView, View anchorView)
    {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.contentView = contentView;
        this.anchorView = anchorView;
        int screenHeight = AppUtils.getScreenHeight(context);
        // With this zero-height rect at y = screen height, computeLocation always takes the above
        // branch, so the popup sits just above the screen bottom.
        defaultRect = new Rect(0, screenHeight, 0, screenHeight);
        resetVisibleRect();
    }

    public final void setVisibleRect(Rect rect)
    {
        if(rect != null)
        {
            visibleRect = rect;
            // A hidden popup only stores the rect; -1 sizes in update keep the current width and
            // height.
            if(popupWindow.isShowing())
            {
                computeLocation();
                popupWindow.update(windowLocation[0], windowLocation[1], -1, -1);
            }
        }
    }

    public final void resetVisibleRect()
    {
        visibleRect = defaultRect;
    }

    public final void setVisibleRectIfDefault(Rect rect)
    {
        // While showing, only a still-default target is replaced, so a real rect already in use is
        // kept.
        if(!popupWindow.isShowing() || visibleRect.equals(defaultRect))
            setVisibleRect(rect);
    }

    public final void showOrUpdate()
    {
        if(visibleRect != null)
        {
            computeLocation();
            if(popupWindow.isShowing())
                popupWindow.update(windowLocation[0], windowLocation[1], -1, -1);
            else
            if(anchorView.getWindowToken() != null)
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, windowLocation[0], windowLocation[1]);
        }
    }

    // Places the popup below the visible rect when it fits on screen, otherwise above it.
    private void computeLocation()
    {
        // UNSPECIFIED for both dimensions gives the content's natural height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = contentView.getMeasuredHeight();
        anchorView.getLocationOnScreen(anchorLocation);
        int screenHeight = AppUtils.getScreenHeight(context);
        int visibleBottom;
        // The bottom is clamped to the screen, and the top keeps the rect's height above that
        // bottom.
        if(visibleRect.bottom < screenHeight)
            visibleBottom = visibleRect.bottom;
        else
            visibleBottom = screenHeight;
        int visibleTop = visibleBottom - visibleRect.height();
        // Offsets are relative to the anchor's screen position. Example: screen 1920, popup 200,
        // rect left 100, top 500, bottom 600, anchor at (0, 1000): 600 < 1720, so the offset is
        // (100, -400). With top 1700 and bottom 1800 it goes above: y = 1700 - 200 - 1000 = 500.
        if(visibleRect.bottom < screenHeight - popupHeight)
        {
            windowLocation[0] = visibleRect.left - anchorLocation[0];
            windowLocation[1] = visibleBottom - anchorLocation[1];
        } else
        {
            windowLocation[0] = visibleRect.left - anchorLocation[0];
            windowLocation[1] = visibleTop - popupHeight - anchorLocation[1];
        }
    }

    public final void dismiss()
    {
        popupWindow.dismiss();
    }
}
