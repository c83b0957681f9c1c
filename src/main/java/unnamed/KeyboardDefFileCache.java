package unnamed;

import android.content.Context;
import android.os.Parcel;

import com.google.android.apps.inputmethod.libs.framework.core.KeyboardDefManager;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Adler32;

/**
 * Caches {@code KeyboardDef} composed by {@link KeyboardDefManager} to the
 * file system
 */
public final class KeyboardDefFileCache extends VersionedCache {
  /**
   * Supplies the Context whose private files hold the cache.
   */
  private KeyboardDefManager manager;

  @Override
  public boolean persist(String filename, Object object) {
    return writeKeyboardDef(filename, (KeyboardDef)object);
  }

  @Override
  public Object create(String filename) {
    return readKeyboardDef(filename);
  }

  public KeyboardDefFileCache(KeyboardDefManager manager, Context context) {
    super(context);
    this.manager = manager;
  }

  /**
   * Reads a {@code KeyboardDef} from a cache file.
   *
   * @param keyboardDefCacheName the file name which stores the cached
   *        {@code KeyboardDef} info
   * @return a {@code KeyboardDef} instance; null if no keyboard def file exists
   *         or the file has invalid data.
   */
  protected KeyboardDef readKeyboardDef(String keyboardDefCacheName) {
    // File layout: an 8-byte checksum written with writeLong, then the marshalled Parcel bytes.
    // This has to match writeKeyboardDef.
    try {
      FileInputStream fileInputStream = manager.context.openFileInput(keyboardDefCacheName);
      DataInputStream in = new DataInputStream(fileInputStream);
      long checkSum;
      byte[] buffer;
      try {
        checkSum = in.readLong();
        // The payload length is the file size minus the 8-byte checksum. A file shorter than 8
        // bytes already fails readLong, and that failure ends up in the Throwable handler below.
        buffer = new byte[(int) fileInputStream.getChannel().size() - 8];
        in.read(buffer);
      } finally {
        in.close();
      }

      if (buffer.length == 0) {
        Logger.warning("No data is loaded from file:" + keyboardDefCacheName);
        return null;
      }

      Adler32 adler32 = new Adler32();
      adler32.update(buffer);
      // A corrupt file gives null, so it is handled like a cache miss.
      if (checkSum != adler32.getValue()) {
        Logger.warning("CheckSum mismatch for file:" + keyboardDefCacheName);
        return null;
      }

      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(buffer, 0, buffer.length);
      // Rewinds to the start, because unmarshall leaves the position at the end and
      // createFromParcel would otherwise read nothing.
      parcel.setDataPosition(0);
      KeyboardDef keyboardDef = (KeyboardDef) KeyboardDef.CREATOR.createFromParcel(parcel);
      parcel.recycle();
      return keyboardDef;
    } catch (FileNotFoundException e) {
      // A missing file is the ordinary cache miss and returns null.
      Logger.debug();
    } catch (Throwable t) {
      // Any other failure, malformed parcel data included, also returns null.
      Logger.error("Errow loading file: " + keyboardDefCacheName, t);
    }
    return null;
  }

  /**
   * Writes a {@code KeyboardDef} to files.
   * @param keyboardDefCacheName the file name to store the {@code KeyboardDef}
   *        info
   * @param keyboardDef the {@code KeyboardDef} instance to write to the file
   *        system.
   * @return true if succeed, false otherwise.
   */
  protected boolean writeKeyboardDef(String keyboardDefCacheName, KeyboardDef keyboardDef) {
    try {
      // Mode 0 is Context.MODE_PRIVATE. Any earlier content of the file is replaced.
      FileOutputStream fileOutputStream = manager.context.openFileOutput(keyboardDefCacheName, 0);
      Parcel parcel = Parcel.obtain();
      keyboardDef.writeToParcel(parcel, 0);
      byte[] buffer = parcel.marshall();
      parcel.recycle();

      Adler32 adler32 = new Adler32();
      // Covers only the payload, the same range that readKeyboardDef checks.
      adler32.update(buffer);

      // the check sum has a long value, using DataOutputStream is the easiest
      // way to serialize the value.
      DataOutputStream out = new DataOutputStream(fileOutputStream);
      try {
        out.writeLong(adler32.getValue());
        out.write(buffer);
      } finally {
        // Closing the data stream also flushes and closes the file stream.
        out.close();
      }
      return true;
    } catch (FileNotFoundException e) {
      // Only these three exception types turn into false; any other exception propagates to the
      // caller.
      return false;
    } catch (IOException e) {
      return false;
    } catch (NullPointerException e) {
      return false;
    }
  }
}
