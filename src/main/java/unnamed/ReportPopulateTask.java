package unnamed;

import android.os.AsyncTask;

import com.google.userfeedback.android.api.UserFeedbackReport;
import com.google.userfeedback.android.api.UserFeedbackReportBuilder;
import com.google.userfeedback.android.api.UserFeedbackReportBuilder.BuilderListener;

/**
 * Fills a feedback report on a background thread with the given builder. It then notifies an
 * optional listener.
 */
public final class ReportPopulateTask extends AsyncTask<Void, Void, Void> {
	private UserFeedbackReportBuilder builder;
	private UserFeedbackReport report;
	private UserFeedbackReportBuilder.BuilderListener listener;

	/**
	 * This is a background thread which populates a UserFeedbackReport.
	 */
	public ReportPopulateTask(UserFeedbackReportBuilder builder, UserFeedbackReport report, UserFeedbackReportBuilder.BuilderListener listener) {
		this.builder = builder;
		this.report = report;
		this.listener = listener;
	}

    @Override
    protected Void doInBackground(Void... params) {
        return populateReport();
    }

	protected Void populateReport() {
		// Population runs inside doInBackground, so the builder's work stays off the UI thread.
		this.builder.populateReportData(this.report);
		// The listener may be null. When set, onComplete is called on the background thread, not
		// the UI thread.
		if (this.listener != null) {
			this.listener.onComplete();
		}
		return null;
	}
}
