/*
 * Base handwriting handler whose language code is a name read at class load, alongside loading the
 * matching native library.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.ime.ISpecialEventHandler;

public abstract class HwrZhEngineFactoryBase extends HandwritingEventHandler {

  private static final String modelName;

  static {
    // The static block runs once when the class is initialized, so both steps finish before any
    // constructor or getLanguageCode call.
    modelName = AppContextHolder.getString("hwrzhmodel");
    AppContextHolder.loadLibrary("hwrzhmodel");
  }

  public HwrZhEngineFactoryBase(Context context, ISpecialEventHandler.Delegate delegate,
      IUserMetrics userMetrics) {
    super(context, delegate, userMetrics);
  }

  @Override
  protected int getRecognizerResId() {
    return 2131231291;  // R.string.hwr_recognizer_name
  }

  @Override
  protected String getLanguageCode() {
    return modelName;
  }
}
