package unnamed;

import android.content.Context;
import android.os.Looper;

final class DefaultClientBuilder implements ClientFactory {
    @Override
    public int getApiVersion() {
        // The maximum value means a failure from this factory never replaces one already kept by
        // ApiClientConnectionFailedListener.
        return Integer.MAX_VALUE;
    }

    @Override
    public ServiceClient buildClient(Context context, Looper looper, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return new ServiceClient(context, looper, connectionCallbacks, connectionFailedListener);
    }
}
