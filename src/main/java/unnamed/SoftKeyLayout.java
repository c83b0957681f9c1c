package unnamed;

import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

/**
 * The soft keys of one softkeys element (or file): the keys in document order, the named lists of
 * them (list id to positions in softKeyDefs), and the key layout used by keys that name none.
 */
public final class SoftKeyLayout {
  public final SoftKeyDef[] softKeyDefs;
  public final SparseArray keyPositions;
  public final int flags;

  SoftKeyLayout(SoftKeyDef[] softKeyDefs, SparseArray keyPositions, int flags) {
    this.softKeyDefs = softKeyDefs;
    this.keyPositions = keyPositions;
    this.flags = flags;
  }
}
