package com.google.android.apps.inputmethod.zhuyin.tools;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's user dictionary, the host's part: Robolectric has no provider for
 * {@code android.provider.UserDictionary}, so a run registers this one
 * ({@code Robolectric.setupContentProvider(UserDictionaryProvider.class, UserDictionary.AUTHORITY)}).
 * It keeps the words added (with their shortcuts) and tells observers of each change.
 */
public class UserDictionaryProvider extends ContentProvider {
  private final List<ContentValues> rows = new ArrayList<ContentValues>();

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args,
      String order) {
    MatrixCursor cursor = new MatrixCursor(projection);
    for (ContentValues row : rows) {
      Object[] values = new Object[projection.length];
      for (int i = 0; i < projection.length; i++) {
        values[i] = row.get(projection[i]);
      }
      cursor.addRow(values);
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    rows.add(values);
    getContext().getContentResolver().notifyChange(uri, null);
    return uri;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
