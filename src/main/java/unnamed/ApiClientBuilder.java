/*
 * Collects API registrations, their scope URIs, connection listeners and a Looper, then build()
 * turns them into a GoogleApiClientImpl returned as an ApiConnection. The main Looper and the
 * package name come from the Context by default. addApi2 must be called at least once before
 * build().
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ApiClientBuilder {
    private final Context context;
    private final Set scopes = new HashSet();
    private final Map apiRegistrations = new HashMap();
    /**
     * With the default of -1, build() creates a new connection directly instead of going through
     * ApiManager.
     */
    private int managerId = -1;
    private Looper looper;
    /**
     * Passed unchanged to each GoogleApiClientImpl that build() creates.
     */
    private int connectionMode;
    private final Set connectionCallbacks = new HashSet();
    private final Set connectionFailedListeners = new HashSet();
    private String packageName;

    public ApiClientBuilder(Context context) {
        this.connectionMode = 2;
        this.context = context;
        this.looper = context.getMainLooper();
        this.packageName = context.getPackageName();
    }

    public ClientSettings buildClientSettings() {
        // Passes no account and the integer 0, with the set of scope URI strings gathered by
        // addApi2.
        return new ClientSettings(null, this.scopes, 0, this.packageName);
    }

    public ApiConnection build() {
        // Throws before any connection is created if no API was registered.
        Preconditions.checkArgument(!this.apiRegistrations.isEmpty(), "must call addApi() to add at least one API");
        ApiConnection group;
        if(this.managerId >= 0) {
            ApiManager manager = ApiManager.getInstance((ApiManagerKey) null);
            group = manager.getConnection(this.managerId);
            // An existing connection under managerId is reused. Only when none exists is one
            // created, with the application context instead of the given context.
            if(group == null) {
                group = new GoogleApiClientImpl(this.context.getApplicationContext(), this.looper, this.buildClientSettings(), this.apiRegistrations, this.connectionCallbacks, this.connectionFailedListeners, this.connectionMode);
            }

            // Registration happens whether the connection was reused or newly created.
            manager.register(this.managerId, group, null);
        } else {
            group = new GoogleApiClientImpl(this.context, this.looper, this.buildClientSettings(), this.apiRegistrations, this.connectionCallbacks, this.connectionFailedListeners, this.connectionMode);
        }

        return group;
    }

    public ApiClientBuilder addApi2(ApiRegistration apiRegistration) {
        // The registration is stored as a map key with a null value, so adding the same object
        // twice keeps one entry.
        this.apiRegistrations.put(apiRegistration, null);
        List scopes = apiRegistration.getScopes();
        int scopesSize = scopes.size();

        for(int i = 0; i < scopesSize; ++i) {
            Scope scope = (Scope)scopes.get(i);
            // Scope URIs go into a set, so a URI listed by two APIs is kept once.
            this.scopes.add(scope.getScopeUri());
        }

        return this;
    }

    public ApiClientBuilder addConnectionCallbacks(ConnectionCallbacks onConnectedListener) {
        this.connectionCallbacks.add(onConnectedListener);
        return this;
    }

    public ApiClientBuilder addConnectionFailedListener(ConnectionFailedListener onConnectionFailedListener) {
        this.connectionFailedListeners.add(onConnectionFailedListener);
        return this;
    }
}
