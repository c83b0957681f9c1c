/*
 * Manages a keyboard's shift states across a tracked span of key input. setKeyboard resets every
 * field and records whether shift and shift lock are supported. startTracking snapshots the
 * modifier bits, handleKeyData keeps a count and sets or clears shift, shift-lock and combo states
 * by key code, and stopTracking applies a final shift state only if the bits still match the
 * snapshot. A change within the double-tap timeout of the previous one is skipped.
 */
package unnamed;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

public final class ModifierStateTracker {
   /**
    * Minimum milliseconds between two changes made here, read once from the platform double-tap
    * timeout.
    */
   private static final long doubleTapTimeout = (long)ViewConfiguration.getDoubleTapTimeout();
   private IKeyboard keyboard;
   private boolean stateSupported;
   private boolean lockSupported;
   /**
    * Raised by code -10032 and lowered by -10033, never below zero; restoreState and stopTracking
    * act only when it is zero.
    */
   private int pressCount;
   private boolean tracking;
   private int lastKeyCode;
   /**
    * Keeps the combo state from being applied twice in one span; cleared by setKeyboard or when
    * stopTracking applies a state.
    */
   private boolean chordUsed;
   private long savedStates;
   private long lastChangeTime;

   public void setKeyboard(IKeyboard keyboard) {
      this.keyboard = null;
      this.stateSupported = false;
      this.lockSupported = false;
      this.pressCount = 0;
      this.tracking = false;
      this.lastKeyCode = 0;
      this.chordUsed = false;
      this.savedStates = 0L;
      this.lastChangeTime = 0L;
      this.keyboard = keyboard;
      // With a null keyboard both flags stay false, so every other public method does nothing.
      if(keyboard != null) {
         this.stateSupported = keyboard.isStateSupported(KeyboardStateFlags.STATE_SHIFT);
         this.lockSupported = keyboard.isStateSupported(KeyboardStateFlags.STATE_SHIFT_LOCK);
      }

   }

   public void restoreState(boolean enabled) {
      if(!this.tracking && this.stateSupported && this.pressCount == 0) {
         this.applyState(this.getModifierStates(), enabled);
      }

   }

   public void startTracking() {
      if(this.stateSupported) {
         this.savedStates = this.getModifierStates();
         this.tracking = true;
         this.lastKeyCode = 0;
      }

   }

   public boolean handleKeyData(KeyData keyData) {
      if(this.tracking && this.stateSupported) {
         long now;
         // Every code is recorded for stopTracking. Listed codes return true, except a shift key
         // past the timeout; other codes return false.
         switch(this.lastKeyCode = keyData.keyCode) {
         case -10033:
            if(this.pressCount > 0) {
               --this.pressCount;
            }
            break;
         case -10032:
            ++this.pressCount;
            break;
         case -10013:
            now = SystemClock.uptimeMillis();
            if(now - this.lastChangeTime > doubleTapTimeout) {
               this.keyboard.changeState(KeyboardStateFlags.SHIFT_STATES_MASK, false);
               this.lastChangeTime = now;
            }
            break;
         case -10012:
            if(this.lockSupported) {
               now = SystemClock.uptimeMillis();
               if(now - this.lastChangeTime > doubleTapTimeout) {
                  this.keyboard.changeState(KeyboardStateFlags.STATE_META_KEY_COMBO_MASK, false);
                  this.keyboard.changeState(KeyboardStateFlags.STATE_SHIFT_LOCK, true);
                  this.lastChangeTime = SystemClock.uptimeMillis();
                  break;
               }
            }
            break;
         case KeyEvent.KEYCODE_SHIFT_LEFT:
         case KeyEvent.KEYCODE_SHIFT_RIGHT:
            now = SystemClock.uptimeMillis();
            // Example: with a count of 1, a snapshot of 0 sets shift and a snapshot of exactly
            // STATE_SHIFT clears it; other snapshots or counts change nothing, and lastChangeTime
            // is not updated here.
            if(now - this.lastChangeTime >= doubleTapTimeout) {
               if(this.pressCount == 1) {
                  if(this.savedStates == 0L) {
                     this.keyboard.changeState(KeyboardStateFlags.STATE_SHIFT, true);
                  } else if(this.savedStates == KeyboardStateFlags.STATE_SHIFT) {
                     this.keyboard.changeState(KeyboardStateFlags.STATE_SHIFT, false);
                  }
               }

               return false;
            }
            break;
         default:
            // An unlisted key typed while the count is positive over a plain-shift snapshot turns
            // on the combo state once.
            if(this.pressCount > 0 && !this.chordUsed && this.savedStates == KeyboardStateFlags.STATE_SHIFT) {
               this.keyboard.changeState(KeyboardStateFlags.STATE_SHIFT_COMBO, true);
               this.chordUsed = true;
            }

            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public void stopTracking(boolean enabled) {
      if(this.tracking) {
         this.tracking = false;
         long states = this.getModifierStates();
         // Acts only with no count pending and the bits unchanged since startTracking; ending on
         // -10033 without a combo leaves the state as it is.
         if(this.stateSupported && this.pressCount == 0 && this.savedStates == states) {
            if(this.lastKeyCode != -10033 || this.chordUsed) {
               this.applyState(states, enabled);
               this.chordUsed = false;
            }
         }
      }
   }

   private void applyState(long states, boolean enabled) {
      // A shift-lock-only state is left alone; otherwise the combo bits are cleared and shift is
      // set to enabled.
      if(states != KeyboardStateFlags.STATE_SHIFT_LOCK) {
         this.keyboard.changeState(KeyboardStateFlags.STATE_META_KEY_COMBO_MASK, false);
         this.keyboard.changeState(KeyboardStateFlags.STATE_SHIFT, enabled);
      }
   }

   // Only the modifier bits (0x800003) of the keyboard state.
   private long getModifierStates() {
      return this.keyboard.getStates() & KeyboardStateFlags.SHIFT_STATES_MASK;
   }
}
