package unnamed;

import android.app.Service;
import android.os.Looper;
import android.util.Log;

import com.google.userfeedback.android.api.R;
import com.google.userfeedback.android.api.SendUserFeedbackService;
import com.google.userfeedback.android.api.UserFeedbackReport;
import com.google.userfeedback.android.api.UserFeedbackReportBuilder;

import java.io.File;
import java.io.IOException;

/**
 * Sends one feedback report on its own thread. It marks the report submitted and formats it to a
 * file through a builder made from the service's spec. It then uploads the file with limited
 * retries. finishSending shows the toast, deletes the file and stops the service, which happens
 * only when a file was produced. The thread gets a Looper so the toast can be shown from it.
 */
public final class ReportSendingTask implements Runnable {
    private Service service;
    private SendUserFeedbackService feedbackService;
    private UserFeedbackReport report;

    /**
     * Sends a report in the background.
     */
    public ReportSendingTask(SendUserFeedbackService feedbackService, UserFeedbackReport report, Service service) {
        this.feedbackService = feedbackService;
        this.report = report;
        this.service = service;
    }

    public void run() {
        // Prepares a Looper for this thread so UI calls such as the toast work here. loop() at the
        // end keeps it running.
        Looper.prepare();
        int statusCode;
        UserFeedbackReportBuilder reportBuilder = new UserFeedbackReportBuilder(feedbackService.mSpec);
        File reportFile = null;
        try {
            this.report.setSubmitted(true);
            reportFile = reportBuilder.getFormattedFeedbackReport(this.report);
            // Makes at most three attempts. A 2xx code sets the success toast and stops; only 5xx
            // tries again. For example, 503, 503, 200 uploads on the third try, while 404 stops
            // after one.
            for(int retry = 0; retry < 3; retry++) {
                statusCode = feedbackService.sendReport(reportFile);
                if(statusCode / 100 == 2) {
                    feedbackService.mToastMessage = R.string.gf_report_being_sent;
                    break;
                }
                // Only retry in the event of a server error.
                if(statusCode / 100 != 5) break;
            }
            // Nulling the file afterwards makes the finally block's call do nothing, so the file
            // is deleted and the service stopped once.
            finishSending(reportFile);
            reportFile = null;
        } catch (IOException ioe) {
            String msg = "IOException: ";
            String inner = String.valueOf(ioe.getMessage());
            // Logs the error without rethrowing. If the file already existed, the finally block
            // still deletes it and stops the service.
            Log.e("GFEEDBACK", inner.length() != 0 ? msg.concat(inner) : new String(msg));
        } finally {
            finishSending(reportFile);
        }
        Looper.loop();
    }

    /**
     * Should be called after every conceivable branch.
     */
    private void finishSending(File reportFile) {
        // A null file means formatting never produced one, so nothing is shown, deleted or
        // stopped.
        if(reportFile != null) {
            this.feedbackService.showToast(this.feedbackService.mToastMessage);
            reportFile.delete();
            this.service.stopSelf();
        }
    }
}
