package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.userfeedback.android.api.UserFeedbackReportAdapter;
import com.google.userfeedback.android.api.UserFeedbackReportAdapter.Row;

import java.lang.ref.WeakReference;

/**
 * Decodes a screenshot thumbnail off the UI thread and puts it in an image view. The target size
 * is the view's size at construction. Only a weak reference to the view is kept, so a pending task
 * does not keep a discarded view alive.
 */
public final class ThumbnailLoadTask extends AsyncTask<UserFeedbackReportAdapter.Row, Void, Bitmap> {
	private UserFeedbackReportAdapter adapter;
    private final WeakReference imageViewRef;
    private int heightScale = 0;
    private int widthScale = 0;

    /**
     * This is a background thread to decode a thumbnail and render it into a given ImageView.
     */
    public ThumbnailLoadTask(UserFeedbackReportAdapter parent, ImageView imageView) {
    	this.adapter = parent;
        this.imageViewRef = new WeakReference(imageView);
        // A view that has not been laid out yet reports 0 here. That 0 is what gets passed to
        // decodeSampledBitmap.
        this.heightScale = imageView.getHeight();
        this.widthScale = imageView.getWidth();
    }
    @Override
    protected Bitmap doInBackground(UserFeedbackReportAdapter.Row... rows) {
        return this.decodeThumbnail(rows);
    }

    protected Bitmap decodeThumbnail(UserFeedbackReportAdapter.Row... rows) {
        // Only the first row's image bytes are decoded. Any extra rows passed to execute are
        // ignored.
        return this.adapter.decodeSampledBitmap(rows[0].imageBytes, this.widthScale, this.heightScale);
    }
    protected void onPostExecute(Bitmap bitmap) {
        this.showThumbnail(bitmap);
    }
    protected void showThumbnail(Bitmap bitmap) {
        ImageView imageView;
        // Nothing is shown if decoding gave no bitmap or if the view was garbage-collected
        // meanwhile.
        if (bitmap != null) {
            imageView = (ImageView)this.imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
