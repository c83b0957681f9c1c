/*
 * Robolectric tests that drive the feedback flow end to end against a local FeedbackServer, which
 * is started before each test and stopped after it. Every test first calls openForm, which builds
 * the settings' feedback entry, follows the activity that entry starts into the feedback form, and
 * waits until the form's send button is enabled. Sending is checked by taking the service intent
 * started from the launcher, running that service by hand, and reading the JSON reports the server
 * has received. The await helper idles the main looper between polls so that work posted by
 * background tasks can finish.
 */
package com.google.userfeedback.android.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserFeedbackTest {
  /**
   * Supplies the resource strings and package name that the tests compare against what the form
   * shows or sends.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private FeedbackServer server;
  /** The settings' feedback entry, which sends the report once the form is done. */
  private Activity launcher;

  @Before
  public void startServer() throws Exception {
    // The port is parsed from a string resource, so a value that is not numeric throws
    // NumberFormatException before any test runs.
    server = new FeedbackServer(Integer.parseInt(context.getString(R.string.gf_receiver_port)),
        context.getString(R.string.gf_receiver_path));
    server.start();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Idles the main looper until the condition holds, while background tasks run. */
  private static void await(Callable<Boolean> condition) throws Exception {
    // The condition is checked once before any sleep, so one already met costs no wait; otherwise
    // it polls at most 500 times at 20 ms, about 10 seconds in all.
    boolean met = condition.call();
    for (int i = 0; i < 500 && !met; i++) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idle();
      met = condition.call();
    }
    assertTrue(met);
  }

  /** Opens the feedback entry of the settings; without Play Services it opens the form. */
  private UserFeedbackActivity openForm() throws Exception {
    // Kept in a field because the send intent is later read from this activity's started services,
    // not from the form's.
    launcher = Robolectric.buildActivity(
        com.google.android.apps.inputmethod.libs.framework.core.UserFeedbackActivity.class)
        .setup().get();
    shadowOf(getMainLooper()).idle();
    Intent form = shadowOf(launcher).getNextStartedActivity();
    final UserFeedbackActivity activity =
        Robolectric.buildActivity(UserFeedbackActivity.class, form).setup().get();
    // An enabled send button is the sign that the form is ready to be filled in.
    await(() -> activity.findViewById(R.id.gf_send).isEnabled());
    return activity;
  }

  @Test
  public void sendsTheReportWithItsDescriptionToTheServer() throws Exception {
    UserFeedbackActivity activity = openForm();
    activity.mFeedbackText.setText("Candidates come late");
    activity.findViewById(R.id.gf_send).performClick();
    // No account is chosen, so the form asks before sending anonymously.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    // A one-element array lets the lambda store the intent it finds.
    final Intent[] send = new Intent[1];
    await(() -> (send[0] = shadowOf(launcher).getNextStartedService()) != null);
    // Robolectric does not start services by itself, so the service is created and given start id
    // 1 here.
    Robolectric.buildService(SendUserFeedbackService.class, send[0]).create().startCommand(0, 1);

    // The report arrives on the server's own thread, so the test polls until exactly one has come
    // in.
    await(() -> server.reports().size() == 1);
    JSONObject report = server.reports().get(0);
    assertEquals("Candidates come late", report.getString("description"));
    assertEquals(context.getPackageName(), report.getString("packageName"));
    await(() -> context.getString(R.string.gf_report_being_sent)
        .equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void previewListsTheFieldsOfTheReport() throws Exception {
    UserFeedbackActivity activity = openForm();
    activity.mFeedbackText.setText("Candidates come late");
    activity.findViewById(R.id.gf_preview).performClick();
    PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    ListAdapter rows = ((ListView) preview.findViewById(android.R.id.list)).getAdapter();
    StringBuilder shown = new StringBuilder();
    for (int i = 0; i < rows.getCount(); i++) {
      // Rows are read from the adapter's items rather than from views, and are joined as
      // label=value lines so that a failing assertion prints every field.
      UserFeedbackReportAdapter.Row row = (UserFeedbackReportAdapter.Row) rows.getItem(i);
      shown.append(row.label).append('=').append(row.value).append('\n');
    }
    assertTrue(shown.toString(), shown.indexOf(context.getString(
        R.string.gf_error_report_description) + "=Candidates come late") >= 0);
    assertTrue(shown.toString(), shown.indexOf(context.getString(
        R.string.gf_error_report_package_name) + "=" + context.getPackageName()) >= 0);
    // Only the model label is checked, because its value depends on the emulated device.
    assertTrue(shown.toString(), shown.indexOf(context.getString(
        R.string.gf_error_report_model) + "=") >= 0);
  }

  @Test
  public void anEmptyDescriptionIsSentOnlyAfterConfirming() throws Exception {
    UserFeedbackActivity activity = openForm();
    activity.findViewById(R.id.gf_send).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(context.getString(R.string.gf_should_submit_on_empty_description),
        shadowOf(dialog).getMessage().toString());
    // Cancelling the confirmation must leave no service started, even after pending main-looper
    // work is idled.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertNull(shadowOf(launcher).getNextStartedService());
  }

  @Test
  public void headerShowsTheApplicationIcon() throws Exception {
    ImageView icon = (ImageView) openForm().findViewById(R.id.gf_app_icon);
    // The icon is set asynchronously, so the test waits for a drawable instead of checking at
    // once.
    await(() -> icon.getDrawable() != null);
  }
}
