/*
 * Sends its ErrorReport through the ServiceClient it runs on and completes with success or the
 * canceled status, depending on what sendReport returns.
 */
package unnamed;

final class ResultWrapper extends PendingResultBase {
    private ErrorReport wrapped;

    ResultWrapper(ErrorReport wrapped) {
        this.wrapped = wrapped;
    }

    protected void setResultFrom(ServiceClient client) {
        finishWith(client.sendReport(this.wrapped));
    }

    @Override
    public void doExecute(ApiClient apiClient) {
        setResultFrom((ServiceClient) apiClient);
    }
}
