/*
 * Ways touch input arrived: plain taps, corrected taps, or gestures.
 */
package unnamed;

public enum TouchInputType
{
	TAPPING,
	TAPPING_CORRECTED,
	GESTURE,
}
