/*
 * Connects one input-method engine (IIme) to the keyboards it uses and to the host
 * InputBundleDelegate. Hard and soft key events are offered first to the keyboard, then to the
 * framework key-code actions, and finally to the IME. IME output such as composing text, commits
 * and candidates goes back to the keyboard or the editor. A lifecycle state gates nearly every
 * entry point: beginSession moves DEFAULT to DISPLAYED, activate moves it to ACTIVE, endSession
 * returns it to DEFAULT and close sets CLOSED. Keyboards load asynchronously; createKeyboard
 * caches one per type, and applyKeyboard installs it only while it is still the pending type.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyboardDef;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccessibilityHelper;
import unnamed.BundleKeyboardReceiver;
import unnamed.Candidate;
import unnamed.CandidateController;
import unnamed.EnumParser;
import unnamed.InitialKeyboardReceiver;
import unnamed.InputTypeUtils;
import unnamed.KeyEventPool;
import unnamed.KeyboardDefHandler;
import unnamed.KeyboardLayoutType;
import unnamed.ResourceResolver;
import unnamed.KeyboardSection;
import unnamed.KeyboardSettings;
import unnamed.KeyboardStateHelper;
import unnamed.KeyCodes;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;
import unnamed.Logger;
import unnamed.MapFactory;
import unnamed.ModifierStateTracker;
import unnamed.Preferences;
import unnamed.InputOrigin;

/**
 * Binds an IME and its keyboards together and forwards events between them and the
 * {@link InputBundleDelegate}.
 */
public final class InputBundle implements IImeDelegate, IKeyboardDelegate {

  // Lifecycle states of the bundle.
  private static final int STATE_DEFAULT = 1;
  // Session started, waiting for the prime keyboard before activating.
  private static final int STATE_DISPLAYED = 2;
  /**
   * Only in this state do events and IME callbacks reach the IME and keyboard; most public methods
   * check for it.
   */
  private static final int STATE_ACTIVE = 3;
  /**
   * Set by close(); beginSession does nothing in this state, but endSession resets any state to
   * STATE_DEFAULT.
   */
  private static final int STATE_CLOSED = 4;

  // Where the current composing text is shown.
  private static final int COMPOSING_NONE = 1;
  /**
   * Composing text was sent to the editor through delegate.setComposingText or replaceText.
   */
  private static final int COMPOSING_IN_EDITOR = 2;
  /**
   * The keyboard accepted the composing text through its own setComposingText and shows it itself,
   * so the editor holds none.
   */
  private static final int COMPOSING_IN_KEYBOARD = 3;

  /**
   * Evaluated once at class load; it gates the cursor caps-mode query made after a hard key ends
   * editor composing.
   */
  private static final boolean supportsApi18 = Build.VERSION.SDK_INT >= 18;

  private final ImeDef config;
  private final Context context;
  private final InputBundleDelegate delegate;
  private final IUserMetrics userMetrics;
  /**
   * Keyed by KeyboardSettings type and filled by createKeyboard, so each type is instantiated at
   * most once until close clears it.
   */
  private final HashMap keyboardCache = MapFactory.newHashMap();

  /**
   * Used only to announce candidate text in selectTextCandidate.
   */
  private AccessibilityHelper wordHistory;

  /**
   * Created lazily by getIme and set back to null by closeIme, so it may be null outside an active
   * session.
   */
  private IIme ime;
  private IKeyboard keyboard;

  private final Preferences settingsManager;

  private KeyboardSettings keyboardType;
  /**
   * Most recently requested keyboard type; applyKeyboard drops any loaded keyboard whose type no
   * longer matches, so only the latest request takes effect.
   */
  private KeyboardSettings pendingKeyboardType;
  private KeyboardDef keyboardDef;

  /**
   * Lets selectTextCandidate ignore repeat selections of the same candidate; textCandidatesUpdated
   * resets it to null.
   */
  private Candidate lastTextCandidate;

  // Cached IKeyEventInterpreter implementation.
  private IKeyEventInterpreter keyEventInterpreter;

  /**
   * Handed to the IME in getIme as its callback object.
   */
  private final CandidateController imeCallbacks;

  /**
   * Last keyboard type activated other than PRIME and SMILEY; the -10030 key code switches back to
   * it.
   */
  private KeyboardSettings recentNonPrimeType;
  /**
   * Value last written to preferences, so applyKeyboard skips the write when recentNonPrimeType
   * has not changed.
   */
  private KeyboardSettings lastPersistedType;

  /**
   * Event time of the last soft key passed to the IME; isSwitchAllowed requires more than 200 ms
   * to have passed since it.
   */
  private long lastSoftKeyTime;

  /**
   * True while keyboard.consumeKeyData runs inside tryConsumeKeyData, so a nested
   * tryConsumeKeyData call returns false instead of recursing.
   */
  private boolean consumingKeyData;

  /**
   * Computed in activate from the auto-capitalization preference and the editor's input type; it
   * is one of three conditions in shouldAutoCapitalize.
   */
  private boolean autoCapital;

  private int state;

  private int composingState;

  /**
   * Nesting depth of handleSoftKeyEvent; only the outermost call (depth 1) opens and closes
   * keyboard batching and text-state tracking.
   */
  private int softKeyDepth;

  /**
   * Bound to the current keyboard in onActivateKeyboard, and gets the first look at each soft
   * key's data.
   */
  private final ModifierStateTracker textStateTracker = new ModifierStateTracker();

  {
    state = STATE_DEFAULT;
    composingState = COMPOSING_NONE;
  }

  public static int getState(InputBundle instance) {
    return instance.state;
  }

  public static KeyboardSettings getKeyboardTypeOf(InputBundle instance) {
    return instance.keyboardType;
  }

  public static void activateBundle(InputBundle instance) {
    instance.activate();
  }

  /** Handles a keyboard loading request. */
  public static void applyKeyboard(InputBundle instance,
      IKeyboard k, KeyboardDef def, KeyboardSettings type) {
    // Drops results that are stale, e.g. a SYMBOL request followed by a PRIME request leaves
    // pendingKeyboardType at PRIME, so a late SYMBOL result returns here.
    if (k == instance.keyboard && k != null || type != instance.pendingKeyboardType) {
      return; // Already applied or no longer requested.
    }

    if (def == null) {
      Logger.warn("Failed to load keyboard def: " + type);
      return;
    }

    if (k == null) {
      Logger.warn("Failed to load keyboard class: " + def.keyboardClass);
      return;
    }

    // The old keyboard was activated only if the bundle is active, so only then does it need
    // deactivating before being replaced.
    if (instance.state == STATE_ACTIVE && instance.keyboard != null) {
      instance.keyboard.onDeactivate();
    }
    instance.keyboard = k;
    instance.keyboardType = type;
    instance.keyboardDef = def;

    // Returning to PRIME writes the recent non-prime type under this bundle's own preference key,
    // once per change.
    if (type == KeyboardSettings.PRIME && instance.recentNonPrimeType != instance.lastPersistedType) {
      instance.settingsManager.putString(instance.getRecentNonPrimeKey(), instance.recentNonPrimeType.name());
      instance.lastPersistedType = instance.recentNonPrimeType;
    }

    // When the bundle is not active the keyboard is only stored; activate() calls
    // onActivateKeyboard later.
    if (instance.state == STATE_ACTIVE) {
      instance.onActivateKeyboard();
      if (type != KeyboardSettings.PRIME && type != KeyboardSettings.SMILEY) {
        instance.recentNonPrimeType = type;
      }
    }
  }

  public InputBundle(Context ctx, InputBundleDelegate delegate, ImeDef config) {
    this.config = config;
    this.context = ctx;
    this.delegate = delegate;
    // Read once here; it may be null, and every metrics call below checks for that.
    this.userMetrics = delegate.getUserMetrics();
    this.imeCallbacks = new CandidateController(this);
    this.settingsManager = Preferences.getInstance(ctx);
    this.wordHistory = AccessibilityHelper.getInstance(ctx);
  }

  public String getId() {
    return config.id;
  }

  public String getLanguage() {
    return config.language;
  }

  public int getDefaultState() {
    return config.defaultState;
  }

  public String getLanguageTag() {
    return config.languageTag;
  }

  public KeyboardLayoutType getSettings() {
    return config.layoutType;
  }

  public IKeyboard getKeyboard() {
    return keyboard;
  }

  public KeyboardSettings getKeyboardType() {
    return keyboardType;
  }

  public KeyboardDef getKeyboardDef() {
    return keyboardDef;
  }

  /** Loads the specified keyboard type. */
  public void loadKeyboard(KeyboardSettings type, InputBundle.IKeyboardReceiver receiver) {
    // The type's ordinal indexes the per-type resource-id table; an id of 0 means this bundle has
    // no keyboard of that type, and then no request is made and the receiver is never called.
    int keyboardResId = config.labelDef.keyboardResourceIds[type.ordinal()];
    if (keyboardResId != 0) {
      KeyboardDefManager.getInstance(context).requestKeyboardDef(keyboardResId,
          new KeyboardDefHandler(this, type, receiver));
    }
  }

  private void releaseKeyboardDef(KeyboardSettings type) {
    // Same table lookup as loadKeyboard, but the definition request carries a null handler, so no
    // keyboard is created from it.
    int keyboardResId = config.labelDef.keyboardResourceIds[type.ordinal()];
    if (keyboardResId != 0) {
      KeyboardDefManager.getInstance(context).requestKeyboardDef(keyboardResId, null);
    }
  }

  public void finishImeComposing() {
    if (state == STATE_ACTIVE) {
      getIme().finishComposing();
    }
  }

  public void abortImeComposing() {
    if (state == STATE_ACTIVE) {
      getIme().abortComposing();
    }
  }

  public void updateKeyboardView(KeyboardSection section) {
    if (keyboard != null) {
      // Hands the keyboard's current view for the section to the delegate; without a keyboard
      // nothing changes.
      delegate.setKeyboardView(section, keyboard.getActiveKeyboardView(section));
    }
  }

  public IIme getIme() {
    if (ime == null) {
      // The instance is created from the configured class name and initialized once; after
      // closeIme the next call builds a new one.
      ime = (IIme) ResourceResolver.instantiate(context, config.className);
      if (ime == null) {
        Logger.warn("Failed to load IME class: " + config.className);
        throw new RuntimeException("Failed to load IME class: " + config.className);
      }
      ime.initialize(context, config, imeCallbacks);
    }
    return ime;
  }

  public void switchToKeyboard(String keyboardName) {
    // Unparsable names fall back to PRIME.
    KeyboardSettings type = EnumParser.parseEnumOrDefault(keyboardName, KeyboardSettings.PRIME);
    switchKeyboardType(type);
  }

  private void switchKeyboardType(KeyboardSettings type) {
    // Recorded before loading so applyKeyboard accepts this load's result and rejects older ones.
    pendingKeyboardType = type;
    loadKeyboard(type, new BundleKeyboardReceiver(this));
  }

  private String getRecentNonPrimeKey() {
    return "RECENT_NON_PRIME_KEYBOARD_" + config.id;
  }

  private void onActivateKeyboard() {
    // Views are attached only for sections the host has a parent for; activation, state tracking,
    // metrics and the IME notification follow in that order.
    for (KeyboardSection section : KeyboardSection.values()) {
      if (delegate.getKeyboardViewParent(section) != null) {
        updateKeyboardView(section);
      }
    }
    keyboard.onActivate(delegate.getEditorInfo());
    textStateTracker.setKeyboard(keyboard);
    textStateTracker.restoreState(shouldAutoCapitalize());
    // Metrics see only the keyboard states selected by keyboardDef.persistentStates, e.g. states
    // 0b1010 masked by 0b0010 report 0b0010.
    if (userMetrics != null) {
      userMetrics.trackSwitchKeyboardWithState(
          this, keyboard.getStates() & keyboardDef.persistentStates);
    }
    if (ime != null) {
      // The IME receives this keyboard type's finishComposing flag from the label definition.
      ime.onKeyboardActivated(config.labelDef.finishComposing[keyboardType.ordinal()]);
    }
  }

  public void beginSession() {
    // Starts a session only from STATE_DEFAULT, so repeated calls during a session do nothing.
    if (state == STATE_DEFAULT) {
      Logger.debugTrace();
      state = STATE_DISPLAYED;
      for (IKeyboard currentKeyboard : (Collection<IKeyboard>) keyboardCache.values()) {
        // -1L has every bit set, so every state flag is cleared on every cached keyboard.
        currentKeyboard.changeState(-1L, false); // Resets all states.
      }

      // A null or non-PRIME keyboard triggers a PRIME load and leaves the state at DISPLAYED; this
      // method does not call activate() on that path.
      if (keyboardType != KeyboardSettings.PRIME) {
        pendingKeyboardType = KeyboardSettings.PRIME;
        loadKeyboard(KeyboardSettings.PRIME, new InitialKeyboardReceiver(this));
      } else {
        activate();
      }
      delegate.showStatusIcon(config.statusIcon);
    }
  }

  private void activate() {
    // Acts only from STATE_DISPLAYED, so it runs at most once per session.
    if (state == STATE_DISPLAYED) {
      Logger.debugTrace();

      EditorInfo editorInfo = delegate.getEditorInfo();
      autoCapital = Preferences.getInstance(context).getBoolean(R.string.pref_key_auto_capitalization)
          && InputTypeUtils.allowsAutoCapitalization(editorInfo);

      // The state becomes ACTIVE before the IME is activated, so callbacks the IME makes during
      // onActivate pass their STATE_ACTIVE checks.
      state = STATE_ACTIVE;
      getIme().onActivate(editorInfo);

      // With no keyboard yet, keyboard activation waits for applyKeyboard.
      if (keyboard != null) {
        onActivateKeyboard();
      }
    }
  }

  public void endSession() {
    if (state == STATE_ACTIVE) {
      // Runs while still ACTIVE, because abortImeComposing inside resetComposition does nothing
      // once the state has changed.
      resetComposition();
      getIme().onDeactivate();
      if (keyboard != null) {
        keyboard.onDeactivate();
      }
      if (userMetrics != null) {
        userMetrics.trackStopComposing();
      }
      delegate.hideStatusIcon();
    }
    // Reset even when the session never reached ACTIVE, e.g. from DISPLAYED or CLOSED.
    state = STATE_DEFAULT;
  }

  public void discardKeyboardViews() {
    for (IKeyboard k : (Collection<IKeyboard>) keyboardCache.values()) {
      for (KeyboardSection section : KeyboardSection.values()) {
        k.discardKeyboardView(section);
      }
    }
  }

  public void closeIme() {
    if (ime != null) {
      ime.close();
      ime = null;
    }
  }

  public void close() {
    // Clears the cached interpreter and every keyboard reference, so a later session must reload
    // its keyboards.
    state = STATE_CLOSED;
    closeIme();
    for (IKeyboard k : (Collection<IKeyboard>) keyboardCache.values()) {
      k.close();
    }
    keyboardCache.clear();

    keyboard = null;
    keyboardType = null;
    keyboardDef = null;
    keyboardCache.clear();
    keyEventInterpreter = null;
  }

  public boolean handleHardKeyEvent(int keyCode, android.view.KeyEvent event) {
    // Return value true means the event was consumed; false leaves it to the system.
    if (state != STATE_ACTIVE) {
      return false;
    }

    if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
      return false;
    }

    if (keyCode == 238) {
      return false;
    }

    // Creates the configured interpreter, or falls back to the delegate's one.
    if (keyEventInterpreter == null) {
      if (config.keyEventInterpreter != null) {
        keyEventInterpreter = (IKeyEventInterpreter) ResourceResolver.instantiate(
            context, config.keyEventInterpreter);
        if (keyEventInterpreter == null) {
          throw new RuntimeException("Failed to create a KeyEventInterpreter: "
              + config.keyEventInterpreter);
        }
      } else {
        keyEventInterpreter = delegate.getKeyEventInterpreter();
      }
    }
    // The interpreter is built once and reused for later events.
    KeyData keyData = keyEventInterpreter.convertToKeyData(event);

    if (keyData == null) {
      return false;
    }

    if (userMetrics != null) {
      userMetrics.trackHardKeyEvent(keyData);
    }

    // The active keyboard gets the first chance at the key.
    if (tryConsumeKeyData(keyData)) {
      return true;
    }

    // Ctrl or Alt combinations the keyboard did not take go back to the system without reaching
    // framework actions or the IME.
    boolean ctrlPressed = (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
    boolean altPressed = (event.getMetaState() & KeyEvent.META_ALT_ON) != 0;
    if (ctrlPressed || altPressed) {
      return false;
    }

    switch (handleKeyDataAction(keyData, event.getEventTime())) {
      case 1:
        return true;
      case 2:
        return false;
      default:
        // Saved so the check below can tell whether this event moved composing out of the editor.
        int oldComposingState = composingState;
        // The pooled event is recycled right after the IME handles it, so the IME must not keep
        // it.
        KeyEventPool queued = KeyEventPool.obtain(keyData, event.getMetaState(), event.getEventTime());
        boolean consumed = getIme().handle(queued);
        queued.recycle();

        // Only when the IME declined the key and editor composing ended during it.
        if (supportsApi18 && !consumed && oldComposingState == COMPOSING_IN_EDITOR
            && composingState == COMPOSING_NONE) {
          delegate.getCursorCapsMode();
        }

        if (userMetrics != null) {
          if (consumed) {
            userMetrics.trackStartComposing();
          } else {
            userMetrics.trackStopComposing();
          }
        }

        return consumed;
    }
  }

  /**
   * Handles framework key codes. Returns 1 if handled, 2 if the event should not be handled
   * here, and 3 if it should be passed to the IME.
   */
  private int handleKeyDataAction(KeyData keyData, long eventTime) {
    // Actions that leave this bundle or open other UI first finish, abort or reset composing text,
    // so nothing stays half-composed in the editor.
    switch (keyData.keyCode) {
      case -10018:
        finishImeComposing();
        delegate.sendImeAction((String) keyData.keyValue);
        return 1;
      case -10024:
        delegate.hideKeyboard();
        return 1;
      case -10001:
        finishImeComposing();
        delegate.switchToInputBundle((String) keyData.keyValue);
        return 1;
      case -10007:
        finishImeComposing();
        delegate.switchToPreviousInputBundle();
        return 1;
      case -10010:
        finishImeComposing();
        delegate.switchToNextInputBundle(this);
        return 1;
      case -10011:
        // Allowed only on the PRIME keyboard, outside the dashboard bundle, and more than 200 ms
        // after the last soft key; otherwise the key is still reported as handled.
        if (isSwitchAllowed(eventTime)) {
          resetComposition();
          delegate.switchToNextLanguage();
        }
        return 1;
      case -10000:
        resetComposition();
        delegate.switchToLanguage((String) keyData.keyValue);
        return 1;
      case -10008:
        if (isSwitchAllowed(eventTime)) {
          finishImeComposing();
          delegate.switchToDashboard();
        }
        return 1;
      case -10022:
        delegate.showInputMethodPicker();
        return 1;
      case -10020:
        abortImeComposing();
        return 1;
      case -10019:
        abortImeComposing();
        delegate.launchPreferenceActivity();
        return 1;
      case KeyEvent.KEYCODE_ESCAPE:
        resetComposition();
        return 1;
      case KeyEvent.KEYCODE_BACK:
        // Composing text is dropped, but 2 lets the system still handle Back.
        resetComposition();
        return 2;
      case -10004:
        switchToKeyboard((String) keyData.keyValue);
        return 1;
      case -10030:
        // Resolved lazily: the stored preference wins, then the key's own value, each parsed with
        // SYMBOL as the default.
        if (recentNonPrimeType == null) {
          String value = settingsManager.getString(getRecentNonPrimeKey());
          if (TextUtils.isEmpty(value)) {
            recentNonPrimeType = EnumParser.parseEnumOrDefault(
                (String) keyData.keyValue, KeyboardSettings.SYMBOL);
          } else {
            recentNonPrimeType = EnumParser.parseEnumOrDefault(
                value, KeyboardSettings.SYMBOL);
          }

          // Matches what is stored, so applyKeyboard does not rewrite the same value.
          lastPersistedType = recentNonPrimeType;
        }
        switchKeyboardType(recentNonPrimeType);
        return 1;
      case -10036:
        abortImeComposing();
        delegate.showSettingsDialog();
        return 1;
      case -10002:
        getIme().selectTextCandidate((Candidate) keyData.keyValue, true);
        return 1;
      case -10003:
        getIme().selectReadingTextCandidate((Candidate) keyData.keyValue, true);
        return 1;
      case -10031:
        getIme().deleteCandidate((Candidate) keyData.keyValue);
        return 1;
      case -10042:
        delegate.launchSystemVoiceIme();
        return 1;
      default:
        // If keyCode isn't recognized just pass it to the ime for processing.
        return 3;
    }
  }

  private boolean isSwitchAllowed(long eventTime) {
    // E.g. eventTime 1000 with lastSoftKeyTime 850 gives 150, not over 200, so the switch is
    // refused.
    return keyboardType == KeyboardSettings.PRIME
        && eventTime - lastSoftKeyTime > 200L
        && !"dashboard".equals(config.id);
  }

  private void resetComposition() {
    // The editor finishes its composing text first, the composing flag is cleared, and then the
    // IME drops its own composing buffer if the bundle is active.
    delegate.finishComposingText();

    setComposingState(COMPOSING_NONE);
    abortImeComposing();
  }

  public void notifySelectionChanged(InputOrigin origin) {
    if (state == STATE_ACTIVE) {
      // A selection change from outside the IME while text is composing in the editor finishes
      // that text.
      if (origin != InputOrigin.IME && composingState == COMPOSING_IN_EDITOR) {
        // The selection was changed from outside the IME; finish the current composing text.
        resetComposition();
      }
      getIme().onSelectionChanged(origin);
      textStateTracker.restoreState(shouldAutoCapitalize());
    }
  }

  @Override
  public void handleSoftKeyEvent(KeyEventPool event) {
    // The pooled event is recycled on every path, including this early return.
    if (state != STATE_ACTIVE) {
      // Discards the event.
      event.recycle();
      return;
    }

    KeyData oriKey = event.keyDatas[0];
    // Incremented before dispatch, since the IME or keyboard can send further soft keys back into
    // this method.
    softKeyDepth++;

    if (userMetrics != null) {
      userMetrics.trackSoftKeyEvent(oriKey);
    }

    IKeyboard currentKeyboard = keyboard;
    if (currentKeyboard != null) {
      event.pointerIndex = KeyboardStateHelper.getMetaStateFlags(currentKeyboard);
    }

    if (softKeyDepth == 1) {
      if (currentKeyboard != null) {
        currentKeyboard.beginBatchChangeState();
      }
      textStateTracker.startTracking();
    }

    // The text-state tracker sees the key first, then the keyboard, then framework actions; only
    // result 3 reaches the IME.
    if (!textStateTracker.handleKeyData(oriKey) && !tryConsumeKeyData(oriKey)) {
      KeyData key = event.keyDatas[0];
      if (handleKeyDataAction(key, event.eventTime) == 3) {
        lastSoftKeyTime = event.eventTime;
        if (getIme().handle(event)) {
          if (userMetrics != null) {
            userMetrics.trackStartComposing();
          }
        } else {
          // Keys the IME declines are applied directly: text key codes as committed text, all
          // others as key data.
          if (KeyCodes.isTextKeyCode(key.keyCode)) {
            delegate.commitText((CharSequence) key.keyValue);
          } else {
            delegate.sendKeyData(key);
          }
          endComposing();
        }
        // A non-PRIME keyboard can request a return to PRIME after a key, e.g. after one symbol is
        // typed.
        if (keyboardType != KeyboardSettings.PRIME && keyboard != null
            && keyboard.returnToPrime(key)) {
          switchKeyboardType(KeyboardSettings.PRIME);
        }
      }
    }
    // Tracking stops and batching ends only in the outermost call, matching where they started.
    if (softKeyDepth == 1) {
      textStateTracker.stopTracking(shouldAutoCapitalize());
      if (currentKeyboard != null) {
        currentKeyboard.endBatchChangeState();
      }
    }
    softKeyDepth--;

    event.recycle();
  }

  private boolean tryConsumeKeyData(KeyData key) {
    boolean consumed = false;
    if (keyboard != null && !consumingKeyData) {
      consumingKeyData = true;
      consumed = keyboard.consumeKeyData(key);
      consumingKeyData = false;
    }
    return consumed;
  }

  private boolean shouldAutoCapitalize() {
    // Short-circuits: the IME and cursor caps mode are queried only when autoCapital is true, and
    // any nonzero caps mode counts.
    return autoCapital && getIme().isAutoCapitalSupported()
        && delegate.getCursorCapsMode() != 0;
  }

  // ////////////////////////////////////////////////////////////////
  // Implements IImeDelegate methods.
  // ////////////////////////////////////////////////////////////////
  @Override
  public void selectTextCandidate(Candidate candidate) {
    if (state == STATE_ACTIVE && lastTextCandidate != candidate) {
      if (candidate != null) {
        // The first candidate after an update is not announced unless announceFirstCandidate is
        // set; later highlight changes are announced.
        if (config.announceFirstCandidate || lastTextCandidate != null) {
          wordHistory.announce(candidate.plainText);
        }
      }
      lastTextCandidate = candidate;
      // Passes false to the IME, unlike the framework key code path, which passes true.
      getIme().selectTextCandidate(candidate, false);
    }
  }

  @Override
  public Map getEnabledInputBundlesByLanguage() {
    return delegate.getEnabledInputBundlesByLanguage();
  }

  @Override
  public InputBundle getLastActiveInputBundle() {
    return delegate.getLastActiveInputBundle();
  }

  @Override
  public InputBundle getPreviousInputBundle() {
    return delegate.getPreviousInputBundle();
  }

  @Override
  public void switchToPreviousInputBundle() {
    delegate.switchToPreviousInputBundle();
  }

  @Override
  public void hideKeyboard() {
    delegate.hideKeyboard();
  }

  @Override
  public void requestCandidates(int maxCandidates) {
    if (state == STATE_ACTIVE) {
      getIme().requestCandidates(maxCandidates);
    }
  }

  @Override
  public void setComposingText(CharSequence text) {
    if (state == STATE_ACTIVE) {
      // Null counts as empty text.
      text = text != null ? text : "";
      boolean hasComposingText = !TextUtils.isEmpty(text);
      // Without inline composing, the keyboard may show the text itself; otherwise it goes to the
      // editor.
      if (!config.inlineComposing && keyboard != null && keyboard.setComposingText(text)) {
        setComposingState(hasComposingText ? COMPOSING_IN_KEYBOARD : COMPOSING_NONE);
      } else {
        // Empty text reaches the editor only when the editor holds composing text, which clears
        // it.
        if (composingState == COMPOSING_IN_EDITOR || hasComposingText) {
          delegate.setComposingText(text);
        }
        setComposingState(hasComposingText ? COMPOSING_IN_EDITOR : COMPOSING_NONE);
      }
    }
  }

  private void setComposingState(int newState) {
    // The keyboard flag changes only on a real transition, and is set for either composing
    // location.
    if (composingState != newState) {
      composingState = newState;
      if (keyboard != null) {
        // 2048 is the keyboard's composing state flag.
        keyboard.changeState(2048L,
            newState == COMPOSING_IN_EDITOR || newState == COMPOSING_IN_KEYBOARD);
      }
    }
  }

  @Override
  public void textCandidatesUpdated(boolean hasCandidates) {
    // Cleared so the next selection is treated as the first for announcement.
    lastTextCandidate = null;
    if (state == STATE_ACTIVE && keyboard != null) {
      keyboard.textCandidatesUpdated(hasCandidates);
    }
  }

  @Override
  public void appendTextCandidates(List candidates, Candidate selectedCandidate,
      boolean hasMore) {
    if (state == STATE_ACTIVE && keyboard != null) {
      keyboard.appendTextCandidates(candidates, selectedCandidate, hasMore);
    }
  }

  @Override
  public void setReadingTextCandidates(List candidates) {
    if (state == STATE_ACTIVE && keyboard != null) {
      keyboard.setReadingTextCandidates(candidates);
    }
  }

  @Override
  public void sendKeyData(KeyData keyData) {
    if (state == STATE_ACTIVE) {
      // Offers the keyboard the key directly, without the tryConsumeKeyData guard, and forwards it
      // to the host only if declined.
      if (keyboard == null || !keyboard.consumeKeyData(keyData)) {
        delegate.sendKeyData(keyData);
      }
    }
  }

  @Override
  public void commitText(CharSequence text) {
    if (state == STATE_ACTIVE) {
      // Empty text is committed only to replace editor composing text.
      if (!TextUtils.isEmpty(text) || composingState == COMPOSING_IN_EDITOR) {
        delegate.commitText(text);
      }
      endComposing();
    }
  }

  @Override
  public void replaceText(int deletedLength, int deletedLengthAfter, CharSequence text,
      boolean splitEdit) {
    if (state == STATE_ACTIVE) {
      // A split edit with text keeps that text composing, shown by the keyboard when it accepts
      // it, otherwise inline in the editor.
      if (splitEdit && !TextUtils.isEmpty(text)) {
        if (!config.inlineComposing && keyboard != null && keyboard.setComposingText(text)) {
          // The keyboard shows the text, so the editor only deletes.
          delegate.replaceText(deletedLength, deletedLengthAfter, "", false);
          setComposingState(COMPOSING_IN_KEYBOARD);
        } else {
          delegate.replaceText(deletedLength, deletedLengthAfter, text, true);
          setComposingState(COMPOSING_IN_EDITOR);
        }
      } else {
        delegate.replaceText(deletedLength, deletedLengthAfter, text, false);
        endComposing();
      }
    }
  }

  private void endComposing() {
    // Clears only editor composing; text held by the keyboard keeps its state.
    if (composingState == COMPOSING_IN_EDITOR) {
      setComposingState(COMPOSING_NONE);
    }
  }

  @Override
  public CharSequence getTextBeforeCursor(int length, int flags) {
    return delegate.getTextBeforeCursor(length, flags);
  }

  @Override
  public CharSequence getTextAfterCursor(int length, int flags) {
    return delegate.getTextAfterCursor(length, flags);
  }

  @Override
  public void finishAsyncCall() {
  }

  @Override
  public IUserMetrics getUserMetrics() {
    return userMetrics;
  }

  @Override
  public void changeKeyboardState(long state, boolean value) {
    // Requests for states the keyboard does not support are ignored.
    if (keyboard != null && keyboard.isStateSupported(state)) {
      keyboard.changeState(state, value);
    }
  }

  @Override
  public ViewGroup getKeyboardViewParent(KeyboardSection section) {
    return delegate.getKeyboardViewParent(section);
  }

  @Override
  public void onKeyboardStateChanged(long oldStates, long newStates) {
    // State changes reach the IME only for the PRIME keyboard of an active bundle whose IME
    // exists.
    if (state != STATE_ACTIVE || keyboardType != KeyboardSettings.PRIME || ime == null) {
      return;
    }

    ime.onKeyboardStateChanged(oldStates, newStates);

    // Example: mask 0b0100, oldStates 0b0100, newStates 0 gives oldStates ^ newStates = 0b0100, so
    // metrics record 0.
    long maskedState = keyboardDef.persistentStates;
    // Metrics record a change only when a persistent state bit flipped.
    if (userMetrics != null && (maskedState & (oldStates ^ newStates)) != 0) {
      userMetrics.trackSwitchKeyboardWithState(this, maskedState & newStates);
    }
  }

  @Override
  public void setKeyboardViewShown(KeyboardSection section, boolean shown) {
    // A keyboard activated only for a dashboard snapshot must not hide the shown bundle's views.
    if (state == STATE_ACTIVE) {
      delegate.setKeyboardViewShown(section, shown);
    }
  }

  @Override
  public boolean isFullscreenMode() {
    return delegate.isFullscreenMode();
  }

  @Override
  public IPopupViewManager getPopupViewManager() {
    return delegate.getPopupViewManager();
  }

  @Override
  public void onKeyboardViewChanged(KeyboardSection section) {
    updateKeyboardView(section);
  }

  @Override
  public void addKeyboardViewSwitchAnimator(KeyboardSection section,
      IKeyboardViewSwitchAnimator animator) {
    delegate.addKeyboardViewSwitchAnimator(section, animator);
  }

  @Override
  public void removeKeyboardViewSwitchAnimator(KeyboardSection section,
      IKeyboardViewSwitchAnimator animator) {
    delegate.removeKeyboardViewSwitchAnimator(section, animator);
  }

  public static void createKeyboard(
      InputBundle inst, KeyboardDef def, KeyboardSettings type,
      InputBundle.IKeyboardReceiver provider) {
    // A cached keyboard for the type is reused even when def is null.
    IKeyboard k = (IKeyboard) inst.keyboardCache.get(type);
    if (def != null && k == null) {
      k = (IKeyboard) ResourceResolver.instantiate(inst.context, def.keyboardClass);
      if (k != null) {
        // New keyboards get this bundle as delegate plus the type's initial states before being
        // cached.
        k.initialize(inst.context, inst, def, inst.config, type);
        k.setImeSpecificInitialStates(inst.config.labelDef.initialStates[type.ordinal()]);
        inst.keyboardCache.put(type, k);
      }
    }
    // Always called, even with a null keyboard or def, so applyKeyboard logs the failure.
    provider.onKeyboardReady(inst, k, def, type);
  }

  public static void preloadSecondaryKeyboards(InputBundle instance) {
    // Both the SYMBOL and DIGIT definitions are requested with no handler.
    instance.releaseKeyboardDef(KeyboardSettings.SYMBOL);
    instance.releaseKeyboardDef(KeyboardSettings.DIGIT);
  }

  /**
   * Callback for a request to retrieve a {@link IKeyboard}. This will be passed into
   * {@link InputBundle#loadKeyboard} as an argument.
   */
  public interface IKeyboardReceiver {

    /**
     * Sets the keyboard instance for a loading request.
     */
    void onKeyboardReady(InputBundle inputBundle, IKeyboard k, KeyboardDef def,
        KeyboardSettings type);

  }
}
