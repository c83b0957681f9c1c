// Stands in for Play Services' pending-result type (the maker's library, not on Maven Central).
package unnamed;

/**
 * What ClientApis.enqueue hands back: a result that arrives later.
 */
public interface ResultCallbacks {
}
