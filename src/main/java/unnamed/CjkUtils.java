/*
 * Text helpers for CJK input: testing whether a code point lies in one of five CJK ideograph
 * blocks, and taking a string's last code points.
 */
package unnamed;

import java.util.Set;

public final class CjkUtils {
   private static final Set cjkBlocks;

   public static boolean isCjkCodePoint(int codePoint) {
      // 13312 (U+3400) is the start of CJK Unified Ideographs Extension A.
      return codePoint < 13312?false:cjkBlocks.contains(Character.UnicodeBlock.of(codePoint));
   }

   public static String getLastCodePoints(String text, int count) {
      // Counts back by code points, so surrogate pairs stay whole; throws if the string has fewer
      // than count code points.
      return text.substring(text.offsetByCodePoints(text.length(), -count));
   }

   static {
      cjkBlocks = CollectionUtils.setOf(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS, Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B, Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
   }
}
