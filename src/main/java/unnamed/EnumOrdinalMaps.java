/*
 * Lookup tables that turn enum constants into small case numbers, indexed by ordinal; slots never
 * assigned stay 0.
 */
package unnamed;

final class EnumOrdinalMaps {

    static final int sourceTypeMap[] = new int[TouchInputType.values().length];

    static final int actionMap[];

    static
    {
        // Each store has its own try, so a constant missing at run time leaves its slot at 0
        // rather than failing class loading.
        try
        {
            sourceTypeMap[TouchInputType.GESTURE.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }

        try
        {
            sourceTypeMap[TouchInputType.TAPPING_CORRECTED.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }

        // Indexed by position directly: positions 0, 1, 3, 2 and 4 receive 1 to 5 in that order.
        actionMap = new int[IntEnumValues.values().length];
        try
        {
            actionMap[0] = 1;
        }
        catch(NoSuchFieldError ignored) { }

        try
        {
            actionMap[1] = 2;
        }
        catch(NoSuchFieldError ignored) { }

        try
        {
            actionMap[3] = 3;
        }
        catch(NoSuchFieldError ignored) { }

        try
        {
            actionMap[2] = 4;
        }
        catch(NoSuchFieldError ignored) { }

        try
        {
            actionMap[4] = 5;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
