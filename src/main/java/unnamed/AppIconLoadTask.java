/*
 * Shows the host application's launcher icon in the feedback screen's icon view. The background
 * step finds the view and looks up the icon resource through the package manager. The UI-thread
 * step then applies it, so applyIcon depends on loadAppIcon having set both fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.userfeedback.android.api.R;
import com.google.userfeedback.android.api.UserFeedback;

public final class AppIconLoadTask extends AsyncTask<Void, Void, Void> {
    private Activity activity;
    private ImageView iconView;
    private int iconResId;

    /**
     * This is a background thread to look up the application's icon and render
     * it inside the gf_app_icon view, falling back to gf_icon.
     */
    public AppIconLoadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadAppIcon();
    }

    protected void onPostExecute(Void unused) {
        applyIcon();
    }

    protected Void loadAppIcon() {
        iconView = (ImageView) activity.findViewById(R.id.gf_app_icon);
        Context context = UserFeedback.userFeedback().getSpec().getContext();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // The library's own icon is the default. It survives only if the package lookup fails.
        iconResId = R.drawable.gf_icon;
        try {
            // The icon is looked up for the package of the context held by the UserFeedback spec,
            // not the activity's own package.
            iconResId = packageManager.getApplicationInfo(packageName, 0).icon;
        } catch (PackageManager.NameNotFoundException nnfe) {
        }
        return null;
    }

    protected void applyIcon() {
        iconView.setImageResource(iconResId);
    }
}
