/*
 * Sets up the feedback form on the session UserFeedback.userFeedback() returns, which
 * startFeedback must have set. onCreate fills in the application name, wires the checkboxes,
 * account spinner, privacy link, Preview and Send to listeners, then starts background tasks for
 * the account list and the icon. handleClick copies the form's choices into the session, where
 * startSendUserFeedbackIntent later reads the two include flags to drop the screenshot and system
 * log before sending.
 */
package com.google.userfeedback.android.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import unnamed.AccountSelectionListener;
import unnamed.AccountSpinnerTask;
import unnamed.AppIconLoadTask;
import unnamed.FeedbackOptionListener;
import unnamed.PreviewLaunchClickListener;
import unnamed.PrivacyPolicyClickListener;
import unnamed.SubmitClickListener;

/**
 * The feedback form: the application's icon and name, a description, whether to include the
 * system log (and a screenshot, when the spec allows one), the account to send as, the privacy
 * policy, and Preview and Send.
 */
public class UserFeedbackActivity extends Activity {
  public Spinner mChooseAccount;
  public UserFeedback mUserfeedback;
  public EditText mFeedbackText;
  private CheckBox systemLogsBox;
  private CheckBox screenshotBox;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mUserfeedback = UserFeedback.userFeedback();
    setContentView(R.layout.gf_feedback_activity);
    TextView appName = (TextView) findViewById(R.id.gf_app_name);
    try {
      PackageManager packageManager = getPackageManager();
      appName.setText(packageManager.getApplicationLabel(
          packageManager.getApplicationInfo(getPackageName(), 0)));
    } catch (PackageManager.NameNotFoundException e) {
      appName.setText(R.string.gf_unknown_app);
    }
    mFeedbackText = (EditText) findViewById(R.id.gf_feedback);
    systemLogsBox = (CheckBox) findViewById(R.id.gf_send_system_info);
    screenshotBox = (CheckBox) findViewById(R.id.gf_send_screenshot);
    systemLogsBox.setOnCheckedChangeListener(new FeedbackOptionListener(this, (byte) 0));
    screenshotBox.setOnCheckedChangeListener(new FeedbackOptionListener(this, (byte) 0));
    // Unchecking as well as hiding matters because shouldIncludeScreenshot reads the box's checked
    // state whatever its visibility.
    if (!mUserfeedback.getSpec().isScreenshotEnabled()) {
      screenshotBox.setChecked(false);
      findViewById(R.id.gf_screenshot_option).setVisibility(View.GONE);
    }
    findViewById(R.id.gf_privacy).setOnClickListener(new PrivacyPolicyClickListener(this));
    mChooseAccount = (Spinner) findViewById(R.id.gf_account_spinner);
    mChooseAccount.setOnItemSelectedListener(new AccountSelectionListener(this, this));
    Button send = (Button) findViewById(R.id.gf_send);
    send.setOnClickListener(new SubmitClickListener(this, this));
    findViewById(R.id.gf_preview).setOnClickListener(new PreviewLaunchClickListener(this));
    // The tasks start after every view and listener is set, so they find the spinner and the Send
    // button ready.
    new AccountSpinnerTask(this, this, mChooseAccount, send).execute();
    new AppIconLoadTask(this).execute();
  }

  /** Keeps the form's options and text in the feedback session. */
  public void handleClick(boolean includeScreenshot, boolean includeSystemLogs, String text) {
    // Writes the package-private fields directly and starts no send, unlike submitFeedback, which
    // stores the same values and then starts SendIntentTask.
    mUserfeedback.includeScreenshot = includeScreenshot;
    mUserfeedback.includeSystemLogs = includeSystemLogs;
    mUserfeedback.getReport().description = text;
  }

  /**
   * Reads the live checkbox, unlike UserFeedback's accessor of the same name, which returns the
   * last stored choice.
   */
  public boolean shouldIncludeScreenshot() {
    return screenshotBox.isChecked();
  }

  public boolean shouldIncludeSystemLogs() {
    return systemLogsBox.isChecked();
  }

  /** A report sent from the preview closes the form too. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 0 with RESULT_OK closes the form; any other result leaves it open with
    // what was entered.
    if (requestCode == 0 && resultCode == RESULT_OK) {
      finish();
    }
  }
}
