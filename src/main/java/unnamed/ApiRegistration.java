/*
 * Pairs a ClientFactory and ClientKey with the scopes an API needs. ApiClientBuilder.addApi2 reads
 * getScopes to gather scope URIs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ApiRegistration {

    private final ClientFactory clientFactory;
    private final ClientKey clientKey;
    private final ArrayList scopes;

    public ApiRegistration(ClientFactory clientFactory, ClientKey clientKey, Scope... scopes) {
        this.clientFactory = clientFactory;
        this.clientKey = clientKey;
        // Copies the varargs array into its own list, so later writes to the caller's array are
        // not seen.
        this.scopes = new ArrayList(Arrays.asList(scopes));
    }

    public List getScopes() {
        return scopes;
    }

    public ClientFactory getClientFactory() {
        return clientFactory;
    }

    public ClientKey getClientKey() {
        return clientKey;
    }
}
