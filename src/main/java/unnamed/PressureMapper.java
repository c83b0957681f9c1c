package unnamed;

import android.content.Context;

/**
 * Maps the touch pressure the device reports to 0..1 within the range of pressures seen since
 * the last reset, since devices report pressure on very different scales.
 */
final class PressureMapper {
  private float minPressure;
  private float maxPressure;

  PressureMapper(Context context) {
    reset();
  }

  /** Returns 0.5 while every pressure seen is the same. */
  float map(float pressure) {
    minPressure = Math.min(minPressure, pressure);
    maxPressure = Math.max(maxPressure, pressure);
    return maxPressure > minPressure ? (pressure - minPressure) / (maxPressure - minPressure) : 0.5f;
  }

  void reset() {
    minPressure = Float.MAX_VALUE;
    maxPressure = -Float.MAX_VALUE;
  }
}
