/*
 * Holds the int values 1 to 5 and returns a fresh copy on each call, so callers cannot change the
 * shared array.
 */
package unnamed;

public final class IntEnumValues
{
	private static final int[] values =
	    {
	        1,
	        2,
	        3,
	        4,
	        5,
	    };

	public static int[] values ()
	{
		return values.clone();
	}

	protected IntEnumValues ()
	{
	}
}
