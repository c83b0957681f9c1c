// Stands in for the Play Services feedback client (the maker's service, absent here): it never
// connects and reports the service missing, so feedback takes its path without Play Services.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The feedback api's client. connect() answers on the client's looper with SERVICE_MISSING (1).
 */
final class ServiceClient implements ApiClient {
  private final Looper looper;
  private final ConnectionFailedListener failedListener;

  ServiceClient(Context context, Looper looper, ConnectionCallbacks callbacks,
      ConnectionFailedListener failedListener) {
    this.looper = looper;
    this.failedListener = failedListener;
  }

  @Override
  public Looper getLooper() {
    return looper;
  }

  @Override
  public void connect() {
    new Handler(looper).post(new Runnable() {
      @Override
      public void run() {
        failedListener.onConnectionFailed(new ConnectionResult(1));
      }
    });
  }

  @Override
  public boolean isConnected() {
    return false;
  }

  @Override
  public void disconnect() {
  }

  /** Never reached, as the client never connects; nothing takes the report. */
  boolean sendReport(ErrorReport report) {
    return false;
  }
}
