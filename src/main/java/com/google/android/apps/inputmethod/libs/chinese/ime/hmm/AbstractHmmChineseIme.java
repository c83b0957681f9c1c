package com.google.android.apps.inputmethod.libs.chinese.ime.hmm;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IImeDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.IStringConverter;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import com.google.android.apps.inputmethod.libs.framework.ime.ISpecialEventHandler;
import com.google.android.apps.inputmethod.libs.hmm.AbstractComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmIme;
import com.google.android.apps.inputmethod.libs.hmm.IHmmComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;
import com.google.android.apps.inputmethod.zhuyin.R;
import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.Candidate;
import unnamed.CandidateType;
import unnamed.ImeStringConverter;
import unnamed.InputKeyType;
import unnamed.PlainComposingTextRenderer;

/**
 * Base of the Chinese HMM IMEs (Zhuyin, Pinyin, Cangjie): sends accepted keys to the engine
 * wrapper, shows its composing text, reading (token) candidates and candidates, commits a
 * selected candidate once all input is converted and learns it into the user dictionary, and
 * shows predictions for the text before the cursor after a commit. Subclasses route the keys.
 */
public abstract class AbstractHmmChineseIme extends AbstractHmmIme
    implements ISpecialEventHandler.Delegate {

  /** How much text before the cursor the engine gets as context. */
  private static final int TEXT_BEFORE_CURSOR_LENGTH = 20;
  private static final int CHINESE_LANGUAGE = 26;

  /** Text the last candidate selection committed; every key but delete clears it. */
  protected String revertibleText;
  /** Whether space, with nothing composing, selects the shown prediction. */
  protected boolean spaceSelectsCandidate;
  /** Number of input units in the engine. */
  protected int inputCount;
  /** Whether candidates are shown (the floating IMEs show none). */
  protected boolean candidatesEnabled;
  /** Whether predictions follow a commit (pref_key_chinese_prediction). */
  protected boolean predictionEnabled;
  protected final CandidateList candidateList = new CandidateList();

  private AbstractComposingTextRenderer mComposingTextRenderer;
  private AbstractComposingTextRenderer mReadingTextRenderer;
  private MutableDictionaryAccessorInterface mUserDictionaryAccessor;
  private MutableDictionaryAccessorInterface mSecondaryDictionaryAccessor;
  /** The predictions shown, if any. */
  private List mPredictions;
  /** Traditional to Simplified, used while pref_key_enable_sc_tc_conversion is on. */
  private static final IStringConverter SIMPLIFIED_CONVERTER = ZhConverterUtil::toSimple;
  private final IStringConverter mStringConverter = new ImeStringConverter(this);
  /** The key of the setting, read once: the IME thread reads the setting per candidate. */
  private String mSimplifiedOutputKey;

  /** The candidates on show, as the user sees them. */
  protected final class CandidateList {
    /**
     * Selects the current candidate: the highlighted one while composing, else the first
     * prediction. Returns false if there is none.
     */
    public boolean selectCurrent() {
      Candidate current = null;
      if (isComposing()) {
        Iterator candidates = mHmmEngineWrapper.createCandidateIterator();
        while (current == null && candidates != null && candidates.hasNext()) {
          Candidate candidate = (Candidate) candidates.next();
          if (mHmmEngineWrapper.isCandidateHighlighted(candidate)) {
            current = candidate;
          }
        }
      } else if (mPredictions != null && !mPredictions.isEmpty()) {
        current = (Candidate) mPredictions.get(0);
      }
      if (current != null) {
        selectTextCandidate(current, true);
      }
      return current != null;
    }
  }

  @Override
  public void initialize(Context context, ImeDef imeDef, IImeDelegate imeDelegate) {
    super.initialize(context, imeDef, imeDelegate);
    mComposingTextRenderer = createComposingTextRenderer();
    mReadingTextRenderer = createReadingTextRenderer();
    mSimplifiedOutputKey = context.getString(R.string.pref_key_enable_sc_tc_conversion);
  }

  @Override
  public void onActivate(EditorInfo editorInfo) {
    super.onActivate(editorInfo);
    candidatesEnabled = true;
    predictionEnabled = mPreferences.getBoolean(R.string.pref_key_chinese_prediction);
    mUserDictionaryAccessor = createUserDictionaryAccessor(mContext);
    mSecondaryDictionaryAccessor = createSecondaryDictionaryAccessor(mContext);
    if (getConverter(this) != null) {
      // The converter loads its dictionaries on first use (seconds): not on the input thread.
      AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> SIMPLIFIED_CONVERTER.convert("臺灣"));
    }
  }

  @Override
  public void onDeactivate() {
    super.onDeactivate();
    closeDictionaryAccessors();
  }

  @Override
  public void close() {
    super.close();
    closeDictionaryAccessors();
  }

  private void closeDictionaryAccessors() {
    for (MutableDictionaryAccessorInterface accessor
        : Arrays.asList(mUserDictionaryAccessor, mSecondaryDictionaryAccessor)) {
      if (accessor != null) {
        accessor.close();
      }
    }
    mUserDictionaryAccessor = null;
    mSecondaryDictionaryAccessor = null;
  }

  /** Whether the key is one the engine decodes. */
  public abstract boolean isAcceptedByEngine(KeyData keyData);

  /** The dictionary selected words are learned into. */
  protected abstract MutableDictionaryAccessorInterface createUserDictionaryAccessor(
      Context context);

  /** A second dictionary selected words are learned into, or null. */
  protected abstract MutableDictionaryAccessorInterface createSecondaryDictionaryAccessor(
      Context context);

  protected abstract int getEngineType();

  protected abstract int getLayoutMode();

  protected boolean isFloatingMode() {
    return !candidatesEnabled;
  }

  /** The IME's output converter: Simplified while the setting is on, else null. */
  public static IStringConverter getConverter(AbstractHmmChineseIme ime) {
    return ime.mPreferences.getBoolean(ime.mSimplifiedOutputKey) ? SIMPLIFIED_CONVERTER : null;
  }

  @Override
  public String convertText(String candidate) {
    return mStringConverter.convert(candidate);
  }

  /** A candidate is described as it is shown. */
  @Override
  public String generateCandidateContentDescription(String candidate, String[] candidateInfo) {
    return mStringConverter.convert(candidate);
  }

  protected AbstractComposingTextRenderer createComposingTextRenderer() {
    return new PlainComposingTextRenderer();
  }

  protected AbstractComposingTextRenderer createReadingTextRenderer() {
    return new PlainComposingTextRenderer();
  }

  /** Whether the readings of the input are offered as reading candidates. */
  protected boolean isReadingTextEnabled() {
    return true;
  }

  @Override
  public IHmmComposingTextRenderer getCandidateReadingTextRenderer() {
    return isReadingTextEnabled() ? mReadingTextRenderer : null;
  }

  /**
   * Adds what the engine gets for the key to the lists; returns false to stop adding keys. By
   * default the key itself.
   */
  protected boolean expandKeyData(KeyData keyData, float score, List keyDatas, List scores) {
    keyDatas.add(keyData);
    scores.add(Float.valueOf(score));
    return true;
  }

  /** Sends the keys, expanded, to the engine as one input unit. */
  protected boolean inputKeys(KeyData[] keyDatas, float[] scores, int pointerIndex) {
    List expandedKeyDatas = new ArrayList();
    List expandedScores = new ArrayList();
    for (int i = 0; i < keyDatas.length; i++) {
      if (!expandKeyData(keyDatas[i], scores[i], expandedKeyDatas, expandedScores)) {
        break;
      }
    }
    if (expandedKeyDatas.isEmpty()) {
      return false;
    }
    float[] expandedScoreArray = new float[expandedScores.size()];
    for (int i = 0; i < expandedScoreArray.length; i++) {
      expandedScoreArray[i] = ((Float) expandedScores.get(i)).floatValue();
    }
    if (!isComposing()) {
      mHmmEngineWrapper.setTextBeforeCursor(readTextBeforeCursor(), false);
    }
    boolean accepted = mHmmEngineWrapper.input(
        (KeyData[]) expandedKeyDatas.toArray(new KeyData[expandedKeyDatas.size()]),
        expandedScoreArray, 0);
    if (accepted) {
      updateImeDelegate();
    }
    return accepted;
  }

  /** Deletes the last input unit; with nothing composing the key goes on to the editor. */
  protected boolean handleDelete() {
    if (isComposing() && mHmmEngineWrapper.deleteLastInput(true)) {
      updateImeDelegate();
      return true;
    }
    resetInternalStates();
    return false;
  }

  /** Handles a key of the IME's own that the engine does not decode; none by default. */
  protected boolean handleSpecialKey(KeyData keyData) {
    return false;
  }

  /** Commits what is composing, then lets the key go on to the editor. */
  protected boolean handleOtherKey(KeyData keyData) {
    if (isComposing()) {
      commitComposingText(InputKeyType.UNKNOWN);
    } else {
      resetInternalStates();
    }
    return false;
  }

  /**
   * Commits the composition: enter commits the input as typed, any other key the current
   * candidate. Returns false if nothing was composing.
   */
  protected boolean commitComposingText(InputKeyType keyType) {
    if (!isComposing()) {
      return false;
    }
    if (keyType == InputKeyType.ENTER || !candidateList.selectCurrent()) {
      commitTextAndResetInternalStates(mHmmEngineWrapper.getComposingSourceText());
    }
    return true;
  }

  /** Commits the candidate; one the keyboard only highlights (commit false) is highlighted. */
  @Override
  public void selectTextCandidate(Candidate candidate, boolean commit) {
    if (!commit) {
      if (candidate != null && isComposing()) {
        mHmmEngineWrapper.highlightCandidate(candidate);
      }
      return;
    }
    if (candidate.kind == CandidateType.PREDICTION) {
      commitAndPredict(candidate.text.toString());
      return;
    }
    learn(candidate);
    mHmmEngineWrapper.selectCandidate(candidate);
    if (mHmmEngineWrapper.isAllInputConverted(false)) {
      commitAndPredict(mHmmEngineWrapper.getConvertedComposingText());
    } else {
      updateImeDelegate();
    }
  }

  /** Adds the candidate's word to the dictionaries of the IME. */
  private void learn(Candidate candidate) {
    String[] tokens = mHmmEngineWrapper.getCandidateNormalizedTokens(candidate);
    int[] languages = new int[tokens.length];
    Arrays.fill(languages, CHINESE_LANGUAGE);
    String word = mHmmEngineWrapper.getCandidateOriginalText(candidate);
    for (MutableDictionaryAccessorInterface accessor
        : Arrays.asList(mUserDictionaryAccessor, mSecondaryDictionaryAccessor)) {
      if (accessor != null) {
        accessor.insertOrUpdate(tokens, languages, word, 1, true, false);
      }
    }
  }

  private void commitAndPredict(String text) {
    text = mStringConverter.convert(text);
    commitTextAndResetInternalStates(text);
    revertibleText = text;
    mHmmEngineWrapper.setTextBeforeCursor(readTextBeforeCursor(), false);
    updatePredictions();
  }

  /** Shows the predictions for the text before the cursor the wrapper holds. */
  protected void updatePredictions() {
    if (predictionEnabled && !TextUtils.isEmpty(mHmmEngineWrapper.getTextBeforeCursor())) {
      mPredictions = mHmmEngineWrapper.getPredictions();
      if (!mPredictions.isEmpty()) {
        updateTextCandidates(mPredictions.iterator());
      }
    }
  }

  @Override
  public void selectReadingTextCandidate(Candidate candidate, boolean fromVoice) {
    mHmmEngineWrapper.selectTokenCandidate(candidate);
    updateImeDelegate();
  }

  /** Deletes the candidate's word from the user dictionaries. */
  @Override
  public void deleteCandidate(Candidate candidate) {
    mHmmEngineWrapper.deleteCandidate(candidate);
    updateImeDelegate();
  }

  @Override
  public void onDataChanged() {
    if (mHmmEngineWrapper != null) {
      mHmmEngineWrapper.refreshData();
    }
  }

  @Override
  protected void onResetInternalStates() {
    super.onResetInternalStates();
    inputCount = 0;
    mPredictions = null;
  }

  /** Shows the engine's composing text, readings and candidates. */
  @Override
  public void updateImeDelegate() {
    updateComposingText(mHmmEngineWrapper.getComposingText(mComposingTextRenderer).text);
    updateReadingTextCandidates(isReadingTextEnabled() ? mHmmEngineWrapper.getTokenCandidates()
        : null);
    updateTextCandidates(candidatesEnabled && isComposing()
        ? mHmmEngineWrapper.createCandidateIterator() : null);
    inputCount = mHmmEngineWrapper.getInputLength();
  }

  @Override
  public boolean acceptMoreInput() {
    return true;
  }

  @Override
  public void sendKeyData(KeyData keyData) {
    mImeDelegate.sendKeyData(keyData);
  }

  @Override
  public void finishComposing() {
    commitComposingText(InputKeyType.FINISH_INPUT);
  }

  @Override
  public void abortComposing() {
    resetInternalStates();
  }

  private String readTextBeforeCursor() {
    CharSequence text = mImeDelegate.getTextBeforeCursor(TEXT_BEFORE_CURSOR_LENGTH, 0);
    return text == null ? "" : text.toString();
  }
}
