/*
 * Converts a string code point by code point: each goes through mapCodePoint, then the
 * QuotePairTracker's matchQuote. The tracker is kept between calls and cleared only by reset.
 */
package unnamed;

public class FullWidthConverter
{
  private final QuotePairTracker mapper = new QuotePairTracker();

  public String toFullWidth(String input)
  {
    int inputLength = input.length();
    int[] codePoints = new int[input.codePointCount(0, inputLength)];
    int index = 0;
    int outputIndex = 0;
    while (index < inputLength)
    {
      int codePoint = input.codePointAt(index);
      int mappedCodePoint = mapCodePoint(codePoint);
      codePoints[outputIndex] = this.mapper.matchQuote(mappedCodePoint);
      // Advancing by charCount counts a surrogate pair once, matching the array's size.
      index += Character.charCount(codePoint);
      outputIndex++;
    }
    return new String(codePoints, 0, outputIndex);
  }

  public int mapCodePoint(int codePoint)
  {
    return FullWidthMapper.toFullWidth(codePoint);
  }

  public void reset()
  {
    this.mapper.reset();
  }
}
