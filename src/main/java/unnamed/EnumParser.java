/*
 * Converts strings to enum constants by upper-casing them in Locale.US, so the result does not
 * depend on the device locale.
 */
package unnamed;

import java.util.Locale;

public final class EnumParser
{

    /**
     * Example: "portrait" looks up PORTRAIT; a null string returns the default quietly, and an
     * unknown name logs a warning and returns the default.
     */
    public static <T extends Enum<T>> T parseEnumOrDefault(String s, T defaultValue)
    {
        if(defaultValue == null)
            throw new NullPointerException("Default value cannot be null.");
        T enum1 = defaultValue;
        try {
            enum1 = Enum.valueOf(defaultValue.getDeclaringClass(), s.toUpperCase(Locale.US));
        } catch(NullPointerException nullpointerexception) {
        } catch (IllegalArgumentException illegalargumentexception) {
            Logger.warn(illegalargumentexception.getMessage());
        }
        return enum1;
    }

    /**
     * Same lookup, but any failure returns null.
     */
    public static <T extends Enum<T>> T parseEnum(String s, Class<T> class1)
    {
        try {
            return Enum.valueOf(class1, s.toUpperCase(Locale.US));
        } catch(NullPointerException nullpointerexception) {
        } catch(IllegalArgumentException illegalargumentexception) {
            Logger.warn(illegalargumentexception.getMessage());
        }
        return null;
    }

    public EnumParser(){}

}
