package unnamed;

import android.content.Context;

/**
 * Names the data bundle library the decoders read (the HMM engine and the gesture decoder share
 * it).
 */
public final class DataBundleLibraryProvider {
  private static final String DATA_BUNDLE_LIBRARY_FILE_NAME = "zh_hant_bundle";

  private static DataBundleLibraryProvider instance;

  public static synchronized DataBundleLibraryProvider getInstance(Context context) {
    if (instance == null) {
      instance = new DataBundleLibraryProvider();
    }
    return instance;
  }

  public String getDataBundleLibraryFileName() {
    return DATA_BUNDLE_LIBRARY_FILE_NAME;
  }
}
