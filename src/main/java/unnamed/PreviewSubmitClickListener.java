package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.userfeedback.android.api.PreviewActivity;
import com.google.userfeedback.android.api.UserFeedback;

/**
 * Submits from the preview screen. Options and text are read from the UserFeedback singleton, not
 * from views, since the preview has no editable fields. If createDialog returns a dialog, only the
 * dialog is shown. Otherwise the feedback is submitted at once and the preview finishes with
 * RESULT_OK.
 */
public final class PreviewSubmitClickListener implements View.OnClickListener {
    private Activity activity;
    private PreviewActivity previewActivity;

    /**
     * Shows the dialog from createDialog if there is one. Otherwise it submits
     * the feedback and finishes the PreviewActivity with RESULT_OK.
     */
    public PreviewSubmitClickListener(PreviewActivity previewActivity, Activity launchingActivity) {
        this.previewActivity = previewActivity;
        this.activity = launchingActivity;
    }
    @Override
    public void onClick(View v) {
        UserFeedback userFeedback = UserFeedback.userFeedback();
        Dialog dialog = userFeedback.createDialog(activity, userFeedback.shouldIncludeScreenshot(), userFeedback.shouldIncludeSystemLogs(), userFeedback.getFeedbackText());
        // A null dialog means no confirmation step. The submission happens here, and the dialog's
        // own buttons handle the other path.
        if (dialog == null) {
            userFeedback.submitFeedback(userFeedback.shouldIncludeScreenshot(), userFeedback.shouldIncludeSystemLogs(), userFeedback.getFeedbackText(), false);
            Intent result = new Intent();
            // The result Intent is empty. The caller learns only that submission happened.
            previewActivity.setResult(Activity.RESULT_OK, result);
            previewActivity.finish();
        }
        else {
            dialog.show();
        }
    }
}
