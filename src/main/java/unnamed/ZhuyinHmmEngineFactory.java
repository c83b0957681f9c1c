package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineInterface;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

/**
 * Engine factory of the Traditional Chinese IMEs: makes the Zhuyin (bopomofo) decoder, and the
 * Pinyin one, over the data bundle, with the Zhuyin user, contacts, shortcuts and new-words
 * dictionaries enrolled once per process.
 */
public final class ZhuyinHmmEngineFactory extends AbstractHmmEngineFactory {
  private static final String BOPOMOFO_DECODER = "zh-hant-t-i0-und-x-i0-bopomofo";
  private static final String PINYIN_DECODER = "zh-hant-t-i0-pinyin";

  /** File names of the mutable dictionaries, by MutableDictionaryType ordinal. */
  public static final String[] MUTABLE_DICTIONARY_NAMES = {
      "zhuyin_user_dict", "zhuyin_contacts_dict", "zhuyin_shortcuts_dict", "zhuyin_new_words_dict"};

  private static ZhuyinHmmEngineFactory instance;

  public static synchronized ZhuyinHmmEngineFactory getInstance(Context context) {
    if (instance == null) {
      instance = new ZhuyinHmmEngineFactory(context.getApplicationContext());
    }
    return instance;
  }

  private ZhuyinHmmEngineFactory(Context context) {
    super(context);
    for (MutableDictionaryType type : MutableDictionaryType.values()) {
      enrollMutableDictionary(context, getMutableDictionaryFileName(type), 0, type.ordinal());
    }
  }

  @Override
  public String getDataBundleLibraryFileName() {
    return DataBundleLibraryProvider.getInstance(mContext).getDataBundleLibraryFileName();
  }

  @Override
  public String getMutableDictionaryFileName(MutableDictionaryType type) {
    return MUTABLE_DICTIONARY_NAMES[type.ordinal()];
  }

  public HmmEngineInterface createEngine() {
    return createEngine(BOPOMOFO_DECODER);
  }

  public HmmEngineInterface createEngine(String decoderName) {
    return new HmmEngineInterface(decoderName, getDataBundleLibraryFileName());
  }

  public HmmEngineInterface getPinyinEngine() {
    return createEngine(PINYIN_DECODER);
  }

  /** An accessor to the system lexicon the decoders read. */
  public MutableDictionaryAccessorInterface createSystemDictionaryAccessor() {
    return MutableDictionaryAccessorInterface.createSystemDictionaryAccessor(
        getDataBundleLibraryFileName());
  }

  /** Cangjie uses only the predictions of the bopomofo decoder. */
  public HmmEngineInterface getCangjieEngine() {
    return createEngine();
  }

  /** Handwriting uses only the lattice input and predictions of the bopomofo decoder. */
  public HmmEngineInterface getHandwritingEngine() {
    return createEngine();
  }
}
