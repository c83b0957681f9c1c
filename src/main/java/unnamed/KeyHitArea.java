/*
 * Models one key as a pixel rectangle relative to an origin, plus a GaussianScorer centred on the
 * key in millimetres. KeyProximityMap uses squaredDistanceTo to find keys near a point and
 * getProbability to score a touch against each key. KeyProximityMap also fills in neighbors after
 * construction.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

final class KeyHitArea {
    /**
     * Set by KeyProximityMap.linkNeighbors; null until that runs.
     */
    KeyHitArea[] neighbors;
    final SoftKeyView key;
    private int bottom;
    final float centerX;
    final float centerY;
    final int width;
    final int height;
    private int right;
    private float scaleX;
    private float scaleY;
    private GaussianScorer touchModel;
    private int left;
    private int top;

    /**
     * origin is the origin view's window position. mmPerPixelX and mmPerPixelY are millimetres per
     * pixel, so the scorer works in millimetres.
     */
    KeyHitArea(SoftKeyView softKeyView, int[] origin, float mmPerPixelX, float mmPerPixelY) {
        this.key = softKeyView;
        int[] location = new int[2];
        View hostView = softKeyView.getHostView();
        hostView.getLocationInWindow(location);
        this.width = hostView.getWidth();
        this.height = hostView.getHeight();
        this.left = location[0] - origin[0];
        this.top = location[1] - origin[1];
        this.right = this.left + this.width;
        this.bottom = this.top + this.height;
        // Integer division: a 45 px wide key with left 0 gets centerX 22.
        this.centerX = (float) (this.left + (this.width / 2));
        this.centerY = (float) (this.top + (this.height / 2));
        this.scaleX = mmPerPixelX;
        this.scaleY = mmPerPixelY;
        // Spread grows with key size: a 10 mm wide key gives scaledWidthMm = 15 and
        // 0.0075 * 225 + 1.68 = 3.3675.
        float scaledWidthMm = ((float) this.width) * mmPerPixelX * 1.5f;
        float scaledHeightMm = ((float) this.height) * mmPerPixelY * 1.5f;
        this.touchModel = new GaussianScorer(this.centerX * this.scaleX, this.centerY * this.scaleY, (scaledWidthMm * (0.0075f * scaledWidthMm)) + 1.68f, (scaledHeightMm * (0.0108f * scaledHeightMm)) + 1.33f);
    }

    float squaredDistanceTo(float x, float y) {
        // Clamps the point onto the rectangle, so the result is 0 inside or on the edge and
        // otherwise the squared pixel gap to the nearest edge; e.g. x = 110 with right = 100 and y
        // inside gives 100.
        float clampedX = x < ((float) this.left) ? (float) this.left : x > ((float) this.right) ? (float) this.right : x;
        float clampedY = y < ((float) this.top) ? (float) this.top : y > ((float) this.bottom) ? (float) this.bottom : y;
        float dx = x - clampedX;
        y -= clampedY;
        return (dx * dx) + (y * y);
    }

    /**
     * Converts the pixel point to millimetres with the same factors used for the scorer's centre,
     * then scores it.
     */
    float getProbability(float x, float y) {
        return this.touchModel.logDensity(x * this.scaleX, y * this.scaleY);
    }
}
