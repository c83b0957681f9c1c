/*
 * Builds a table from key code to that code's position in a key code array, so indexOf needs a
 * single array read. Negative codes are skipped, and for a repeated code the last position wins
 * because later writes overwrite earlier ones.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.Arrays;

public final class KeyCodeIndexMap
{
  // Position of each key code in the source array, -1 where absent.
  private final int[] indexes;
  
  public KeyCodeIndexMap(int[] keyCodes)
  {
    int i = 0;
    int j = -1;
    if (keyCodes != null)
    {
      int k = keyCodes.length;
      int m = 0;
      // Finds the largest key code, starting from -1, so a null array or one with no non-negative
      // codes leaves indexes null.
      while (m < k)
      {
        int n = keyCodes[m];
        if (n <= j) {
          n = j;
        }
        m++;
        j = n;
      }
    }
    if (j >= 0)
    {
      this.indexes = new int[j + 1];
      Arrays.fill(this.indexes, -1);
      while (i < keyCodes.length)
      {
        if (keyCodes[i] >= 0) {
          this.indexes[keyCodes[i]] = i;
        }
        i++;
      }
    }
    else
    {
      this.indexes = null;
    }
  }
  
  public int indexOf(KeyData keyData)
  {
    // Codes below 0 or above the largest code, and every code when indexes is null, give -1; with
    // codes [5, 2] the table has 6 slots and code 2 gives 1.
    if ((this.indexes == null) || (keyData.keyCode >= this.indexes.length)) {
      return -1;
    }
    int i = keyData.keyCode;
    if (i < 0) {
      return -1;
    }
    return this.indexes[keyData.keyCode];
  }
}
