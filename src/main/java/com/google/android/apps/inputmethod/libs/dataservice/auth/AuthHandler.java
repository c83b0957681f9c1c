/*
 * Contract for getting auth credentials: `initialize` and `destroy` bracket its use,
 * `authenticate` and `handleActivityResult` return `Credentials`, and `refreshAuthToken` yields a
 * new token string.
 */
package com.google.android.apps.inputmethod.libs.dataservice.auth;

import android.content.Intent;

public interface AuthHandler {
    Credentials authenticate();

    void destroy();

    Credentials handleActivityResult(int requestCode, Intent data);

    void initialize();

    String refreshAuthToken();

    /**
     * Each constructor sets one field and leaves the other null, so callers tell the two kinds
     * apart by which field is set.
     */
    final class Credentials {
        public Intent intent = null;
        public String token = null;

        public Credentials(Intent intent) {
            this.intent = intent;
        }

        public Credentials(String token) {
            this.token = token;
        }
    }
}
