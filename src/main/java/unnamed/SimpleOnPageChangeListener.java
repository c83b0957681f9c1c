package unnamed;

/**
 * Told by a pager when a page is selected and while its pages scroll; does nothing unless
 * overridden.
 */
public class SimpleOnPageChangeListener {
  public void onPageSelected(int position) {
  }

  /**
   * @param position the first page shown
   * @param offset how far the next page has come in, from 0 to 1
   */
  public void onPageScrolled(int position, float offset) {
  }
}
