package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** Makes array lists from what an iterator gives. */
public final class ArrayLists {
  private ArrayLists() {
  }

  public static ArrayList newArrayList(Iterator elements) {
    ArrayList list = new ArrayList();
    while (elements.hasNext()) {
      list.add(elements.next());
    }
    return list;
  }
}
