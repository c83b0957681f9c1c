/*
 * Limits gesture proximity data to soft keys that have a Zhuyin table entry. It reports each key's
 * character codes from ZhuyinKeyDataTable, and both lookups use the keycode of the key's press
 * action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.gesture.AbstractProximityInfoBuilder;

public final class ZhuyinProximityInfoBuilder extends AbstractProximityInfoBuilder {
    public ZhuyinProximityInfoBuilder(View mainKeyboardView, ViewGroup keyboardContainerView, int softKeyWidth, int softKeyHeight) {
        super(mainKeyboardView, keyboardContainerView, softKeyWidth, softKeyHeight);
    }

    @Override
    protected boolean shouldAddToProximityInfo(View view) {
        return (view instanceof SoftKeyView) && ZhuyinKeyDataTable.getKeyDatas(getKeyCode(view)) != null;
    }

    @Override
    protected int[] getKeyDataOfKeyView(View view) {
        return ZhuyinKeyDataTable.getKeyCodes(getKeyCode(view));
    }

    private int getKeyCode(View view) {
        // Assumes the view is a SoftKeyView whose definition has a press action with key data.
        // shouldAddToProximityInfo checks the view's type before calling this.
        return ((SoftKeyView) view).getKeyDef().findAction(TouchAction.PRESS).getFirstKeyData().keyCode;
    }
}
