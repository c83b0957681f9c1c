// Stands in for a Play Services client listener (the maker's library, not on Maven Central).
package unnamed;

/**
 * The listener GoogleApiClientImpl keeps for its status; it has no members.
 */
interface StatusListener {
}
