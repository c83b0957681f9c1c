package unnamed;

import android.util.SparseArray;

public final class SparseArrayUtils
{
	/**
	 * Copy all of items to the other
	 * @param dst	the destination of copy.
	 * @param src	the source of items.
	 */
	public static void copyAll (SparseArray dst, SparseArray src)
	{
		// Null arrays or an empty source leave dst unchanged; keys already in dst are overwritten.
		if (dst != null && src != null && src.size() > 0)
		{
			for (int i = 0, size = src.size (); i < size; i++)
			{
				dst.put (src.keyAt (i), src.valueAt (i));
			}
		}
	}
}
