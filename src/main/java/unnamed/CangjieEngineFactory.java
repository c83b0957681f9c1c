package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineInterface;
import com.google.android.apps.inputmethod.zhuyin.R;

/**
 * Engine factory of the Cangjie IMEs: makes the Cangjie decoder of the version (3 or 5) and mode
 * (standard, or express: a code typed by its first and last letters) the settings choose, with
 * the Cangjie user dictionary.
 */
public abstract class CangjieEngineFactory extends AbstractHmmEngineFactory {
  private static final String USER_DICTIONARY_NAME = "cangjie_user_dict";

  protected CangjieEngineFactory(Context context) {
    super(context);
  }

  /** Enrolls the user dictionary. */
  public void initialize() {
    enrollMutableDictionary(mContext, USER_DICTIONARY_NAME, 0,
        MutableDictionaryType.USER_DICTIONARY.ordinal());
  }

  @Override
  public String getMutableDictionaryFileName(MutableDictionaryType type) {
    return type == MutableDictionaryType.USER_DICTIONARY ? USER_DICTIONARY_NAME : null;
  }

  public HmmEngineInterface createEngine() {
    Preferences preferences = Preferences.getInstance(mContext);
    String mode = preferences.getString(R.string.pref_key_cangjie_mode,
        mContext.getString(R.string.pref_def_value_cangjie_mode));
    String version = preferences.getString(R.string.pref_key_cangjie_version,
        mContext.getString(R.string.pref_def_value_cangjie_version));
    return new HmmEngineInterface(
        "zh-hant-t-i0-" + ("express".equals(mode) ? "express-" : "") + "cangjie" + version,
        getDataBundleLibraryFileName());
  }
}
