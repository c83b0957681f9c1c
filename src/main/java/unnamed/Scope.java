/*
 * Holds a scope URI string, which ApiClientBuilder collects into its scope set.
 */
package unnamed;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
