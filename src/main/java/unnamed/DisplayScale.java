/*
 * Global mutable scale factor shared by all callers, 1.0 until reassigned.
 */
package unnamed;

public final class DisplayScale
{
  public static float scale = 1.0F;
}
