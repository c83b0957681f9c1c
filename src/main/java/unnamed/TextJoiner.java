package unnamed;

import java.util.Iterator;

/** Joins parts into one string with a separator between them, such as the arguments of a URL. */
public final class TextJoiner {
  private final String separator;
  private final boolean skipNulls;

  private TextJoiner(String separator, boolean skipNulls) {
    this.separator = separator;
    this.skipNulls = skipNulls;
  }

  public static TextJoiner on(String separator) {
    return new TextJoiner(separator, false);
  }

  /** A joiner like this one that leaves null parts out; otherwise they are written as "null". */
  public TextJoiner skipNulls() {
    return new TextJoiner(separator, true);
  }

  public String join(Iterable<?> parts) {
    StringBuilder builder = new StringBuilder();
    boolean first = true;
    for (Iterator<?> it = parts.iterator(); it.hasNext(); ) {
      Object part = it.next();
      if (part == null && skipNulls) {
        continue;
      }
      if (!first) {
        builder.append(separator);
      }
      builder.append(part);
      first = false;
    }
    return builder.toString();
  }
}
