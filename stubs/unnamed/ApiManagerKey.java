// Stands in for Play Services' auto-manage key (the maker's library, not on Maven Central).
package unnamed;

/**
 * Names the ApiManager to use; there is one.
 */
final class ApiManagerKey {
}
