/*
 * Keeps the keyboard's state bit mask and one lazily built view helper per keyboard section, and
 * passes every state change to those helpers and to the delegate. onActivate merges the
 * editor-derived bits, restored persistent bits and surviving session bits through setStates;
 * onDeactivate saves the persistent bits, keeps only the session bits and suspends the helpers.
 * Key data that sets or clears state bits is handled here before the superclass sees it, and
 * recordable keys go to the recent-key store. A section's helper is created on its first request,
 * replaced by setKeyboardViewId and released by close.
 */
package com.google.android.apps.inputmethod.libs.framework.keyboard;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardViewDef;

import java.util.List;
import java.util.Locale;

import unnamed.AccessibilityHelper;
import unnamed.AppUtils;
import unnamed.InputTypeUtils;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.ResourceResolver;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;
import unnamed.KeyboardStateFlags;
import unnamed.Candidate;
import unnamed.Logger;
import unnamed.MotionEventDispatcher;
import unnamed.NoOpKeyboardViewDelegate;
import unnamed.Preferences;
import unnamed.VoiceImeSwitcher;

/**
 * Basic implementation of a keyboard managing one view per keyboard section.
 */
public class Keyboard extends AbstractKeyboard {
  /** The view helpers (indexed by {@link KeyboardSection}). */
  private final KeyboardViewHelper[] viewHelpers = new KeyboardViewHelper[KeyboardSection.values().length];

  /** Whether the corresponding index in {@link #viewHelpers} is populated. */
  private final boolean[] viewHelperCreated = new boolean[KeyboardSection.values().length];

  /** Delegate for view helpers. */
  private final KeyboardViewHelper.Delegate viewHelperDelegate = new KeyboardViewDelegate(this);

  /** Default delegate for view helpers. */
  private final KeyboardViewHelper.Delegate defaultViewHelperDelegate = new NoOpKeyboardViewDelegate();

  /**
   * Editor of the current activation; null before onActivate, after close, or when activated with
   * no editor, in which case getCombinedStates adds no editor-derived bits.
   */
  private EditorInfo editorInfo;

  /**
   * Only created when the keyboard definition asks to remember recent keys; while null,
   * consumeKeyData records nothing.
   */
  protected RecentKeyDataManager recentKeyDataManager;

  /**
   * Fetched again on each onActivate, which uses it to refresh state and, when services are on,
   * announce the keyboard title.
   */
  protected AccessibilityHelper stateStore;

  /**
   * True between onActivate and onDeactivate or close; while false, setStates does not pass states
   * to the view helpers and updateKeyboardViewShown does nothing.
   */
  private boolean activated;
  /**
   * states is the current mask; previousStates is the mask last reported through onStatesChanged.
   */
  private long states, previousStates;
  /**
   * While true, setStates still updates states and fires onStatesChanged, but it holds back the
   * update to the view helpers until endBatchChangeState.
   */
  private boolean batchingChanges;

  @Override
  public void initialize(Context context,
                         IKeyboardDelegate delegate,
                         KeyboardDef definition,
                         ImeDef keyDefinition,
                         KeyboardSettings settings) {
    super.initialize(context, delegate, definition, keyDefinition, settings);
    states = 0L;
    previousStates = 0L;
    if (definition.rememberRecent) {
      recentKeyDataManager = RecentKeyDataManager.getInstance(this.context, keyboardDef.mode, 0);
    }
  }

  @Override
  public void close() {
    super.close();
    // Releasing frees each helper's view and motion dispatcher; clearing the created flag makes
    // the next request build a fresh helper instead of returning a cached null.
    for (int i = 0; i < viewHelpers.length; i++) {
      if (viewHelpers[i] != null) {
        viewHelpers[i].release();
        viewHelpers[i] = null;
      }
      viewHelperCreated[i] = false;
    }
    activated = false;
    editorInfo = null;
  }

  @Override
  public final View getActiveKeyboardView(KeyboardSection section) {
    // Creates the section's helper on first use; null when the definition has no view for the
    // section's view ID.
    KeyboardViewHelper viewHelper = getKeyboardViewHelper(section, true);
    return (viewHelper != null) ? viewHelper.getView(delegate.getKeyboardViewParent(section)) : null;
  }

  @Override
  public final View getDefaultKeyboardView(KeyboardSection section) {
    KeyboardViewHelper viewHelper = getKeyboardViewHelper(section, true);
    // When there is no helper, or the active one already uses the default view ID, the active view
    // is the default view.
    if ((viewHelper == null) || (viewHelper.getKeyboardViewId() == 2131624128)) {
      return getActiveKeyboardView(section);
    }
    // A throwaway helper with a no-op delegate builds the default view with the current states
    // applied, and is released so that only the built view leaves this method.
    final KeyboardViewHelper defaultViewHelper = createViewHelper(section,
                                                                  2131624128,
                                                                  defaultViewHelperDelegate);
    if (defaultViewHelper != null) {
      defaultViewHelper.updateActiveStates(states);
      View view = defaultViewHelper.getView(delegate.getKeyboardViewParent(section));
      defaultViewHelper.release();
      return view;
    }
    // No view definition for the default ID, so the active view is used instead.
    return getActiveKeyboardView(section);
  }

  @Override
  public final void discardKeyboardView(KeyboardSection section) {
    // Passes false so that discarding never builds a helper just to discard it.
    KeyboardViewHelper viewHelper = getKeyboardViewHelper(section, false);
    if (viewHelper != null) {
      viewHelper.discardView();
    }
  }

  @Override
  public void onActivate(EditorInfo info) {
    Logger.assertMainThread();
    activated = true;
    editorInfo = info;

    stateStore = AccessibilityHelper.getInstance(context);
    // Starts from the superclass bits plus the editor-derived bits.
    long otherStates = getCombinedStates();

    // restore the persisted values of the persistent state bits
    if (keyboardDef.persistentStates != 0) {
      String persistentKey = getPersistentStateKey();
      // With nothing stored under this key yet, the derived bits stay as they are.
      if (resourceCache.contains(persistentKey)) {
        // keyboardDef.persistentStates masks the persistent bits; the stored value replaces only
        // those bits. Example: mask 0x6, derived 0x5 and stored 0x2 give (0x5 & ~0x6) | 0x2 = 0x3.
        long persistentStates = keyboardDef.persistentStates & resourceCache.getLong(persistentKey);
        otherStates = (otherStates & (~keyboardDef.persistentStates)) | persistentStates;
      }
    }
    // ORing in states keeps the session bits that survived onDeactivate; because activated is
    // already true, setStates passes the merged mask to every existing helper.
    setStates(otherStates | states);

    // Asks the delegate to show or hide each section, which may create that section's helper.
    for (KeyboardSection section : KeyboardSection.values()) {
      updateKeyboardViewShown(section);
    }

    stateStore.updateState();

    // The title is spoken only when accessibility services are on.
    if (stateStore.hasServicesEnabled()) {
      stateStore.announce(getKeyboardTitle());
    }
  }

  /**
   * Builds the spoken title: the layout language for PRIME, a string resource for the other listed
   * modes, wrapped in a format resource. Unlisted modes, an empty title or any exception give an
   * empty string.
   */
  protected String getKeyboardTitle() {
    String ret = "";
    try {
      String keyboardTitle = null;
      switch (keyboardMode) {
        case PRIME:
          keyboardTitle = keyboardLayout.language;
          break;
        case DIGIT:
          keyboardTitle = context.getString(2131230935);
          break;
        case SYMBOL:
          keyboardTitle = context.getString(2131230937);
          break;
        case SMILEY:
          keyboardTitle = context.getString(2131230936);
          break;
        case WEB:
          keyboardTitle = context.getString(2131230938);
          break;
        case RECENT:
          keyboardTitle = context.getString(
              2131230939);
          break;
        default:
          break;
      }
      ret = TextUtils.isEmpty(keyboardTitle) ? "" : context.getString(2131230942,
                                                                      keyboardTitle);
    } catch (Exception e) {
      // do nothing since we have empty default value
    }
    return ret;
  }

  @Override
  public void onDeactivate() {
    Logger.assertMainThread();

    // Cleared first so that the setStates calls below don't pass states to helpers that are about
    // to be suspended.
    activated = false;
    // Ends any open batch so that no deferred update carries over into the next activation.
    endBatchChangeState();
    textCandidatesUpdated(false);
    setReadingTextCandidates(null);

    // Saved before the mask is cut down to session bits. The key depends on the current editor's
    // input type, so each input type keeps its own persistent bits.
    if (keyboardDef.persistentStates != 0) {
      // store the persistent states
      resourceCache.putLong(getPersistentStateKey(), states & keyboardDef.persistentStates);
    }

    // Only the keyboardDef.sessionStates bits survive deactivation; onActivate ORs them back in.
    setStates(states & keyboardDef.sessionStates);
    // Reset after setStates so that the next activation compares against 0 rather than the
    // surviving session bits, and any nonzero mask is reported through onStatesChanged.
    previousStates = 0L;

    // Suspending deactivates each helper's motion dispatcher but keeps its view.
    for (KeyboardViewHelper viewHelper : viewHelpers) {
      if (viewHelper != null) {
        viewHelper.suspend();
      }
    }
  }

  protected boolean isActivated() {
    return activated;
  }

  // batch & state-changing events

  @Override
  public final long getStates() {
    return states;
  }

  @Override
  public final void beginBatchChangeState() {
    batchingChanges = true;
  }

  @Override
  public final void endBatchChangeState() {
    // setStates(states) leaves the mask unchanged but passes the deferred states to the helpers.
    if (batchingChanges) {
      batchingChanges = false;
      setStates(states);
    }
  }

  @Override
  public final void changeState(long stateMask, boolean enable) {
    // Example: with states 0x5 and mask 0x4, enable gives 0x5 and disable gives 0x1.
    final long targetStates;
    if (enable) {
      targetStates = states | stateMask;
    } else {
      targetStates = states & (~stateMask);
    }
    setStates(targetStates);
  }

  @Override
  public final boolean isStateSupported(long stateMask) {
    // True when any existing helper has a key mapping that uses any bit of the mask; helpers not
    // yet created are not consulted.
    boolean result = false;
    for (KeyboardViewHelper viewHelper : viewHelpers) {
      if ((viewHelper != null) && viewHelper.supportsState(stateMask)) {
        result = true;
        break;
      }
    }
    return result;
  }

  // input view status

  @Override
  public boolean setComposingText(CharSequence composingText) {
    return false;
  }

  // candidate items

  @Override
  public void textCandidatesUpdated(boolean clear) {
    // do nothing
  }

  @Override
  public void appendTextCandidates(
      List candidates,
      Candidate hintDescriptor,
      boolean completions) {
    // do nothing
  }

  @Override
  public void setReadingTextCandidates(List readingList) {
    // do nothing
  }

  // key handling

  @Override
  public boolean consumeKeyData(KeyData keyData) {
    boolean consumed = false;
    long newStates = states;
    int keyCode = keyData.keyCode;

    // The four special codes edit the state mask and count as consumed. Two of them take bits
    // parsed from the key's String value; the other two set or clear bit 0x200.
    switch (keyCode) {
      case -10025:
        newStates |= KeyboardStateFlags.parseStates((String) keyData.keyValue);
        consumed = true;
        break;
      case -10026:
        newStates &= ~KeyboardStateFlags.parseStates((String) keyData.keyValue);
        consumed = true;
        break;
      case -10014:
        newStates |= 0x200L;
        consumed = true;
        break;
      case -10015:
        newStates &= ~0x200L;
        consumed = true;
        break;
      default:
          break;
    }

    // Recording happens for every recordable key, whether or not it was consumed above.
    if ((recentKeyDataManager != null) && isRecordableKey(keyData)) {
      recentKeyDataManager.putKeyData(keyData);
    }

    // Runs for every key; with an unchanged mask it still passes states to the active helpers.
    setStates(newStates);
    return consumed || super.consumeKeyData(keyData);
  }

  protected boolean isRecordableKey(KeyData keyData) {
    // Recordable keys are *, #, comma, period, the codes from grave through @ (grave, minus,
    // equals, brackets, backslash, semicolon, apostrophe, slash, at), plus, and two custom codes,
    // and only when the key value is a String.
    return ((keyData.keyCode == KeyEvent.KEYCODE_STAR)
            || (keyData.keyCode == KeyEvent.KEYCODE_POUND)
            || (keyData.keyCode == KeyEvent.KEYCODE_COMMA)
            || (keyData.keyCode == KeyEvent.KEYCODE_PERIOD)
            || ((keyData.keyCode >= KeyEvent.KEYCODE_GRAVE)
                && (keyData.keyCode <= KeyEvent.KEYCODE_AT))
            || (keyData.keyCode == KeyEvent.KEYCODE_PLUS)
            || (keyData.keyCode == -10009)
            || (keyData.keyCode == -10027))
           && (keyData.keyValue instanceof String);
  }

  @Override
  public boolean returnToPrime(KeyData keyData) {
    return false;
  }

  // internal view-related methods

  public KeyboardViewHelper getKeyboardViewHelper(KeyboardSection section, boolean create) {
    // The created flag, not a null check, marks the slot as tried. A section without a view
    // definition therefore keeps returning null without another lookup until close or
    // setKeyboardViewId.
    if (!viewHelperCreated[section.ordinal()] && create) {
      int viewId = getKeyboardViewId(section);
      KeyboardViewHelper viewHelper = createViewHelper(section, viewId, viewHelperDelegate);
      viewHelpers[section.ordinal()] = viewHelper;
      viewHelperCreated[section.ordinal()] = true;
      if (viewHelper != null) {
        // A new helper starts from the current states so that its mappings match the keyboard.
        viewHelper.updateActiveStates(states);
      }
    }
    return viewHelpers[section.ordinal()];
  }

  protected final void setStates(long newStates) {
    if (states != newStates) {
      states = newStates;
    }
    // Helpers are updated only when the keyboard is active and not batching. The change callback
    // below runs whenever the mask differs from the one last reported, batching or not.
    if (!batchingChanges && activated) {
      for (KeyboardViewHelper viewHelper : viewHelpers) {
        if (viewHelper != null) {
          viewHelper.updateActiveStates(states);
        }
      }
    }
    if (previousStates != states) {
      long oldStates = previousStates;
      previousStates = states;
      onStatesChanged(oldStates, states);
    }
  }

  public final void updateKeyboardViewShown(KeyboardSection section) {
    if (activated) {
      // The delegate is only told while the keyboard is active.
      delegate.setKeyboardViewShown(section, shouldShowKeyboardView(section));
    }
  }

  /**
   * Checks whether to display the given view.
   *
   * @param section the keyboard section
   * @return {@code true} to show the view, {@code false} otherwise
   */
  protected boolean shouldShowKeyboardView(KeyboardSection section) {
    return shouldAlwaysShowKeyboardView(section);
  }

  protected void onStatesChanged(long oldStates, long newStates) {
    delegate.onKeyboardStateChanged(oldStates, newStates);
  }

  /**
   * Gets the view to be used for the given keyboard section.
   *
   * @param section the section
   * @return the view ID
   */
  protected int getKeyboardViewId(KeyboardSection section) {
    // Default view ID for every section; overrides can choose a different one per section.
    return 2131624128;
  }

  protected void onKeyboardViewSet(KeyboardSection section, View view) {
    // to be overridden if needed
  }

  protected void onKeyboardViewRemoved(KeyboardSection section) {
    // to be overridden if needed
  }

  // other private methods

  /**
   * Returns the key under which the persistent states are stored: the name given by the
   * keyboard definition, or else one built from the keyboard definition and the editor's
   * input type (text, email address, url address).
   */
  private String getPersistentStateKey() {
    // An explicit key from the definition wins. Otherwise the definition's resource name is
    // upper-cased and combined with NORMAL, EMAIL or URI; for example, a resource named qwerty in
    // an email field gives QWERTY_EMAIL_PERSISTENT_STATE. Email is tested first, so a field that
    // matches both gets EMAIL.
    if (!TextUtils.isEmpty(keyboardDef.persistentStatesPrefKey)) {
      return keyboardDef.persistentStatesPrefKey;
    }
    String inputType = "NORMAL";
    if (InputTypeUtils.isEmailInput(editorInfo)) {
      inputType = "EMAIL";
    } else if (InputTypeUtils.isUriInput(editorInfo)) {
      inputType = "URI";
    }
    return ResourceResolver.getResourceName(context, keyboardDef.xmlResourceId).toUpperCase(Locale.US)
        + "_" + inputType + "_PERSISTENT_STATE";
  }

  @Override
  protected long getCombinedStates() {
    long combined = super.getCombinedStates();
    Context context = this.context;
    EditorInfo editorInfo = this.editorInfo;

    // Voice counts as off when the preference is false, suggestions are suppressed for this
    // editor, or no voice IME is available; only then is bit 0x8000 set.
    boolean isVoiceEnabled = Preferences.getInstance(context).getBoolean(
        2131231150, true) && !InputTypeUtils.shouldSuppressSuggestions(
            context, editorInfo) && VoiceImeSwitcher.isVoiceImeAvailable(context);
    if (!isVoiceEnabled) {
      combined |= 0x8000L;
    }

    // With that IME installed, both bits are set. Otherwise 0x40000 follows a preference that
    // defaults to true, and 0x80000 is added along with it only while a second preference is
    // false.
    if (AppUtils.isLatinImeInstalled(this.context)) {
      combined |= (0x200000L
                   | 0x40000L);
    } else if (resourceCache.getBoolean(2131231167, true)) {
      combined |= 0x40000L;
      if (!resourceCache.getBoolean(2131231168, false)) {
        combined |= 0x80000L;
      }
    }

    // Every bit below depends on the editor, so all of them are skipped when activated without
    // one.
    if (this.editorInfo != null) {
      if (InputTypeUtils.isTextClass(this.editorInfo)) {
        // The URI, email-address and short-message text variations each set one bit; other
        // variations add nothing.
        switch (InputTypeUtils.getTextVariation(this.editorInfo)) {
          case InputType.TYPE_TEXT_VARIATION_URI:
            combined |= 0x80L;
            break;
          case InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
          // The email and web email variations share one bit.
          case InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
            combined |= 0x100L;
            break;
          case InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE:
            combined |= 0x1000L;
            break;
          default:
            break;
        }
      }

      if (InputTypeUtils.isSingleLine(this.editorInfo)) {
        combined |= 0x2000L;
      }

      // Date and time variations of a date/time input set separate bits.
      if (InputTypeUtils.isDateTimeType(this.editorInfo.inputType)) {
        switch (InputTypeUtils.getTextVariation(this.editorInfo)) {
          case InputType.TYPE_DATETIME_VARIATION_DATE:
            combined |= 0x10000L;
            break;
          case InputType.TYPE_DATETIME_VARIATION_TIME:
            combined |= 0x20000L;
            break;
          default:
            break;
        }
      }

      // Each listed IME action sets its own bit; other actions add nothing.
      if (InputTypeUtils.hasImeAction(this.editorInfo)) {
        switch (InputTypeUtils.getImeAction(this.editorInfo)) {
          case EditorInfo.IME_ACTION_GO:
            combined |= 4L;
            break;
          case EditorInfo.IME_ACTION_SEARCH:
            combined |= 8L;
            break;
          case EditorInfo.IME_ACTION_SEND:
            combined |= 0x10L;
            break;
          case EditorInfo.IME_ACTION_NEXT:
            combined |= 0x20L;
            break;
          case EditorInfo.IME_ACTION_DONE:
            combined |= 0x40L;
            break;
          default:
            break;
        }
      }

      // checks fullscreen mode.
      if (delegate.isFullscreenMode()) {
        combined |= 0x100000L;
      }
    }
    return combined;
  }

  // other public methods

  /**
   * Sets the current view ID for the head view of the supplied section.
   *
   * @param section keyboard section for setting the view
   * @param viewId The view ID in raw resource.
   */
  public final void setKeyboardViewId(KeyboardSection section, int viewId) {
    // Keeps the helper when it already uses viewId. Otherwise it releases the old helper and
    // builds a new one, which is null when the definition has no such view for this section.
    KeyboardViewHelper viewHelper = getKeyboardViewHelper(section, false);
    if ((viewHelper == null) || (viewHelper.getKeyboardViewId() != viewId)) {
      if (viewHelper != null) {
        viewHelper.release();
      }
      viewHelper = createViewHelper(section, viewId, viewHelperDelegate);

      viewHelpers[section.ordinal()] = viewHelper;
      viewHelperCreated[section.ordinal()] = true;
      // The delegate hears about the swap only while the keyboard is active; the new helper gets
      // the current states either way.
      if (activated) {
        delegate.onKeyboardViewChanged(section);
      }
      if (viewHelper != null) {
        viewHelper.updateActiveStates(states);
      }
    }
  }

  /**
   * Checks whether the head view of the given section should be always shown.
   *
   * @return {@code true} if the view is shown, {@code false} otherwise
   */
  @Override
  public boolean shouldAlwaysShowKeyboardView(KeyboardSection section) {
    // As a side effect, this check creates the section's helper.
    KeyboardViewHelper viewHelper = getKeyboardViewHelper(section, true);
    return (viewHelper != null) && viewHelper.isAlwaysShown();
  }

  private KeyboardViewHelper createViewHelper(KeyboardSection section, int viewId, KeyboardViewHelper.Delegate delegate) {
    // Null when the definition has no view for this section and ID.
    KeyboardViewDef viewDef = keyboardDef.findView(section, viewId);
    if (viewDef == null) {
      return null;
    }
    // The helper gets the delegate passed in, while its motion dispatcher gets the keyboard's own
    // delegate field and this keyboard.
    return new KeyboardViewHelper(this.context,
                                  delegate,
                                  viewDef,
                                  new MotionEventDispatcher(this.context, this.delegate, keyboardDef,
                                          viewDef.motionEventHandlers, this));
  }
}
