/*
 * Base for calls bound to the NO_OP_CALLBACKS key. They finish with Status.a on success and with
 * CANCELED_STATUS otherwise, and failure statuses pass through unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

abstract class PendingResultBase extends BaseApiCall {
    private static final Status CANCELED_STATUS = new Status(13);

    public PendingResultBase() {
        super(ClientApis.NO_OP_CALLBACKS);
    }

    @Override
    public Status createFailedResult(Status status) {
        return status;
    }

    public void finishWith(boolean success) {
        if(success) {
            this.setResult(Status.a);
        } else {
            this.setResult(CANCELED_STATUS);
        }
    }
}
