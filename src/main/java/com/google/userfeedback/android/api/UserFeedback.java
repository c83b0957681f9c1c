package com.google.userfeedback.android.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;

import unnamed.DialogCancelListener;
import unnamed.DialogSubmitListener;
import unnamed.ReportPopulateTask;
import unnamed.SendIntentTask;

/**
 * One feedback session: it builds the report in the background, opens the feedback form, and on
 * submit hands the report to SendUserFeedbackService. The session under way is kept statically, so
 * the form, the preview and the service reach the same report.
 */
public class UserFeedback {
  private static UserFeedback current;

  private UserFeedbackSpec spec;
  private UserFeedbackReport report;
  private final CountDownLatch reportBuilt = new CountDownLatch(1);
  private volatile boolean reportReady;
  boolean includeScreenshot;
  boolean includeSystemLogs;

  public static UserFeedback userFeedback() {
    return current;
  }

  /** Starts building the report for the spec and opens the feedback form. */
  public void startFeedback(UserFeedbackSpec spec) {
    current = this;
    this.spec = spec;
    report = new UserFeedbackReport();
    new ReportPopulateTask(new UserFeedbackReportBuilder(spec), report,
        new UserFeedbackReportBuilder.BuilderListener() {
          @Override
          public void onComplete() {
            reportReady = true;
            reportBuilt.countDown();
          }
        }).execute();
    if (spec.isScreenshotEnabled()) {
      report.screenshot = capture(spec.getScreenshotView());
    }
    Context context = spec.getContext();
    Intent intent = new Intent(context, UserFeedbackActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private static byte[] capture(View view) {
    Bitmap bitmap =
        Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  public UserFeedbackSpec getSpec() {
    return spec;
  }

  public UserFeedbackReport getReport() {
    return report;
  }

  public boolean isReportReady() {
    return reportReady;
  }

  /** Waits until the report has been populated. */
  public void blockOnReportConstruction() {
    try {
      reportBuilt.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public boolean shouldIncludeScreenshot() {
    return includeScreenshot;
  }

  public boolean shouldIncludeSystemLogs() {
    return includeSystemLogs;
  }

  public String getFeedbackText() {
    return report.description;
  }

  /**
   * Asks to confirm a report with an empty description or without an account; null when there is
   * nothing to confirm.
   */
  public Dialog createDialog(Activity activity, boolean includeScreenshot,
      boolean includeSystemLogs, String text) {
    boolean emptyText = text == null || text.length() == 0;
    if (!emptyText && report.chosenAccount.length() != 0) {
      return null;
    }
    return new AlertDialog.Builder(activity)
        .setMessage(emptyText
            ? R.string.gf_should_submit_on_empty_description
            : R.string.gf_should_submit_anonymously)
        .setPositiveButton(R.string.gf_yes, new DialogSubmitListener(
            this, includeScreenshot, includeSystemLogs, text, activity))
        .setNegativeButton(R.string.gf_no, new DialogCancelListener())
        .create();
  }

  /** Keeps the options and the text and sends the report once it is built. */
  public void submitFeedback(boolean includeScreenshot, boolean includeSystemLogs, String text,
      boolean isCrash) {
    this.includeScreenshot = includeScreenshot;
    this.includeSystemLogs = includeSystemLogs;
    report.description = text;
    new SendIntentTask(this).execute();
  }

  /** Drops what the user left out of the built report and starts the service that sends it. */
  public void startSendUserFeedbackIntent() {
    if (!includeScreenshot) {
      report.screenshot = null;
    }
    if (!includeSystemLogs) {
      report.systemLog = null;
    }
    Context context = spec.getContext();
    context.startService(new Intent(context, SendUserFeedbackService.class));
  }
}
