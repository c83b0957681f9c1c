package unnamed;

/**
 * Raised by the dictionary sync when the account has no stored auth token or the sync server
 * refuses it (HTTP 401, or a reply of kind 5), so that the caller asks the user to sign in again
 * instead of retrying.
 */
public final class AuthenticationException extends Exception {
}
