/*
 * Binds the dictionary items of a preference screen to a sync controller and an optional
 * import/export controller, both made by the subclass in onCreate. Clicks go to onPreferenceClick,
 * which has the fragment show a dialog by id, and the fragment calls createDialog back with that
 * id. The screen items and the views of the last built dialog are kept in fields, which the
 * listener classes reach through the static accessors at the end. Sign-in and file browsing come
 * back through onActivityResult, and the controllers' progress through onSyncStatusUpdated.
 */
package com.google.android.apps.inputmethod.libs.framework.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.inputmethod.libs.framework.R;
import com.google.android.apps.inputmethod.libs.framework.auth.AuthHandler;

import java.io.File;
import java.util.Random;

import unnamed.AccountUtils;
import unnamed.AddDictionaryOnShowListener;
import unnamed.AuthResult;
import unnamed.ClearDictionaryOnShowListener;
import unnamed.ExportDictionaryOnShowListener;
import unnamed.Preferences;
import unnamed.UserDictConfirmListener;
import unnamed.UserDictSyncClickListener;

/**
 * The items of the user dictionary settings screen: the sync checkbox (confirmation, then sign-in
 * through an {@link AuthHandler}), "sync now", clear (the user types back a shown number) and,
 * when the subclass gives an import/export controller, import and export. Its dialogs are built
 * here and shown by the fragment; the sync controller runs the work and reports back through
 * {@link #onSyncStatusUpdated}.
 */
public abstract class AbstractDictionarySettings
    implements IDictionarySyncControllerDelegate, Preference.OnPreferenceClickListener {
  /**
   * Ids handed to fragment.showDictionaryDialog and back to createDialog, which treats any id
   * outside 1 to 4 as export.
   */
  private static final int DIALOG_ENABLE_SYNC = 1;
  private static final int DIALOG_SYNC_NOW = 2;
  private static final int DIALOG_CLEAR = 3;
  private static final int DIALOG_IMPORT = 4;
  private static final int DIALOG_EXPORT = 5;
  /**
   * Request codes for activities started through the fragment; onActivityResult tells the results
   * apart by them.
   */
  private static final int REQUEST_AUTHENTICATION = 1;
  private static final int REQUEST_BROWSE = 2;

  /**
   * Both are null until onCreate runs.
   */
  public Context context;
  public Preferences preferences;
  private AbstractDictionarySettingsFragment fragment;
  private IDictionarySyncController syncController;
  private IDictionaryImportExportController importExportController;
  private CheckBoxPreference syncCheckBox;
  private Preference syncNowButton;
  private Preference clearButton;
  private Preference importButton;
  private Preference exportButton;
  /**
   * These hold the views of the dialog built last; building a clear, import or export dialog
   * replaces contentView and that dialog's own fields, while the other fields keep their older
   * values.
   */
  private View contentView;
  private TextView wordField;
  private TextView confirmField;
  private EditText addPathField;
  private EditText exportPathField;

  protected abstract IDictionarySyncController createSyncController();

  /** Returns null when the dictionary cannot be imported or exported; the items are removed. */
  protected abstract IDictionaryImportExportController createImportExportController();

  public abstract File getDictionaryDir();

  /**
   * Order matters: context must be set before findItem, which reads strings through it, and
   * showLastSyncTime runs last because it needs the sync controller and the sync-now item.
   */
  public void onCreate(AbstractDictionarySettingsFragment fragment, PreferenceScreen screen) {
    this.fragment = fragment;
    context = fragment.getActivity();
    preferences = Preferences.getInstance(context);
    // The subclass makes both controllers here, before anything below uses them.
    syncController = createSyncController();
    importExportController = createImportExportController();
    syncCheckBox = (CheckBoxPreference) findItem(screen, R.string.pref_key_enable_sync_user_dictionary);
    syncNowButton = findItem(screen, R.string.setting_sync_now_key);
    clearButton = findItem(screen, R.string.setting_sync_clear_key);
    importButton = findItem(screen, R.string.setting_import_user_dictionary_key);
    exportButton = findItem(screen, R.string.setting_export_user_dictionary_key);
    syncController.onCreate(this);
    // With no import/export controller the two items leave the screen, but the fields still refer
    // to them.
    if (importExportController == null) {
      PreferenceGroup category = (PreferenceGroup) screen.findPreference(
          context.getString(R.string.setting_user_dictionary_category_key));
      category.removePreference(importButton);
      category.removePreference(exportButton);
    }
    showLastSyncTime();
  }

  public void onDestroy() {
    syncController.onDestroy();
  }

  /**
   * The key must be on the screen, as the item is used with no null check; this object becomes its
   * click listener.
   */
  private Preference findItem(PreferenceScreen screen, int keyId) {
    Preference item = screen.findPreference(context.getString(keyId));
    item.setOnPreferenceClickListener(this);
    return item;
  }

  /**
   * A time of 0 leaves the summary as it is; any other time is shown formatted by the localized
   * pattern.
   */
  private void showLastSyncTime() {
    long time = syncController.getLastUserDictSyncTime();
    if (time != 0) {
      syncNowButton.setSummary(context.getString(R.string.setting_sync_time,
          DateFormat.format(context.getString(R.string.setting_time_format), time)));
    }
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    if (preference == syncCheckBox) {
      // The checkbox has already toggled when this runs, so checked means the user turned sync on;
      // turning it off takes effect at once, with no dialog.
      if (syncCheckBox.isChecked()) {
        // Checked again by UserDictConfirmListener once the user confirms.
        syncCheckBox.setChecked(false);
        fragment.showDictionaryDialog(DIALOG_ENABLE_SYNC);
      } else {
        syncController.setUserDictSyncEnabled(false);
      }
    } else if (preference == syncNowButton) {
      fragment.showDictionaryDialog(DIALOG_SYNC_NOW);
    } else if (preference == clearButton) {
      fragment.showDictionaryDialog(DIALOG_CLEAR);
    } else if (preference == importButton) {
      fragment.showDictionaryDialog(DIALOG_IMPORT);
    } else if (preference == exportButton) {
      fragment.showDictionaryDialog(DIALOG_EXPORT);
    }
    // Every click counts as handled, including clicks on items not matched above.
    return true;
  }

  /** Builds the dialog the fragment shows for the given id. */
  public Dialog createDialog(int id) {
    // Each call builds a new dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    switch (id) {
      case DIALOG_ENABLE_SYNC:
        return builder.setTitle(R.string.setting_sync_user_dictionary_title)
            .setMessage(R.string.setting_sync_user_dictionary_message)
            .setPositiveButton(android.R.string.ok, new UserDictConfirmListener(this))
            .setNegativeButton(android.R.string.cancel, null).create();
      case DIALOG_SYNC_NOW:
        return builder.setTitle(R.string.setting_dialog_sync_now_title)
            .setMessage(R.string.setting_dialog_sync_now_message)
            .setPositiveButton(android.R.string.ok, new UserDictSyncClickListener(this))
            .setNegativeButton(android.R.string.cancel, null).create();
      case DIALOG_CLEAR: {
        contentView = LayoutInflater.from(context).inflate(R.layout.setting_dialog_sync_clear, null);
        confirmField = (TextView) contentView.findViewById(R.id.number);
        wordField = (TextView) contentView.findViewById(R.id.input);
        // nextInt(9000) gives 0 to 8999, so the number is always four digits, from 1000 to 9999.
        confirmField.setText(String.valueOf(1000 + new Random().nextInt(9000)));
        // The OK button gets no listener here; the dialog goes to its on-show listener along with
        // this object.
        AlertDialog dialog = builder.setTitle(R.string.setting_dialog_sync_clear_title)
            .setView(contentView).setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null).create();
        dialog.setOnShowListener(new ClearDictionaryOnShowListener(this, dialog));
        return dialog;
      }
      case DIALOG_IMPORT: {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.setting_dialog_import_user_dictionary, null);
        addPathField = (EditText) contentView.findViewById(R.id.file_to_import);
        AlertDialog dialog = builder.setTitle(R.string.setting_dialog_import_user_dictionary_title)
            .setView(contentView).setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null).create();
        dialog.setOnShowListener(new AddDictionaryOnShowListener(this, dialog));
        return dialog;
      }
      // Reached by DIALOG_EXPORT and by any other id.
      default: {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.setting_dialog_export_user_dictionary, null);
        exportPathField = (EditText) contentView.findViewById(R.id.file_to_export);
        AlertDialog dialog = builder.setTitle(R.string.setting_dialog_export_user_dictionary_title)
            .setView(contentView).setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null).create();
        dialog.setOnShowListener(new ExportDictionaryOnShowListener(this, dialog));
        return dialog;
      }
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Sign-in succeeds only with a result carrying a token; then the credentials are marked valid
    // and a sync starts. Otherwise the checkbox is unchecked again and a message is shown.
    if (requestCode == REQUEST_AUTHENTICATION) {
      AuthResult result =
          AccountUtils.createAuthHandler(context).handleActivityResult(resultCode, data);
      if (result != null && result.getToken() != null) {
        onAuthenticationSucceeded();
        syncController.startSyncUserDict();
      } else {
        syncCheckBox.setChecked(false);
        Toast.makeText(context, R.string.setting_sync_authentication_failed, Toast.LENGTH_SHORT)
            .show();
      }
    } else if (requestCode == REQUEST_BROWSE && resultCode == Activity.RESULT_OK && data != null) {
      // addPathField must already be set, which happens only once the import dialog has been
      // built.
      addPathField.setText(data.getData().getPath());
    }
  }

  /** Called once the user signed in; the stored credentials are valid again. */
  protected void onAuthenticationSucceeded() {
    preferences.putBoolean(R.string.pref_key_sync_user_dictionary_credentials_valid, true);
  }

  @Override
  public void onSyncStatusUpdated(int status, boolean success) {
    // Status 1 and 3 disable the sync-now and clear items with an ongoing summary; 2 re-enables
    // sync-now, and any other value re-enables clear. For example, (2, false) enables sync-now and
    // shows the sync error summary.
    switch (status) {
      case 1:
        syncNowButton.setEnabled(false);
        syncNowButton.setSummary(R.string.setting_sync_ongoing);
        break;
      case 2:
        syncNowButton.setEnabled(true);
        if (success) {
          showLastSyncTime();
        } else {
          syncNowButton.setSummary(R.string.setting_sync_error);
        }
        break;
      case 3:
        clearButton.setEnabled(false);
        clearButton.setSummary(R.string.setting_clear_ongoing);
        break;
      default:
        clearButton.setEnabled(true);
        clearButton.setSummary(success ? R.string.setting_clear_success : R.string.setting_clear_error);
        break;
    }
  }

  /** Starts the sign-in; false when the device has no account authenticator to sign in with. */
  public static boolean startAuthentication(AbstractDictionarySettings settings) {
    // Returns false without starting anything when no handler is made; otherwise the handler's
    // sign-in intent is started under REQUEST_AUTHENTICATION, so its result is expected in
    // onActivityResult.
    AuthHandler handler = AccountUtils.createAuthHandler(settings.context);
    if (handler == null) {
      return false;
    }
    settings.fragment.startActivityForResultWrapper(
        handler.authenticate().getIntent(), REQUEST_AUTHENTICATION);
    return true;
  }

  /** Imports the file at path; false (and a message) when there is no such file. */
  public static boolean addWord(AbstractDictionarySettings settings, String path) {
    // Only the file's existence is checked; then the import item is disabled and the import starts
    // from the file's URI. This needs an import/export controller, which exists whenever the
    // import item stayed on the screen.
    File file = new File(path);
    if (!file.exists()) {
      Toast.makeText(settings.context, R.string.input_nonexistent_file, Toast.LENGTH_SHORT).show();
      return false;
    }
    settings.importButton.setEnabled(false);
    settings.importExportController.startUserDictionaryImport(Uri.fromFile(file));
    return true;
  }

  /**
   * These static accessors give the listener classes the fields; each returns the current value,
   * which is null before onCreate or before the dialog that sets it is built.
   */
  public static CheckBoxPreference getSyncCheckBox(AbstractDictionarySettings settings) {
    return settings.syncCheckBox;
  }

  public static Preference getSyncNowButton(AbstractDictionarySettings settings) {
    return settings.syncNowButton;
  }

  public static Preference getClearButton(AbstractDictionarySettings settings) {
    return settings.clearButton;
  }

  public static Preference getExportButton(AbstractDictionarySettings settings) {
    return settings.exportButton;
  }

  public static TextView getWordField(AbstractDictionarySettings settings) {
    return settings.wordField;
  }

  /**
   * Set together with wordField when the clear dialog is built; it holds the four-digit number.
   */
  public static TextView getConfirmField(AbstractDictionarySettings settings) {
    return settings.confirmField;
  }

  public static EditText getAddPathField(AbstractDictionarySettings settings) {
    return settings.addPathField;
  }

  public static EditText getExportPathField(AbstractDictionarySettings settings) {
    return settings.exportPathField;
  }

  public static View getContentView(AbstractDictionarySettings settings) {
    return settings.contentView;
  }

  public static IDictionarySyncController getDictionaryController(
      AbstractDictionarySettings settings) {
    return settings.syncController;
  }

  /**
   * Null when the subclass gives no import/export controller.
   */
  public static IDictionaryImportExportController getExportController(
      AbstractDictionarySettings settings) {
    return settings.importExportController;
  }

  public static AbstractDictionarySettingsFragment getPreferenceFragment(
      AbstractDictionarySettings settings) {
    return settings.fragment;
  }
}
