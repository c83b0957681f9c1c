/*
 * Wraps an iterator of Candidate objects, recasing each candidate's text to follow the case
 * pattern of a typed prefix and yielding only the first candidate for each distinct recased text.
 * hasNext pulls from the source lazily and buffers one rebuilt candidate in pending, which next
 * and nextElement hand out and then clear. capitalizeLike does the recasing, and adjustCaseLike
 * copies case position by position.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator which recases the candidates of another Candidate iterator
 * like a given prefix and skips duplicates.
 */
public final class CapitalizedDedupIterator implements Iterator {
  private Candidate pending;
  private final Iterator source;
  private final CharSequence prefix;
  /**
   * Lookups rely on the equals and hashCode of whatever capitalizeLike returns: a new String when
   * it recased, otherwise the candidate's own text object.
   */
  private final HashSet<CharSequence> seen;

  @Override
  public Object next() {
    return nextElement();
  }

  public CapitalizedDedupIterator(Iterator source, CharSequence prefix) {
    this.source = source;
    this.prefix = prefix;
    this.seen = new HashSet<CharSequence>();
  }

  @Override
  public boolean hasNext() {
    if (pending == null) {
      while (source.hasNext()) {
        Candidate candidate = (Candidate) source.next();
        CharSequence capText = capitalizeLike(candidate.text, prefix);
        if (!seen.contains(capText)) {
          seen.add(capText);
          // The copy keeps the highlight flag and payload but is always typed RECOMMENDATION with
          // a null second argument.
          pending = new Candidate(capText, null, CandidateType.RECOMMENDATION,
              candidate.isHighlighted, candidate.payload);
          break;
        }
      }
      return pending != null;
    } else {
      return true;
    }
  }

  public static CharSequence capitalizeLike(CharSequence text, CharSequence prefix) {
    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(prefix)) return text;

    // Whether prefix starts with an uppercase letter and has no other uppercase letter
    boolean upper = Character.isUpperCase(prefix.charAt(0));
    boolean allUpper = true;
    int plen = prefix.length();
    // Prefix "Ab" keeps only upper, so "hELLO" becomes "Hello"; "AB" keeps only allUpper, giving
    // "HELLO"; "ABc" clears both, and text is returned unchanged. A single uppercase character
    // skips the loop with upper still true, so it title-cases.
    if (upper && plen > 1) {
      for (int i = 1; i < plen; i++) {
        if (!Character.isUpperCase(prefix.charAt(i))) {
          allUpper = false;
        } else {
          upper = false;
        }
        if (!upper && !allUpper) break;
      }
    } else {
      allUpper = false;
    }
    if (allUpper || upper) {
      int tlen = text.length();
      char[] result = new char[tlen];
      result[0] = Character.toUpperCase(text.charAt(0));
      for (int i = 1; i < tlen; i++) {
        char ch = text.charAt(i);
        result[i] = allUpper ? Character.toUpperCase(ch) : Character.toLowerCase(ch);
      }
      return new String(result);
    } else {
      return text;
    }
  }

  public static CharSequence adjustCaseLike(CharSequence text, CharSequence prefix) {
    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(prefix)) return text;
    // Copies the case of each A-Z letter of prefix onto the letter of text at the same position
    int n = text.length();
    int p = prefix.length();
    char[] result = null;
    // Stays true until the first mismatch, so unchanged text comes back as the same object with no
    // allocation.
    boolean original = true;
    for (int i = 0; i < n; i++) {
      // Past the end of the prefix the rest is copied as is: text "hello" with prefix "HeL" gives
      // "HeLlo".
      if (i >= p) {
        if (!original) {
          for (; i < n; i++) {
            result[i] = text.charAt(i);
          }
          text = new String(result);
        }
        return text;
      }
      char chr = text.charAt(i);
      boolean tc = 'A' <= chr && chr <= 'Z';
      char pr = prefix.charAt(i);
      boolean pc = 'A' <= pr && pr <= 'Z';
      // Only ASCII A to Z counts as uppercase here, so any other text character facing an
      // uppercase prefix letter still goes through toUpperCase.
      if (tc != pc) {
        if (original) {
          result = new char[n];
          for (int j = 0; j < i; j++) {
            result[j] = text.charAt(j);
          }
          original = false;
        }
        if (pc) {
          result[i] = Character.toUpperCase(chr);
        } else {
          result[i] = Character.toLowerCase(chr);
        }
      } else {
        if (!original) {
          result[i] = chr;
        }
      }
    }
    if (!original) {
      text = new String(result);
    }
    return text;
  }

  public Candidate nextElement() {
    // Clearing pending after taking it makes the next call pull from the source again.
    if (!hasNext()) throw new NoSuchElementException();
    Candidate result = pending;
    pending = null;
    return result;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
