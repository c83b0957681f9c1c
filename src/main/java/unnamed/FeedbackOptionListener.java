package unnamed;

import android.widget.CompoundButton;

import com.google.userfeedback.android.api.UserFeedbackActivity;

public final class FeedbackOptionListener implements CompoundButton.OnCheckedChangeListener {
	private UserFeedbackActivity activity;

	/**
	 * This is the listener for the feedback option checkboxes in UserFeedbackActivity.
	 * It stores the updated feedback options.
	 */
	private FeedbackOptionListener(UserFeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored. It only gives this public constructor a signature distinct
	 * from the private one.
	 */
	public FeedbackOptionListener(UserFeedbackActivity activity, byte ignored) {
		this(activity);
	}
	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean toggled) {
		// Ignores which checkbox changed and re-reads every option and the text, storing them
		// together.
		this.activity.handleClick(this.activity.shouldIncludeScreenshot(), this.activity.shouldIncludeSystemLogs(), this.activity.mFeedbackText.getText().toString());
	}
}
