/*
 * Sends a user-initiated feedback report and then finishes. onCreate builds an api client with
 * this activity as both its connection listener and its failure listener. onStart connects the
 * client and onStop disconnects it. On a successful connection, an error report is queued through
 * the client. On a failed one, UserFeedback is started on the window's decor view instead. Either
 * way the activity finishes.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.userfeedback.android.api.UserFeedback;
import com.google.userfeedback.android.api.UserFeedbackSpec;

import unnamed.ApiClientBuilder;
import unnamed.ApiConnection;
import unnamed.ClientApis;
import unnamed.ConnectionCallbacks;
import unnamed.ConnectionFailedListener;
import unnamed.ConnectionResult;
import unnamed.ErrorReport;
import unnamed.ErrorReportBuilder;
import unnamed.Logger;

/**
 * Activity that sends a user feedback report through an api client, or
 * directly through UserFeedback when the connection fails.
 */
public class UserFeedbackActivity extends Activity
    implements ConnectionCallbacks, ConnectionFailedListener {

  private ApiConnection apiClient;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ApiClientBuilder builder = new ApiClientBuilder(this);
    builder
        .addApi2(ClientApis.API_CLIENT)
        .addConnectionCallbacks(this)
        .addConnectionFailedListener(this);
    apiClient = builder.build();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Ensure the client is connected.
    if (apiClient != null && !apiClient.isConnected() && !apiClient.isConnecting()) {
      apiClient.connect();
    }
  }

  @Override
  protected void onStop() {
    // Pairs with the connect in onStart, so the client is released while the activity is stopped.
    if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
      apiClient.disconnect();
    }
    super.onStop();
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // The connection failed, so we send feedback directly.
    Logger.error("Google Play Services api connection failed:%s", connectionResult);
    View v = getWindow().getDecorView();
    UserFeedbackSpec spec = new UserFeedbackSpec(this, v, "AndroidIME:V *:S",
        getPackageName() + ".USER_INITIATED_FEEDBACK_REPORT");
    spec.setScreenshotEnabled(false);
    UserFeedback feedback = new UserFeedback();
    feedback.startFeedback(spec);
    finish();
  }

  @Override
  public void onConnected(Bundle connectionHint) {
    Logger.logConnected();
    // The api client is connected, send the report through it.
    ErrorReport errorReport = new ErrorReportBuilder()
        .setData(connectionHint)
        .setPackageName(getPackageName() + ".USER_INITIATED_FEEDBACK_REPORT")
        .build();
    // Queues the report through the connected client; finish is called as soon as this call
    // returns.
    ClientApis.enqueue(apiClient, errorReport);
    finish();
  }

  @Override
  public void onConnectionSuspended(int cause) {
    // A suspension is only logged; the activity stays open and no report is sent from here.
    Logger.warning("Google Api Client connection suspended");
  }

}
