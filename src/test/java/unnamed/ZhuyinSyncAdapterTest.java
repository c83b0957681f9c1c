/*
 * Runs ZhuyinSyncAdapter.onPerformSync against a DictionarySyncServer started before each test and
 * stopped after it. The Robolectric AccountManager holds the account and its token. The shared
 * Preferences hold the server URL, the account name and the device id key user_guid, and the user
 * dictionary is emptied before each test. The tests upload a word and then read it back as a
 * second device, clear the dictionary on both sides through the sync controller, and sync against
 * a stopped server.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.google.android.apps.inputmethod.libs.hmm.AbstractHmmEngineFactory.MutableDictionaryType;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.hmm.DictionaryAccessor;
import com.google.android.apps.inputmethod.libs.hmm.HmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.MutableDictionaryAccessorInterface;
import com.google.android.apps.inputmethod.zhuyin.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Syncs the user dictionary through the real DictionarySyncEngine with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZhuyinSyncAdapterTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Preferences preferences = Preferences.getInstance(context);
  private final Account account = new Account("user@example.com", "com.google");
  private final DictionaryAccessor userDictionary = new DictionaryAccessor(context,
      ZhuyinHmmEngineFactory.getInstance(context), MutableDictionaryType.USER_DICTIONARY);
  private DictionarySyncServer server;

  @Before
  public void setUp() throws Exception {
    // The URL is read from the started server and stored under the sync server URL preference, so
    // the sync goes to this server.
    server = new DictionarySyncServer(0);
    server.start();
    preferences.putString(R.string.pref_key_sync_server_url, server.getUrl());
    shadowOf(AccountManager.get(context)).addAccount(account);
    // The token is set for this account under the "goopy" type, so a request for that type gets it
    // at once.
    AccountManager.get(context).setAuthToken(account, "goopy", "token");
    preferences.putString(R.string.pref_key_android_account, account.name);
    userDictionary.clearAllEntries();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private SyncResult sync() {
    SyncResult result = new SyncResult();
    // Outcomes are read from the SyncResult stats, such as the IO and auth exception counts.
    new ZhuyinSyncAdapter(context, true).onPerformSync(account, new Bundle(),
        context.getString(R.string.user_dictionary_authority), null, result);
    return result;
  }

  private List<String> words() {
    List<String> words = new ArrayList<String>();
    for (MutableDictionaryAccessorInterface.Entry entry : userDictionary.getAllEntries()) {
      words.add(entry.value);
    }
    return words;
  }

  @Test
  public void uploadedWordComesBackOnAnotherDevice() {
    userDictionary.insertOrUpdate("鐘", 1, true);
    assertTrue(sync().stats.numIoExceptions == 0);
    // A clean upload leaves no entry still marked as modified.
    assertEquals(0, userDictionary.getAllModifiedEntries().length);

    // Another device: a new device id and an empty dictionary.
    preferences.putString("user_guid", "");
    userDictionary.clearAllEntries();
    // Zeroing the last sync time goes with the emptied dictionary, so this device looks as if it
    // had never synced.
    userDictionary.setLastSyncTime(0);
    SyncResult result = sync();
    // The sum of the two counts must be 0, so neither an IO error nor an auth error may occur.
    assertEquals(0, result.stats.numIoExceptions + result.stats.numAuthExceptions);
    assertEquals(List.of("鐘"), words());

    // Zhuyin offers it first for its reading (Dai-Chien keys 5 j /), ahead of 中.
    HmmEngineWrapper wrapper =
        new HmmEngineWrapper(ZhuyinHmmEngineFactory.getInstance(context).createEngine());
    for (String key : new String[] {"5", "j", "/"}) {
      wrapper.input(new KeyData[] {new KeyData(0, TouchAction.PRESS, Intention.DECODE, key)},
          new float[] {0f}, 0);
    }
    assertEquals("鐘", ((Candidate) wrapper.createCandidateIterator().next()).text.toString());
  }

  @Test
  public void clearEmptiesServerAndDevice() throws Exception {
    userDictionary.insertOrUpdate("鐘", 1, true);
    sync();
    preferences.putBoolean(R.string.pref_key_enable_sync_user_dictionary, true);
    // A one-slot Boolean lets the lambda write its answer, and null means no answer has come yet,
    // unlike false.
    Boolean[] cleared = new Boolean[1];
    DictionarySyncController controller = new ZhuyinDictionarySyncController(context);
    // Only the callback with status 4 is kept; calls with any other status are ignored.
    controller.onCreate((status, success) -> {
      if (status == 4) {
        cleared[0] = success;
      }
    });
    controller.startClearUserDict();
    // Each round idles the main looper so posted work, the callback included, can run. The loop
    // gives up after 500 rounds, that is at least 500 * 10 ms = 5 s of sleeping.
    for (int i = 0; i < 500 && cleared[0] == null; i++) {
      shadowOf(getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(true, cleared[0]);
    assertEquals(List.of(), words());

    // A sync as a new device after the clear also brings nothing back, so the server was emptied
    // too.
    preferences.putString("user_guid", "");
    sync();
    assertEquals(List.of(), words());
  }

  @Test
  public void stoppedServerIsAnIoError() {
    server.stop();
    // With the server stopped, the sync counts exactly one IO exception.
    assertEquals(1, sync().stats.numIoExceptions);
  }
}
