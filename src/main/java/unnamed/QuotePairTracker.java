package unnamed;

public final class QuotePairTracker {
   /**
    * Each row is an {opening, closing} code point pair. matched holds, per row, the last quote
    * emitted from it, or 0 for none.
    */
   private static final int[][] quotePairs = new int[][]{{8216, 8217}, {8220, 8221}, {12300, 12301}, {12302, 12303}};
   private final int[] matched;

   public QuotePairTracker() {
      this.matched = new int[quotePairs.length];
   }

   /**
    * Returns the quote to emit for the given code point: an opening quote typed right after
    * the same opening quote becomes the matching closing quote.
    */
   public int matchQuote(int codePoint) {
      int pairIndex = 0;
      int[][] pairs = quotePairs;
      int index = 0;
      int count = quotePairs.length;

      while(index < count) {
         int[] pair;
         if((pair = pairs[index])[0] == codePoint) {
            // The opener typed right after the same opener turns into its closer. An opener typed
            // after a closer stays an opener.
            if(this.matched[pairIndex] == codePoint) {
               codePoint = pair[1];
            }

            this.matched[pairIndex] = codePoint;
            return codePoint;
         }

         // A closer is recorded, so the next opener of this pair is emitted unchanged.
         if(pair[1] == codePoint) {
            this.matched[pairIndex] = codePoint;
            return codePoint;
         }

         ++index;
         ++pairIndex;
      }

      return codePoint;
   }

   public void reset() {
      for(int index = 0; index < this.matched.length; ++index) {
         this.matched[index] = 0;
      }

   }
}
