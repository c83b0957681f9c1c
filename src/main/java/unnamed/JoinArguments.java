package unnamed;

import java.util.AbstractList;

/** The parts for a TextJoiner given as a first, a second and the rest: first, second, rest... */
public final class JoinArguments extends AbstractList<Object> {
  private final Object[] rest;
  private final Object first;
  private final Object second;

  public JoinArguments(Object[] rest, Object first, Object second) {
    this.rest = rest;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object get(int index) {
    switch (index) {
      case 0:
        return first;
      case 1:
        return second;
      default:
        return rest[index - 2];
    }
  }

  @Override
  public int size() {
    return rest.length + 2;
  }
}
