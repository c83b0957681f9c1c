/*
 * Submits feedback from a confirmation dialog's button. The options and text are fixed when the
 * listener is created, so edits made after the dialog opens are not sent. After submitting, the
 * launching activity finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.userfeedback.android.api.UserFeedback;

public final class DialogSubmitListener implements DialogInterface.OnClickListener {
    private Activity activity;
    private UserFeedback feedback;
    private boolean includeScreenshot, includeSystemLogs;
    private String feedbackText;

    /**
     * Submits the feedback with the given options.
     * In the final line, it shuts down the activity.
     */
    public DialogSubmitListener(UserFeedback userFeedback, boolean includeScreenshot, boolean includeSystemLogs, String feedbackText, Activity launchingActivity) {
        this.feedback = userFeedback;
        this.includeScreenshot = includeScreenshot;
        this.includeSystemLogs = includeSystemLogs;
        this.feedbackText = feedbackText;
        this.activity = launchingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Submission comes first, so the feedback is already handed off before the activity
        // closes.
        feedback.submitFeedback(includeScreenshot, includeSystemLogs, feedbackText, false);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
