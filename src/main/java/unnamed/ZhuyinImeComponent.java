/*
 * Supplies the handwriting recognizer settings that the base factory asks for: the zh_TW locale
 * and the android_zhuyin_ime data path.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.ime.ISpecialEventHandler;

public final class ZhuyinImeComponent extends HwrZhEngineFactoryBase {
    public ZhuyinImeComponent(Context context, ISpecialEventHandler.Delegate delegate, IUserMetrics iUserMetrics) {
        super(context, delegate, iUserMetrics);
    }

    @Override
    protected String getRecognizerLocale() {
        return "zh_TW";
    }

    @Override
    protected String getRecognizerDataPath() {
        return "android_zhuyin_ime";
    }
}
