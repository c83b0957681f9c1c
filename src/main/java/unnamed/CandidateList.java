/*
 * A candidate list that can append a batch of strings as recommendation candidates, keeping their
 * order.
 */
package unnamed;

import java.util.ArrayList;

public final class CandidateList extends ArrayList {
   public void addRecommendations(String[] texts) {
      // Grows capacity once for the whole batch rather than per add.
      this.ensureCapacity(this.size() + texts.length);
      String[] values = texts;
      int count = texts.length;

      for(int index = 0; index < count; ++index) {
         String text = values[index];
         this.add(new Candidate(text, null, CandidateType.RECOMMENDATION, null));
      }

   }
}
