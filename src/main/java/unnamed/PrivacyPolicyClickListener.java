package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.google.userfeedback.android.api.R;
import com.google.userfeedback.android.api.UserFeedbackActivity;

/**
 * Shows the privacy policy text in an alert dialog with an OK button when clicked. The button only
 * closes the dialog.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    private UserFeedbackActivity activity;

    /**
     * It displays the privacy policy for the submission of feedback.
     */
    public PrivacyPolicyClickListener(UserFeedbackActivity activity) {
    	this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(activity).
				setTitle(activity.getString(R.string.gf_privacy_policy)).
				setMessage(activity.getString(R.string.gf_privacy_text)).
				create();
		// The button label "OK" is a literal, not a string resource, so it is not localized.
		dialog.setButton("OK", new OkButtonListener());
		dialog.show();
	}
}
