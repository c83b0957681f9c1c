package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.userfeedback.android.api.UserFeedbackActivity;

/**
 * Handles the submit button on the feedback screen using the current checkbox states and text. If
 * createDialog returns a dialog, only the dialog is shown. Otherwise the feedback is submitted and
 * the screen finishes with RESULT_OK.
 */
public final class SubmitClickListener implements View.OnClickListener {
	private UserFeedbackActivity activity;
	private Activity launchingActivity;

    /**
     * It either shows the dialog from createDialog.
     * Otherwise, it submits the feedback and shuts down the activity.
     */
    public SubmitClickListener(UserFeedbackActivity activity, Activity launchingActivity) {
    	this.activity = activity;
    	this.launchingActivity = launchingActivity;
    }
	@Override
	public void onClick(View v) {
		// Passing the launching activity lets the dialog attach to it rather than to the feedback
		// screen.
		Dialog dialog = activity.mUserfeedback.createDialog(launchingActivity,
		        activity.shouldIncludeScreenshot(),
		        activity.shouldIncludeSystemLogs(),
		        activity.mFeedbackText.getText().toString());
		    if (dialog == null) {
		    	// The options and text are read again from the views, not reused from the
		    	// createDialog call.
		    	activity.mUserfeedback.submitFeedback(
		    	        activity.shouldIncludeScreenshot(),
		    	        activity.shouldIncludeSystemLogs(),
		    	        activity.mFeedbackText.getText().toString(),
		    	        false);
		    	// Sets the result on the feedback screen, not on the launching activity.
		    	activity.setResult(Activity.RESULT_OK);
		    	activity.finish();
		    } else {
		    	dialog.show();
		    }
	}
}
