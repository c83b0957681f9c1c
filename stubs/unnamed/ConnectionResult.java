// Stands in for Play Services' ConnectionResult (the maker's library, not on Maven Central).
package unnamed;

/**
 * The outcome of connecting to Play Services: 0 is success, 1 the service missing.
 */
public final class ConnectionResult {
  public static final ConnectionResult SUCCESS = new ConnectionResult(0);

  private final int errorCode;

  public ConnectionResult(int errorCode) {
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public String toString() {
    return "ConnectionResult{errorCode=" + errorCode + "}";
  }
}
