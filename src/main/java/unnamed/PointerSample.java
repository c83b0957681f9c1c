package unnamed;

/**
 * A container for a single pointer sample in motion event handling
 */
public final class PointerSample {
  /**
   * Fields are final, so a sample cannot change after construction.
   */
  public final float x;
  public final float y;
  public final long eventTime;
  public PointerSample(float x, float y, long eventTime) {
    this.x = x;
    this.y = y;
    this.eventTime = eventTime;
  }
}
