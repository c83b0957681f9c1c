package unnamed;

import com.google.android.apps.inputmethod.libs.handwriting.keyboard.HandwritingPrimeKeyboard;

public final class PrimeKeyboardClearTask implements Runnable {
    private HandwritingPrimeKeyboard keyboard;

    public PrimeKeyboardClearTask(HandwritingPrimeKeyboard handwritingPrimeKeyboard) {
        this.keyboard = handwritingPrimeKeyboard;
    }

    @Override
    public void run() {
        // Nulling the controller after release makes a second run a no-op, so the controller is
        // never released twice.
        if (HandwritingPrimeKeyboard.getController(keyboard) != null) {
            HandwritingPrimeKeyboard.getController(keyboard).release();
            HandwritingPrimeKeyboard.setController(keyboard, null);
        }
    }
}
