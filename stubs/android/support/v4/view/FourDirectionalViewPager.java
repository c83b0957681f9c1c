// Stands in for the support library's android.support.v4.view.FourDirectionalViewPager (of the
// platform's maker, not on Maven Central): the ViewPager stand-in paging along x or y as its
// bare `orientation` attribute says.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link ViewPager} whose paging axis comes from the layout: {@code orientation="vertical"}
 * pages along y, anything else along x.
 */
public class FourDirectionalViewPager extends ViewPager {
  public FourDirectionalViewPager(Context context) {
    super(context);
  }

  public FourDirectionalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    vertical = (attrs != null) && "vertical".equals(attrs.getAttributeValue(null, "orientation"));
  }

  /** Returns 1 when paging along x, 2 when along y. */
  public int getOrientation() {
    return vertical ? 2 : 1;
  }
}
