/*
 * Adapts an HmmEngineInterface to IHmmEngineWrapper. It feeds key, bulk and handwriting-lattice
 * input into the engine and reads composing text, token candidates, candidates and predictions
 * back out of it. Text before the cursor is appended lazily as target tokens and then selected.
 * Every composing query skips segments that start before mTextBeforeCursorEndIndex. Each operation
 * that changes engine input ends in update(), which recomputes mIsComposing and refills both
 * candidate lists, and then notifies the optional delegate. Candidate conversions and token
 * selections are kept as stacks of vertex ranges, so unselect and delete undo the most recent one
 * first.
 */
package com.google.android.apps.inputmethod.libs.hmm;

import android.text.TextUtils;

import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.Candidate;
import unnamed.CandidateLists;
import unnamed.IntArrays;
import unnamed.LongArrays;
import unnamed.Logger;
import unnamed.TouchInputType;

public class HmmEngineWrapper implements IHmmEngineWrapper {

    /**
     * Shared result of getComposingText whenever nothing is being composed, so no new object is
     * built for that case.
     */
    private static final IHmmEngineWrapper.ComposingText EMPTY_COMPOSING_TEXT =
            new IHmmEngineWrapper.ComposingText("", 0);
    /**
     * Returned by getComposingTokenTypes when not composing. It is also the toArray argument
     * there, so an empty list yields this same array and a non-empty one yields a new array.
     */
    private static final TouchInputType[] EMPTY_TOKEN_TYPES = new TouchInputType[0];
    private static final int[] EMPTY_TOKEN_LANGUAGES = new int[0];

    /**
     * Start range for bulk input in NEW mode, or when no earlier bulk range is known. Both ends
     * are Short.MAX_VALUE, the open-ended bound this class also uses for "end of input" in
     * deletes, separators and selectAllTokens.
     */
    private static final Range MAX_END_RANGE = new Range(Short.MAX_VALUE, Short.MAX_VALUE);
    /**
     * Failure marker for bulk input results (compared with equals) and the "nothing found" result
     * of getLastInputRangeFromComposing.
     */
    private static final Range INVALID_RANGE = new Range(-1, -1);

    // Range [0, 0] returned by the hmm engine when the input is out of the vertex constraint.
    private static final Range OUT_OF_VERTEX_RANGE = new Range(0, 0);

    /**
     * Score given to inputs that carry none of their own: characters of the text before cursor and
     * edges added through addInputEdge.
     */
    private static final float DEFAULT_SCORE = 0.0f;

    /**
     * Upper bound on the prediction candidates copied in getPredictions, whatever count the engine
     * reports.
     */
    private static final int MAX_PREDICTION_COUNT = 50;

    // The wrapped Hmm engine.
    private final HmmEngineInterface mHmmEngine;

    // Optional delegate.
    private IHmmEngineWrapperDelegate mDelegate;

    /** Index of the highlighted candidate, or -1 if no candidate is highlighted. */
    private int mHighlightedCandidateIndex = -1;

    /**
     * Indicates whether the {@link #mTextBeforeCursor text before cursor} is appended into the
     * HMM engine.
     */
    private boolean mTextBeforeCursorAppended;

    /** Indicates whether the range of {@link #mTextBeforeCursor text before cursor} is selected. */
    private boolean mTextBeforeCursorRangeSelected;

    /** The text preceding user input. */
    private String mTextBeforeCursor;

    /** The end index of converted {@link #mTextBeforeCursor text before cursor}. */
    private int mTextBeforeCursorEndIndex;

    /** Indicates whether the {@link #mTextBeforeCursor text before cursor} requires a separator. */
    private boolean mTextBeforeCursorNeedSeparator;

    /** Indicates whether there is any user input in the HMM engine. */
    private volatile boolean mIsComposing = false;

    /**
     * If non-null, the range of the last bulk input. Note that this range may not coincide with the
     * current input range if the user further appended input via the soft keyboard.
     */
    private Range mLastBulkInputRange;

    /** Cached token candidate list. */
    private ArrayList mTokenCandidates;
    /** The ranges for selected tokens. */
    private final ArrayList mSelectedTokenRangeHistory =
            new ArrayList();
    /** The ranges that have been converted. */
    private final ArrayList mConvertedSegmentRangeHistory =
            new ArrayList();

    /** Indicates whether the candidate list is enabled. */
    private boolean mCandidateListEnabled = true;

    /** Indicates whether the token candidate list is enabled. */
    private boolean mTokenCandidateListEnabled = true;

    /** User dictionary data IDs. */
    private final List mUserDictionaryDataIds = new LinkedList();

    /** User dictionary index. */
    private final BitSet mUserDictionaryIndices = new BitSet();

    // The following are used for computing filtered bulk input for selected tokens.

    /** Index after which tokens are selected via operation other than bulk input. */
    private int mLastSelectedVertexIndex = -1;

    /** Index of last selected candidate. */
    private int mLastSelectedCandidateIndex;

    /**
     * One-element array reused for every character appended by
     * appendCharacterByCharacterAsTargetToken, so each append only creates the ScoredInput itself.
     */
    private final ScoredInput[] mSingleScoredInputArray = new ScoredInput[1];

    /**
     * Apart from the engine, every field starts at its declared default.
     * mLastSelectedCandidateIndex therefore reads 0 until the first reset() sets it to -1.
     */
    public HmmEngineWrapper(HmmEngineInterface hmmEngine) {
        mHmmEngine = hmmEngine;
    }

    /**
     * Reads the last element; like removeLast, it throws IndexOutOfBoundsException on an empty
     * list, so callers check size or emptiness first.
     */
    private static final Object last(ArrayList list) {
        return list.get(list.size() - 1);
    }

    private static final Object removeLast(ArrayList list) {
        return list.remove(list.size() - 1);
    }

    /** @see IHmmEngineWrapper#close() */
    @Override
    public void close() {
        // Resets before closing so the wrapper's ranges and flags match an empty engine even if
        // close is followed by further queries.
        reset();
        mHmmEngine.close();
    }

    /** @see IHmmEngineWrapper#refreshData() */
    @Override
    public void refreshData() {
        // Refresh data, which also means user dictionary may be changed.
        mHmmEngine.refreshData();

        // The engine's data source indices may change on refresh, so the bit set is rebuilt from
        // the remembered IDs. An ID that no longer resolves loses its bit but stays in the list
        // and is tried again on the next refresh.
        mUserDictionaryIndices.clear();
        for (Iterator it = mUserDictionaryDataIds.iterator(); it.hasNext(); ) {
            setUserDictionaryIndex((String) it.next());
        }
    }

    /** @see IHmmEngineWrapper#reset() */
    @Override
    public void reset() {
        // Clears all state tied to engine input but keeps mTextBeforeCursor, the delegate, the
        // enabled flags and user dictionaries. Because mTextBeforeCursorAppended becomes false,
        // the same text before cursor is appended again on the next input or prediction.
        mHmmEngine.reset();
        mHighlightedCandidateIndex = -1;
        mTextBeforeCursorAppended = false;
        mTextBeforeCursorRangeSelected = false;
        mTextBeforeCursorNeedSeparator = false;
        mTextBeforeCursorEndIndex = 0;
        mIsComposing = false;
        mLastBulkInputRange = null;
        mSelectedTokenRangeHistory.clear();
        mTokenCandidates = null;
        mConvertedSegmentRangeHistory.clear();
        mLastSelectedVertexIndex = -1;
        mLastSelectedCandidateIndex = -1;
    }

    /** @see IHmmEngineWrapper#getInputLength() */
    @Override
    public int getInputLength() {
        // Measured in vertices after the text before cursor. For example, a text before cursor
        // ending at vertex 3 and a decoding range ending at 8 give a length of 5; it is 0 when not
        // composing.
        return mIsComposing ? mHmmEngine.getDecodingRange().endVertexIndex - mTextBeforeCursorEndIndex
                : 0;
    }

    /** @see IHmmEngineWrapper#getInputEndIndex() */
    @Override
    public int getInputEndIndex() {
        // When not composing, falls back to where the text before cursor ended, so fresh input,
        // separators and delegate notifications are positioned right after it.
        return isComposing() ? mHmmEngine.getDecodingRange().endVertexIndex : mTextBeforeCursorEndIndex;
    }

    /**
     * Returns the end index of the converted region.
     *
     * @return the end index of the converted region.
     */
    private int getConvertedEndIndex() {
        // With no conversions yet, the converted region is taken to end where the text before
        // cursor ends, so ranges built from this never reach back into that text.
        return mConvertedSegmentRangeHistory.isEmpty()
                ? mTextBeforeCursorEndIndex : ((Range) last(mConvertedSegmentRangeHistory)).endVertexIndex;
    }

    /**
     * Returns the end index of the selected region.
     *
     * @return the end index of the selected region.
     */
    private int getSelectedTokensEndIndex() {
        // Same rule as getConvertedEndIndex, applied to the token-selection stack.
        return mSelectedTokenRangeHistory.isEmpty()
                ? mTextBeforeCursorEndIndex : ((Range) last(mSelectedTokenRangeHistory)).endVertexIndex;
    }

    /**
     * Reads the volatile flag that update() maintains, so a caller on another thread sees the
     * latest value without querying the engine.
     */
    @Override
    public boolean isComposing() {
        return mIsComposing;
    }

    @Override
    public int getNumberOfCandidateSelections() {
        // Equals the depth of the conversion stack, so each successful unselectCandidate lowers it
        // by one.
        return mConvertedSegmentRangeHistory.size();
    }

    @Override
    public int getNumberOfTokenCandidateSelections() {
        // Equals the depth of the token-selection stack, which selectTokensByRange trims to what
        // the engine actually selected.
        return mSelectedTokenRangeHistory.size();
    }

    /** @see IHmmEngineWrapper#getLastSelectedCandidateIndex() */
    @Override
    public int getLastSelectedCandidateIndex() {
        // Returns -1 after any reset() and 0 before the first one; it is set only in
        // selectCandidateByIndex.
        return mLastSelectedCandidateIndex;
    }

    /** @see IHmmEngineWrapper#isAllInputConverted(boolean) */
    @Override
    public boolean isAllInputConverted(boolean autoCommitOnUnconvertedInput) {
        // Input counts as fully converted when the last conversion reaches the input end.
        // Otherwise segments are scanned from the last one backwards, and the first convertible
        // segment found decides the answer by its converted state. A non-convertible segment met
        // first gives false at once, unless autoCommitOnUnconvertedInput lets the scan skip it.
        if (getConvertedEndIndex() < getInputEndIndex()) {
            final int segmentCount = mHmmEngine.getSegmentCount();
            for (int i = segmentCount - 1; i >= 0; --i) {
                long segment = mHmmEngine.getSegment(i);
                if (mHmmEngine.isSegmentConvertible(segment)) {
                    return mHmmEngine.isSegmentConverted(segment);
                }
                if (!autoCommitOnUnconvertedInput) {
                    return false;
                }
            }
            // Reached only when the flag let every segment be skipped and none of them was
            // convertible.
            return false;
        } else {
            return true;
        }
    }

    /** @see IHmmEngineWrapper#isAllInputBulkInput() */
    @Override
    public boolean isAllInputBulkInput() {
        // True only while composing and when every token of every segment after the text before
        // cursor has input type SOURCE_TOKEN. A composing state with no such segments also yields
        // true.
        if (isComposing()) {
            final int segmentCount = mHmmEngine.getSegmentCount();
            for (int i = 0; i < segmentCount; ++i) {
                long segment = mHmmEngine.getSegment(i);
                // Should not include text before cursor.
                if (mHmmEngine.getSegmentRange(segment).startVertexIndex >= mTextBeforeCursorEndIndex) {
                    int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
                    for (int j = 0; j < tokenCount; ++j) {
                        final long tokenHandle = mHmmEngine.getSegmentToken(segment, j);
                        final InputType inputType = mHmmEngine.getTokenInputType(tokenHandle);
                        if (inputType != InputType.SOURCE_TOKEN) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ComposingText getComposingText(IHmmComposingTextRenderer renderer) {
        // The renderer is reset even on the empty path, so text from an earlier call never leaks
        // into the next one.
        renderer.reset();
        if (!isComposing()) {
            return EMPTY_COMPOSING_TEXT;
        }
        // These three holders are allocated once per call and refilled for every segment, token
        // and input unit. A renderer must copy whatever it keeps before the next append call.
        IHmmComposingTextRenderer.SegmentInfo segmentInfo = new IHmmComposingTextRenderer.SegmentInfo();
        IHmmComposingTextRenderer.TokenInfo tokenInfo = new IHmmComposingTextRenderer.TokenInfo();
        IHmmComposingTextRenderer.InputUnitInfo inputUnitInfo =
                new IHmmComposingTextRenderer.InputUnitInfo();
        int index = 0;
        int segCount = mHmmEngine.getSegmentCount();
        // transfer segment
        boolean hasToken = false;
        while (index < segCount) {
            long segment = mHmmEngine.getSegment(index++);
            if (mHmmEngine.getSegmentRange(segment).startVertexIndex < mTextBeforeCursorEndIndex) {
                continue;
            }
            int segmentType = getSegmentType(mHmmEngine, segment);
            boolean isTargetSegment = mHmmEngine.isSegmentTargeted(segment);
            // The returned bits choose how much of the segment is walked: 1 for segment info, 2
            // for token info, 4 for input units. A zero result skips the segment and clears
            // hasToken.
            int segmentRenderFlags = renderer.startSegment(segmentType, isTargetSegment);
            if (segmentRenderFlags == 0) {
                hasToken = false;
                continue;
            }

            // tokenCount should be at least 1
            int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
            // fillSegmentInfo reads token 0 and token tokenCount-1, so an empty segment cannot be
            // described.
            if (tokenCount == 0) {
                throw new HmmEngineInternalException("tokenCount is 0");
            }

            if (shouldProvideSegmentInfo(segmentRenderFlags, segmentType)) {
                fillSegmentInfo(
                        mHmmEngine, segment, segmentType, isTargetSegment, tokenCount, segmentInfo);
                renderer.appendSegment(segmentInfo);
            }

            boolean provideTokenInfo = shouldProvideTokenInfo(segmentRenderFlags, segmentType);
            // Render flag 4 requests input unit info.
            boolean provideInputUnit = (segmentRenderFlags & 4) != 0;
            hasToken = provideTokenInfo || provideInputUnit;

            if (!provideTokenInfo && !provideInputUnit) {
                // only the segments are requested. We are not traversing the tokens.
                continue;
            }

            // transfer token
            for (int j = 0; j < tokenCount; ++j) {
                final long tokenHandle = mHmmEngine.getSegmentToken(segment, j);
                // Checked before every token, including the first of a segment, so a separator at
                // a segment boundary is rendered even when only input units are requested.
                if (hasTokenSeparator(mHmmEngine.getTokenRange(tokenHandle).startVertexIndex)) {
                    renderer.appendTokenSeparator();
                }
                // Use provideTokenInfo and provideInputUnit to check if we need to extract the info.
                // Don't use segmentRenderFlags, which is for segment's setting.
                if (provideTokenInfo) {
                    fillTokenInfo(mHmmEngine, tokenHandle, isTargetSegment, tokenInfo);
                    renderer.appendToken(tokenInfo);
                }
                // transfer input units
                if (provideInputUnit) {
                    final int inputUnitCount = mHmmEngine.getTokenInputUnitCount(tokenHandle);
                    for (int k = 0; k < inputUnitCount; ++k) {
                        final long inputUnitHandle = mHmmEngine.getTokenInputUnit(tokenHandle, k);
                        final Range inputUnitRange = mHmmEngine.getInputUnitRange(inputUnitHandle);
                        // Skips unit 0 because a separator at the token's start vertex has already
                        // been emitted for the token just above.
                        if (k > 0 && hasTokenSeparator(inputUnitRange.startVertexIndex)) {
                            renderer.appendTokenSeparator();
                        }
                        fillInputUnitInfo(mHmmEngine, inputUnitHandle, inputUnitInfo);
                        renderer.appendInputUnit(inputUnitInfo);
                    }
                }
            }
        }
        // Renders a separator that sits at the input end, as left by inputTokenSeparator, but only
        // if the last rendered segment produced tokens or input units.
        if (hasToken && hasTokenSeparator(getInputEndIndex())) {
            renderer.appendTokenSeparator();
        }
        CharSequence composingText = renderer.getComposingText();
        // The second value is the full length of the rendered text.
        return new ComposingText(composingText, composingText.length());
    }

    /** Returns the segment type: 0 for converted, 1 for convertible, 2 for spelling. */
    private static int getSegmentType(HmmEngineInterface hmmEngine, long segment) {
        // The converted check comes first, so a segment that is both converted and convertible
        // reports type 0.
        boolean isConverted = hmmEngine.isSegmentConverted(segment);
        if (isConverted) {
            return 0;
        } else if (hmmEngine.isSegmentConvertible(segment)) {
            return 1;
        } else {
            return 2;
        }
    }

    // Render flag 1 requests segment info; spelling segments never provide it.
    private static boolean shouldProvideSegmentInfo(int renderFlags, int segmentType) {
        if ((renderFlags & 1) == 0) {
            return false;
        }
        return segmentType != 2;
    }

    // Render flag 2 requests token info; spelling segments never provide it.
    private static boolean shouldProvideTokenInfo(int renderFlags, int segmentType) {
        if ((renderFlags & 2) == 0) {
            return false;
        }
        return segmentType != 2;
    }

    /**
     * Copies segment-level data for the renderer; the caller guarantees tokenCount is at least 1,
     * because the first and last token languages are read by index.
     */
    private static void fillSegmentInfo(HmmEngineInterface hmmEngine, long segment,
            int segmentType, boolean isTargetSegment, int tokenCount,
            IHmmComposingTextRenderer.SegmentInfo segmentInfo) {
        segmentInfo.convertedString = hmmEngine.getSegmentConvertedString(segment);
        segmentInfo.firstTokenLanguage =
                hmmEngine.getTokenLanguage(hmmEngine.getSegmentToken(segment, 0));
        segmentInfo.lastTokenLanguage = hmmEngine.getTokenLanguage(
                hmmEngine.getSegmentToken(segment, tokenCount - 1));
        segmentInfo.isConverted = segmentType == 0;
        segmentInfo.isTargeted = isTargetSegment;
        segmentInfo.isTokenFullyMatched = hmmEngine.isSegmentTokenFullyMatched(segment);
    }

    private static void fillTokenInfo(HmmEngineInterface hmmEngine, long tokenHandle,
            boolean isTargetSegment, IHmmComposingTextRenderer.TokenInfo tokenInfo) {
        // When the token is confident, its plain string doubles as the confident string, so the
        // engine's confident string is only fetched for unconfident tokens.
        final boolean isTokenConfident = hmmEngine.isTokenConfident(tokenHandle);
        tokenInfo.string = hmmEngine.getTokenString(tokenHandle);
        tokenInfo.confidentString = isTokenConfident ?
                tokenInfo.string : hmmEngine.getTokenConfidentString(tokenHandle);
        tokenInfo.normalizedString = hmmEngine.getTokenNormalizedString(tokenHandle);
        tokenInfo.language = hmmEngine.getTokenLanguage(tokenHandle);
        tokenInfo.isConfident = isTokenConfident;
        tokenInfo.isSelected = hmmEngine.isTokenSelected(tokenHandle);
        tokenInfo.isTargeted = isTargetSegment;
        tokenInfo.inputType = hmmEngine.getTokenInputType(tokenHandle);
    }

    private static void fillInputUnitInfo(HmmEngineInterface hmmEngine, long inputUnitHandle,
            IHmmComposingTextRenderer.InputUnitInfo inputUnitInfo) {
        // Same rule as fillTokenInfo: the confident string is fetched separately only for an
        // unconfident input unit.
        final boolean isInputUnitConfident = hmmEngine.isInputUnitConfident(inputUnitHandle);
        inputUnitInfo.string = hmmEngine.getInputUnitString(inputUnitHandle);
        inputUnitInfo.confidentString = isInputUnitConfident ?
                inputUnitInfo.string : hmmEngine.getInputUnitConfidentString(inputUnitHandle);
        inputUnitInfo.isConfident = isInputUnitConfident;
    }

    /** @see IHmmEngineWrapper#getLastUnconvertedUnit() */
    @Override
    public String getLastUnconvertedUnit() {
        // Walks to the last input unit of the last token of the last segment. It returns null at
        // the first step that fails: not composing, no segments, last segment already converted,
        // no tokens, or no input units.
        if (!isComposing()) {
            return null;
        }
        int segmentCount = mHmmEngine.getSegmentCount();
        if (segmentCount == 0) {
            return null;
        }
        long segment = mHmmEngine.getSegment(segmentCount - 1);
        if (mHmmEngine.isSegmentConverted(segment)) {
            return null;
        }
        int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
        if (tokenCount <= 0) {
            return null;
        }
        long token = mHmmEngine.getSegmentToken(segment, tokenCount - 1);
        int inputUnitCount = mHmmEngine.getTokenInputUnitCount(token);
        if (inputUnitCount <= 0) {
            return null;
        }
        return mHmmEngine.getInputUnitString(
                mHmmEngine.getTokenInputUnit(token, inputUnitCount - 1));
    }

    @Override
    public String getComposingSourceText() {
        if (!isComposing()) {
            return "";  // empty string
        }
        StringBuilder sb = new StringBuilder();
        final int segCount = mHmmEngine.getSegmentCount();
        for (int i = 0; i < segCount; ++i) {
            long segment = mHmmEngine.getSegment(i);
            int segmentStartIndex = mHmmEngine.getSegmentRange(segment).startVertexIndex;
            // Should not include text before cursor.
            if (segmentStartIndex < mTextBeforeCursorEndIndex) {
                continue;
            }

            int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
            for (int j = 0; j < tokenCount; ++j) {
                final long tokenHandle = mHmmEngine.getSegmentToken(segment, j);
                final String unconfidentString = mHmmEngine.getTokenString(tokenHandle);
                sb.append(unconfidentString);
            }
        }
        return sb.toString();
    }

    @Override
    public String getConvertedComposingText() {
        if (!isComposing()) {
            return "";  // empty string
        }
        StringBuilder sb = new StringBuilder();
        final int segCount = mHmmEngine.getSegmentCount();
        for (int i = 0; i < segCount; ++i) {
            long segment = mHmmEngine.getSegment(i);
            if (mHmmEngine.getSegmentRange(segment).startVertexIndex < mTextBeforeCursorEndIndex) {
                continue;
            }
            sb.append(mHmmEngine.getSegmentConvertedString(segment));
        }
        return sb.toString();
    }

    @Override
    public TouchInputType[] getComposingTokenTypes() {
        if (!isComposing()) {
            return EMPTY_TOKEN_TYPES;
        }

        List types = new ArrayList();
        final int segCount = mHmmEngine.getSegmentCount();
        for (int segIndex = 0; segIndex < segCount; ++segIndex) {
            long segment = mHmmEngine.getSegment(segIndex);
            if (mHmmEngine.getSegmentRange(segment).startVertexIndex < mTextBeforeCursorEndIndex) {
                // Should not include text before cursor.
                continue;
            }
            int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
            for (int tokIndex = 0; tokIndex < tokenCount; ++tokIndex) {
                long token = mHmmEngine.getSegmentToken(segment, tokIndex);
                InputType inputType = mHmmEngine.getTokenInputType(token);
                TouchInputType touchInputType;
                if (inputType == InputType.SOURCE_TOKEN) {
                    touchInputType = TouchInputType.GESTURE;
                } else {
                    touchInputType = mHmmEngine.isTokenConfident(token) ?
                            TouchInputType.TAPPING : TouchInputType.TAPPING_CORRECTED;
                }
                types.add(touchInputType);
            }
        }
        return (TouchInputType[]) types.toArray(EMPTY_TOKEN_TYPES);
    }

    @Override
    public int[] getComposingTokenLanguages() {
        if (!isComposing()) {
            return EMPTY_TOKEN_LANGUAGES;
        }

        List locales = new ArrayList();
        final int segCount = mHmmEngine.getSegmentCount();
        for (int segIndex = 0; segIndex < segCount; ++segIndex) {
            long segment = mHmmEngine.getSegment(segIndex);
            if (mHmmEngine.getSegmentRange(segment).startVertexIndex < mTextBeforeCursorEndIndex) {
                // Should not include text before cursor.
                continue;
            }
            int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
            for (int tokIndex = 0; tokIndex < tokenCount; ++tokIndex) {
                long token = mHmmEngine.getSegmentToken(segment, tokIndex);
                locales.add(Integer.valueOf(mHmmEngine.getTokenLanguage(token)));
            }
        }
        return IntArrays.toIntArray(locales);
    }

    /** @see IHmmEngineWrapper#getTextBeforeCursor() */
    @Override
    public String getTextBeforeCursor() {
        return mTextBeforeCursor;
    }

    /** @see IHmmEngineWrapper#setTextBeforeCursor(String, boolean) */
    @Override
    public void setTextBeforeCursor(String textBeforeCursor, boolean addSeparatorAtEnd) {
        // Only stores the text. It is appended by checkNeedAppendTextBeforeCursor on the next
        // input or prediction, and only if not already appended, so a new value has no effect
        // until reset() clears the appended flag.
        mTextBeforeCursor = textBeforeCursor;
        mTextBeforeCursorNeedSeparator = addSeparatorAtEnd;
    }

    /**
     * Selects the whole decoding range once after the text before cursor has been appended, fixing
     * those characters, and records its end as the boundary every composing query starts from. A
     * failed selection resets everything, which also clears the appended flag so the next input
     * tries again.
     */
    private void selectRangeForTextBeforeCursorIfNecessary() {
        if (mTextBeforeCursorAppended && !mTextBeforeCursorRangeSelected) {
            final Range decodingRange = mHmmEngine.getDecodingRange();
            if (decodingRange.isEmpty() || mHmmEngine.selectRange(decodingRange)) {
                // Note that if the decoding range is empty, update it as if the selection
                // succeeds.
                mTextBeforeCursorRangeSelected = true;
                mTextBeforeCursorEndIndex = decodingRange.endVertexIndex;
            } else {
                // The selection failed. Reset the engine.
                reset();
            }
        }
    }

    /** Updates all transient data; called after the user input is modified. */
    private void update() {
        // mIsComposing is set first because both list updates below test isComposing().
        mIsComposing = hasUserInputInEngine();
        updateTokenCandidates();
        updateCandidates();
    }

    /** @see IHmmEngineWrapper#input(KeyData[], float[], int) */
    @Override
    public boolean input(final KeyData[] keyDatas, final float[] keyScores, final int flags) {
        return input(keyDatas, keyScores, flags, true);
    }

    @Override
    public boolean input(final KeyData[] keyDatas, final float[] keyScores, final int flags,
            boolean updateLastBulkRange) {
        // Keys and scores are parallel arrays and must be non-null, non-empty and of equal length.
        if (keyDatas == null || keyScores == null || keyDatas.length == 0
                || keyDatas.length != keyScores.length) {
            throw new IllegalArgumentException();
        }

        // The text before cursor is appended and selected before the keys, so the new keys land
        // after the fixed prefix.
        checkNeedAppendTextBeforeCursor();
        selectRangeForTextBeforeCursorIfNecessary();

        final ScoredInput[] scoredInputs = new ScoredInput[keyDatas.length];
        for (int i = 0; i < keyDatas.length; i++) {
            scoredInputs[i] = new ScoredInput(keyDatas[i].keyValue.toString(), keyScores[i]);
        }

        // Captured before appending so the delegate is told where the new input begins, not where
        // it ends.
        int startIndex = getInputEndIndex();
        int numOfAcceptedKeys = mHmmEngine.append(scoredInputs, InputType.SOURCE_INPUT_UNIT);
        if (numOfAcceptedKeys > 0) {
            // Plain key input normally ends bulk continuation. If the caller keeps the range, a
            // later continuing bulk input still restarts from the old bulk start.
            if (updateLastBulkRange) {
                mLastBulkInputRange = null;
            }
            update();
            if (mDelegate != null) {
                mDelegate.onEditOperation(1 /* input */, startIndex);
            }
        }
        // When the engine accepts no key, nothing is updated and the delegate is not notified.
        return numOfAcceptedKeys > 0;
    }

    @Override
    public boolean bulkInputWithNativePointer(long ptr, IHmmEngineWrapper.BulkInputOperation mode) {
        // On success the engine's returned range becomes the new last bulk range, replacing any
        // earlier one.
        final Range range = bulkInputWithNativePointerImpl(ptr, mode);
        if (range != null) {
            mLastBulkInputRange = range;
            update();
            if (mDelegate != null) {
                mDelegate.onEditOperation(1 /* input */, range.startVertexIndex);
            }
            return true;
        }
        return false;
    }

    /** @see IHmmEngineWrapper#bulkInputWithNativePointer(long, BulkInputOperation) */
    private Range bulkInputWithNativePointerImpl(final long ptr,
            final IHmmEngineWrapper.BulkInputOperation mode) {
        // Both a null mode and a zero native pointer are rejected before the engine is touched.
        if (mode == null || ptr == 0) {
            throw new IllegalArgumentException("Invalid bulk input operation.");
        }

        checkNeedAppendTextBeforeCursor();
        selectRangeForTextBeforeCursorIfNecessary();

        // Without a pending bulk input, continuing behaves as NEW.
        final Range startRange = mode == BulkInputOperation.NEW ? MAX_END_RANGE
                : mLastBulkInputRange == null ? MAX_END_RANGE
                        : new Range(mLastBulkInputRange.startVertexIndex, Short.MAX_VALUE);

        Range bulkInputRange = mHmmEngine.bulkInputWithNativePointer(ptr, startRange);
        // Null, [-1, -1] and [0, 0] all count as failure; Range values are compared with equals,
        // not by reference.
        boolean success = bulkInputRange != null && !INVALID_RANGE.equals(bulkInputRange)
                && !OUT_OF_VERTEX_RANGE.equals(bulkInputRange);

        return success ? bulkInputRange : null;
    }

    /** @see IHmmEngineWrapper#inputTokenSeparator() */
    @Override
    public boolean inputTokenSeparator() {
        // Cache the input end index before the input is modified.
        final int inputEndIndex = getInputEndIndex();

        final boolean handleKeyEvent;
        // If composing and there is no token separator at the end index yet, append one.
        if (isComposing() && mHmmEngine.getSeparator(inputEndIndex) != SeparatorLevel.TOKEN_SEPARATOR
                && mHmmEngine.setSeparator(inputEndIndex, SeparatorLevel.TOKEN_SEPARATOR)) {
            handleKeyEvent = true;
            update();
            if (mDelegate != null) {
                mDelegate.onEditOperation(2 /* separator */, inputEndIndex);
            }
        } else {
            // Not composing: reset the state left by the text before cursor.
            if (!isComposing()) {
                // While composing, a refused separator changes nothing; when not composing, the
                // pending text-before-cursor state is cleared.
                reset();
            }
            handleKeyEvent = false;
        }

        return handleKeyEvent;
    }

    /** @see IHmmEngineWrapper#getTokenCandidates() */
    @Override
    public List getTokenCandidates() {
        // Returns null when the list is disabled, and also when the last update produced no list.
        return mTokenCandidateListEnabled ? mTokenCandidates : null;
    }

    private Range getFillTokenCandidateListRange() {
        // Token candidates cover only input past both the converted and the selected regions. For
        // example, converted end 5, selected end 7 and input end 10 give the range [7, 10].
        return new Range(Math.max(getConvertedEndIndex(), getSelectedTokensEndIndex()),
                getInputEndIndex());
    }

    /** Updates the cached token candidate list, subject to the token candidate list flag. */
    private void updateTokenCandidates() {
        // Cleared up front, so a disabled list, no composing input, an empty range or a failed
        // fill all leave null.
        mTokenCandidates = null;
        if (mTokenCandidateListEnabled && isComposing()) {
            final Range range = getFillTokenCandidateListRange();
            if (!range.isEmpty() && mHmmEngine.fillTokenCandidateList(range)) {
                int candidateCount = mHmmEngine.getTokenCandidateCount();
                mTokenCandidates = CandidateLists.create(candidateCount);
                for (int i = 0; i < candidateCount; i++) {
                    String candidate = mHmmEngine.getTokenCandidateString(i);
                    // The payload is the engine index i, which selectTokenCandidate reads back.
                    // The content description comes from the delegate when one is set, and
                    // otherwise is the candidate string itself.
                    mTokenCandidates.add(
                            new Candidate(null, candidate, mDelegate != null
                                    ? mDelegate.generateReadingTextCandidateContentDescription(candidate)
                                    : candidate, null, Integer.valueOf(i)));
                }
            }
        }
    }

    /** @see IHmmEngineWrapper#selectTokenCandidate(Candidate) */
    @Override
    public void selectTokenCandidate(Candidate candidate) {
        // A disabled token list makes this a silent no-op, unlike the candidate methods, which
        // throw.
        if (!mTokenCandidateListEnabled) {
            return;
        }

        if (candidate == null || !(candidate.payload instanceof Integer)) {
            throw new IllegalArgumentException();
        }
        int index = ((Integer) candidate.payload).intValue();
        // The range is read before the engine selects; it is what the history stack, the bulk
        // filtering and the delegate use.
        Range range = mHmmEngine.getTokenCandidateRange(index);
        // On engine failure nothing is recorded and no notification is sent.
        if (mHmmEngine.selectTokenCandidate(index)) {
            mSelectedTokenRangeHistory.add(range);
            filterBulkInputAndUpdate(range);
            if (mDelegate != null) {
                mDelegate.onEditOperation(4 /* select token */, range.startVertexIndex);
            }
        }
    }

    /** @see IHmmEngineWrapper#unselectTokenCandidate() */
    @Override
    public boolean unselectTokenCandidate() {
        final boolean unselected;

        // The last token selection can be undone only if no conversion reaches past its start. For
        // example, a selection starting at 5 with converted end 6 is refused until that conversion
        // is undone.
        if (!mSelectedTokenRangeHistory.isEmpty() && getConvertedEndIndex() <= getLastSelectedTokenStartVertex()) {
            // Unselect range.
            final Range range = (Range) last(mSelectedTokenRangeHistory);
            removeLast(mSelectedTokenRangeHistory);
            // The engine unselects exactly the popped range, and bulk filtering then re-runs for
            // it.
            mHmmEngine.unselectTokens(range);
            // Filter the bulk input and update.
            filterBulkInputAndUpdate(range);
            unselected = true;
        } else {
            unselected = false;
        }

        return unselected;
    }

    private int getLastSelectedTokenStartVertex() {
        // Throws on an empty stack; the only caller checks emptiness first through short-circuit
        // evaluation.
        return ((Range) last(mSelectedTokenRangeHistory)).startVertexIndex;
    }

    /** @see IHmmEngineWrapper#createCandidateIterator() */
    @Override
    public Iterator createCandidateIterator() {
        // Builds a new iterator on each call, handing it the wrapper's own dictionary bit set and
        // current delegate.
        return !mCandidateListEnabled ? null
                : new HmmEngineCandidateIterator(mHmmEngine, mUserDictionaryIndices, mDelegate);
    }

    private Range getFillCandidateListRange() {
        // Unlike the token candidate range, this one starts at the converted end and ignores token
        // selections.
        return new Range(getConvertedEndIndex(), getInputEndIndex());
    }

    /** Updates the cached candidate list and the highlighted candidate. */
    private void updateCandidates() {
        // When disabled, the highlighted index is left as it was rather than cleared.
        if (mCandidateListEnabled) {
            mHighlightedCandidateIndex = -1;
            if (isComposing()) {
                final Range range = getFillCandidateListRange();
                if (!range.isEmpty() && mHmmEngine.fillCandidateList(range)) {
                    // Stays -1 when the range is empty or the fill fails; otherwise the engine
                    // chooses the highlighted candidate.
                    mHighlightedCandidateIndex = mHmmEngine.getHighlightedCandidate();
                }
            }
        }
    }

    /** @see IHmmEngineWrapper#isCandidateHighlighted(Candidate) */
    @Override
    public boolean isCandidateHighlighted(Candidate candidate) {
        if (candidate == null || !(candidate.payload instanceof Integer) || !mCandidateListEnabled) {
            throw new IllegalArgumentException();
        }

        int index = ((Integer) candidate.payload).intValue();
        // The -1 guard stops a candidate whose payload is -1 from matching when nothing is
        // highlighted.
        return mHighlightedCandidateIndex != -1 && index == mHighlightedCandidateIndex;
    }

    /** @see IHmmEngineWrapper#highlightCandidate(Candidate) */
    @Override
    public void highlightCandidate(Candidate candidate) {
        if (candidate == null || !(candidate.payload instanceof Integer) || !mCandidateListEnabled) {
            throw new IllegalArgumentException();
        }
        int index = ((Integer) candidate.payload).intValue();
        // If the engine refuses, the exception leaves the cached highlighted index unchanged.
        if (!mHmmEngine.highlightCandidate(index)) {
            throw new HmmEngineInternalException();
        }
        mHighlightedCandidateIndex = index;
    }

    /** @see IHmmEngineWrapper#selectCandidate(Candidate) */
    @Override
    public void selectCandidate(Candidate candidate) {
        if (candidate == null || !(candidate.payload instanceof Integer) || !mCandidateListEnabled) {
            throw new IllegalArgumentException();
        }
        int index = ((Integer) candidate.payload).intValue();
        selectCandidateByIndex(index);
    }

    /** Selects a candidate by its index. */
    private void selectCandidateByIndex(int index) {
        // Only the upper bound is checked here; any other bad index is left to the engine's
        // selectCandidate result.
        if (index >= mHmmEngine.getCandidateCount()) {
            throw new IllegalArgumentException(
                    String.format("candidate index: %d, which is >= CandidateCount %d",
                            index, mHmmEngine.getCandidateCount()));
        }
        // The range is read before selecting, while the index still refers to the candidate being
        // chosen.
        final Range range = mHmmEngine.getCandidateRange(index);
        if (!mHmmEngine.selectCandidate(index)) {
            throw new HmmEngineInternalException();
        }
        mLastSelectedCandidateIndex = index;
        // Pushed before filterBulkInputAndUpdate, so the update inside it already measures the
        // next candidate ranges from the new converted end.
        mConvertedSegmentRangeHistory.add(range);
        filterBulkInputAndUpdate(range);
        if (mDelegate != null) {
            mDelegate.onEditOperation(3 /* select candidate */, range.startVertexIndex);
        }
    }

    /** @see IHmmEngineWrapper#deleteCandidate(Candidate) */
    @Override
    public void deleteCandidate(Candidate candidate) {
        if (candidate == null || !(candidate.payload instanceof Integer) || !mCandidateListEnabled) {
            throw new IllegalArgumentException();
        }
        if (!mHmmEngine.deleteCandidate(((Integer) candidate.payload).intValue())) {
            throw new HmmEngineInternalException();
        }
        // After an engine-side deletion, both lists are refilled so cached candidates and the
        // highlight match the engine.
        update();
    }

    /** @see IHmmEngineWrapper#selectHighlightedCandidate() */
    @Override
    public void selectHighlightedCandidate() {
        if (mHighlightedCandidateIndex == -1 || !mCandidateListEnabled) {
            // No candidate has been highlighted.
            return;
        }

        // Goes through the same path as an explicit selection, so history, filtering and
        // notification are identical.
        selectCandidateByIndex(mHighlightedCandidateIndex);
    }

    /** @see IHmmEngineWrapper#unselectCandidate() */
    @Override
    public boolean unselectCandidate() {
        final boolean unselected;
        // Pops the most recent conversion, unconverts exactly that range in the engine, then
        // re-runs bulk filtering and refreshes the lists.
        if (mConvertedSegmentRangeHistory.size() > 0 && mCandidateListEnabled) {
            final Range range = (Range) removeLast(mConvertedSegmentRangeHistory);
            mHmmEngine.unconvertSegments(range);
            filterBulkInputAndUpdate(range);
            unselected = true;
        } else {
            unselected = false;
        }

        return unselected;
    }

    /** @see IHmmEngineWrapper#deleteLastInput(boolean) */
    @Override
    public boolean deleteLastInput(boolean unselectTokenIfNeeded) {
        final boolean deleteSuccess;

        // Not composing yields false. A token separator at the input end is removed first, and
        // that alone counts as the deletion; otherwise the last input unit's range is deleted.
        if (!isComposing()) {
            deleteSuccess = false;
        } else if (hasTokenSeparator(getInputEndIndex())) {
            mHmmEngine.setSeparator(getInputEndIndex(), SeparatorLevel.NO_SEPARATOR);
            update();
            deleteSuccess = true;
        } else {
            deleteSuccess = deleteInputRange(getLastInputRangeFromComposing(), unselectTokenIfNeeded);
        }
        return deleteSuccess;
    }

    private Range getLastInputRangeFromComposing() {
        // Finds the last non-empty input unit; trailing empty input units are included in its range.
        boolean isLastInputUnitEmpty = true;
        int lastInputUnitEndIndex = 0;

        // Iterate from end of tokens in reverse order.
        for (int i = mHmmEngine.getSegmentCount() - 1; i >= 0; --i) {
            long segment = mHmmEngine.getSegment(i);
            final int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
            for (int j = tokenCount - 1; j >= 0; --j) {
                final long tokenHandle = mHmmEngine.getSegmentToken(segment, j);
                final int inputUnitCount = mHmmEngine.getTokenInputUnitCount(tokenHandle);
                for (int k = inputUnitCount - 1; k >= 0; --k) {
                    final long inputUnitHandle = mHmmEngine.getTokenInputUnit(tokenHandle, k);
                    final Range inputUnitRange = mHmmEngine.getInputUnitRange(inputUnitHandle);

                    if (!mHmmEngine.isInputUnitEmpty(inputUnitHandle)) {
                        return isLastInputUnitEmpty
                                ? inputUnitRange
                                : new Range(inputUnitRange.startVertexIndex, lastInputUnitEndIndex);
                    } else {
                        if (isLastInputUnitEmpty) {
                            lastInputUnitEndIndex = inputUnitRange.endVertexIndex;
                        }
                        isLastInputUnitEmpty = false;
                    }
                }
            }
        }
        // No non-empty unit exists; deleteInputRange treats this result as an internal error.
        return INVALID_RANGE;
    }

    /**
     * When selectToken is true, overlapping conversions and then token selections are undone one
     * at a time until both end at or before the range start. For example, converted end 6 and a
     * deletion starting at 5 pop conversions until the end is at most 5. When it is false, any
     * overlap makes the call return false without deleting.
     */
    private boolean deleteInputRange(Range range, boolean selectToken) {
        if (range == INVALID_RANGE || range == null) {
            throw new HmmEngineInternalException("Invalid range to delete.");
        }

        // Ensure the converted range is not part of deleted candidate range.
        while (getConvertedEndIndex() > range.startVertexIndex) {
            if (!selectToken || !unselectCandidate()) {
                Logger.log("Unable to delete converted segment");
                return false;
            }
        }

        // Ensure the selected token range is not part of deleted candidate range.
        while (getSelectedTokensEndIndex() > range.startVertexIndex) {
            if (!selectToken || !unselectTokenCandidate()) {
                Logger.log("Unable to delete selected token");
                return false;
            }
        }
        // Delete the last range, which will delete the last composition character.
        mHmmEngine.delete(range);
        // The deletion invalidates the last bulk input range.
        mLastBulkInputRange = null;
        // update() runs first so mIsComposing reflects the deletion. A full reset then also clears
        // the text-before-cursor bookkeeping, so that text is appended afresh on the next input.
        update();
        if (!mIsComposing) {
            // Nothing left to compose. Reset everything.
            reset();
        }
        return true;
    }

    /** @see IHmmEngineWrapper#getLastTokenStartIndexFromComposing() */
    @Override
    public int getLastTokenStartIndexFromComposing() {
        // Reads the start vertex of the last token of the last segment; having no segments at all
        // is treated as invalid use.
        int segCount = mHmmEngine.getSegmentCount();
        if (segCount == 0) {
            throw new IllegalArgumentException();
        }

        long lastSegment = mHmmEngine.getSegment(segCount - 1);
        int tokenCount = mHmmEngine.getSegmentTokenCount(lastSegment);
        long lastSegmentToken = mHmmEngine.getSegmentToken(lastSegment, tokenCount - 1);

        Range range = mHmmEngine.getTokenRange(lastSegmentToken);
        return range.startVertexIndex;
    }

    /**
     * Returns true if the HMM engine has user input.
     *
     * @return true if the HMM engine has user input.
     */
    private boolean hasUserInputInEngine() {
        Range range = mHmmEngine.getDecodingRange();
        // Composing means the decoding range extends past the text before cursor. For example, a
        // text before cursor ending at 4 and a range ending at 4 is not composing.
        return !range.isEmpty() && range.endVertexIndex > mTextBeforeCursorEndIndex;
    }

    /** @see IHmmEngineWrapper#getPredictions() */
    @Override
    public List getPredictions() {
        if (isComposing()) {
            // getPrediction() should not be called when composing.
            throw new HmmEngineInternalException();
        }

        // A null text before cursor gives an empty list without touching the engine.
        if (mTextBeforeCursor == null) {
            return Collections.emptyList();
        }

        // Ensures the text before cursor is in the engine (at most once per reset) so predictions
        // follow from it; unlike input, no range is selected here.
        checkNeedAppendTextBeforeCursor();

        List candidateList = new ArrayList();

        if (mHmmEngine.fillPredictionCandidateList()) {
            // Copies at most MAX_PREDICTION_COUNT entries, even if the engine reports more.
            int candidateSize = Math.min(
                    mHmmEngine.getPredictionCandidateCount(), MAX_PREDICTION_COUNT);
            for (int i = 0; i < candidateSize; ++i) {
                String unconverted = mHmmEngine.getPredictionCandidateString(i);
                String original = unconverted;
                if (mDelegate != null) {
                    // Content description for accessibility.
                    original = mDelegate.generateCandidateContentDescription(unconverted, null);
                    // Convert text
                    unconverted = mDelegate.convertText(unconverted);
                }
                // The payload is the engine index i. The content description is built from the
                // text before the delegate converts it; without a delegate, both texts are the
                // engine's string.
                candidateList.add(new Candidate(
                        unconverted, null, original, unnamed.CandidateType.PREDICTION, Integer.valueOf(i)));
            }
        }
        return candidateList;
    }

    /** Returns true if there is a token separator at the given vertex index. */
    private boolean hasTokenSeparator(int endVertexIndex) {
        return mHmmEngine.getSeparator(endVertexIndex) == SeparatorLevel.TOKEN_SEPARATOR;
    }

    /** @see IHmmEngineWrapper#getCandidateNormalizedTokens(Candidate) */
    @Override
    public String[] getCandidateNormalizedTokens(Candidate candidate) {
        if (candidate == null || !(candidate.payload instanceof Integer)) {
            throw new IllegalArgumentException();
        }
        int index = ((Integer) candidate.payload).intValue();
        // Every candidate must have at least one token; otherwise the engine state is treated as
        // broken.
        int count = mHmmEngine.getCandidateTokenCount(index);
        if (count <= 0) {
            throw new HmmEngineInternalException();
        }
        String[] result = new String[count];
        for (int i = 0; i < count; ++i) {
            long token = mHmmEngine.getCandidateToken(index, i);
            result[i] = mHmmEngine.getTokenNormalizedString(token);
        }
        return result;
    }

    /**
     * Appends {@link #mTextBeforeCursor text before cursor} in the HMM engine, if necessary.
     */
    private void checkNeedAppendTextBeforeCursor() {
        // Skipped while composing or once appended, so the text is appended at most once between
        // resets.
        if (isComposing() || mTextBeforeCursorAppended) {
            return;
        }

        // The flag is set before appending; on failure, reset() clears it again, so a later call
        // retries.
        mTextBeforeCursorAppended = true;

        // An empty or null text still marks the text as appended. The empty decoding range then
        // makes selectRangeForTextBeforeCursorIfNecessary mark it selected without calling the
        // engine.
        if (!TextUtils.isEmpty(mTextBeforeCursor)) {
            if (!appendCharacterByCharacterAsTargetToken(mTextBeforeCursor)) {
                reset();
            } else if (mTextBeforeCursorNeedSeparator) {
                // The segment separator is applied after the token separator that
                // appendCharacterByCharacterAsTargetToken set at the same open-ended position.
                mHmmEngine.setSeparator(Short.MAX_VALUE, SeparatorLevel.SEGMENT_SEPARATOR);
            }
        }
    }

    /**
     * Appends a string as target tokens by appending character by character.
     *
     * @param text the text to append.
     * @return true if all characters in the string are successfully appended; otherwise false.
     */
    private boolean appendCharacterByCharacterAsTargetToken(String text) {
        // Steps by code point, so a supplementary character is appended as one two-char string
        // rather than as two separate surrogates.
        for (int i = 0; i < text.length();) {
            int cp = text.codePointAt(i);
            mSingleScoredInputArray[0] =
                    new ScoredInput(text.substring(i, i + Character.charCount(cp)), DEFAULT_SCORE);
            // Stops at the first character the engine rejects; the characters already appended
            // stay in the engine until the caller's reset().
            if (mHmmEngine.append(mSingleScoredInputArray, InputType.TARGET_TOKEN) <= 0) {
                return false;
            }
            i += Character.charCount(cp);
        }
        // Mark the end of the appended text with a token separator.
        mHmmEngine.setSeparator(Short.MAX_VALUE, SeparatorLevel.TOKEN_SEPARATOR);
        return true;
    }

    @Override
    public void addUserDictionaryDataId(String userDictionaryDataId) {
        // Duplicate IDs are kept in the list, but the bit set records each index once.
        mUserDictionaryDataIds.add(userDictionaryDataId);
        setUserDictionaryIndex(userDictionaryDataId);
    }

    @Override
    public void setDelegate(IHmmEngineWrapperDelegate delegate) {
        // The delegate receives edit notifications and supplies content descriptions, text
        // conversion and filtered bulk input; null is accepted.
        this.mDelegate = delegate;
    }

    @Override
    public String getCandidateOriginalText(Candidate candidate) {
        if (candidate == null || !(candidate.payload instanceof Integer)) {
            throw new IllegalArgumentException();
        }
        int index = ((Integer) candidate.payload).intValue();
        // Returns the engine's own string for the payload index, before any delegate conversion.
        return mHmmEngine.getCandidateString(index);
    }

    /**
     * Filters the last bulk input by substituting the tokens selected by the user, and updates
     * transient data
     */
    private void filterBulkInputAndUpdate(Range range) {
        // Filtering runs only when the selected range ends strictly inside the last bulk input.
        // For example, with bulk [4, 12], a selection ending at 8 qualifies, while one ending at 4
        // or 12 does not.
        if (isSelectedRangeValidForBulkInputFiltering(range)) {
            final long ptr = getFilteredBulkInputForSelectedTokens();
            // Zero means either the last selected vertex did not move or the delegate produced no
            // filtered input.
            if (ptr != 0) {
                // Delete all input after the last selected vertex and input the filtered bulk input
                // again.
                mHmmEngine.delete(new Range(mLastSelectedVertexIndex, Short.MAX_VALUE));
                // We assume that text before cursor is already appended.
                final Range fixedFilteredBulkInputRange =
                        bulkInputWithNativePointerImpl(ptr, BulkInputOperation.NEW);
                if (fixedFilteredBulkInputRange != null) {
                    // Keeps the original bulk start but takes the end of the re-entered input, so
                    // later selections are still filtered from the same start.
                    mLastBulkInputRange = new Range(
                            mLastBulkInputRange.startVertexIndex, fixedFilteredBulkInputRange.endVertexIndex);
                } else {
                    throw new HmmEngineInternalException("Failed to filter bulk input");
                }
            }
        }
        // Runs in every case, so each select and unselect path refreshes the lists even when no
        // filtering happened.
        update();
    }

    private boolean isSelectedRangeValidForBulkInputFiltering(Range range) {
        return mIsComposing
                && mLastBulkInputRange != null
                && range.endVertexIndex > mLastBulkInputRange.startVertexIndex
                && range.endVertexIndex < mLastBulkInputRange.endVertexIndex;
    }

    private long getFilteredBulkInputForSelectedTokens() {
        // Get the tokens up to the last selected token within the last bulk input, regardless
        // whether a segment is converted or not.
        final LinkedList filteredInput =
                new LinkedList();
        // Fills filteredInput with token strings from the bulk start up to the last selected
        // token, and returns the vertex where that token ends.
        final int newLastSelectedVertexIndex = getSelectedTokensForBulkInputFiltering(filteredInput);

        final long ptr;
        // An unchanged vertex means the same selection was already filtered, so nothing is
        // re-entered.
        if (newLastSelectedVertexIndex == mLastSelectedVertexIndex) {
            ptr = 0;
        } else {
            String[] filteredTokens = (String[]) filteredInput.toArray(new String[filteredInput.size()]);
            // Recorded before the delegate call; filterBulkInputAndUpdate deletes from this vertex
            // to the end before re-entering input.
            mLastSelectedVertexIndex = newLastSelectedVertexIndex;
            ptr = mDelegate.getFilteredBulkInput(filteredTokens);
        }
        return ptr;
    }

    private int getSelectedTokensForBulkInputFiltering(LinkedList filteredInput) {
        // Stays at the bulk start if no selected token is found, in which case filteredInput stays
        // empty.
        int newLastSelectedVertexIndex = mLastBulkInputRange.startVertexIndex;
        boolean hasSelectedToken = false;
        final int segmentCount = mHmmEngine.getSegmentCount();
        segment_loop:
        for (int index = segmentCount - 1; index >= 0; index--) {
            long segment = mHmmEngine.getSegment(index);
            final int tokenCount = mHmmEngine.getSegmentTokenCount(segment);
            final boolean isConverted = mHmmEngine.isSegmentConverted(segment);
            for (int k = tokenCount - 1; k >= 0; k--) {
                long token = mHmmEngine.getSegmentToken(segment, k);
                Range range = mHmmEngine.getTokenRange(token);
                // Ends both loops at the first token, scanning backwards, that begins before the
                // last bulk input.
                if (range.startVertexIndex < mLastBulkInputRange.startVertexIndex) {
                    break segment_loop;
                }
                // The rightmost token that is in a converted segment or is selected fixes the new
                // vertex, and it and every earlier token are prepended, so the list ends up in
                // input order. For example, with tokens [4,6], [6,8] and [8,10] where [6,8] is
                // selected, the result is vertex 8 and two strings.
                if (!hasSelectedToken && (isConverted || mHmmEngine.isTokenSelected(token))) {
                    // A token is either in a converted segment, or selected in an unconverted segment.
                    hasSelectedToken = true;
                    newLastSelectedVertexIndex = range.endVertexIndex;
                }
                if (hasSelectedToken) {
                    filteredInput.addFirst(mHmmEngine.getTokenString(token));
                }
            }
        }
        return newLastSelectedVertexIndex;
    }

    @Override
    public boolean isCandidateListEnabled() {
        return mCandidateListEnabled;
    }

    @Override
    public void setCandidateListEnabled(boolean enabled) {
        // Refreshes immediately; enabling fills the list, while disabling leaves the highlighted
        // index untouched.
        mCandidateListEnabled = enabled;
        updateCandidates();
    }

    @Override
    public boolean isTokenCandidateListEnabled() {
        return mTokenCandidateListEnabled;
    }

    @Override
    public void setTokenCandidateListEnabled(boolean enabled) {
        mTokenCandidateListEnabled = enabled;
        // Disabling makes updateTokenCandidates set the cache to null; enabling refills it.
        updateTokenCandidates();
    }

    @Override
    public int selectAllTokens() {
        // The lower bound 0 is raised inside selectTokensByRange to the end of the text before
        // cursor.
        return selectTokensByRange(0, Short.MAX_VALUE);
    }

    @Override
    public int selectTokensByRange(int startVertexIndex, int endVertexIndex) {
        // The history size before this call; only the entries added after it may be trimmed once
        // the engine reports how many it selected.
        int selectStartIndex = mSelectedTokenRangeHistory.size();
        final List selectedTokens = new ArrayList();
        final int segmentCount = mHmmEngine.getSegmentCount();
        // Clamped so tokens of the text before cursor are never selected.
        int startVertex = Math.max(startVertexIndex, mTextBeforeCursorEndIndex);

        for (int index = 0; index < segmentCount; index++) {
            long segment = mHmmEngine.getSegment(index);
            Range segmentRange = mHmmEngine.getSegmentRange(segment);
            // Segments ending at or before the start are skipped, and the scan stops at the first
            // segment starting at or after the end.
            if (segmentRange.endVertexIndex <= startVertex) {
                continue;
            }
            if (segmentRange.startVertexIndex >= endVertexIndex) {
                break;
            }

            long tokenCount = mHmmEngine.getSegmentTokenCount(segment);
            for (int tokenIndex = 0; tokenIndex < tokenCount; ++tokenIndex) {
                long token = mHmmEngine.getSegmentToken(segment, tokenIndex);
                Range range = mHmmEngine.getTokenRange(token);
                // Only tokens lying wholly within [startVertex, endVertexIndex] are considered;
                // the first token extending past the end stops that segment.
                if (range.startVertexIndex < startVertex) {
                    continue;
                }
                if (range.endVertexIndex > endVertexIndex) {
                    break;
                }

                boolean isTokenSelected = mHmmEngine.isTokenSelected(token);
                if (!isTokenSelected) {
                    // Note: selectTokens() will try to select as many tokens as possible. In the case
                    // of partial selection, the range history need to be updated based on the returned
                    // selected number. To do that, we need to retrieve all ranges, and memorize the
                    // ranges for unselected tokens, so that we only need to delete the tokens from back
                    // to the original position by the number of tokens not selected.
                    mSelectedTokenRangeHistory.add(range);
                    selectedTokens.add(Long.valueOf(token));
                }
            }
        }

        final int selected = mHmmEngine.selectTokens(LongArrays.toLongArray(selectedTokens));

        // Delete redundant ranges.
        final int totalSelected = selectStartIndex + selected;
        int endIndex = mSelectedTokenRangeHistory.size();
        if (totalSelected < endIndex) {
            endIndex--;  // Get last valid index.
            while (endIndex >= totalSelected) {
                mSelectedTokenRangeHistory.remove(endIndex--);
            }
        }

        // update() runs even when the engine selected nothing, so the token candidate range
        // follows any partial selection.
        update();

        if (mDelegate != null) {
            // One notification per kept range, in selection order, each at its start vertex.
            for (; selectStartIndex < totalSelected; ++selectStartIndex) {
                mDelegate.onEditOperation(4 /* select token */,
                        ((Range) mSelectedTokenRangeHistory.get(selectStartIndex)).startVertexIndex);
            }
        }
        return selected;
    }

    @Override
    public boolean deleteLastToken() {
        final boolean deleteSuccess;
        if (!isComposing()) {
            deleteSuccess = false;
        } else {
            // Walks to the last token of the last segment; its range is what gets deleted.
            final long lastSegment = mHmmEngine.getSegment(mHmmEngine.getSegmentCount() - 1);
            final long lastToken = mHmmEngine.getSegmentToken(
                    lastSegment, mHmmEngine.getSegmentTokenCount(lastSegment) - 1);
            final Range lastRange = mHmmEngine.getTokenRange(lastToken);

            if (mHmmEngine.isTokenSelected(lastToken)) {
                // If the last token is selected, its range must be on top of the stack. It is
                // popped so the deletion, which may not undo selections itself, is not blocked by
                // it.
                if (!((Range) last(mSelectedTokenRangeHistory)).equals(lastRange)) {
                    // This will not happen if the user always calls selectToken() to select a token.
                    throw new HmmEngineInternalException();
                }
                removeLast(mSelectedTokenRangeHistory);
            }
            // Passes false, so a conversion still overlapping the token makes the deletion return
            // false instead of undoing it.
            deleteSuccess = deleteInputRange(lastRange, false);
        }
        return deleteSuccess;
    }

    @Override
    public boolean isAutoCompletionCandidate(final Candidate candidate) {
        if (!mCandidateListEnabled) {
            throw new IllegalArgumentException("mCandidateListEnabled is false");
        }
        if (!(candidate.payload instanceof Integer)) {
            throw new IllegalArgumentException("candidate.data is not an Integer");
        }
        final int index = ((Integer) candidate.payload).intValue();
        final CandidateType candidateType = mHmmEngine.getCandidateType(index);
        // Both engine auto-completion candidate types count as auto-completion.
        return candidateType == CandidateType.AUTO_COMPLETION_CANDIDATE
                || candidateType == CandidateType.VIERBI_AUTO_COMPLETION_CANDIDATE;
    }

    @Override
    public boolean isConfidentTokenPathCandidate(final Candidate candidate) {
        if (!mCandidateListEnabled) {
            throw new IllegalArgumentException("mCandidateListEnabled is false");
        }
        if (!(candidate.payload instanceof Integer)) {
            throw new IllegalArgumentException("candidate.data is not an Integer");
        }
        final int index = ((Integer) candidate.payload).intValue();
        final CandidateType candidateType = mHmmEngine.getCandidateType(index);
        return candidateType == CandidateType.CONFIDENT_TOKEN_PATH_CANDIDATE;
    }

    @Override
    public int getNumberOfCandidates() {
        // Reports the engine's count whether or not the candidate list is enabled.
        return mHmmEngine.getCandidateCount();
    }

    @Override
    public int addInputEdge(int startVertexIndex, int endVertexIndex, KeyData keyData,
            InputType inputType) {
        // Captured before the edge is added so the delegate is told the old input end.
        final int inputEndIndex = getInputEndIndex();
        final ScoredInput scoredInput =
                new ScoredInput(((Character) keyData.keyValue).toString(), DEFAULT_SCORE);
        final int numOfAcceptedKeys = mHmmEngine
                .addInputEdge(startVertexIndex, endVertexIndex, scoredInput, inputType);
        if (numOfAcceptedKeys > 0) {
            // A successful edge ends bulk continuation, as in plain key input.
            mLastBulkInputRange = null;
            update();
            if (mDelegate != null) {
                mDelegate.onEditOperation(1 /* input */, inputEndIndex);
            }
        }
        return numOfAcceptedKeys;
    }

    @Override
    public boolean bulkInputWithHandwritingLatticeNativePointer(long ptr,
            BulkInputOperation mode, int[] keyIndexMap) {
        // Uses the same start-range rule as bulkInputWithNativePointerImpl, but does not append or
        // select the text before cursor first.
        if (mode == null || ptr == 0) {
            throw new IllegalArgumentException("Invalid bulk input operation.");
        }

        // Without a pending bulk input, continuing behaves as NEW.
        final Range startRange = mode == BulkInputOperation.NEW ? MAX_END_RANGE
                : mLastBulkInputRange == null ? MAX_END_RANGE
                        : new Range(mLastBulkInputRange.startVertexIndex, Short.MAX_VALUE);

        boolean success = false;
        Range newBulkRange = mHmmEngine.bulkInputWithHandwritingLatticeNativePointer(ptr, startRange,
                keyIndexMap);
        if (newBulkRange != null && !INVALID_RANGE.equals(newBulkRange)
                && !OUT_OF_VERTEX_RANGE.equals(newBulkRange)) {
            mLastBulkInputRange = newBulkRange;
            update();
            if (mDelegate != null) {
                mDelegate.onEditOperation(1 /* input */, newBulkRange.startVertexIndex);
            }
            success = true;
        }
        return success;
    }

    private void setUserDictionaryIndex(String userDictionaryDataId) {
        // A negative index means the engine does not know the ID, and nothing is recorded for it.
        final int dictionaryIndex = mHmmEngine.getDataSourceIndex(userDictionaryDataId);
        if (dictionaryIndex >= 0) {
            mUserDictionaryIndices.set(dictionaryIndex);
        }
    }
}
