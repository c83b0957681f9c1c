/*
 * Mirrors CandidatesReadyListener but is gated by the keyboard's pending-heading flag. When the
 * holder reports ready and the flag is set, the pending candidates are appended, and the pending
 * list and that flag are cleared. The anchor view is then measured again.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.inputmethod.libs.framework.keyboard.PrimeKeyboard;
import com.google.android.apps.inputmethod.libs.framework.keyboard.widget.AppendableCandidatesHolder.OnReadyListener;

/**
 * Appends the pending heading text candidates to the keyboard once the candidates holder is ready.
 */
public final class TextCandidatesReadyListener implements OnReadyListener {
    private PrimeKeyboard keyboard;
    private View anchorView;

    public TextCandidatesReadyListener(final PrimeKeyboard keyboard, final View anchorView) {
        super();
        this.keyboard = keyboard;
        this.anchorView = anchorView;
    }

    @Override
    public void onReady() {
        // The append still uses the shared pending list and has-more flag.
        if (PrimeKeyboard.isPendingHeadingCandidates(this.keyboard)) {
            this.keyboard.appendTextCandidates(PrimeKeyboard.getPendingCandidates(this.keyboard), PrimeKeyboard.getPendingCandidate(this.keyboard), PrimeKeyboard.isPendingHasMore(this.keyboard));
            PrimeKeyboard.clearPendingCandidates(this.keyboard);
            // Only the heading flag is reset; the pending-more flag is left as it was.
            PrimeKeyboard.setPendingHeadingCandidates(this.keyboard, false);
            // UNSPECIFIED with size 0, the same spec CandidatesReadyListener passes.
            this.anchorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
    }
}
