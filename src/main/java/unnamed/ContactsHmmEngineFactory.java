package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;

/**
 * Factory of the contacts dictionary that the Pinyin decoder reads as a user dictionary: contact
 * names split at spaces, imported by {@link UserContactsDictionaryImporter}.
 */
public final class ContactsHmmEngineFactory extends AbstractHmmEngineFactory {
  private static final String CONTACTS_DICTIONARY_NAME = "contacts_dict";

  private static ContactsHmmEngineFactory instance;

  public static synchronized ContactsHmmEngineFactory getInstance(Context context) {
    if (instance == null) {
      instance = new ContactsHmmEngineFactory(context.getApplicationContext());
    }
    return instance;
  }

  private ContactsHmmEngineFactory(Context context) {
    super(context);
    enrollMutableDictionary(context, CONTACTS_DICTIONARY_NAME, 0,
        MutableDictionaryType.CONTACTS_DICTIONARY.ordinal());
  }

  /** Starts importing the contact names whenever the contacts data manager reads them. */
  public void initialize() {
    ContactsDataManager.getInstance(mContext)
        .registerHandler(new UserContactsDictionaryImporter(mContext, this));
  }

  @Override
  public String getDataBundleLibraryFileName() {
    return DataBundleLibraryProvider.getInstance(mContext).getDataBundleLibraryFileName();
  }

  /** The user and the contacts dictionary are the one contacts dictionary. */
  @Override
  public String getMutableDictionaryFileName(MutableDictionaryType type) {
    return type == MutableDictionaryType.USER_DICTIONARY
        || type == MutableDictionaryType.CONTACTS_DICTIONARY ? CONTACTS_DICTIONARY_NAME : null;
  }
}
