/*
 * Declares the steps of an account sign-in handler: setup, authentication returning an AuthResult,
 * activity-result handling, token refresh and teardown.
 */
package com.google.android.apps.inputmethod.libs.framework.auth;

import android.content.Intent;

import unnamed.AuthResult;

public interface AuthHandler {
    void initialize();
    AuthResult authenticate();
    AuthResult handleActivityResult(int i, Intent intent);
    String refreshAuthToken();
    void destroy();
}
