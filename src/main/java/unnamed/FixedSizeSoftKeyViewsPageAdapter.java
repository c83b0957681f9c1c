/*
 * Adapts a FixedSizeSoftKeyViewsPage for an AbsListView, taking the count, key layout, touch
 * listener, key defs and page size from the page's static accessors. getView builds a new
 * SoftKeyView on every call and ignores convertView. It binds the key def at firstKeyIndex +
 * position when that index exists and sizes the view to one grid cell.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.FixedSizeSoftKeyViewsPage;

public final class FixedSizeSoftKeyViewsPageAdapter
  extends BaseAdapter
{
  private FixedSizeSoftKeyViewsPage page;
  
  private FixedSizeSoftKeyViewsPageAdapter(FixedSizeSoftKeyViewsPage page)
  {
    this.page = page;
  }
  
  public FixedSizeSoftKeyViewsPageAdapter(FixedSizeSoftKeyViewsPage page, byte ignored)
  {
    this(page);
  }
  
  @Override
  public int getCount()
  {
    return FixedSizeSoftKeyViewsPage.getKeyCount(this.page);
  }
  
  @Override
  public Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SoftKeyView softKeyView;
    // Layout resource 0 means no key layout, so a bare SoftKeyView is made instead of inflating
    // one.
    if (FixedSizeSoftKeyViewsPage.getKeyLayoutRes(this.page) != 0) {
      softKeyView = (SoftKeyView)View.inflate(FixedSizeSoftKeyViewsPage.getLayoutContext(this.page), FixedSizeSoftKeyViewsPage.getKeyLayoutRes(this.page), null);
    } else {
      softKeyView = new SoftKeyView(this.page.getContext());
    }
    softKeyView.setOnTouchListener(FixedSizeSoftKeyViewsPage.getTouchListener(this.page));
    softKeyView.setWillTrapMotionPointer(true);
    // Positions past the end of the key defs leave the view without a key def.
    if (FixedSizeSoftKeyViewsPage.getFirstKeyIndex(this.page) + position < FixedSizeSoftKeyViewsPage.getKeyDefs(this.page).length) {
      softKeyView.setKeyDef(FixedSizeSoftKeyViewsPage.getKeyDefs(this.page)[(FixedSizeSoftKeyViewsPage.getFirstKeyIndex(this.page) + position)]);
    }
    // Each cell is pageWidth / columnCount wide and pageHeight / rowCount high; 300 by 120 over 3
    // columns and 2 rows gives 100 by 60, and integer division drops any remainder.
    softKeyView.setLayoutParams(new AbsListView.LayoutParams(FixedSizeSoftKeyViewsPage.getPageWidth(this.page) / FixedSizeSoftKeyViewsPage.getColumnCount(this.page), FixedSizeSoftKeyViewsPage.getPageHeight(this.page) / FixedSizeSoftKeyViewsPage.getRowCount(this.page)));
    return softKeyView;
  }
}
