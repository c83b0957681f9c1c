/*
 * Click handler that closes the first-run activity, held since construction, by calling its finish
 * method.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.firstrun.FirstRunActivity;

public final class FinishClickListener implements View.OnClickListener {
    private FirstRunActivity activity;

    public FinishClickListener(FirstRunActivity firstRunActivity) {
        this.activity = firstRunActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
