/*
 * Builds ApiClients bound to a Looper and connection listeners, and reports an API version.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public interface ClientFactory {

    int getApiVersion();

    ApiClient buildClient(Context context, Looper looper, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener);
}
