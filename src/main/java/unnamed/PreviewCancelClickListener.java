package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.userfeedback.android.api.PreviewActivity;

/**
 * Leaves the preview screen without submitting. The activity that opened it gets RESULT_CANCELED.
 */
public final class PreviewCancelClickListener implements View.OnClickListener {
    private PreviewActivity previewActivity;

    /**
     * Finishes the PreviewActivity with RESULT_CANCELED.
     */
    public PreviewCancelClickListener(PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }
    @Override
    public void onClick(View v) {
        // The result must be set before finish() so it is delivered to the caller.
        previewActivity.setResult(Activity.RESULT_CANCELED);
        previewActivity.finish();
    }
}
