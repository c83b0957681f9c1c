/*
 * Implements a Zhuyin (bopomofo) input method on an HMM decoding engine. Every key event goes
 * first to a ZhuyinGestureEventHandler. Only keys it declines are decoded here, and after each of
 * those the keyboard state is refreshed. The engine wrapper is built from the
 * ZhuyinHmmEngineFactory singleton together with its user dictionary. initialize must run before
 * close, onActivate, onDeactivate or onResetInternalStates, because all of them dereference the
 * gesture handler it creates.
 */
package com.google.android.apps.inputmethod.zhuyin.ime;

import android.content.Context;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseIme;
import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.gesture.AbstractGestureEventHandler;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import java.util.List;

import unnamed.Candidate;
import unnamed.BopomofoToCharMap;
import unnamed.InputKeyType;
import unnamed.KeyDataPredicates;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.KeyEventPool;
import unnamed.Intention;
import unnamed.TouchAction;
import unnamed.ZhuyinGestureEventHandler;
import unnamed.ZhuyinHmmEngineFactory;
import unnamed.ZhuyinKeyDataTable;

public class ZhuyinHmmIme extends AbstractHmmChineseIme {

    /**
     * Created in initialize and given the engine wrapper on each activation, so gestures and typed
     * keys feed the same composition.
     */
    private AbstractGestureEventHandler gestureEventHandler;

    // Space typed after a bopomofo syllable is decoded as the first tone mark.
    private static final KeyData FIRST_TONE_KEY_DATA = new KeyData(KeyEvent.KEYCODE_SPACE, TouchAction.PRESS, Intention.DECODE,
            "ˉ");
    /**
     * Keyed by the char code of a bopomofo or tone character. Used both to accept decode keys and
     * to spell out readings for accessibility.
     */
    private static final SparseArray<String> READING_CHAR_NAMES = new BopomofoToCharMap();

    @Override
    protected IHmmEngineWrapper createHmmEngineWrapper() {
        // The engine and the user dictionary file name come from the same factory singleton, so
        // the wrapper reads the dictionary that createUserDictionaryAccessor edits.
        IHmmEngineWrapper engineWrapper = new HmmEngineWrapper(
                ZhuyinHmmEngineFactory.getInstance(this.mContext).createEngine());
        engineWrapper
                .addUserDictionaryDataId(ZhuyinHmmEngineFactory
                        .getInstance(this.mContext)
                        .getMutableDictionaryFileName(
                                MutableDictionaryType.USER_DICTIONARY));
        return engineWrapper;
    }

    @Override
    protected AbstractHmmEngineFactory getHmmEngineFactory() {
        return ZhuyinHmmEngineFactory.getInstance(this.mContext);
    }

    @Override
    public void initialize(Context context, ImeDef keyDefinition,
            IImeDelegate imeDelegate) {
        super.initialize(context, keyDefinition, imeDelegate);
        this.gestureEventHandler = new ZhuyinGestureEventHandler(this.mContext, this,
                this.mPreferences, this.mUserMetrics);
    }

    @Override
    public void close() {
        super.close();
        this.gestureEventHandler.close();
    }

    @Override
    public void onActivate(EditorInfo editorInfo) {
        super.onActivate(editorInfo);
        this.gestureEventHandler.onActivate();
        this.gestureEventHandler.setHmmEngineWrapper(this.mHmmEngineWrapper);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        this.gestureEventHandler.onDeactivate();
    }

    @Override
    public boolean handle(KeyEventPool eventPool) {
        // Stays true when the gesture handler consumes the event, and in that case the keyboard
        // state is not refreshed.
        boolean handled = true;
        if (!this.gestureEventHandler.handle(eventPool)) {
            KeyData[] keyDatas = eventPool.keyDatas;
            float[] scores = eventPool.scores;
            int pointerIndex = eventPool.pointerIndex;
            KeyData keyData = keyDatas[0];
            if (keyData.keyCode == KeyEvent.KEYCODE_DEL) {
                handled = handleDelete();
            } else {
                // Any non-delete key clears revertibleText.
                this.revertibleText = null;
                switch (keyData.keyCode) {
                    case KeyEvent.KEYCODE_SPACE:
                        if (!this.mHmmEngineWrapper.isComposing()) {
                            // When not composing, space first tries to pick the current candidate.
                            // If that fails, state is reset and the key is reported unhandled.
                            if (this.spaceSelectsCandidate && this.candidateList.selectCurrent()) {
                                break;
                            }
                            resetInternalStates();
                            handled = false;
                            break;
                        } else {
                            // While composing, a space after a bopomofo unit becomes the first
                            // tone mark. Otherwise it commits the composition. At the input limit
                            // the space is swallowed: handled stays true and nothing is input.
                            if (isLastUnitBopomofo()) {
                                if (!isInputLimitReached()) {
                                    // Only the first key choice is replaced; any alternatives and
                                    // scores after it are passed on unchanged.
                                    keyDatas[0] = FIRST_TONE_KEY_DATA;
                                    handled = inputKeys(keyDatas, scores,
                                            pointerIndex);
                                }
                            } else {
                                commitComposingText(InputKeyType.SPACE);
                            }
                            break;
                        }
                    case KeyEvent.KEYCODE_ENTER:
                        if (!isComposing()) {
                            resetInternalStates();
                            handled = false;
                            break;
                        } else {
                            commitComposingText(InputKeyType.ENTER);
                            break;
                        }
                    default:
                        // Keys the engine rejects try special handling and then generic handling.
                        // Accepted keys are decoded unless the input limit is reached, in which
                        // case they are dropped but still reported handled.
                        if (!isAcceptedByEngine(keyData)) {
                            if (!handleSpecialKey(keyData)) {
                                handled = handleOtherKey(keyData);
                            }
                            break;
                        } else if (!isInputLimitReached()) {
                            handled = inputKeys(keyDatas, scores, pointerIndex);
                        }
                        break;
                }
            }
            refreshKeyboardState();
        }
        return handled;
    }

    @Override
    protected boolean expandKeyData(KeyData keyData, float score, List currentKeyData, List currentScores) {
        // Appends every alternative that ZhuyinKeyDataTable maps for the key code, each with the
        // key's own score. It returns false once the list already holds 8 or more entries. For
        // example, 7 entries plus 3 mapped ones gives 10, and the next call then returns false
        // without adding anything.
        boolean add = true;
        if (currentKeyData.size() < 8) {
            KeyData[] keyDatas = ZhuyinKeyDataTable.getKeyDatas(keyData.keyCode);
            if (keyDatas != null) {
                for (KeyData element : keyDatas) {
                    currentKeyData.add(element);
                    currentScores.add(Float.valueOf(score));
                }
                add = true;
            } else {
                add = true;
            }
        } else {
            add = false;
        }
        return add;
    }

    private boolean isInputLimitReached() {
        // Input is accepted while inputCount is at most 60, so with a count of 60 one more key
        // still goes in. acceptMoreInput reports the same bound.
        return this.inputCount > 60;
    }

    private void refreshKeyboardState() {
        // Sets this state bit exactly when composing and the last unconverted unit is bopomofo,
        // the same case in which handle turns a space into a tone.
        this.mImeDelegate.changeKeyboardState(
                4503599627370496L,
                isComposing() && isLastUnitBopomofo());
    }

    // True when the last unconverted unit starts with a bopomofo letter (U+3105..U+3129).
    private boolean isLastUnitBopomofo() {
        String lastUnconvertedUnit = this.mHmmEngineWrapper
                .getLastUnconvertedUnit();
        return lastUnconvertedUnit != null
                && lastUnconvertedUnit.length() > 0
                && lastUnconvertedUnit.codePointAt(0) >= '\u3105'
                && lastUnconvertedUnit.codePointAt(0) <= '\u3129';
    }

    @Override
    public boolean isAcceptedByEngine(KeyData keyData) {
        // Dai-Chien keys, or the bopomofo and tones the soft keys and ZhuyinKeyEventInterpreter send.
        return KeyDataPredicates.isPinyinDecodeKey(keyData) || KeyDataPredicates.isDecodeKey(keyData)
                && keyData.keyValue instanceof String
                && READING_CHAR_NAMES.get(((String) keyData.keyValue).charAt(0)) != null;
    }

    @Override
    public void selectTextCandidate(Candidate candidate, boolean fromVoice) {
        super.selectTextCandidate(candidate, fromVoice);
        // The composition changes after a candidate is picked, so the tone-related keyboard state
        // is recomputed.
        refreshKeyboardState();
    }

    @Override
    protected MutableDictionaryAccessorInterface createUserDictionaryAccessor(Context context) {
        return ZhuyinHmmEngineFactory.getInstance(context)
                .createMutableDictionaryAccessor(
                        MutableDictionaryType.USER_DICTIONARY);
    }

    @Override
    protected MutableDictionaryAccessorInterface createSecondaryDictionaryAccessor(Context context) {
        // No secondary dictionary is offered for this input method.
        return null;
    }

    @Override
    protected int getEngineType() {
        return 2;
    }

    @Override
    protected int getLayoutMode() {
        // Floating mode gives 1; every other mode gives 2.
        return isFloatingMode() ? 1 : 2;
    }

    @Override
    public String generateReadingTextCandidateContentDescription(String readingText) {
        // Names each reading character followed by a space and skips characters without a name.
        // For example, two named characters give "A B " with a trailing space, and an empty
        // reading gives "". The result is then inserted into a format string resource.
        StringBuilder res = new StringBuilder();
        int len = readingText.length();
        for (int i = 0; i < len; i++) {
            char readingChar = readingText.charAt(i);
            String readingCharName = READING_CHAR_NAMES.get(readingChar);
            if (readingCharName != null) {
                res.append(readingCharName).append(' ');
            }
        }
        return this.mContext.getString(2131231311,
                res.toString());
    }

    @Override
    protected void onResetInternalStates() {
        super.onResetInternalStates();
        // Clears gesture state together with the base state, so a partly tracked gesture cannot
        // outlive a reset.
        this.gestureEventHandler.reset();
    }

    @Override
    public boolean acceptMoreInput() {
        return !isInputLimitReached();
    }
}
