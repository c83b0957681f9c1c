/*
 * Filters an iterator of Candidate objects down to those whose non-null text is exactly one
 * Unicode code point. It reads ahead: the constructor and each nextElement call advance to the
 * next match, so pending holds the value to return, or null once the source is exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator class which filters only single-code-point Candidate instances
 * out from another Candidate iterator.
 */
public final class SingleCodePointIterator implements Iterator {
  public Candidate pending;
  private Iterator source;

  public SingleCodePointIterator(Iterator source) {
    this.source = source;
    advance();
  }

  @Override
  public boolean hasNext() {
    return pending != null;
  }

  public Candidate nextElement() {
    if (!hasNext()) throw new NoSuchElementException();
    Candidate result = pending;
    advance();
    return result;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }

  private void advance() {
    while (source.hasNext()) {
      pending = (Candidate) source.next();
      boolean isSingleCharacter = pending.text != null
          && pending.text.toString().codePointCount(0, pending.text.length()) == 1;
      if (isSingleCharacter) {
        return;
      }
    }
    pending = null;
  }

  @Override
  public Object next() {
    return nextElement();
  }
}
