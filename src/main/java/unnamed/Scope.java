package unnamed;

/**
 * Holds one scope URI string. ApiClientBuilder collects these into its scope set.
 */
public final class Scope {

    private String scopeUri;

    public String getScopeUri() {
        return scopeUri;
    }
}
