/*
 * Reads recent key data from an open file on a background thread and hands it to the manager on
 * the main thread, after which the manager's pending actions run. The file holds an 8-byte Adler32
 * checksum followed by parceled KeyData. loadFromFile returns null for an empty body, a checksum
 * mismatch or an I/O error, and its finally block closes the stream on every path.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Parcel;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ParcelUtil;
import com.google.android.apps.inputmethod.libs.framework.keyboard.RecentKeyDataManager;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.Adler32;

/**
 * File loader for recent keys data.
 */
public final class RecentKeysFileLoader extends AsyncTask {
  private RecentKeyDataManager manager;
  private FileInputStream inputStream;

  public RecentKeysFileLoader(RecentKeyDataManager recentKeyDataManager, FileInputStream fileInputStream) {
    manager = recentKeyDataManager;
    inputStream = fileInputStream;
  }

  protected Object doInBackground(Object[] ignored) {
    return loadFromFile();
  }

  protected void onPostExecute(Object result) {
    applyKeys((KeyData[]) result);
  }

  protected KeyData[] loadFromFile() {
    try {
      DataInputStream dataStream = new DataInputStream(inputStream);
      // The file starts with an Adler32 checksum of the parcel data that follows it.
      long checksum = dataStream.readLong();
      // The body length is the file size minus the 8 bytes of the long checksum; for example, a
      // 108-byte file gives a 100-byte array.
      int size = (int) inputStream.getChannel().size() - 8;
      byte[] bytes = new byte[size];
      dataStream.read(bytes);
      dataStream.close();
      // A file holding only the checksum gives an empty body, which is logged and returns null
      // instead of unmarshalling nothing.
      if (bytes.length == 0) {
        String str = String.valueOf(RecentKeyDataManager.getFileName(manager));
        // String.valueOf turns a null name into the text null, so the branch without the name runs
        // only for an empty name.
        str = str.length() != 0 ? "No data is loaded from file:".concat(str) : new String("No data is loaded from file:");
        Logger.warn(str);
        return null;
      }
      Adler32 adler32 = new Adler32();
      adler32.update(bytes);
      // When the stored checksum differs from the one computed over the body, none of the body is
      // used.
      if (checksum != adler32.getValue()) {
        String str = String.valueOf(RecentKeyDataManager.getFileName(manager));
        str = str.length() != 0 ? "CheckSum mismatch for file:".concat(str) : new String("CheckSum mismatch for file:");
        Logger.warn(str);
        return null;
      }
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(bytes, 0, bytes.length);
      // unmarshall leaves the position at the end of the data, so it is rewound before the keys
      // are read.
      parcel.setDataPosition(0);
      Object[] keys = (KeyData[]) ParcelUtil.readParcelables(parcel, KeyData.CREATOR);
      parcel.recycle();
      return (KeyData[]) keys;
    }
    catch (IOException e) {
      String str = String.valueOf(RecentKeyDataManager.getFileName(manager));
      str = str.length() != 0 ? "Error reading file: ".concat(str) : new String("Error reading file: ");
      Logger.error(str, e);
    }
    finally {
      // Closing in finally also covers the error path, where the close above is skipped.
      try {
        inputStream.close();
      } catch (IOException closeError) {
        Logger.error("Error closing file", closeError);
      }
    }

    return null; }

  protected void applyKeys(KeyData[] keys)
  {
    RecentKeyDataManager.onKeyDataLoaded(manager, keys);
    RecentKeyDataManager.runPendingActions(manager);
  }
}
