/*
 * Saves keyboard snapshot bitmaps as PNG files in the app's private files directory, keyed by file
 * name. A cached snapshot counts as current only when the base VersionedCache check passes and the
 * display scale saved with it matches the current scale. persist and create are the cache hooks,
 * routed to saveBitmap and loadBitmap, and saveVersion records the scale next to the base version.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.apps.inputmethod.libs.framework.keyboard.KeyboardSnapshotTaker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implement snapshot loading and saving and validity checking.
 */
public final class SnapshotCache extends VersionedCache {
  private KeyboardSnapshotTaker snapshotTaker;

  @Override
  public boolean persist(String key, Object obj) {
    return saveBitmap(key, (Bitmap) obj);
  }

  @Override
  public Object create(String key) {
    return loadBitmap(key);
  }

  public SnapshotCache(KeyboardSnapshotTaker snapshotTaker, Context context) {
    super(context);
    this.snapshotTaker = snapshotTaker;
  }

  protected Bitmap loadBitmap(String filename) {
    String dir = snapshotTaker.context.getFilesDir().getAbsolutePath();
    // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
    return BitmapFactory.decodeFile(new File(dir, filename).getAbsolutePath());
  }

  protected boolean saveBitmap(String filename, Bitmap bmp) {
    try {
      // Mode 0 is Context.MODE_PRIVATE, which overwrites any existing file of that name.
      FileOutputStream fos = snapshotTaker.context.openFileOutput(filename, 0);
      // PNG is lossless, so the quality value 90 has no effect on the output.
      boolean result = bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
      fos.close();
      return result;
    } catch (FileNotFoundException e) {
      // Saving failed; reported as false below.
    } catch (IOException e) {
      // Saving failed; reported as false below.
    }
    return false;
  }

  @Override
  public boolean isVersionCurrent(String key) {
    float currentRatio = DisplayScale.scale;
    String suffix = String.valueOf(key);
    // Example: a snapshot saved at scale 2.0 is current while the scale stays 2.0. If the scale
    // becomes 2.625, the difference of 0.625 is not below 0.001, so the snapshot is rebuilt.
    float cachedRatio = snapshotTaker.preferences.getFloat(suffix.length() != 0
        ? "cached_snapshot_kb_ratio_".concat(suffix) : new String("cached_snapshot_kb_ratio_"));
    // Always rebuild cache if display scale has changed.
    return super.isVersionCurrent(key) && Math.abs(currentRatio - cachedRatio) < 0.001f;
  }

  @Override
  public void saveVersion(String key) {
    super.saveVersion(key);

    float currentRatio = DisplayScale.scale;
    String suffix = String.valueOf(key);
    // Written right after the base version, so each key's version and scale are stored together.
    snapshotTaker.preferences.putFloat(suffix.length() != 0
        ? "cached_snapshot_kb_ratio_".concat(suffix) : new String("cached_snapshot_kb_ratio_"),
        currentRatio);
  }
}
