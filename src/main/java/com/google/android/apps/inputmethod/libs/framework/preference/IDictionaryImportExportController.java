package com.google.android.apps.inputmethod.libs.framework.preference;

import android.net.Uri;

/**
 * Imports the user dictionary from, or exports it to, a file the dictionary settings screen names.
 */
public interface IDictionaryImportExportController {
  void startUserDictionaryExport(Uri uri);

  void startUserDictionaryImport(Uri uri);
}
