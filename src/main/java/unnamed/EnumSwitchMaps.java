/*
 * Lookup tables that translate enum ordinals into case numbers starting at 1, for switches over
 * IntEnumValues and TouchAction values. An ordinal without a case keeps the default 0.
 */
package unnamed;

/**
 * Switch lookup tables for {@link IntEnum} and {@link TouchAction} values.
 */
public final class EnumSwitchMaps {
    /**
     * Entries are set by fixed index (1 to 1, 0 to 2, 2 to 3, 3 to 4), so the table needs at least
     * four slots.
     */
    public static final int[] intEnumSwitchMap = new int[IntEnumValues.values().length];
    public static final int[] $SwitchMap$unnamed$TouchAction;

    static {
        try {
            intEnumSwitchMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumSwitchMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumSwitchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumSwitchMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Only SLIDE_DOWN, SLIDE_LEFT and SLIDE_RIGHT get cases 1 to 3; every other TouchAction
        // maps to 0.
        $SwitchMap$unnamed$TouchAction = new int[TouchAction.values().length];
        try {
            $SwitchMap$unnamed$TouchAction[TouchAction.SLIDE_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TouchAction[TouchAction.SLIDE_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TouchAction[TouchAction.SLIDE_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
