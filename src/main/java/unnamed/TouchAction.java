/*
 * Touch gestures a key can report. valueOf(int) maps an ordinal back and throws when it is out of
 * range.
 */
package unnamed;

public enum TouchAction
{
    PRESS,
    LONG_PRESS,
    SLIDE_UP,
    SLIDE_DOWN,
    SLIDE_LEFT,
    SLIDE_RIGHT,
    DOUBLE_TAP,
    DOWN,
    UP;

    public static TouchAction valueOf(int i)
    {
        return values()[i];
    }

}
