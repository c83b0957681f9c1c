/*
 * Adapts HMM Chinese decoding to handwriting input. A `HandwritingController` gets the first
 * chance at each event, receives the processor's inherited engine wrapper on activation and is
 * reset whenever internal states reset. Events it does not take are handled here only when they
 * carry exactly one key, with space and delete depending on whether text is composing. Commands
 * reported through `handleCommand` become logger entries for the controller's pending inputs,
 * which are then cleared.
 */
package com.google.android.apps.inputmethod.libs.chinese.ime.handwriting;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseDecodeProcessor;
import com.google.android.apps.inputmethod.libs.framework.core.Event;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.ime.ProcessMessage;
import com.google.android.apps.inputmethod.libs.hmm.ConvertedComposingText;

import unnamed.HandwritingController;
import unnamed.HandwritingDebug;

public abstract class AbstractChineseHmmHandwritingDecodeProcessor extends AbstractHmmChineseDecodeProcessor {
    /**
     * Public and null until assigned; activation and deactivation use it without a null check, so
     * it must be set before the IME activates.
     */
    public HandwritingController handwritingController = null;

    @Override
    protected void onImeActivate(EditorInfo editorInfo) {
        super.onImeActivate(editorInfo);
        this.handwritingController.onActivate();
        // Assigned after `super.onImeActivate`, so the controller gets whatever wrapper that call
        // leaves in `mHmmEngineWrapper`.
        this.handwritingController.engineWrapper = this.mHmmEngineWrapper;
        this.suggestionsEnabled = false;
    }

    @Override
    protected void onImeDeactivate() {
        super.onImeDeactivate();
        this.handwritingController.onDeactivate();
    }

    @Override
    public boolean isAcceptedByEngine(KeyData keyData) {
        // Every key is accepted, because routing is decided in `onHandleEvent` instead.
        return true;
    }

    @Override
    protected boolean onHandleEvent(Event event) {
        boolean handled;
        if (this.handwritingController != null && this.handwritingController.handle(event)) {
            return true;
        }
        // Events with zero or several keys are passed on untouched.
        if (event.keyData.length != 1) {
            handled = false;
        } else if (event.keyData[0].code == KeyEvent.KEYCODE_SPACE) {
            // Space while composing sends the SPACE command and consumes the key; otherwise
            // composition ends and the space passes on.
            if (isComposing()) {
                handled = true;
                sendCommand("SPACE");
                this.handwritingController.reset();
            } else {
                finishComposing();
                handled = false;
            }
        } else if (event.keyData[0].code == KeyEvent.KEYCODE_DEL) {
            // Delete while composing cancels the input yet returns false, so the delete also
            // passes on. With only candidates showing, the key is consumed and nothing is
            // committed; otherwise the state is cleared and the key passes on.
            if (isComposing()) {
                handled = false;
                sendCommand("FINISH_INPUT", "CANCELLED");
            } else if (hasTextCandidates()) {
                handled = true;
                commitTextAndResetInternalStates(null, ProcessMessage.CommitReason.NONE, false);
            } else {
                resetComposing();
                finishComposing();
                handled = false;
            }
        } else {
            // Any other single key ends composition and passes through.
            finishComposing();
            handled = false;
        }
        return handled;
    }

    @Override
    protected void onResetInternalStates() {
        super.onResetInternalStates();
        if (this.handwritingController != null) {
            this.handwritingController.reset();
        }
    }

    @Override
    protected final void handleCommand(String command, String reason, String text) {
        if (this.handwritingController != null) {
            HandwritingController handwritingController = this.handwritingController;
            if (HandwritingDebug.enabled) {
                Object[] debugArgs = {command, reason, text};
            }
            // With logging off the method returns early and pending inputs are kept.
            if (!handwritingController.loggingEnabled) {
                return;
            }
            if (handwritingController.pendingInputs.size() != 0) {
                // SELECT_CANDIDATE maps to 1, FINISH_INPUT to 0 and anything else to -1. For
                // example, FINISH_INPUT with reason CANCELLED cancels the logger and logs a
                // deleted marker, COMMITTED logs the text as auto, and any other reason logs
                // nothing.
                int commandKind = 0;
                switch (command) {
                    case "SELECT_CANDIDATE":
                        commandKind = 1;
                        break;
                    case "FINISH_INPUT":
                        break;
                    default:
                        commandKind = -1;
                        break;
                }
                switch (commandKind) {
                    case 0:
                        if ("CANCELLED".equals(reason)) {
                            handwritingController.logger.cancel();
                            handwritingController.logger.log(handwritingController.pendingInputs, "∅[deleted]", "deleted");
                        } else if ("COMMITTED".equals(reason)) {
                            handwritingController.logger.log(handwritingController.pendingInputs, text, "auto");
                        }
                        break;
                    case 1:
                        handwritingController.logger.log(handwritingController.pendingInputs, text, "selected");
                        break;
                    default:
                        handwritingController.logger.log(handwritingController.pendingInputs, text, "auto");
                        break;
                }
                // Cleared after every command that sees pending inputs, so each batch reaches the
                // logger at most once.
                handwritingController.pendingInputs.clear();
            }
        }
    }

    @Override
    protected final void clearConvertedText(ConvertedComposingText convertedComposingText) {
        // Empties the converted text by nulling tokens and language ids and marking it not a full
        // match.
        convertedComposingText.tokens = null;
        convertedComposingText.languageIds = null;
        convertedComposingText.isFullMatch = false;
    }
}
