package com.google.userfeedback.android.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.google.userfeedback.android.api.common.io.AndroidHttpClient;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;

import java.io.File;
import java.io.IOException;

import unnamed.ReportSendingTask;

/**
 * Sends the submitted report to the feedback server on a worker thread (ReportSendingTask) and
 * tells the user with a toast. The server's address is the gf_receiver_* setting.
 */
public class SendUserFeedbackService extends Service {
  public UserFeedbackSpec mSpec;
  public int mToastMessage = R.string.gf_report_sent_failure;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    UserFeedback feedback = UserFeedback.userFeedback();
    mSpec = feedback.getSpec();
    new Thread(new ReportSendingTask(this, feedback.getReport(), this)).start();
    return START_NOT_STICKY;
  }

  /** Posts the report file to the feedback server and returns the HTTP status code. */
  public int sendReport(File report) throws IOException {
    String url = getString(R.string.gf_receiver_transport_scheme) + "://"
        + getString(R.string.gf_receiver_host) + ":" + getString(R.string.gf_receiver_port)
        + getString(R.string.gf_receiver_path) + "?category=" + mSpec.getCategory();
    HttpPost post = new HttpPost(url);
    post.setEntity(new FileEntity(report, "application/json"));
    AndroidHttpClient client = new AndroidHttpClient();
    client.enableCurlLogging("GFEEDBACK", Log.VERBOSE);
    try {
      return client.execute(post).getStatusLine().getStatusCode();
    } finally {
      client.close();
    }
  }

  public void showToast(int message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
