/*
 * Click handler for the activation view's primary button. When the input method is not yet
 * enabled, it opens the system input method settings; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.firstrun.ActivationView;

public final class ActivationPrimaryClickListener implements View.OnClickListener {
    private ActivationView view;

    public ActivationPrimaryClickListener(ActivationView activationView) {
        this.view = activationView;
    }

    @Override
    public void onClick(View view) {
        if (!ActivationView.getActivationHelper(this.view).isInputMethodEnabled()) {
            ActivationView.getActivationHelper(this.view).openInputMethodSettings();
        }
    }
}
