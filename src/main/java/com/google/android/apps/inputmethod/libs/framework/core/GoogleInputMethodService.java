package com.google.android.apps.inputmethod.libs.framework.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.google.android.apps.inputmethod.libs.framework.keyboard.RecentKeyDataManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.CharacterMapKeyInterpreter;
import unnamed.ConfidentialBuildNotice;
import unnamed.DelegatingPopupViewManager;
import unnamed.FullscreenKeyboardDelegate;
import unnamed.HideInputWindowTask;
import unnamed.ImeSettingsDialogListener;
import unnamed.InputBundleFactory;
import unnamed.InputOrigin;
import unnamed.InputTypeUtils;
import unnamed.KeySequenceMatcher;
import unnamed.KeyboardLayoutType;
import unnamed.KeyboardSection;
import unnamed.KeyboardViewPool;
import unnamed.Preferences;
import unnamed.ServiceTaskRunnable;
import unnamed.TypingMetricsTracker;
import unnamed.VoiceImeSwitcher;

/**
 * The input method service every IME of the program runs in. It loads the input bundles from the
 * IME list, starts the bundle that fits each editor, hosts the keyboard views in its input view
 * and passes the bundles' edits to the editor through the current input connection. Subclasses
 * add key sequences and settings items and open their own settings.
 */
public abstract class GoogleInputMethodService extends InputMethodService
    implements InputBundleDelegate, InputBundleManager.Delegate, SelectionChangeTracker.Delegate,
    SharedPreferences.OnSharedPreferenceChangeListener {

  /** The language the bundles are chosen by when nothing is stored; see res/xml/ime_list.xml. */
  private static final String DEFAULT_LANGUAGE = "zh-TW";

  private final KeySequenceMatcher keySequenceMatcher = new KeySequenceMatcher();
  private final SelectionChangeTracker selectionChangeTracker = new SelectionChangeTracker(this);
  private final Map<KeyboardSection, KeyboardViewHolder> viewHolders =
      new EnumMap<KeyboardSection, KeyboardViewHolder>(KeyboardSection.class);
  private final Map<KeyboardSection, List<IKeyboardViewSwitchAnimator>> switchAnimators =
      new EnumMap<KeyboardSection, List<IKeyboardViewSwitchAnimator>>(KeyboardSection.class);
  private final List<Integer> settingsItems = new ArrayList<Integer>();
  private final Handler handler = new Handler();
  private InputBundleManager inputBundleManager;
  private DelegatingPopupViewManager popupViewManager;
  private InputView inputView;

  public static InputView getKeyboardViewHolder(GoogleInputMethodService service) {
    return service.inputView;
  }

  public static void setKeyboardViewHolder(GoogleInputMethodService service, InputView view) {
    service.inputView = view;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    applyKeyboardTheme();
    Preferences.getInstance(this).registerListener(this);
    inputBundleManager = new InputBundleManager(this, this, new InputBundleFactory(this, this));
    inputBundleManager.loadBundlesFromXml(R.xml.ime_list);
    inputBundleManager.setKeyboardMode(getKeyboardMode(getResources().getConfiguration()));
    addKeySequences(keySequenceMatcher);
    popupViewManager = new DelegatingPopupViewManager(this);
  }

  @Override
  public void onDestroy() {
    Preferences.getInstance(this).unregisterListener(this);
    popupViewManager.release();
    inputBundleManager.reset();
    // The recent keys are written to their files, so a new service finds them there; the pooled
    // keyboard views stay in this service's window, so a new service inflates its own.
    RecentKeyDataManager.flushAll();
    KeyboardViewPool.getInstance(this).releaseAll();
    super.onDestroy();
  }

  @Override
  public View onCreateInputView() {
    inputView = InputView.inflate(this);
    for (KeyboardSection section : KeyboardSection.values()) {
      KeyboardViewHolder holder = inputView.getKeyboardViewHolder(section);
      if (holder != null) {
        holder.setDelegate(new FullscreenKeyboardDelegate(this));
        putViewHolder(section, holder);
      }
    }
    popupViewManager.setAnchorView(inputView);
    // Keyboard views made for an earlier input view are made again in the new holders.
    inputBundleManager.refreshBundles();
    return inputView;
  }

  /** Gives the views made from now on the colours of the keyboard theme setting. */
  private void applyKeyboardTheme() {
    Preferences preferences = Preferences.getInstance(this);
    int theme = preferences.equalsResource(
        preferences.getString(R.string.pref_key_keyboard_theme, ""),
        R.string.pref_entry_keyboard_dark_theme) ? R.style.DarkTheme : R.style.LightTheme;
    // The input view is made with the service, the pooled keyboard views with the application.
    getTheme().applyStyle(theme, true);
    getApplicationContext().getTheme().applyStyle(theme, true);
  }

  /**
   * A new keyboard theme: the input view and the keyboard views are made again in its colours.
   * The usage statistics setting (first-run page or settings) takes effect at once.
   */
  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    if (getString(R.string.pref_key_keyboard_theme).equals(key)) {
      applyKeyboardTheme();
      if (inputView != null) {
        inputBundleManager.deactivateCurrentBundle();
        KeyboardViewPool.getInstance(this).releaseAll();
        setInputView(onCreateInputView());
        inputBundleManager.activateCurrentBundle();
      }
    } else if (Preferences.getInstance(this)
        .equalsResource(key, R.string.pref_key_enable_user_metrics)) {
      if (!Preferences.getInstance(this).getBoolean(key)) {
        // Stopped after the other listeners, so the settings screen still records the change.
        handler.post(getUserMetrics()::stopTracking);
      } else {
        // Started once the click is over: the settings screen checks its box for a moment and
        // unchecks it again until its dialog is confirmed.
        handler.post(() -> {
          if (Preferences.getInstance(this).getBoolean(key)) {
            IUserMetrics metrics = getUserMetrics();
            if (isInputViewShown()) {
              metrics.trackStartInput(getCurrentInputEditorInfo());
            }
          }
        });
      }
    }
  }

  @Override
  public View onCreateCandidatesView() {
    View view = View.inflate(this, R.layout.ims_floating_candidates_view, null);
    // A new window (after a configuration change) takes the keyboard's view from the old holder.
    KeyboardViewHolder old = viewHolders.get(KeyboardSection.FLOATING_CANDIDATES);
    View keyboardView = old != null ? KeyboardViewHolder.getKeyboardView(old) : null;
    putViewHolder(KeyboardSection.FLOATING_CANDIDATES,
        (KeyboardViewHolder) view.findViewById(R.id.floating_candidates_view_holder));
    if (keyboardView != null) {
      setKeyboardView(KeyboardSection.FLOATING_CANDIDATES, keyboardView);
    }
    return view;
  }

  /** The composing text stays when the floating candidates hide: the IMEs finish it themselves. */
  @Override
  public void onFinishCandidatesView(boolean finishingInput) {
  }

  private void putViewHolder(KeyboardSection section, KeyboardViewHolder holder) {
    // The old holder lets go of its view: the pool hands the same view to the new holder.
    if (viewHolders.get(section) != null) {
      viewHolders.get(section).removeAllViews();
    }
    viewHolders.put(section, holder);
    updateSwitchAnimator(section);
  }

  @Override
  public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
    super.onStartInputView(editorInfo, restarting);
    selectionChangeTracker.reset();
    inputBundleManager.startInput(editorInfo, restarting);
    inputBundleManager.activate();
    IUserMetrics metrics = getUserMetrics();
    if (metrics != null) {
      metrics.trackStartInput(editorInfo);
    }
    // Confidential builds show their notice once per input view: the task drops the reference.
    if (inputView != null && ConfidentialBuildNotice.isConfidentialBuild(this)) {
      inputView.post(new HideInputWindowTask(this));
    }
  }

  @Override
  public void onFinishInputView(boolean finishingInput) {
    inputBundleManager.deactivate();
    IUserMetrics metrics = getUserMetrics();
    if (metrics != null) {
      metrics.trackFinishInput();
    }
    // The dictionaries are saved after the input view has closed.
    handler.post(new ServiceTaskRunnable(this));
    super.onFinishInputView(finishingInput);
  }

  /** Runs the work {@link #onFinishInputView} leaves for later. */
  public void runDeferredTask() {
    launchDictionarySaveTask();
  }

  /** Saves the IMEs' dictionaries; subclasses that keep any add the task. */
  protected void launchDictionarySaveTask() {
  }

  @Override
  public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
      int candidatesStart, int candidatesEnd) {
    super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart,
        candidatesEnd);
    selectionChangeTracker.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd);
  }

  @Override
  public void onSelectionChanged(InputOrigin origin) {
    InputBundle bundle = inputBundleManager.getCurrentBundle();
    if (bundle != null) {
      bundle.notifySelectionChanged(origin);
    }
  }

  @Override
  public void onComputeInsets(Insets outInsets) {
    super.onComputeInsets(outInsets);
    popupViewManager.updateTouchRegion(outInsets.touchableRegion);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    KeyboardDefManager.getInstance(this).clearCache();
    inputBundleManager.refreshBundles();
    inputBundleManager.setKeyboardMode(getKeyboardMode(newConfig));
    super.onConfigurationChanged(newConfig);
  }

  private static KeyboardLayoutType getKeyboardMode(Configuration config) {
    if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
      if (config.keyboard == Configuration.KEYBOARD_QWERTY) {
        return KeyboardLayoutType.HARD_QWERTY;
      }
      if (config.keyboard == Configuration.KEYBOARD_12KEY) {
        return KeyboardLayoutType.HARD_12KEYS;
      }
    }
    return KeyboardLayoutType.SOFT;
  }

  @Override
  protected void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
    inputBundleManager.setInputMethodSubtype(subtype);
  }

  // Hardware keys go to the key sequences first; a key press then goes to the current bundle.

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    InputBundle bundle = inputBundleManager.getCurrentBundle();
    return keySequenceMatcher.handleKeyEvent(event)
        || (bundle != null && bundle.handleHardKeyEvent(keyCode, event))
        || super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return keySequenceMatcher.handleKeyEvent(event) || super.onKeyUp(keyCode, event);
  }

  /** Registers the hardware key sequences of the service; the base has none. */
  protected void addKeySequences(KeySequenceMatcher matcher) {
  }

  /** Shift alone: switches between Chinese and English. */
  protected void performFirstAction() {
    toggleChineseMode();
  }

  /** Ctrl or Alt with Shift alone: switches to the next input method of the language list. */
  protected void performSecondAction() {
    switchToNextInputBundle(null);
  }

  protected boolean isChineseModeEnabled() {
    InputBundle bundle = inputBundleManager.getCurrentBundle();
    return bundle != null && bundle.getLanguage() != null
        && bundle.getLanguage().startsWith("zh");
  }

  private void toggleChineseMode() {
    switchToLanguage(isChineseModeEnabled() ? "en" : DEFAULT_LANGUAGE);
  }

  // The settings key's list. ImeSettingsDialogListener runs item 0 as the settings and item 1 as
  // the input method picker, so the picker goes in at 1; later items come back to
  // runSettingsItem.

  @Override
  public void showSettingsDialog() {
    settingsItems.clear();
    addSettingsItems();
    settingsItems.add(1, R.string.label_setting_switch_input_method);
    CharSequence[] labels = new CharSequence[settingsItems.size()];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = getString(settingsItems.get(i));
    }
    showDialog(new AlertDialog.Builder(this)
        .setItems(labels, new ImeSettingsDialogListener(this)).create());
  }

  /** Adds the items of the settings list; the first one opens the settings. */
  protected void addSettingsItems() {
    addSettingsItem(R.string.settings);
  }

  protected void addSettingsItem(int labelId) {
    settingsItems.add(labelId);
  }

  /** Runs the settings list's items after the input method picker. */
  public void runSettingsItem(int which) {
    if (settingsItems.get(which) == R.string.option_label_latin_settings) {
      launchPreferenceActivity();
    } else {
      toggleChineseMode();
    }
  }

  protected void showMessage(String message) {
    showMessage(0, message);
  }

  protected void showMessage(int titleId, String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setMessage(message).setPositiveButton(android.R.string.ok, null);
    if (titleId != 0) {
      builder.setTitle(titleId);
    }
    showDialog(builder.create());
  }

  // A dialog of the service is attached to the input view's window.
  private void showDialog(Dialog dialog) {
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.token = inputView != null ? inputView.getWindowToken() : null;
    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
    window.setAttributes(params);
    window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    dialog.show();
  }

  /** Opens the settings; subclasses start their settings activity. */
  @Override
  public void launchPreferenceActivity() {
  }

  @Override
  public void showInputMethodPicker() {
    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
  }

  @Override
  public void launchSystemVoiceIme() {
    VoiceImeSwitcher.switchToVoiceIme(this);
  }

  // InputBundleManager.Delegate

  @Override
  public boolean shouldSwitchToDashboard(int inputType) {
    return false;
  }

  @Override
  public String getDefaultLanguageForInputType(int inputType) {
    return DEFAULT_LANGUAGE;
  }

  @Override
  public void didSwitchToInputBundle(int inputType, InputBundle from, InputBundle to) {
  }

  // InputBundleDelegate: bundles and keyboard views

  @Override
  public Map getEnabledInputBundlesByLanguage() {
    return inputBundleManager.getBundlesByLanguage();
  }

  @Override
  public InputBundle getLastActiveInputBundle() {
    return inputBundleManager.getSavedBundle();
  }

  @Override
  public InputBundle getPreviousInputBundle() {
    return inputBundleManager.getPreviousBundle();
  }

  @Override
  public void switchToNextInputBundle(InputBundle from) {
    inputBundleManager.switchToNextEnabledBundle(from, true);
  }

  @Override
  public void switchToPreviousInputBundle() {
    inputBundleManager.revertToPreviousBundle();
  }

  @Override
  public void switchToDashboard() {
    inputBundleManager.switchToBundleId("dashboard");
  }

  @Override
  public void switchToNextLanguage() {
    inputBundleManager.switchToNextLanguage();
  }

  @Override
  public void switchToLanguage(String language) {
    inputBundleManager.switchToLanguage(language);
  }

  @Override
  public void switchToInputBundle(String bundleId) {
    inputBundleManager.switchToBundleId(bundleId);
  }

  @Override
  public ViewGroup getKeyboardViewParent(KeyboardSection section) {
    return viewHolders.get(section);
  }

  @Override
  public void setKeyboardView(KeyboardSection section, View view) {
    KeyboardViewHolder holder = viewHolders.get(section);
    InputBundle bundle = inputBundleManager.getCurrentBundle();
    if (holder != null && bundle != null) {
      holder.setKeyboardView(view, bundle.getId(), bundle.getKeyboardDef().xmlResourceId);
    }
  }

  @Override
  public void setKeyboardViewShown(KeyboardSection section, boolean shown) {
    if (section == KeyboardSection.FLOATING_CANDIDATES) {
      setCandidatesViewShown(shown);
      // The area above the input view takes the candidates area's visibility only when the
      // extract view's is set (the extract view shows in full-screen mode alone).
      setExtractViewShown(false);
      setExtractViewShown(true);
    } else if (viewHolders.get(section) != null) {
      viewHolders.get(section).setVisibility(shown ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void addKeyboardViewSwitchAnimator(KeyboardSection section,
      IKeyboardViewSwitchAnimator animator) {
    getSwitchAnimators(section).add(animator);
    updateSwitchAnimator(section);
  }

  @Override
  public void removeKeyboardViewSwitchAnimator(KeyboardSection section,
      IKeyboardViewSwitchAnimator animator) {
    getSwitchAnimators(section).remove(animator);
    updateSwitchAnimator(section);
  }

  private List<IKeyboardViewSwitchAnimator> getSwitchAnimators(KeyboardSection section) {
    if (!switchAnimators.containsKey(section)) {
      switchAnimators.put(section, new ArrayList<IKeyboardViewSwitchAnimator>());
    }
    return switchAnimators.get(section);
  }

  // The holder animates with the animator added last.
  private void updateSwitchAnimator(KeyboardSection section) {
    List<IKeyboardViewSwitchAnimator> animators = getSwitchAnimators(section);
    if (viewHolders.get(section) != null) {
      viewHolders.get(section).setAnimator(
          animators.isEmpty() ? null : animators.get(animators.size() - 1));
    }
  }

  @Override
  public IPopupViewManager getPopupViewManager() {
    return popupViewManager;
  }

  @Override
  public IKeyEventInterpreter getKeyEventInterpreter() {
    return new CharacterMapKeyInterpreter();
  }

  @Override
  public IUserMetrics getUserMetrics() {
    // The tracker itself is handed out either way (the bundles and IMEs keep it): it records
    // nothing while stopped, and it runs only while the user's setting is on.
    TypingMetricsTracker tracker = TypingMetricsTracker.getInstance();
    if (Preferences.getInstance(this).getBoolean(R.string.pref_key_enable_user_metrics, false)
        && !tracker.isTrackerStarted()) {
      tracker.startTracking(this);
    }
    return tracker;
  }

  @Override
  public void hideKeyboard() {
    requestHideSelf(0);
  }

  // InputBundleDelegate: the editor, through the current input connection

  @Override
  public EditorInfo getEditorInfo() {
    return getCurrentInputEditorInfo();
  }

  @Override
  public void commitText(CharSequence text) {
    InputConnection ic = getCurrentInputConnection();
    if (ic != null) {
      ic.commitText(text, 1);
      selectionChangeTracker.onTextInserted(text);
    }
  }

  @Override
  public void setComposingText(CharSequence text) {
    InputConnection ic = getCurrentInputConnection();
    if (ic != null) {
      ic.setComposingText(text, 1);
    }
  }

  @Override
  public void finishComposingText() {
    InputConnection ic = getCurrentInputConnection();
    if (ic != null) {
      ic.finishComposingText();
    }
  }

  @Override
  public void replaceText(int deletedLength, int deletedLengthAfter, CharSequence text,
      boolean splitEdit) {
    InputConnection ic = getCurrentInputConnection();
    if (ic != null) {
      ic.beginBatchEdit();
      ic.finishComposingText();
      ic.deleteSurroundingText(deletedLength, deletedLengthAfter);
      selectionChangeTracker.onTextDeleted(deletedLength);
      if (splitEdit) {
        ic.setComposingText(text, 1);
      } else {
        ic.commitText(text, 1);
        selectionChangeTracker.onTextInserted(text);
      }
      ic.endBatchEdit();
    }
  }

  @Override
  public CharSequence getTextBeforeCursor(int length, int flags) {
    InputConnection ic = getCurrentInputConnection();
    return ic != null ? ic.getTextBeforeCursor(length, flags) : null;
  }

  @Override
  public CharSequence getTextAfterCursor(int length, int flags) {
    InputConnection ic = getCurrentInputConnection();
    return ic != null ? ic.getTextAfterCursor(length, flags) : null;
  }

  @Override
  public int getCursorCapsMode() {
    InputConnection ic = getCurrentInputConnection();
    EditorInfo editorInfo = getCurrentInputEditorInfo();
    return ic != null && editorInfo != null && editorInfo.inputType != 0
        ? ic.getCursorCapsMode(editorInfo.inputType) : 0;
  }

  /** Runs the editor's action; the key shows that action. */
  @Override
  public void sendImeAction(String actionId) {
    InputConnection ic = getCurrentInputConnection();
    if (ic != null) {
      ic.performEditorAction(InputTypeUtils.getImeAction(getCurrentInputEditorInfo()));
    }
  }

  /** Key codes go as key events, other keys as their text. */
  @Override
  public void sendKeyData(KeyData keyData) {
    if (keyData.keyCode > 0) {
      if (keyData.keyCode == KeyEvent.KEYCODE_DEL) {
        selectionChangeTracker.onTextDeleted(1);
      }
      sendDownUpKeyEvents(keyData.keyCode);
    } else if (keyData.keyValue instanceof CharSequence) {
      commitText((CharSequence) keyData.keyValue);
    }
  }
}
