/*
 * Holds the static registration for the report-sending API and a helper that enqueues an
 * ErrorReport as a call on a connection.
 */
package unnamed;

public final class ClientApis {

    static final ClientKey NO_OP_CALLBACKS = new ClientKey();

    private static final ClientFactory clientBuilder = new DefaultClientBuilder();

    public static final ApiRegistration API_CLIENT =
            new ApiRegistration(
                    clientBuilder,
                    NO_OP_CALLBACKS);

    public static ResultCallbacks enqueue(ApiConnection api, ErrorReport report) {
        return api.enqueue(new ResultWrapper(report));
    }
}
