package com.google.android.apps.inputmethod.libs.framework.keyboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A page indicator drawn as a slider: a bar one page wide (the view's width divided by the page
 * count) that follows the pager as it scrolls.
 */
public class SliderPagingIndicatorView extends View {
  private final Paint paint = new Paint();
  private int totalPages;
  /** The position of the bar, in pages. */
  private float position;

  public SliderPagingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(0xff808080);
  }

  public void setTotalPages(int totalPages) {
    this.totalPages = totalPages;
    invalidate();
  }

  /** Puts the bar at the page, moved towards the next one by the offset (0 to 1). */
  public void setPageOffset(int page, float offset) {
    position = page + offset;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (totalPages > 1) {
      float barWidth = (float) getWidth() / totalPages;
      canvas.drawRect(position * barWidth, 0, (position + 1) * barWidth, getHeight(), paint);
    }
  }
}
