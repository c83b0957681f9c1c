/*
 * Flushes candidates that a PrimeKeyboard has held back, once its candidates holder reports ready.
 * The pending list is appended with the pending candidate and has-more flag. The pending state is
 * then cleared, and the anchor view is measured again.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.PrimeKeyboard;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.AppendableCandidatesHolder.OnReadyListener;

/**
 * OnReadyListener for candidates.
 * Appends the pending candidates to the {@link PrimeKeyboard} and then calls
 * {@code anchorView.measure(}{@link View.MeasureSpec#UNSPECIFIED}{@code ,}{@link View.MeasureSpec#UNSPECIFIED}{@code )}.
 */
public final class CandidatesReadyListener implements OnReadyListener {
    private View anchorView;
    private PrimeKeyboard keyboard;

    public CandidatesReadyListener(final PrimeKeyboard keyboard, final View anchorView) {
        super();
        this.keyboard = keyboard;
        this.anchorView = anchorView;
    }

    @Override
    public void onReady() {
        // Later ready calls do nothing until the keyboard sets the pending-more flag again.
        if (PrimeKeyboard.isPendingMoreCandidates(this.keyboard)) {
            this.keyboard.appendTextCandidates(PrimeKeyboard.getPendingCandidates(this.keyboard), PrimeKeyboard.getPendingCandidate(this.keyboard), PrimeKeyboard.isPendingHasMore(this.keyboard));
            // Clearing only after the append keeps the same candidates from being appended twice.
            PrimeKeyboard.clearPendingCandidates(this.keyboard);
            PrimeKeyboard.setPendingMoreCandidates(this.keyboard, false);
            this.anchorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
    }
}
