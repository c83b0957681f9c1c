package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyView;

final class KeyHitArea {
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
     * iArr is the origin view's window position. f and f2 are millimetres per pixel, so the scorer
     * works in millimetres.
     */
    KeyHitArea(SoftKeyView softKeyView, int[] iArr, float f, float f2) {
        this.key = softKeyView;
        int[] iArr2 = new int[2];
        View hostView = softKeyView.getHostView();
        hostView.getLocationInWindow(iArr2);
        this.width = hostView.getWidth();
        this.height = hostView.getHeight();
        this.left = iArr2[0] - iArr[0];
        this.top = iArr2[1] - iArr[1];
        this.right = this.left + this.width;
        this.bottom = this.top + this.height;
        // Integer halving: width 99 at left 0 gives center 49.
        this.centerX = (float) (this.left + (this.width / 2));
        this.centerY = (float) (this.top + (this.height / 2));
        this.scaleX = f;
        this.scaleY = f2;
        // Spread grows with key size: a 10 mm wide key gives f3 = 15 and 0.0075 * 225 + 1.68 =
        // 3.3675.
        float f3 = ((float) this.width) * f * 1.5f;
        float f4 = ((float) this.height) * f2 * 1.5f;
        this.touchModel = new GaussianScorer(this.centerX * this.scaleX, this.centerY * this.scaleY, (f3 * (0.0075f * f3)) + 1.68f, (f4 * (0.0108f * f4)) + 1.33f);
    }

    float squaredDistanceTo(float f, float f2) {
        // Clamping to the rectangle gives 0 inside, and otherwise the squared gap to the nearest
        // edge or corner.
        float f3 = f < ((float) this.left) ? (float) this.left : f > ((float) this.right) ? (float) this.right : f;
        float f4 = f2 < ((float) this.top) ? (float) this.top : f2 > ((float) this.bottom) ? (float) this.bottom : f2;
        float f5 = f - f3;
        f2 -= f4;
        return (f5 * f5) + (f2 * f2);
    }

    float getProbability(float f, float f2) {
        return this.touchModel.logDensity(f * this.scaleX, f2 * this.scaleY);
    }
}
