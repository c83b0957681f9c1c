// Stands in for the support library's android.support.v4.view.ViewPager (a library of the
// platform's maker, not taken from Maven Central): a pager that shows the pages of a PageAdapter
// one at a time, along x or y, and turns them by drag, fling or setCurrentItem.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ChildOrderComparator;
import unnamed.EdgeEffectCompat;
import unnamed.PageAdapter;
import unnamed.PagerLayoutParams;
import unnamed.PagerSavedStateCreator;
import unnamed.SimpleOnPageChangeListener;

/**
 * Keeps the current page and one page on each side instantiated, lays page {@code p} out at
 * {@code p} times its own size along the paging axis and scrolls to the current one.
 */
public class ViewPager extends ViewGroup {
  /** A page and the object the adapter made for it. */
  private static final class ItemInfo {
    Object object;
    int position;
  }

  private static final int OFFSCREEN_PAGE_LIMIT = 1;
  /**
   * Every smooth scroll here takes a fixed 250 ms, while the support ViewPager works the settle
   * time out from distance and speed, up to 600 ms.
   */
  private static final int SNAP_DURATION_MS = 250;
  private static final ChildOrderComparator CHILD_ORDER = new ChildOrderComparator();

  private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
  private final ArrayList<View> drawingOrder = new ArrayList<View>();
  private final Scroller scroller;
  private final EdgeEffectCompat startEdge;
  private final EdgeEffectCompat endEdge;
  private final int touchSlop;
  private final int minFlingVelocity;
  private PageAdapter adapter;
  private SimpleOnPageChangeListener onPageChangeListener;
  private int curItem;
  private int restoredCurItem = -1;
  /** Whether pages go along y rather than x. */
  protected boolean vertical;
  private VelocityTracker velocityTracker;
  private boolean dragging;
  private float downPos;
  private float lastPos;
  /** Until the first measure the pages are only asked for then, as the support pager does. */
  private boolean firstLayout = true;

  public ViewPager(Context context) {
    this(context, null);
  }

  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    setChildrenDrawingOrderEnabled(true);
    scroller = new Scroller(context);
    startEdge = new EdgeEffectCompat(context);
    endEdge = new EdgeEffectCompat(context);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledPagingTouchSlop();
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
  }

  public void setAdapter(PageAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.setPager(null);
      for (ItemInfo item : items) {
        this.adapter.destroyItem(this, item.object);
      }
      items.clear();
      scrollTo(0, 0);
    }
    this.adapter = adapter;
    curItem = 0;
    if (adapter != null) {
      adapter.setPager(this);
      if (restoredCurItem >= 0) {
        curItem = restoredCurItem;
        restoredCurItem = -1;
      }
      if (firstLayout) {
        requestLayout();
      } else {
        populate();
      }
    }
  }

  public PageAdapter getAdapter() {
    return adapter;
  }

  public void setOnPageChangeListener(SimpleOnPageChangeListener listener) {
    onPageChangeListener = listener;
  }

  public int getCurrentItem() {
    return curItem;
  }

  public void setCurrentItem(int item) {
    setCurrentItem(item, true);
  }

  public void setCurrentItem(int item, boolean smoothScroll) {
    if (adapter == null || adapter.getCount() <= 0) {
      return;
    }
    item = Math.max(0, Math.min(item, adapter.getCount() - 1));
    boolean changed = item != curItem;
    curItem = item;
    populate();
    int target = item * getPageSize();
    if (smoothScroll && getPageSize() > 0) {
      int start = getScrollPos();
      scroller.startScroll(vertical ? 0 : start, vertical ? start : 0,
          vertical ? 0 : target - start, vertical ? target - start : 0, SNAP_DURATION_MS);
      postInvalidateOnAnimation();
    } else {
      scroller.abortAnimation();
      scrollTo(vertical ? 0 : target, vertical ? target : 0);
    }
    if (changed && onPageChangeListener != null) {
      onPageChangeListener.onPageSelected(item);
    }
  }

  /** Re-asks the adapter for its pages, recreating those it no longer knows. */
  public void dataSetChanged() {
    int count = adapter.getCount();
    for (int i = items.size() - 1; i >= 0; i--) {
      ItemInfo item = items.get(i);
      if (item.position >= count || adapter.getItemPosition() == -2) {
        items.remove(i);
        adapter.destroyItem(this, item.object);
      }
    }
    int newCurItem = Math.max(0, Math.min(curItem, count - 1));
    boolean changed = newCurItem != curItem;
    curItem = newCurItem;
    populate();
    scrollTo(vertical ? 0 : curItem * getPageSize(), vertical ? curItem * getPageSize() : 0);
    requestLayout();
    if (changed && onPageChangeListener != null) {
      onPageChangeListener.onPageSelected(curItem);
    }
  }

  private void populate() {
    populate(true);
  }

  /** Instantiates the pages near the current one, drops the others and names the primary page. */
  private void populate(boolean relayout) {
    if (adapter == null) {
      return;
    }
    int count = adapter.getCount();
    int first = Math.max(0, curItem - OFFSCREEN_PAGE_LIMIT);
    int last = Math.min(count - 1, curItem + OFFSCREEN_PAGE_LIMIT);
    for (int i = items.size() - 1; i >= 0; i--) {
      ItemInfo item = items.get(i);
      if (item.position < first || item.position > last) {
        items.remove(i);
        adapter.destroyItem(this, item.object);
      }
    }
    for (int position = first; position <= last; position++) {
      if (findItem(position) == null) {
        ItemInfo item = new ItemInfo();
        item.position = position;
        item.object = adapter.instantiateItem(this, position);
        items.add(item);
      }
    }
    drawingOrder.clear();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      PagerLayoutParams params = (PagerLayoutParams) child.getLayoutParams();
      ItemInfo item = infoForChild(child);
      if (item != null && params.position != item.position) {
        params.position = item.position;
        params.needsMeasure = true;
      }
      drawingOrder.add(child);
    }
    Collections.sort(drawingOrder, CHILD_ORDER);
    ItemInfo current = findItem(curItem);
    if (current != null) {
      adapter.setPrimaryItem(curItem, current.object);
    }
    if (relayout) {
      requestLayout();
    }
  }

  private ItemInfo findItem(int position) {
    for (ItemInfo item : items) {
      if (item.position == position) {
        return item;
      }
    }
    return null;
  }

  private ItemInfo infoForChild(View child) {
    for (ItemInfo item : items) {
      if (adapter.isViewFromObject(child, item.object)) {
        return item;
      }
    }
    return null;
  }

  @Override
  protected int getChildDrawingOrder(int childCount, int i) {
    return (drawingOrder.size() == childCount) ? indexOfChild(drawingOrder.get(i)) : i;
  }

  private int getPageSize() {
    return vertical
        ? getHeight() - getPaddingTop() - getPaddingBottom()
        : getWidth() - getPaddingLeft() - getPaddingRight();
  }

  private int getScrollPos() {
    return vertical ? getScrollY() : getScrollX();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // As the support pager does, each measure populates again and so names the primary page anew,
    // after a page change has been told to the listener.
    firstLayout = false;
    populate(false);
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
        getDefaultSize(0, heightMeasureSpec));
    int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        ((PagerLayoutParams) child.getLayoutParams()).needsMeasure = false;
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    scroller.abortAnimation();
    int target = curItem * getPageSize();
    scrollTo(vertical ? 0 : target, vertical ? target : 0);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = r - l - getPaddingLeft() - getPaddingRight();
    int height = b - t - getPaddingTop() - getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      PagerLayoutParams params = (PagerLayoutParams) child.getLayoutParams();
      // Decor children are skipped here and never laid out, while the support ViewPager places
      // them along its edges by their gravity.
      if (child.getVisibility() == GONE || params.isDecor) {
        continue;
      }
      if (params.needsMeasure) {
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        params.needsMeasure = false;
      }
      int left = getPaddingLeft() + (vertical ? 0 : params.position * width);
      int top = getPaddingTop() + (vertical ? params.position * height : 0);
      child.layout(left, top, left + width, top + height);
    }
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    int pageSize = getPageSize();
    if (pageSize > 0 && onPageChangeListener != null) {
      int pos = vertical ? t : l;
      onPageChangeListener.onPageScrolled(pos / pageSize, (float) (pos % pageSize) / pageSize);
    }
  }

  @Override
  public void computeScroll() {
    if (!scroller.isFinished() && scroller.computeScrollOffset()) {
      scrollTo(scroller.getCurrX(), scroller.getCurrY());
      postInvalidateOnAnimation();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    float pos = vertical ? event.getY() : event.getX();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downPos = pos;
        lastPos = pos;
        dragging = !scroller.isFinished();
        break;
      case MotionEvent.ACTION_MOVE:
        // Only distance along the paging axis is checked here, while the support ViewPager also
        // needs the move to be mostly along that axis and leaves it to scrollable children first.
        if (!dragging && Math.abs(pos - downPos) > touchSlop) {
          dragging = true;
          lastPos = pos;
        }
        break;
      default:
        break;
    }
    trackVelocity(event);
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (adapter == null || adapter.getCount() == 0) {
      return false;
    }
    trackVelocity(event);
    float pos = vertical ? event.getY() : event.getX();
    int pageSize = getPageSize();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        scroller.abortAnimation();
        downPos = pos;
        lastPos = pos;
        break;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.abs(pos - downPos) > touchSlop) {
          dragging = true;
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragging) {
          int max = (adapter.getCount() - 1) * pageSize;
          int target = getScrollPos() + (int) (lastPos - pos);
          if (target < 0 && pageSize > 0) {
            startEdge.onPull((float) -target / pageSize);
          } else if (target > max && pageSize > 0) {
            endEdge.onPull((float) (target - max) / pageSize);
          }
          target = Math.max(0, Math.min(target, max));
          scrollTo(vertical ? 0 : target, vertical ? target : 0);
          lastPos = pos;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging && pageSize > 0) {
          velocityTracker.computeCurrentVelocity(1000);
          float velocity = vertical
              ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
          int page = getScrollPos() / pageSize;
          float offset = (float) (getScrollPos() % pageSize) / pageSize;
          // The target page here rests on fling speed alone, or else rounds at half a page. The
          // support ViewPager also needs a minimum fling distance and rounds at 0.4 or 0.6 of a
          // page, depending on the drag's direction.
          if (Math.abs(velocity) > minFlingVelocity) {
            page += (velocity < 0) ? 1 : 0;
          } else {
            page += (offset >= 0.5f) ? 1 : 0;
          }
          setCurrentItem(page, true);
        }
        dragging = false;
        startEdge.onRelease();
        endEdge.onRelease();
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      default:
        break;
    }
    return true;
  }

  private void trackVelocity(MotionEvent event) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    boolean more = false;
    int pageSize = getPageSize();
    if (!startEdge.isFinished()) {
      startEdge.setSize(vertical ? getWidth() : getHeight(), pageSize);
      more |= startEdge.draw(canvas);
    }
    if (!endEdge.isFinished()) {
      int save = canvas.save();
      canvas.rotate(180);
      canvas.translate(vertical ? -getWidth() : -getScrollX() - getWidth(),
          vertical ? -getScrollY() - getHeight() : -getHeight());
      endEdge.setSize(vertical ? getWidth() : getHeight(), pageSize);
      more |= endEdge.draw(canvas);
      canvas.restoreToCount(save);
    }
    if (more) {
      postInvalidateOnAnimation();
    }
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new PagerLayoutParams();
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
    return new PagerLayoutParams();
  }

  /**
   * The XML attributes are ignored here, while the support ViewPager reads them, such as
   * layout_gravity, into its LayoutParams.
   */
  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new PagerLayoutParams();
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
    return params instanceof PagerLayoutParams;
  }

  @Override
  public Parcelable onSaveInstanceState() {
    SavedState state = new SavedState(super.onSaveInstanceState());
    // Only the page index is saved here, while the support ViewPager also saves the adapter's own
    // state.
    state.position = curItem;
    return state;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    if (adapter != null) {
      setCurrentItem(savedState.position, false);
    } else {
      restoredCurItem = savedState.position;
    }
  }

  /** The current page, kept over a configuration change. */
  public static class SavedState extends BaseSavedState {
    private static final PagerSavedStateCreator CALLBACKS = new PagerSavedStateCreator();

    public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR =
        new Parcelable.ClassLoaderCreator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel in, ClassLoader loader) {
            return CALLBACKS.createFromParcel(in, loader);
          }

          @Override
          public SavedState createFromParcel(Parcel in) {
            return CALLBACKS.createFromParcel(in, null);
          }

          @Override
          public SavedState[] newArray(int size) {
            return CALLBACKS.newArray(size);
          }
        };

    int position;

    SavedState(Parcelable superState) {
      super(superState);
    }

    public SavedState(Parcel in, ClassLoader loader) {
      super(in, loader);
      position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(position);
    }
  }
}
