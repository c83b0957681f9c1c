package com.google.android.apps.inputmethod.libs.hmm;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.ime.AbstractIme;
import com.google.android.apps.inputmethod.libs.framework.ime.IAsyncImeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Candidate;
import unnamed.CandidateType;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.KeyEventPool;

/**
 * Base IME that drives an HMM engine wrapper. The three "has" flags mirror what was last pushed to
 * the delegate, so the delegate is called only when something is shown now or was shown before.
 */
public abstract class AbstractHmmIme extends AbstractIme implements
        IAsyncImeHelper, AbstractHmmEngineFactory.OnDataChangedListener, IHmmEngineWrapperDelegate {

    /**
     * Volatile, so a write here is seen by other threads without locking. It is null before
     * onActivate and after onDeactivate or close, and a new instance is made on each activation.
     */
    public volatile IHmmEngineWrapper mHmmEngineWrapper;

    /**
     * Indicates whether current IME has text composing.
     */
    protected boolean mHasComposingText;

    /**
     * Indicates whether current IME has text reading candidates (e.g. zhuyin
     * for Chinese characters);
     */
    private boolean mHasReadingTextCandidates;

    /**
     * Indicates whether current IME has text candidates.
     */
    private boolean mHasTextCandidates;

    /**
     * The iterator currently offered to the delegate. updateTextCandidates compares it by
     * identity, and requestCandidates drains it one page at a time.
     */
    private Iterator mTextCandidateIterator;

    /**
     * Gets whether the HMM IME has text candidates.
     *
     * @return True if has, otherwise false.
     */
    public final boolean hasTextCandidates() {
        return mHasTextCandidates;
    }

    /**
     * Gets the HMM engine factory.
     *
     * @return The HMM engine factory.
     */
    protected abstract AbstractHmmEngineFactory getHmmEngineFactory();

    @Override
    public void initialize(Context context, ImeDef keyDefinition,
            IImeDelegate imeDelegate) {
        super.initialize(context, keyDefinition, imeDelegate);
        // Paired with the unregister call in close(); removing one without the other leaves the
        // listener registered.
        getHmmEngineFactory().registerDataChangedListener(this);
    }

    @Override
    public void onActivate(EditorInfo editorInfo) {
        super.onActivate(editorInfo);
        // Closes any wrapper left from an earlier activation before replacing it, so repeated
        // onActivate calls never hold two wrappers.
        closeHmmEngineWrapper();
        mHmmEngineWrapper = createHmmEngineWrapper();
        mHmmEngineWrapper.setDelegate(this);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        closeHmmEngineWrapper();
    }

    @Override
    public void close() {
        super.close();
        closeHmmEngineWrapper();
        getHmmEngineFactory().unregisterDataChangedListener(this);
    }

    /**
     * Can be called repeatedly: once the field is null, later calls do nothing.
     */
    private void closeHmmEngineWrapper() {
        if (mHmmEngineWrapper != null) {
            mHmmEngineWrapper.close();
            mHmmEngineWrapper = null;
        }
    }

    /**
     * Commits a given string to current editor. If the input string is not
     * empty, it will be committed into editor. After that string is committed
     * or the given text is null or empty, current composing text will be hided
     * from editor.
     *
     * @param text The text string to be committed. It could be null or empty.
     */
    public final void commitText(CharSequence text) {
        // Null or empty text commits nothing, but the composing text is still cleared below.
        if (!TextUtils.isEmpty(text)) {
            mImeDelegate.commitText(text);
        }

        // Clears current composing text as well.
        updateComposingText("");
    }

    /**
     * Sets current composing text shown in rendered surface. If the given text
     * is null or empty, current composing text in rendered surface will be
     * hided, otherwise it'll be shown in rendered surface.
     *
     * @param composingText The text shown in rendered surface. It could be null
     *            or empty.
     */
    public final void updateComposingText(CharSequence composingText) {
        boolean oldHasComposingText = mHasComposingText;
        mHasComposingText = !TextUtils.isEmpty(composingText);
        // Empty to empty sends nothing. Any non-empty text, or a change from non-empty to empty,
        // reaches the delegate, and clearing passes the empty or null value through.
        if (mHasComposingText || oldHasComposingText) {
            mImeDelegate.setComposingText(composingText);
        }
    }
    /**
     * Sets current reading text candidates shown in rendered surface. If the
     * given list is null or empty, current reading text candidates in rendered
     * surface will be hided, otherwise they'll be shown in rendered surface.
     *
     * @param readingTextCandidates A list of candidate reading text strings.
     *            All candidates will be shown to user in rendered surface.
     */
    public final void updateReadingTextCandidates(List readingTextCandidates) {
        boolean oldHasReadingTextCandidates = mHasReadingTextCandidates;
        mHasReadingTextCandidates = readingTextCandidates != null && !readingTextCandidates.isEmpty();

        // Same rule as composing text: an empty-to-empty update is skipped, and null is forwarded
        // to hide the list.
        if (mHasReadingTextCandidates || oldHasReadingTextCandidates) {
            mImeDelegate.setReadingTextCandidates(readingTextCandidates);
        }
    }

    /**
     * Updates current text candidates. If the suggestion iterator is null or
     * empty, current text candidates will be cleared, otherwise it is going to
     * show these text candidates in rendered surface. Nothing happens if the
     * given iterator is the current one.
     *
     * @param suggestions The candidates to be shown in candidate view area.
     */
    public final void updateTextCandidates(Iterator suggestions) {
        // Identity check. Passing the same iterator again does nothing, even if requestCandidates
        // has already consumed part of it.
        if (mTextCandidateIterator == suggestions) {
            return;
        }

        boolean oldHasTextCandidates = mHasTextCandidates;
        // hasNext only peeks, so no candidate is lost here.
        mHasTextCandidates = suggestions != null && suggestions.hasNext();

        mTextCandidateIterator = suggestions;
        if (mHasTextCandidates || oldHasTextCandidates) {
            mImeDelegate.textCandidatesUpdated(mHasTextCandidates);
        }
    }

    /**
     * Resets all internal states and clears all content on rendered surface.
     * This function should always be called as a bridge of two working
     * processes, e.g, completing current input session and starting a new input
     * session.
     */
    public final void resetInternalStates() {
		commitTextAndResetInternalStates(null);
    }

    public final void commitTextAndResetInternalStates(String text) {
        // Capture the flags before clearing them, so the delegate is told to hide only what was
        // actually shown.
        boolean needClearComposingText = mHasComposingText;
        boolean needClearReadingTextCandidates = mHasReadingTextCandidates;
        boolean needClearTextCandidate = mHasTextCandidates;

		mHasComposingText = false;
        mHasReadingTextCandidates = false;
        mHasTextCandidates = false;

        mTextCandidateIterator = null;
        if (mHmmEngineWrapper != null) {
            mHmmEngineWrapper.reset();
        }

        if (needClearReadingTextCandidates) {
            mImeDelegate.setReadingTextCandidates(null);
        }

        if (needClearTextCandidate) {
            mImeDelegate.textCandidatesUpdated(false);
        }
        // Commit happens after both candidate lists are hidden and before the composing text is
        // cleared; keep this order.
        if (!TextUtils.isEmpty(text))
            mImeDelegate.commitText(text);

        if (needClearComposingText) {
            mImeDelegate.setComposingText("");
        }

        // Hook runs last, after the engine reset and every delegate update.
        onResetInternalStates();
    }


    /**
     * Performs some custom internal states reset. The method will be called
     * after all Ime internal states are reset, e.g., clean up composing text,
     * clean up surface, reset engine etc.
     */
    protected void onResetInternalStates() {
        // To be override by subclasses.
    }

    /**
     * Sets all suggestions currently maintained on rendered surface. This call
     * is only for text suggestions.
     *
     * @param maxCandidateSize The maximum number of candidates that could be
     *            stored.
     */
    @Override
    public final void requestCandidates(int maxCandidateSize) {
        // Ends up as the earliest candidate in this page that is either RAW or, while composing,
        // highlighted by the engine. It stays null if none match.
        Candidate firstCandidated = null;
        List textCandidateList = new ArrayList();
        if (mTextCandidateIterator == null) {
            // No iterator: an empty page, nothing selected, and no more pages.
            mImeDelegate.appendTextCandidates(textCandidateList, null, false);
        } else {
            // Pulls at most maxCandidateSize candidates and leaves the rest for the next call. For
            // example, 25 candidates with a max of 10 give pages of 10, 10 and 5, with "more"
            // flags true, true and false. A max of 0 or less gives an empty page.
            while (textCandidateList.size() < maxCandidateSize
                    && mTextCandidateIterator.hasNext()) {
                Candidate candidate = (Candidate) mTextCandidateIterator.next();
                if (firstCandidated == null
                        && candidate.kind == CandidateType.RAW) {
                    firstCandidated = candidate;
                }

                // mHmmEngineWrapper must be non-null here whenever an iterator is set.
                if (firstCandidated == null && mHmmEngineWrapper.isComposing() && mHmmEngineWrapper.isCandidateHighlighted(candidate)) {
                    firstCandidated = candidate;
                }

                textCandidateList.add(candidate);
            }
            mImeDelegate.appendTextCandidates(textCandidateList, firstCandidated, mTextCandidateIterator.hasNext());
        }
    }

    /**
     * Generates content description to a specific candidate on rendered
     * surface. To be override by subclasses.
     *
     * @param candidate The rendered candidate.
     * @param candidateInfo Additional information about the candidate.
     */
    @Override
    public String generateCandidateContentDescription(String candidate, String[] candidateInfo) {
        return candidate;
    }

    @Override
    public String generateReadingTextCandidateContentDescription(String readingCandidate) {
        return readingCandidate;
    }

    /**
     * Converts candidate to a string that will be shown on surface. To be
     * override by subclasses.
     *
     * @param candidate to be rendered.
     */
    @Override
    public String convertText(String candidate) {
        return candidate;
    }

    /**
     * Returns a text renderer for candidate reading text. To be overwrite by
     * subclass
     */
    @Override
    public IHmmComposingTextRenderer getCandidateReadingTextRenderer() {
        return null;
    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    @Override
    public long getFilteredBulkInput(String[] inputs) {
        return 0L;
    }

    /**
     * Called on editing operations, e.g., copy, paste, select all. Does
     * nothing by default.
     */
    @Override
    public void onEditOperation(int selStart, int selEnd) {
    }

    /**
     * Returns whether engine is in composing (inputting).
     */
    @Override
    public boolean isComposing() {
        // False when there is no wrapper, i.e. outside activation.
        return mHmmEngineWrapper != null && mHmmEngineWrapper.isComposing();
    }

    /**
     * Returns whether previous input should be discarded.
     *
     * @return True only if the current key code is -10028 and the key code to
     *         be entered is -10028 or -10029.
     *         <p>
     *         NOTE: Subclasses can override this method to handle special cases
     *         when needed.
     */
    @Override
    public boolean shouldDiscardPreviousInput(KeyEventPool currentKeyEventPool,
            KeyEventPool keyEventPoolToBeEntered) {
        // Only the first key data of each pool is compared; both pools need at least one element
        // or indexing throws.
        int currentKeyCode = currentKeyEventPool.keyDatas[0].keyCode;
        int keyCodeToBeEntered = keyEventPoolToBeEntered.keyDatas[0].keyCode;
        return currentKeyCode == -10028 && (keyCodeToBeEntered == -10028 || keyCodeToBeEntered == -10029);
    }

    /**
     * Returns whether ime should handle the key pool.
     *
     * @return Return true only if any of these conditions are satisfied:
     *         <ul>
     *         <li>The key value of the main key data is not null.
     *         <li>It's BS key.
     *         <li>It's Space key.
     *         <li>It's Enter key.
     *         </ul>
     *         NOTE: Subclasses can override this method to handle special cases
     *         when needed.
     */
    @Override
    public boolean shouldHandle(KeyEventPool keyEventPool) {
        // keyDatas must be non-empty. Only the main key decides.
        KeyData mainKey = keyEventPool.keyDatas[0];
        int keyCode = mainKey.keyCode;
        // 67: delete, 62: space, 66: enter.
        return mainKey.keyValue != null || keyCode == 67 || keyCode == 62 || keyCode == 66;
    }

    // ------------------------- Data change callback -------------------------

    @Override
    public void onDataChanged() {
        // To be override by subclasses.
    }

    // ------------------------ Engine wrapper delegate ------------------------

    protected abstract IHmmEngineWrapper createHmmEngineWrapper();
}
