package unnamed;

import android.content.Context;

import com.google.android.libraries.handwriting.base.Stroke;

/**
 * A stroke width calculator. It maps the pressure of a point (calculated inside the device driver)
 * to the width of the stroke.
 */
final class StrokeWidthCalculator {
    float minWidth;
    float maxWidth;
    private float smoothedWidth;
    final PressureMapper pressureMapper;

    StrokeWidthCalculator(Context context) {
        pressureMapper = new PressureMapper(
                context);
    }

    /**
     * Example: mapped 0.5, min 4, max 12 gives 8. A previous smoothed width of 10 then becomes
     * 10*0.8 + 8*0.2 = 9.6.
     */
    float computeWidth(Stroke.Point point) {
        float newW = pressureMapper.map(point.pressure);

        // Map pressure to stroke size
        float maxW = (maxWidth - minWidth) * newW + minWidth;

        // Smooth out the stroke size.
        if (smoothedWidth < 0.0F) {
            smoothedWidth = maxW;
        } else {
            smoothedWidth = smoothedWidth * 0.8F + maxW * 0.2F;
        }
        return smoothedWidth;
    }

    // There is a smoothing effect for the segment width.  We don't
    // want this smoothing to carry over from one touch stroke to
    // the next.  This method clears the smoothing state in order to
    // reinitialize it for the next touch stroke.
    void resetSmoothing() {
        smoothedWidth = -1.0F;
    }

}
