package unnamed;

import android.view.ViewGroup;

/**
 * Layout params of a pager's children: the page a child shows and how it is laid out.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
  /** Whether the child is a decoration of the pager rather than a page. */
  public boolean isDecor;

  /** The adapter position of the page the child shows. */
  public int position;

  /** Width of the page as a fraction of the pager's. */
  public float widthFactor = 1.0f;

  /** Whether the child still has to be measured for its page. */
  public boolean needsMeasure;

  public PagerLayoutParams() {
    super(MATCH_PARENT, MATCH_PARENT);
  }
}
