/*
 * Fixed table from ASCII space and punctuation to replacement code points; anything not in the
 * table, digits and letters included, maps to itself.
 */
package unnamed;

import android.util.SparseIntArray;

public final class FullWidthMapper
{
  private static final SparseIntArray FULL_WIDTH_MAP;

  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray(33);
    FULL_WIDTH_MAP = localSparseIntArray;
    // Most entries add 65248, e.g. 33 to 65281 and 126 to 65374; 32, 34 and 39 map to other
    // targets, and 91 and 93 map to themselves, so square brackets stay unchanged.
    localSparseIntArray.append(32, 12288);
    FULL_WIDTH_MAP.append(33, 65281);
    FULL_WIDTH_MAP.append(34, 8220);
    FULL_WIDTH_MAP.append(35, 65283);
    FULL_WIDTH_MAP.append(36, 65284);
    FULL_WIDTH_MAP.append(37, 65285);
    FULL_WIDTH_MAP.append(38, 65286);
    FULL_WIDTH_MAP.append(39, 8216);
    FULL_WIDTH_MAP.append(40, 65288);
    FULL_WIDTH_MAP.append(41, 65289);
    FULL_WIDTH_MAP.append(42, 65290);
    FULL_WIDTH_MAP.append(43, 65291);
    FULL_WIDTH_MAP.append(44, 65292);
    FULL_WIDTH_MAP.append(45, 65293);
    FULL_WIDTH_MAP.append(46, 65294);
    FULL_WIDTH_MAP.append(47, 65295);
    FULL_WIDTH_MAP.append(58, 65306);
    FULL_WIDTH_MAP.append(59, 65307);
    FULL_WIDTH_MAP.append(60, 65308);
    FULL_WIDTH_MAP.append(61, 65309);
    FULL_WIDTH_MAP.append(62, 65310);
    FULL_WIDTH_MAP.append(63, 65311);
    FULL_WIDTH_MAP.append(64, 65312);
    FULL_WIDTH_MAP.append(91, 91);
    FULL_WIDTH_MAP.append(92, 65340);
    FULL_WIDTH_MAP.append(93, 93);
    FULL_WIDTH_MAP.append(94, 65342);
    FULL_WIDTH_MAP.append(95, 65343);
    FULL_WIDTH_MAP.append(96, 65344);
    FULL_WIDTH_MAP.append(123, 65371);
    FULL_WIDTH_MAP.append(124, 65372);
    FULL_WIDTH_MAP.append(125, 65373);
    FULL_WIDTH_MAP.append(126, 65374);
  }

  public static int toFullWidth(int paramInt)
  {
    // The second argument is the fallback, so a missing key returns its own input.
    return FULL_WIDTH_MAP.get(paramInt, paramInt);
  }
}
