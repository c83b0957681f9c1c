package unnamed;

import java.util.ArrayList;

/** Makes the lists that hold candidates, sized for the count known beforehand. */
public final class CandidateLists {
  private CandidateLists() {
  }

  public static ArrayList create(int capacity) {
    return new ArrayList(capacity);
  }
}
