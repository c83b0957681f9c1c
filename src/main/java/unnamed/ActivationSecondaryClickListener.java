/*
 * Click handler for the activation view's secondary button. When this input method is not the
 * default one, it shows the input method picker; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.firstrun.ActivationView;

public final class ActivationSecondaryClickListener implements View.OnClickListener {
    private ActivationView view;

    public ActivationSecondaryClickListener(ActivationView activationView) {
        this.view = activationView;
    }

    @Override
    public void onClick(View view) {
        if (!ActivationView.getActivationHelper(this.view).isDefaultInputMethod()) {
            ActivationView.getActivationHelper(this.view).showImePicker();
        }
    }
}
