/*
 * Connection callbacks: onConnected receives a Bundle and onConnectionSuspended receives an int.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionCallbacks {

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
