package unnamed;

import android.os.AsyncTask;

import com.google.userfeedback.android.api.UserFeedback;

/**
 * Waits on a background thread for the feedback report to be built. Then, on the UI thread, it
 * starts the Intent that sends the feedback.
 */
public final class SendIntentTask extends AsyncTask<Void, Void, Void> {
    private UserFeedback feedback;

    /**
     * This background thread blocks on report construction, then starts off
     * the Intent to send the feedback.
     */
    public SendIntentTask(UserFeedback feedback) {
        this.feedback = feedback;
    }


    @Override
    protected Void doInBackground(Void... params) {
        return waitForReport();
    }

    @Override
    protected void onPostExecute(Void unused) {
        startSending();
    }

    protected Void waitForReport() {
        // The blocking call is made only when the report is not ready, so a finished report starts
        // sending at once.
        if (!feedback.isReportReady()) {
            feedback.blockOnReportConstruction();
        }
        return null;
    }

    /**
     * Runs in onPostExecute, so the send Intent starts only after waitForReport has returned.
     */
    protected void startSending() {
        feedback.startSendUserFeedbackIntent();
    }
}
