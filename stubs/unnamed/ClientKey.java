// Stands in for Play Services' client key (the maker's library, not on Maven Central).
package unnamed;

/**
 * Identifies one api's client inside an api connection, by identity.
 */
public final class ClientKey {
}
