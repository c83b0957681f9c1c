// Stands in for Play Services' Result (the maker's library, not on Maven Central).
package unnamed;

/**
 * The result of a call made through an api client; a Status is one.
 */
public interface Result {
}
