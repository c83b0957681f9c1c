/*
 * Adapts the HMM Chinese decode processor to Cangjie input. Keys that pass `isAcceptedByEngine` go
 * straight to the engine; space, enter, delete, symbol and fallback keys are handled in
 * `onHandleEvent`. Subclasses supply the engine factory that builds the inherited HMM wrapper and
 * user dictionary. They also supply a second wrapper, which is created on activation, closed on
 * deactivation or close, and used only to compute predictions from the text before the cursor that
 * the inherited `mHmmEngineWrapper` holds. Both text renderers share one Cangjie token converter.
 */
package com.google.android.apps.inputmethod.libs.cangjie.ime;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseDecodeProcessor;
import unnamed.TouchAction;
import unnamed.Candidate;
import com.google.android.apps.inputmethod.libs.framework.core.Event;
import com.google.android.apps.inputmethod.libs.framework.core.IStringConverter;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.ime.ProcessMessage;
import com.google.android.apps.inputmethod.libs.hmm.AbstractComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import java.util.List;
import java.util.regex.Pattern;

import unnamed.CangjieEngineFactory;
import unnamed.CangjieKeyUtils;
import unnamed.CangjieTokenConverter;
import unnamed.CangjieUnitConverter;

public abstract class AbstractCangjieDecodeProcessor extends AbstractHmmChineseDecodeProcessor {
    /**
     * A key must match a whole non-empty run of lowercase a–z, so uppercase, digits or mixed data
     * stay out of the engine even when `CangjieKeyUtils` accepts the key.
     */
    private static Pattern latinPattern = Pattern.compile("[a-z]+");
    /**
     * Separate from the inherited `mHmmEngineWrapper`, owned by this class and null between
     * sessions; only `updatePredictions` queries it.
     */
    private IHmmEngineWrapper engineWrapper;
    private IStringConverter tokenConverter = new CangjieTokenConverter();

    public abstract CangjieEngineFactory createEngineFactory();

    public abstract IHmmEngineWrapper createEngineWrapper();

    @Override
    protected void onImeActivate(EditorInfo editorInfo) {
        super.onImeActivate(editorInfo);
        // Any earlier wrapper is closed first, so a second activation without deactivation does
        // not leave an open wrapper behind.
        closeEngineWrapper();
        this.engineWrapper = createEngineWrapper();
        this.engineWrapper.setDelegate(this);
    }

    @Override
    protected void onImeDeactivate() {
        super.onImeDeactivate();
        closeEngineWrapper();
    }

    @Override
    protected void onImeClosed() {
        super.onImeClosed();
        closeEngineWrapper();
    }

    @Override
    protected final AbstractComposingTextRenderer createComposingTextRenderer() {
        // The composing text uses the Cangjie converter for both tokens and input units, while the
        // candidate renderer below swaps in `CangjieUnitConverter` for units only.
        return super.createComposingTextRenderer().setTokenConverter(this.tokenConverter).setInputUnitConverter(this.tokenConverter);
    }

    @Override
    protected final AbstractComposingTextRenderer createCandidateTextRenderer() {
        return super.createCandidateTextRenderer().setTokenConverter(this.tokenConverter).setInputUnitConverter(new CangjieUnitConverter());
    }

    @Override
    protected boolean onHandleEvent(Event event) {
        boolean handled;
        // Touch down and up are never handled here; every other action falls through to key
        // handling.
        if (event.action == TouchAction.DOWN || event.action == TouchAction.UP) {
            return false;
        }
        // Only the first key of the event is looked at.
        KeyData keyData = event.keyData[0];
        if (isAcceptedByEngine(keyData)) {
            return handleEngineEvent(event);
        }
        int metaState = event.metaState;
        int keyCode = keyData.code;
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            // Every key except delete forgets the last selected candidate; delete keeps it for
            // `handleDelete`.
            this.lastCandidate = null;
            boolean keyHandled;
            switch (keyCode) {
                case KeyEvent.KEYCODE_SPACE:
                    keyHandled = true;
                    // If the special-key handling declines, the composing text is committed and
                    // the space is reported unhandled, so it passes on as a plain space.
                    if (!handleSpecialKey("SPACE")) {
                        commitTextAndResetInternalStates(null, ProcessMessage.CommitReason.NONE, false);
                        keyHandled = false;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    // Enter outside composition commits and passes through; while composing it is
                    // always consumed, whatever `handleSpecialKey` returns.
                    if (!isComposing()) {
                        keyHandled = false;
                        commitTextAndResetInternalStates(null, ProcessMessage.CommitReason.NONE, false);
                        break;
                    } else {
                        keyHandled = true;
                        handleSpecialKey("ENTER");
                        break;
                    }
                default:
                    // Symbol handling is tried before the fallback; the key counts as handled if
                    // either accepts it.
                    if (!handleSymbolKey(keyData) && !handleFallbackKey(keyData)) {
                        keyHandled = false;
                        break;
                    } else {
                        keyHandled = true;
                        break;
                    }
            }
            handled = keyHandled;
        } else {
            handled = handleDelete();
        }
        return handled;
    }

    private final void closeEngineWrapper() {
        if (this.engineWrapper != null) {
            this.engineWrapper.close();
            this.engineWrapper = null;
        }
    }

    @Override
    protected IHmmEngineWrapper createHmmEngineWrapper() {
        IHmmEngineWrapper hmmEngineWrapper = new HmmEngineWrapper(createEngineFactory().createEngine());
        hmmEngineWrapper.addUserDictionaryDataId(createEngineFactory().getMutableDictionaryFileName(AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY));
        // Token candidate lists are turned off for this wrapper.
        hmmEngineWrapper.setTokenCandidateListEnabled(false);
        return hmmEngineWrapper;
    }

    @Override
    public AbstractHmmEngineFactory getHmmEngineFactory() {
        return createEngineFactory();
    }

    @Override
    public boolean isAcceptedByEngine(KeyData keyData) {
        return CangjieKeyUtils.isCangjieKey(keyData) && latinPattern.matcher((String) keyData.data).matches();
    }

    @Override
    public IHmmComposingTextRenderer getCandidateReadingTextRenderer() {
        return null;
    }

    @Override
    protected final MutableDictionaryAccessorInterface createUserDictionaryAccessor(Context context) {
        return createEngineFactory().createMutableDictionaryAccessor(AbstractHmmEngineFactory.MutableDictionaryType.USER_DICTIONARY);
    }

    @Override
    protected final MutableDictionaryAccessorInterface createSecondaryDictionaryAccessor(Context context) {
        return null;
    }

    @Override
    protected final boolean isAutoCommitEnabled(boolean flag) {
        // The flag is ignored; auto-commit is on in every case.
        return true;
    }

    @Override
    protected boolean shouldShowReadingTextCandidates() {
        return false;
    }

    @Override
    protected final void updatePredictions() {
        // Predictions run only when enabled and the inherited wrapper has non-empty text before
        // the cursor.
        if (this.predictionEnabled && !TextUtils.isEmpty(getTextBeforeCursor())) {
            this.engineWrapper.setTextBeforeCursor(getTextBeforeCursor(), false);
            List<Candidate> predictions = this.engineWrapper.getPredictions();
            // The wrapper is reset right after reading predictions so the seeded context does not
            // carry into the next request.
            this.engineWrapper.reset();
            // An empty prediction list leaves the current candidates as they are.
            if (predictions.size() > 0) {
                updateTextCandidates(predictions.iterator());
            }
        }
    }

    private final String getTextBeforeCursor() {
        // Reads from the inherited wrapper, not from the prediction wrapper above.
        return this.mHmmEngineWrapper.getTextBeforeCursor();
    }
}
