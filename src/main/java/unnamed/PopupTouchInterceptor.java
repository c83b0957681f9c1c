/*
 * Touch interceptor for the helper's PopupWindow. It always returns false, so no touch is consumed
 * and each event gets the window's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchInterceptor implements View.OnTouchListener
{
    private CandidatePopupHelper owner;

    PopupTouchInterceptor(CandidatePopupHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }
}
