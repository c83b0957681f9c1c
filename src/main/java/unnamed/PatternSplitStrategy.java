package unnamed;

import java.util.regex.Pattern;

/** How a Splitter finds its separators: every match of a pattern separates two parts. */
public final class PatternSplitStrategy {
  private final Pattern pattern;

  public PatternSplitStrategy(Pattern pattern) {
    this.pattern = pattern;
  }

  /** All parts, with the empty ones at either end kept. */
  String[] split(CharSequence text) {
    return pattern.split(text, -1);
  }
}
