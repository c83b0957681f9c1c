package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits text at a separator into its parts, empty parts included, so lists written in one
 * attribute or one line of a data file ("a,b,c") can be read part by part.
 */
public final class Splitter {
  private final PatternSplitStrategy strategy;
  private final boolean trimResults;

  public Splitter(PatternSplitStrategy strategy) {
    this(strategy, false);
  }

  private Splitter(PatternSplitStrategy strategy, boolean trimResults) {
    this.strategy = strategy;
    this.trimResults = trimResults;
  }

  public static Splitter on(char separator) {
    return new Splitter(
        new PatternSplitStrategy(Pattern.compile(Pattern.quote(String.valueOf(separator)))));
  }

  /** A splitter like this one that also strips the white space around each part. */
  public Splitter trimResults() {
    return new Splitter(strategy, true);
  }

  public List<String> split(CharSequence text) {
    String[] parts = strategy.split(text);
    if (trimResults) {
      for (int i = 0; i < parts.length; i++) {
        parts[i] = parts[i].trim();
      }
    }
    return Arrays.asList(parts);
  }
}
