/*
 * Keeps every registered input bundle and decides which one is current. setKeyboardMode rebuilds
 * the id, language and enabled-bundle indexes for one layout type and then picks a default.
 * startInput, switchToLanguage and the next-bundle and next-language methods all end in
 * switchToBundleId or setCurrentBundle. Choices are saved in Preferences under a
 * layout-plus-language key and an input-type-plus-subtype key, and selectDefaultBundle and
 * resolveBundleId read them back. Sessions begin and end on a bundle only while activate has set
 * isActive, and the indexes stay empty until setKeyboardMode runs after bundles are added.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.ImeNodeHandler;
import unnamed.InputBundleFactory;
import unnamed.InputTypeUtils;
import unnamed.KeyboardLayoutType;
import unnamed.Logger;
import unnamed.MapFactory;
import unnamed.Preferences;
import unnamed.Strings;

public final class InputBundleManager
{
  /**
   * Callbacks supplied by the host: whether an input type should open the dashboard bundle, which
   * language to use when no preference is stored, and a notice after each switch with the old and
   * new bundle.
   */
  public interface Delegate
  {
    boolean shouldSwitchToDashboard(int inputType);

    String getDefaultLanguageForInputType(int inputType);

    void didSwitchToInputBundle(int inputType, InputBundle from, InputBundle to);
  }

  private final Context context;
  private final Delegate delegate;
  public final InputBundleFactory bundleListener;
  private final Preferences preferences;
  /**
   * Full list across all layout types. The maps and lists below hold only the subset for the
   * current keyboardMode, and setKeyboardMode rebuilds them from this list.
   */
  public final ArrayList bundles = new ArrayList();
  /**
   * Language to bundles in registration order. Bundles with no language are filed under the empty
   * string, and index 0 of each list is the fallback that resolveBundleId uses.
   */
  private final Map bundlesByLanguage = MapFactory.newHashMap();
  /**
   * Only bundles with a non-empty language, in registration order; this is the cycle order for
   * switchToNextEnabledBundle.
   */
  private final List enabledBundles = new ArrayList();
  /**
   * Distinct non-empty languages in first-seen order; this is the cycle used by
   * switchToNextLanguage.
   */
  private final List languageList = new ArrayList();
  private final Map bundlesById = MapFactory.newHashMap();
  /**
   * Ids that setKeyboardMode leaves out of every index.
   */
  private Set disabledIds = new HashSet();
  private KeyboardLayoutType keyboardMode = KeyboardLayoutType.SOFT;
  /**
   * The last bundle whose session deactivateCurrentBundle ended.
   */
  private InputBundle savedBundle;
  /**
   * The bundle that the last setCurrentBundle replaced; revertToPreviousBundle returns to it.
   */
  private InputBundle previousBundle;
  private InputBundle currentBundle;
  /**
   * Editor key from the last startInput. setKeyboardMode and reset clear it so the next startInput
   * treats the editor as new.
   */
  private String lastInputKey;
  private InputMethodSubtype inputMethodSubtype;
  private int inputType = InputType.TYPE_CLASS_TEXT;
  private boolean isActive;

  public InputBundleManager(Context context, Delegate delegate, InputBundleFactory bundleListener)
  {
    this.context = context;
    this.delegate = delegate;
    this.bundleListener = bundleListener;
    this.preferences = Preferences.getInstance(context);
  }

  public void setKeyboardMode(KeyboardLayoutType keyboardMode)
  {
    // Clearing the key forces the next startInput to choose a bundle again for the new layout.
    this.lastInputKey = null;
    this.keyboardMode = keyboardMode;
    this.bundlesById.clear();
    this.bundlesByLanguage.clear();
    this.enabledBundles.clear();
    this.languageList.clear();
    Iterator bundleIterator = this.bundles.iterator();
    while (bundleIterator.hasNext())
    {
      InputBundle bundle = (InputBundle)bundleIterator.next();
      // Only bundles built for the chosen layout that are not disabled get indexed.
      if ((bundle.getSettings() != this.keyboardMode) || (this.disabledIds.contains(bundle.getId())))
        continue;
      this.bundlesById.put(bundle.getId(), bundle);
      String rawLang = bundle.getLanguage();
      if (rawLang == null)
        rawLang = "";
      List langBundles = (List)this.bundlesByLanguage.get(rawLang);
      if (langBundles == null)
      {
        langBundles = new ArrayList();
        this.bundlesByLanguage.put(rawLang, langBundles);
      }
      langBundles.add(bundle);
      // Bundles without a language can still be reached by id, but they never join the cycling
      // lists.
      String language = bundle.getLanguage();
      if (Strings.isEmpty(language))
        continue;
      this.enabledBundles.add(bundle);
      if (this.languageList.contains(language))
        continue;
      this.languageList.add(language);
    }
    // Reselects from the rebuilt indexes. If the current bundle's id is still the chosen one,
    // switchToBundleId leaves it in place.
    selectDefaultBundle();
  }

  /**
   * A new editor key, or no current bundle, closes the current bundle and picks another. The
   * dashboard is used when the delegate asks for it. Password, number, phone and date-time fields
   * get a fixed field-type language. All other fields get the stored default. A restart of the
   * same editor while active only aborts composing.
   */
  public void startInput(EditorInfo editor, boolean restarting)
  {
    String nextInputKey = null;
    this.inputType = editor.inputType;
    String inputKey = InputTypeUtils.getEditorKey(editor);
    if ((!inputKey.equals(this.lastInputKey)) || (this.currentBundle == null))
    {
      // The bundle is ended and closed before currentBundle is set to null, so the next
      // setCurrentBundle records null, not this bundle, as previousBundle.
      if (this.currentBundle != null)
      {
        deactivateCurrentBundle();
        this.currentBundle.closeIme();
        this.currentBundle = null;
      }
      if (this.delegate.shouldSwitchToDashboard(this.inputType))
      {
        switchToBundleId("dashboard");
      }
      else
      {
        int inputType = this.inputType;
        // Checks run in this order, so a type that matches several of them gets the first key. The
        // key is then resolved like any language through bundlesByLanguage.
        if (InputTypeUtils.isPasswordType(inputType))
          nextInputKey = "und-Latn-x-password";
        else if (InputTypeUtils.isNumberType(inputType))
          nextInputKey = "und-Latn-x-number";
        else if (InputTypeUtils.isPhoneType(inputType))
          nextInputKey = "und-Latn-x-phone-number";
        else if (InputTypeUtils.isDateTimeType(inputType))
          nextInputKey = "und-Latn-x-date-time";
        if (nextInputKey == null)
          selectDefaultBundle();
        else
          switchToLanguage(nextInputKey);
      }
    }
    // Because lastInputKey is updated only after this check, a key change never counts as a
    // restart.
    if ((restarting) && (this.isActive) && (inputKey.equals(this.lastInputKey)))
    {
      // The log arguments are built but never passed on.
      (new Object[1])[0] = this.lastInputKey;
      Logger.logRestart();
      if (this.currentBundle != null)
        this.currentBundle.abortImeComposing();
    }
    this.lastInputKey = inputKey;
  }

  public InputBundle getSavedBundle()
  {
    return this.savedBundle;
  }

  public InputBundle getPreviousBundle()
  {
    return this.previousBundle;
  }

  public InputBundle getCurrentBundle()
  {
    return this.currentBundle;
  }

  public void loadBundlesFromXml(int resId)
  {
    // Parse errors are logged and swallowed, keeping whatever bundles the handler added before the
    // failure; the finally block closes the parser in every case.
    SimpleXmlParser parser = SimpleXmlParser.open(this.context, resId);
    try
    {
      parser.parse(new ImeNodeHandler(this));
    }
    catch (XmlPullParserException e)
    {
      Logger.logThrowable(e);
    }
    catch (IOException e)
    {
      Logger.logThrowable(e);
    }
    finally
    {
      parser.close();
    }
  }

  public Map getBundlesByLanguage()
  {
    return this.bundlesByLanguage;
  }

  public void switchToLanguage(String lang)
  {
    // An empty result means no non-empty language is known, and then the current bundle stays as
    // it is.
    String language = normalizeLanguage(lang);
    if (!TextUtils.isEmpty(language))
    {
      String bundleId = resolveBundleId(language);
      switchToBundleId(bundleId);
    }
  }

  public void switchToBundleId(String id)
  {
    // Switching to the id that is already current does nothing. An id that is not indexed for this
    // layout is logged and ignored.
    if ((this.currentBundle == null) || (!this.currentBundle.getId().equals(id)))
    {
      InputBundle bundle = (InputBundle)this.bundlesById.get(id);
      if (bundle != null)
        setCurrentBundle(bundle);
      else
        Logger.logFormat("Ime %s is not available for the current configuration.", id);
    }
  }

  /**
   * Order: end the old session, close the old bundle, swap, begin the new session, save the
   * choice, then notify. A bundle that is not indexed for the current layout becomes current but
   * is not saved.
   */
  public void setCurrentBundle(InputBundle bundle)
  {
    if (bundle != this.currentBundle)
    {
      deactivateCurrentBundle();
      if (this.currentBundle != null)
        this.currentBundle.closeIme();
      this.previousBundle = this.currentBundle;
      this.currentBundle = bundle;
      activateCurrentBundle();
      if (this.bundlesById.containsValue(bundle))
      {
        // Saved under ACTIVE_IME.<layout>.<language>, which resolveBundleId reads the next time
        // that language is requested.
        if (this.currentBundle != null)
          this.preferences.putString(getActiveImeKey(this.keyboardMode, this.currentBundle.getLanguage()), this.currentBundle.getId());
        String key;
        if (this.currentBundle != null)
        {
          key = this.currentBundle.getLanguage();
          // A field type's keyboard (language "und-Latn-x-...") is no language the user chose.
          if ((!Strings.isEmpty(key)) && (!key.startsWith("und-")))
            this.preferences.putString(getPreferenceKey(this.inputType, this.inputMethodSubtype), key);
        }
      }
      // The delegate receives the bundle just replaced, which may be null after startInput or
      // reset.
      if (this.delegate != null)
        this.delegate.didSwitchToInputBundle(this.inputType, this.previousBundle, bundle);
    }
  }

  public boolean switchToNextBundle(boolean selectCurrent)
  {
    return switchToNextEnabledBundle(this.currentBundle, selectCurrent);
  }

  /**
   * Moves to the next entry of enabledBundles. With selectCurrent false it will not wrap: with
   * three bundles and the current one at index 2, nextIndex is 0, which is less than 2, so nothing
   * changes and false is returned. With selectCurrent true it switches to index 0. Fewer than two
   * enabled bundles, or a bundle that is not in the list, also give false.
   */
  public boolean switchToNextEnabledBundle(InputBundle currentBundle, boolean selectCurrent)
  {
    boolean success = false;
    // A null argument means the manager's own current bundle.
    if (currentBundle == null)
      currentBundle = this.currentBundle;
    int count = this.enabledBundles.size();
    if (count > 1)
    {
      int index = this.enabledBundles.indexOf(currentBundle);
      if (index >= 0)
      {
        int nextIndex = (index + 1) % count;
        if ((selectCurrent) || (nextIndex >= index))
        {
          InputBundle newBundle = (InputBundle)this.enabledBundles.get(nextIndex);
          setCurrentBundle(newBundle);
          success = true;
        }
      }
    }
    return success;
  }

  public void revertToPreviousBundle()
  {
    if (this.previousBundle != null)
      setCurrentBundle(this.previousBundle);
  }

  /**
   * Cycles through languageList and, unlike switchToNextEnabledBundle, always wraps. With no
   * current bundle it starts at the first language. A current bundle whose language is not in the
   * list, such as one with no language, gives false. True is returned even if switchToLanguage
   * ends up changing nothing.
   */
  public boolean switchToNextLanguage()
  {
    int count = this.languageList.size();
    if (count > 1)
    {
      int index = -1;
      if (this.currentBundle != null)
      {
        int languageIndex = this.languageList.indexOf(this.currentBundle.getLanguage());
        if (languageIndex >= 0)
          index = (languageIndex + 1) % count;
      }
      else
      {
        index = 0;
      }
      if (index >= 0)
      {
        String language = (String)this.languageList.get(index);
        switchToLanguage(language);
        return true;
      }
    }
    return false;
  }

  public void activate()
  {
    // If already active, the running session is ended first, so beginSession is never called twice
    // without an endSession between.
    deactivateCurrentBundle();
    this.isActive = true;
    activateCurrentBundle();
  }

  public void deactivate()
  {
    deactivateCurrentBundle();
    this.isActive = false;
  }

  public void activateCurrentBundle()
  {
    if ((this.currentBundle != null) && (this.isActive))
      this.currentBundle.beginSession();
  }

  public void deactivateCurrentBundle()
  {
    // The isActive guard makes sure endSession only follows a beginSession made while active.
    if ((this.currentBundle != null) && (this.isActive))
    {
      this.savedBundle = this.currentBundle;
      this.currentBundle.endSession();
    }
  }

  public void selectDefaultBundle()
  {
    // The language comes from the preference for this input type and subtype, falling back to the
    // delegate's default. It is then normalized and mapped to a bundle id.
    String preferenceKey = getPreferenceKey(this.inputType, this.inputMethodSubtype);
    String defaultLanguage = this.delegate.getDefaultLanguageForInputType(this.inputType);
    String language = this.preferences.getString(preferenceKey, defaultLanguage);
    String normalizedLanguage = normalizeLanguage(language);
    String bundleId = resolveBundleId(normalizedLanguage);
    switchToBundleId(bundleId);
  }

  private String resolveBundleId(String language)
  {
    // Prefers the bundle last saved for this layout and language if it is still indexed. Otherwise
    // it takes the first bundle of that language. Otherwise it uses a fixed id per layout, which
    // switchToBundleId still rejects if that id is not indexed.
    String defaultBundleId = this.preferences.getString(getActiveImeKey(this.keyboardMode, language), null);
    if ((TextUtils.isEmpty(defaultBundleId)) || (!this.bundlesById.containsKey(defaultBundleId)))
    {
      if (this.bundlesByLanguage.containsKey(language))
      {
        InputBundle bundle = (InputBundle)((List)this.bundlesByLanguage.get(language)).get(0);
        defaultBundleId = bundle.getId();
      }
      else
        switch (this.keyboardMode)
        {
        case HARD_QWERTY:
          defaultBundleId = "zh_cn_pinyin_hard_qwerty";
          break;
        case HARD_12KEYS:
          defaultBundleId = "zh_cn_pinyin_hard_12keys";
          break;
        default:
          defaultBundleId = "zh_cn_pinyin_qwerty";
          break;
        }
    }
    return defaultBundleId;
  }

  // Falls back to the bare language code, then to the first non-empty known language.
  private String normalizeLanguage(String language)
  {
    // Example with only "en" indexed: "en-US" misses the exact lookup, is cut at the hyphen to
    // "en" and matches. "fr_CA" becomes "fr", misses again, and falls to whichever non-empty key
    // the map yields first. Only the cut prefix is lowercased.
    String normalizedLanugage = language;
    if (!this.bundlesByLanguage.containsKey(normalizedLanugage))
    {
      int codeIndex = language.indexOf('-');
      if (codeIndex == -1)
        codeIndex = language.indexOf('_');
      if (codeIndex != -1)
        normalizedLanugage = language.substring(0, codeIndex).toLowerCase(Locale.US);
      if (!this.bundlesByLanguage.containsKey(normalizedLanugage))
      {
        // The result stays empty when the map has no non-empty key.
        normalizedLanugage = "";
        Iterator bundleIterator = this.bundlesByLanguage.keySet().iterator();
        while (bundleIterator.hasNext())
        {
          String candidate = (String)bundleIterator.next();
          if (Strings.isEmpty(candidate))
            continue;
          normalizedLanugage = candidate;
          break;
        }
      }
    }
    return normalizedLanugage;
  }

  /**
   * Email and URI fields remember their language apart from other text. A subtype adds "_" and its
   * hashCode, so an email field with a subtype hashing to 12345 uses
   * ACTIVE_LANGUAGE_EMAIL_ADDRESS_12345.
   */
  private String getPreferenceKey(int inputType, InputMethodSubtype subtype)
  {
    String preferenceKeyBase;
    if (InputTypeUtils.isEmailType(inputType))
      preferenceKeyBase = "ACTIVE_LANGUAGE_EMAIL_ADDRESS";
    else if (InputTypeUtils.isUriType(inputType))
      preferenceKeyBase = "ACTIVE_LANGUAGE_URI";
    else
      preferenceKeyBase = "ACTIVE_LANGUAGE";
    String preferenceKey;
    if (subtype != null)
    {
      int subtypeHash = subtype.hashCode();
      String base = String.valueOf(String.valueOf(preferenceKeyBase));
      String hash = String.valueOf(String.valueOf(subtypeHash));
      preferenceKey = new StringBuilder(base.length() + 1 + hash.length()).append(base).append("_").append(hash).toString();
    }
    else
    {
      preferenceKey = preferenceKeyBase;
    }
    return preferenceKey;
  }

  public void refreshBundles()
  {
    // Drops cached keyboard views on every registered bundle, including bundles for other layouts;
    // which bundle is current does not change.
    Iterator bundleIterator = this.bundles.iterator();
    while (bundleIterator.hasNext())
    {
      InputBundle bundle = (InputBundle)bundleIterator.next();
      bundle.discardKeyboardViews();
    }
  }

  public void reset()
  {
    // The session is ended before the bundles are closed. isActive, savedBundle, keyboardMode and
    // disabledIds survive the reset.
    deactivateCurrentBundle();
    Iterator bundleIterator = this.bundles.iterator();
    while (bundleIterator.hasNext())
    {
      InputBundle bundle = (InputBundle)bundleIterator.next();
      bundle.close();
    }
    this.bundles.clear();
    this.bundlesById.clear();
    this.bundlesByLanguage.clear();
    this.enabledBundles.clear();
    this.languageList.clear();
    this.currentBundle = null;
    this.previousBundle = null;
    this.lastInputKey = null;
  }

  public static String getActiveImeKey(KeyboardLayoutType keyboardType, String language)
  {
    return "ACTIVE_IME." + keyboardType.toString() + "." + language;
  }

  public int getInputType()
  {
    return this.inputType;
  }

  public boolean isActive()
  {
    return this.isActive;
  }

  /**
   * Only changes the preference key used later; no bundle is reselected here.
   */
  public void setInputMethodSubtype(InputMethodSubtype subtype)
  {
    this.inputMethodSubtype = subtype;
  }
}
