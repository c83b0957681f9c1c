/*
 * Work that GoogleApiClientImpl queues, runs on the client for getApiKey, fails, or cancels on
 * disconnect.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

interface PendingTask {
    ClientKey getApiKey();

    int getRequiredApiFeature();

    void setFailure(Status status);

    void run(ApiClient client) throws DeadObjectException;

    void cancel();
}
