/*
 * Tests the dictionary screen that SettingsActivity opens: clearing the user dictionary behind a
 * confirmation number, turning sync off and on, showing a failed sync, and a sign-in that uploads
 * a learned word to a local sync server. openDictionaryScreen builds the activity, clicks the
 * dictionary header and returns the fragment's preference screen once the main looper has drained.
 * Tests add accounts and write preferences before they open the screen, and they call idle after
 * each click so that dialogs, toasts and summaries can settle. The last test drives everything
 * through the text commands of Start instead.
 */
package com.google.android.apps.inputmethod.zhuyin.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity.Header;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.hmm.DictionaryAccessor;
import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.tools.Start;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DictionarySyncServer;
import unnamed.Preferences;
import unnamed.ZhuyinDictionarySyncController;
import unnamed.ZhuyinHmmEngineFactory;
import unnamed.ZhuyinSyncAdapter;

/** The dictionary screen as the settings activity opens it. */
@RunWith(RobolectricTestRunner.class)
public class DictionarySettingsFragmentTest {
  /**
   * The accessor is built from the application context when the test instance is made. Tests use
   * it to seed an entry and to count entries afterwards.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final DictionaryAccessor userDictionary = new DictionaryAccessor(context,
      ZhuyinHmmEngineFactory.getInstance(context), MutableDictionaryType.USER_DICTIONARY);

  private PreferenceScreen openDictionaryScreen() {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    List<Header> headers = new ArrayList<Header>();
    activity.onBuildHeaders(headers);
    // Every header with the dictionary title is clicked, and the screen is then taken from the
    // first fragment in the fragment manager's list.
    for (int i = 0; i < headers.size(); i++) {
      if (headers.get(i).titleRes == R.string.setting_dictionary) {
        activity.onHeaderClick(headers.get(i), i);
      }
    }
    // The header click brings up the fragment through the main looper, so the screen is only read
    // after idling.
    idle();
    return ((PreferenceFragment) activity.getFragmentManager().getFragments().get(0))
        .getPreferenceScreen();
  }

  private static void idle() {
    // Fifty rounds of draining the main looper with a 10 ms sleep between them, about half a
    // second in all, give background work time to post back. An interrupt fails the test with a
    // RuntimeException.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  @Test
  public void clearAsksForTheShownNumber() {
    // A single entry makes the outcome measurable: the count stays at 1 after the wrong number and
    // drops to 0 after the right one.
    userDictionary.insertOrUpdate("鐘", 1, true);
    PreferenceScreen screen = openDictionaryScreen();
    // The dictionary screen must not offer an import item for the user dictionary.
    assertNull("no import/export controller",
        screen.findPreference(context.getString(R.string.setting_import_user_dictionary_key)));
    Preference clear = screen.findPreference(context.getString(R.string.setting_sync_clear_key));
    // The listener is called directly, so this exercises the click handling and not the list row
    // itself.
    clear.getOnPreferenceClickListener().onPreferenceClick(clear);
    idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    String number = ((TextView) dialog.findViewById(R.id.number)).getText().toString();
    TextView input = (TextView) dialog.findViewById(R.id.input);

    // The shown number followed by 1 never equals the shown number. It must be refused with a
    // toast, while the dialog stays open and nothing is deleted.
    input.setText(number + "1");
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(context.getString(R.string.input_wrong_number), ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());
    assertEquals(1, userDictionary.getEntryCount());

    // The exact number closes the dialog, empties the dictionary and sets the clear item's summary
    // to the success text.
    input.setText(number);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(dialog.isShowing());
    assertEquals(0, userDictionary.getEntryCount());
    assertEquals(context.getString(R.string.setting_clear_success), clear.getSummary());
  }

  /** Clicks the item as the settings list does. */
  private static void click(PreferenceScreen screen, Preference item) {
    // Called by reflection with the screen as its argument, as the settings list calls it. This
    // runs the preference's own click path, so a checkbox toggles, unlike calling its listener.
    ReflectionHelpers.callInstanceMethod(item, "performClick",
        ReflectionHelpers.ClassParameter.from(PreferenceScreen.class, screen));
    idle();
  }

  @Test
  public void syncOffTurnsAccountSyncOff() {
    Account account = new Account("user@example.com", "com.google");
    shadowOf(AccountManager.get(context)).addAccount(account);
    Preferences preferences = Preferences.getInstance(context);
    // The account is stored and sync is turned on both in preferences and through the controller,
    // so the screen opens with sync on and Sync now enabled.
    preferences.putString(R.string.pref_key_android_account, account.name);
    String authority = context.getString(R.string.user_dictionary_authority);
    // Signed in earlier: sync is on for the account.
    preferences.putBoolean(R.string.pref_key_enable_sync_user_dictionary, true);
    new ZhuyinDictionarySyncController(context).setUserDictSyncEnabled(true);
    PreferenceScreen screen = openDictionaryScreen();
    Preference syncNow = screen.findPreference(context.getString(R.string.setting_sync_now_key));
    assertTrue(syncNow.isEnabled());

    // Turning the checkbox off must make the account unsyncable for the authority, stop automatic
    // sync, drop its periodic syncs and disable Sync now.
    click(screen, screen.findPreference(
        context.getString(R.string.pref_key_enable_sync_user_dictionary)));
    assertEquals(0, ContentResolver.getIsSyncable(account, authority));
    assertFalse(ContentResolver.getSyncAutomatically(account, authority));
    assertEquals(List.of(), ContentResolver.getPeriodicSyncs(account, authority));
    assertFalse(syncNow.isEnabled());
  }

  @Test
  public void syncNowIsOffWhileNoAccountSignedIn() {
    // With no account added or stored, Sync now starts out disabled.
    PreferenceScreen screen = openDictionaryScreen();
    Preference syncNow = screen.findPreference(context.getString(R.string.setting_sync_now_key));
    assertFalse(syncNow.isEnabled());
    // Turning sync on finds no account to sign in with: sync and "Sync now" stay off.
    click(screen, screen.findPreference(
        context.getString(R.string.pref_key_enable_sync_user_dictionary)));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    idle();
    assertFalse(syncNow.isEnabled());
  }

  @Test
  public void failedSyncIsShown() {
    Account account = new Account("user@example.com", "com.google");
    shadowOf(AccountManager.get(context)).addAccount(account);
    // A token is set for the account, so any failure comes from reaching the server rather than
    // from getting a token.
    AccountManager.get(context).setAuthToken(account, "goopy", "token");
    Preferences preferences = Preferences.getInstance(context);
    preferences.putString(R.string.pref_key_android_account, account.name);
    // No sync server listens there.
    preferences.putString(R.string.pref_key_sync_server_url, "http://127.0.0.1:9/sync/dict");
    PreferenceScreen screen = openDictionaryScreen();
    // The adapter runs directly with a null provider client and not through the sync service. The
    // screen opened beforehand shows the outcome in the Sync now summary once idle has run.
    new ZhuyinSyncAdapter(context, true).onPerformSync(account, new Bundle(),
        context.getString(R.string.user_dictionary_authority), null, new SyncResult());
    idle();
    assertEquals(context.getString(R.string.setting_sync_error),
        screen.findPreference(context.getString(R.string.setting_sync_now_key)).getSummary());
  }

  @Test
  public void signingInSyncsTheLearnedWordThroughTheSyncService() throws Exception {
    // The server is started before its URL is read and stored, so the program syncs with this
    // server.
    DictionarySyncServer server = new DictionarySyncServer(0);
    server.start();
    Preferences.getInstance(context).putString(R.string.pref_key_sync_server_url, server.getUrl());
    Start host = new Start();
    host.startService();
    // The commands type ㄓㄨㄥ, pick the second candidate, add an account, open settings and the
    // Dictionary screen, turn sync on and confirm. After each command Start answers the account
    // chooser and runs any sync that was requested.
    for (String command : new String[] {"tap ㄓ", "tap ㄨ", "tap ㄥ", "tap  ", "pick 2",
        "account user@example.com", "open " + SettingsActivity.class.getName(), "click Dictionary",
        "click Sync user dictionary", "click OK"}) {
      host.run(command);
    }
    // By this point Start has already waited for the sync to finish, so the server can stop before
    // its words are read.
    server.stop();
    // Exactly one account with exactly one word: the picked 終 was learned and uploaded, and
    // nothing else was.
    assertEquals(Map.of("user@example.com", List.of("終")), server.words());
  }
}
