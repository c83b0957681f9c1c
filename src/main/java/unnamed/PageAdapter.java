package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link ViewPager}: the pager asks it for the page objects it shows and
 * gives back those it no longer needs.
 */
public abstract class PageAdapter {
  private ViewPager pager;

  public abstract int getCount();

  /** Creates the page at the position, adds its view to the container and returns it. */
  public abstract Object instantiateItem(ViewGroup container, int position);

  public abstract void destroyItem(ViewGroup container, Object object);

  public abstract boolean isViewFromObject(View view, Object object);

  /** Told which page is the current one. */
  public void setPrimaryItem(int position, Object object) {
  }

  /**
   * Asked for each page after {@link #notifyDataSetChanged}: -1 keeps the page, -2 makes the
   * pager recreate it.
   */
  public int getItemPosition() {
    return -1;
  }

  /** Tells the pager that the pages changed. */
  public void notifyDataSetChanged() {
    if (pager != null) {
      pager.dataSetChanged();
    }
  }

  public void setPager(ViewPager pager) {
    this.pager = pager;
  }
}
