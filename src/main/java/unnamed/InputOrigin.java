/*
 * Two input origins: the IME, and anything else.
 */
package unnamed;

public enum InputOrigin {
   IME,
   OTHER
}
