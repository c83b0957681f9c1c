/*
 * Base for a call run against an ApiClient. run() executes the subclass's doExecute and turns
 * remote failures into a failed result through setFailure, which stores it with
 * PendingResult.setResult.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BaseApiCall extends PendingResult implements PendingTask {

    private final ClientKey clientKey;

    public BaseApiCall(ClientKey clientKey) {
        this.clientKey = (ClientKey) Preconditions.checkNotNull(clientKey);
    }

    @Override
    public final ClientKey getApiKey() {
        return clientKey;
    }

    @Override
    public int getRequiredApiFeature() {
        return 0;
    }

    public abstract void doExecute(ApiClient client) throws RemoteException;

    @Override
    public final void run(ApiClient client) throws DeadObjectException {
        // A ResultHandler on the client's Looper is created on the first run, and only if none was
        // set.
        if (this.resultHandler == null) {
            this.setResultHandler(new ResultHandler(client.getLooper()));
        }

        try {
            this.doExecute(client);
        } catch (DeadObjectException e) {
            this.handleRemoteException(e);
            throw e;
        } catch (RemoteException e) {
            this.handleRemoteException(e);
        }
    }

    @Override
    public final void setFailure(Status result) {
        Preconditions.checkArgument(!result.a_4(), "Failed result must not be success");
        Result res = this.createFailedResult(result);
        this.setResult(res);
    }

    private void handleRemoteException(RemoteException remoteException) {
        Status status = new Status(8, remoteException.getLocalizedMessage(), null);
        this.setFailure(status);
    }
}
