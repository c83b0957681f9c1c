package unnamed;

import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingPrimeKeyboard;

public final class PrimeKeyboardClearTask implements Runnable {
    private HandwritingPrimeKeyboard keyboard;

    public PrimeKeyboardClearTask(HandwritingPrimeKeyboard handwritingPrimeKeyboard) {
        this.keyboard = handwritingPrimeKeyboard;
    }

    @Override
    public void run() {
        // Nulling the popup helper after hiding it makes a second run a no-op, so the helper is
        // never hidden twice.
        if (HandwritingPrimeKeyboard.getCandidatePopupHelper(keyboard) != null) {
            HandwritingPrimeKeyboard.getCandidatePopupHelper(keyboard).hide();
            HandwritingPrimeKeyboard.setCandidatePopupHelper(keyboard, null);
        }
    }
}
