/*
 * Implements Cangjie typing on top of the HMM Chinese input method by sending only decode keys
 * whose value is a lowercase ASCII letter string to the engine. Delete, space, enter and all other
 * keys are routed to their own handlers. A second engine wrapper, built by the subclass through
 * createWrapper, is recreated on each activation and closed on deactivation or close. It serves
 * only predictions, fed with the text before the cursor read from the inherited main wrapper. Both
 * renderers convert tokens with the Cangjie string converter, while reading text and the secondary
 * dictionary are turned off.
 */
package com.google.android.apps.inputmethod.libs.cangjie.ime;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.chinese.ime.hmm.AbstractHmmChineseIme;
import com.google.android.apps.inputmethod.libs.framework.core.IStringConverter;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.hmm.AbstractComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory;
import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;

import java.util.List;
import java.util.regex.Pattern;

import unnamed.CangjieEngineFactory;
import unnamed.CangjieInputUnitConverter;
import unnamed.CangjieStringConverter;
import unnamed.KeyDataPredicates;
import unnamed.InputKeyType;
import unnamed.KeyEventPool;

/**
 * Abstract Cangjie IME.
 */
public abstract class AbstractCangjieIme extends AbstractHmmChineseIme {

  /**
   * Prediction-only wrapper: null before the first onActivate and after onDeactivate or close.
   */
  private IHmmEngineWrapper engineWrapper;
  /**
   * One instance serves as token converter for both renderers and as input-unit converter for the
   * composing renderer.
   */
  private final IStringConverter stringConverter = new CangjieStringConverter();
  /**
   * matches() needs the whole string to fit, so "abc" passes while "", "A" and "a1" fail.
   */
  private static final Pattern letterPattern = Pattern.compile("[a-z]+");

  public abstract CangjieEngineFactory getEngineFactory();

  @Override
  public AbstractHmmEngineFactory getHmmEngineFactory() {
    return getEngineFactory();
  }

  @Override
  public void onActivate(EditorInfo info) {
    super.onActivate(info);

    // Closing any earlier wrapper first means a second activation without a deactivation in
    // between leaves no wrapper open.
    releaseEngine();
    engineWrapper = createWrapper();
    engineWrapper.setDelegate(this);
  }

  @Override
  public void onDeactivate() {
    super.onDeactivate();
    releaseEngine();
  }

  @Override
  public void close() {
    super.close();
    releaseEngine();
  }

  @Override
  protected AbstractComposingTextRenderer createComposingTextRenderer() {
    return super.createComposingTextRenderer()
        .setTokenConverter(stringConverter)
        .setInputUnitConverter(stringConverter);
  }

  @Override
  protected AbstractComposingTextRenderer createReadingTextRenderer() {
    return super.createReadingTextRenderer()
        .setTokenConverter(stringConverter)
        .setInputUnitConverter(new CangjieInputUnitConverter());
  }

  @Override
  public boolean handle(KeyEventPool ke) {
    // Keys count as consumed unless a branch below reports otherwise.
    boolean consumed = true;
    // Routing depends only on the first key data, but the engine receives every key data together
    // with its scores.
    KeyData data = ke.keyDatas[0];
    if (isAcceptedByEngine(data)) {
      consumed = inputKeys(ke.keyDatas, ke.scores, ke.pointerIndex);
    } else {
      int index = ke.pointerIndex;
      switch (data.keyCode) {
        case KeyEvent.KEYCODE_DEL:
          consumed = handleDelete();
          break;
        default:
          // Every key except delete and engine keys clears the revertible text; delete keeps it.
          revertibleText = null;
          switch (data.keyCode) {
            case KeyEvent.KEYCODE_SPACE:
              consumed = onSpaceKey();
              break;
            case KeyEvent.KEYCODE_ENTER:
              // With composing text, enter commits it and stays consumed; with none, state is
              // reset and the key is reported as not consumed.
              if (isComposing()) {
                commitComposingText(InputKeyType.ENTER);
              }
              else {
                resetInternalStates();
                consumed = false;
              }
              break;
            default:
              // Function keys take precedence. handleOtherKey runs only when handleSpecialKey
              // declines the key.
              if (!handleSpecialKey(data)) {
                consumed = handleOtherKey(data);
              }
              break;
          }
          break;
      }
    }
    return consumed;
  }

  // Called only for the space key.
  protected boolean onSpaceKey() {
    boolean consumed = true;
    // Selecting the current candidate wins; otherwise the composing text is committed, and if that
    // fails the state is reset and the key is not consumed.
    if (hasTextCandidates()) {
      if (candidateList.selectCurrent()) {
        return consumed;
      }
    }
    if (!commitComposingText(InputKeyType.SPACE)) {
      resetInternalStates();
      consumed = false;
    }
    return consumed;
  }

  private void releaseEngine() {
    if (engineWrapper != null) {
      engineWrapper.close();
      engineWrapper = null;
    }
  }

  @Override
  public boolean isAcceptedByEngine(KeyData keyData) {
    // For example a decode key with value "q" is accepted, while "Q" or a value that is not a
    // String is rejected.
    if (KeyDataPredicates.isDecodeKey(keyData)) {
      if (keyData.keyValue instanceof String) {
        String string = (String) keyData.keyValue;
        if (letterPattern.matcher(string).matches()) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected IHmmEngineWrapper createHmmEngineWrapper() {
    // The main composing wrapper gets the user dictionary registered and the token candidate list
    // turned off.
    IHmmEngineWrapper hmmEngineWrapper = new HmmEngineWrapper(getEngineFactory().createEngine());
    hmmEngineWrapper.addUserDictionaryDataId(getEngineFactory()
        .getMutableDictionaryFileName(MutableDictionaryType.USER_DICTIONARY));
    hmmEngineWrapper.setTokenCandidateListEnabled(false);
    return hmmEngineWrapper;
  }

  @Override
  protected MutableDictionaryAccessorInterface createUserDictionaryAccessor(Context context) {
    return getEngineFactory().createMutableDictionaryAccessor(
        MutableDictionaryType.USER_DICTIONARY);
  }

  @Override
  protected MutableDictionaryAccessorInterface createSecondaryDictionaryAccessor(Context context) {
    // No secondary dictionary is used.
    return null;
  }

  @Override
  protected boolean isReadingTextEnabled() {
    return false;
  }

  // Shows predictions for the text before the cursor using the separate engine wrapper.
  @Override
  protected void updatePredictions() {
    if (predictionEnabled && !TextUtils.isEmpty(readTextBeforeCursor())) {
      // The prediction wrapper is reset straight after reading predictions so the context never
      // carries into the next call; an empty result leaves the candidates as they were.
      engineWrapper.setTextBeforeCursor(readTextBeforeCursor(), false);
      List predictions = engineWrapper.getPredictions();
      engineWrapper.reset();
      if (predictions.size() > 0) {
        updateTextCandidates(predictions.iterator());
      }
    }
  }

  private String readTextBeforeCursor() {
    return mHmmEngineWrapper.getTextBeforeCursor();
  }

  @Override
  public IHmmComposingTextRenderer getCandidateReadingTextRenderer() {
    return null;
  }

  public abstract IHmmEngineWrapper createWrapper();
}
