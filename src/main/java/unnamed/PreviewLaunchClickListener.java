/*
 * Opens the preview screen from the feedback screen. The current checkbox states and typed text go
 * to the activity's handleClick first, so the preview shows the latest choices.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.userfeedback.android.api.PreviewActivity;
import com.google.userfeedback.android.api.UserFeedbackActivity;

public final class PreviewLaunchClickListener implements View.OnClickListener {
    private UserFeedbackActivity activity;

    /**
     * Stores the current options and text, then launches a new instance
     * of PreviewActivity.
     */
    public PreviewLaunchClickListener(UserFeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Must precede startActivityForResult. Otherwise the preview could show stale options or
        // text.
        this.activity.handleClick(this.activity.shouldIncludeScreenshot(), this.activity.shouldIncludeSystemLogs(), this.activity.mFeedbackText.getText().toString());
        Intent previewIntent = new Intent(this.activity.getApplicationContext(), PreviewActivity.class);
        // The result comes back under request code 0: RESULT_OK after a submit or RESULT_CANCELED
        // after the preview is cancelled.
        this.activity.startActivityForResult(previewIntent, 0);
    }
}
