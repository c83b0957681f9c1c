package com.google.android.apps.inputmethod.zhuyin.tools;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.provider.UserDictionary;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.inputmethod.libs.framework.core.GoogleInputMethodService;
import com.google.android.apps.inputmethod.libs.framework.core.InputView;
import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.ZhuyinInputMethodService;
import com.google.android.apps.inputmethod.zhuyin.preference.SyncService;
import com.google.userfeedback.android.api.FeedbackServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DictionarySyncServer;
import unnamed.Analytics;
import unnamed.KeyboardSection;
import unnamed.Preferences;

/**
 * The start command: runs ZhuyinApp and ZhuyinInputMethodService in Robolectric on a text field
 * and reads commands from standard input, one a line (see {@link #run(String)}). After each it
 * prints the composing text, the candidates and the field's text. Runs only with -Dstart=FILE,
 * reading the commands from FILE: {@code mvn -q test -Dtest=Start -Dstart=/dev/tty} to type them,
 * {@code -Dstart=commands.txt} for a script. Tests run in a forked JVM, which has no standard
 * input of Maven's; {@code -Dstart} with no file reads standard input when tests run in Maven's
 * own process (forkCount 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.InputMethodPicker.class)
public class Start {
  public ZhuyinInputMethodService service;
  public EditText field;
  public Activity activity;
  private List<String> keyboard;
  private InputMethodService.InputMethodImpl ime;
  // The activities shown, the latest last, and the intents that started some of them for a result.
  private final List<Activity> activities = new ArrayList<Activity>();
  private final Map<Activity, Intent> requests = new HashMap<Activity, Intent>();
  private String account;
  private DictionarySyncServer syncServer;
  private FeedbackServer feedbackServer;
  private Toast toast;
  private Map<String, List<String>> syncWords = Map.of();
  private List<String> feedbackReports = List.of();
  private int hits;
  private int logEvents;

  @Test
  public void start() throws Exception {
    Assume.assumeTrue(System.getProperty("start") != null);
    // The servers the program talks to are the stand-ins, on this machine.
    Context context = RuntimeEnvironment.getApplication();
    syncServer = new DictionarySyncServer(0);
    syncServer.start();
    Preferences.getInstance(context).putString(R.string.pref_key_sync_server_url, syncServer.getUrl());
    feedbackServer = new FeedbackServer(Integer.parseInt(context.getString(R.string.gf_receiver_port)),
        context.getString(R.string.gf_receiver_path));
    feedbackServer.start();
    // The device's user dictionary, whose shortcuts the program imports.
    Robolectric.setupContentProvider(UserDictionaryProvider.class, UserDictionary.AUTHORITY);
    startService();
    String source = System.getProperty("start");
    BufferedReader in = new BufferedReader(new InputStreamReader(
        source.isEmpty() || source.equals("true") ? System.in : new FileInputStream(source),
        "UTF-8"));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      if (!line.trim().isEmpty()) {
        System.out.println("> " + line);
        try {
          run(line.stripLeading());
        } catch (RuntimeException e) {
          System.out.println("error: " + e);
        }
      }
    }
  }

  /** The host's part: a text field, the service bound to it and its input window shown. */
  public void startService() throws Exception {
    // The host's clock has run past the double-tap timeout, as a device's has when one types.
    ShadowSystemClock.advanceBy(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
    // The device's input methods: this service, enabled and selected.
    Context context = RuntimeEnvironment.getApplication();
    InputMethodInfo info = new InputMethodInfo(context, context.getPackageManager().resolveService(
        new Intent(InputMethod.SERVICE_INTERFACE).setClass(context, ZhuyinInputMethodService.class),
        PackageManager.GET_META_DATA));
    InputMethodManager manager = context.getSystemService(InputMethodManager.class);
    shadowOf(manager).setInputMethodInfoList(List.of(info));
    shadowOf(manager).setEnabledInputMethodInfoList(List.of(info));
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
        info.getId());
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    activities.add(activity);
    field = new EditText(activity);
    activity.setContentView(field);
    field.requestFocus();
    EditorInfo editorInfo = new EditorInfo();
    InputConnection connection = field.onCreateInputConnection(editorInfo);
    service = Robolectric.buildService(ZhuyinInputMethodService.class).create().get();
    ime = (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
    ime.bindInput(new InputBinding(connection, null, 0, 0));
    ime.startInput(connection, editorInfo);
    // The window token the system would give.
    ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
        ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
    service.showWindow(true);
    // The keyboard definitions load in the background.
    for (int i = 0; i < 100 && labels(section(KeyboardSection.BODY)).isEmpty(); i++) {
      idle();
    }
    openStarted();
    printKeyboard();
    print();
  }

  /**
   * Runs one command: {@code tap LABEL}, {@code key [ctrl+|alt+|shift+]NAME} (a hardware key, e.g.
   * key SHIFT_LEFT), {@code stroke X,Y X,Y ...} (on the keyboard body), {@code pick N} (the Nth
   * candidate), {@code longpress N|LABEL} (holds the Nth candidate or a soft key, then lets go),
   * {@code switch BUNDLE_ID}, {@code open CLASS} (an activity), {@code click TEXT} (in the dialog
   * or activity shown, its lists scrolled to it), {@code seek N} (drags the bar of the dialog shown
   * to step N and lets go), {@code type TEXT} (into its focused text field), {@code back} (the
   * dialog shown takes it first), {@code
   * account NAME} (a Google account on the device), {@code word WORD SHORTCUT} (in the device's
   * user dictionary), {@code wait DURATION} (e.g. 12h), {@code field TYPE} (input restarts on a field
   * of that type), {@code hardware qwerty|12key|none} (the hardware keyboard the
   * device's configuration tells of) or {@code show} (the keyboard, also printed when it changes).
   * Only views on screen are printed, tapped and picked.
   */
  public void run(String line) throws Exception {
    String command = line.split(" ", 2)[0];
    // Not trimmed, so that "tap  " taps the space key.
    String arg = line.length() > command.length() ? line.substring(command.length() + 1) : "";
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Key events the input method sends reach the field only while its window has the focus.
    ((ShadowViewRootImpl) Shadow.extract(field.getViewRootImpl())).callWindowFocusChanged(true);
    if (command.equals("tap")) {
      touch(softKey(arg), new float[] {0, 0});
    } else if (command.equals("key")) {
      key(arg);
    } else if (command.equals("stroke")) {
      String[] points = arg.split(" ");
      float[] xy = new float[points.length * 2];
      for (int i = 0; i < points.length; i++) {
        xy[2 * i] = Float.parseFloat(points[i].split(",")[0]);
        xy[2 * i + 1] = Float.parseFloat(points[i].split(",")[1]);
      }
      touch(section(KeyboardSection.BODY), xy);
    } else if (command.equals("pick")) {
      // The candidates shown, else those of the floating candidates view (hardware keyboards).
      List<View> shown = views(candidates());
      ViewGroup floating = service.getKeyboardViewParent(KeyboardSection.FLOATING_CANDIDATES);
      if (shown.isEmpty() && floating != null) {
        shown = views(floating.findViewWithTag("heading_candidates_bar"));
      }
      touch(shown.get(Integer.parseInt(arg) - 1), new float[] {0, 0});
    } else if (command.equals("longpress")) {
      touch(arg.matches("[0-9]+")
          ? views(section(KeyboardSection.HEADER)).get(Integer.parseInt(arg) - 1) : softKey(arg),
          new float[] {0, 0}, 2000);
    } else if (command.equals("switch")) {
      service.switchToInputBundle(arg);
    } else if (command.equals("open")) {
      open(new Intent(activity, Class.forName(arg)));
    } else if (command.equals("click")) {
      click(arg);
      // The user watches the screen settle: Android draws it each frame, which moves scrolls
      // on, e.g. the first-run pager's to the next page.
      idle();
      View root = shownRoot(dialog);
      Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()),
          Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
      for (int frame = 0; frame < 60; frame++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        root.draw(canvas);
      }
    } else if (command.equals("seek")) {
      // The bar is touched at step N and let go, as a user drags it there.
      SeekBar bar = (SeekBar) find(shownRoot(dialog), SeekBar.class);
      float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft()
          - bar.getPaddingRight()) * (Integer.parseInt(arg) - bar.getMin())
          / (float) (bar.getMax() - bar.getMin());
      for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(), action, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
      }
    } else if (command.equals("type")) {
      // The focused text field, or else the first one focus would move to.
      View root = shownRoot(dialog);
      List<View> fields = root.getFocusables(View.FOCUS_FORWARD);
      fields.add(0, root.findFocus());
      fields.removeIf(view -> !(view instanceof EditText));
      ((EditText) fields.get(0)).append(arg);
    } else if (command.equals("back")) {
      // The dialog shown takes the BACK key, else the activity on top; with none, the input method
      // (then the field) does.
      if (shownRoot(dialog) != activity.getWindow().getDecorView()) {
        dialog.onBackPressed();
      } else if (activity == activities.get(0)) {
        key("BACK");
      } else {
        activity.onBackPressed();
      }
    } else if (command.equals("word")) {
      // A word with its shortcut in the device's user dictionary (the system's settings screen).
      UserDictionary.Words.addWord(activity, arg.split(" ")[0], 250, arg.split(" ")[1],
          Locale.TAIWAN);
    } else if (command.equals("wait")) {
      // Time passes on the host's clock, e.g. wait 12h.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.parse("PT" + arg));
    } else if (command.equals("account")) {
      // A Google account on the device, with the token its authenticator gives the program.
      Account google = new Account(arg, "com.google");
      shadowOf(AccountManager.get(activity)).addAuthenticator(google.type);
      shadowOf(AccountManager.get(activity)).addAccount(google);
      AccountManager.get(activity).setAuthToken(google, "goopy", "token-" + arg);
      account = arg;
    } else if (command.equals("field")) {
      int[] types = {InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_NUMBER,
          InputType.TYPE_CLASS_PHONE,
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
          InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS};
      field.setInputType(types[List.of("text", "number", "phone", "password", "datetime", "uri",
          "email").indexOf(arg)]);
      field.setSelection(field.length());
      EditorInfo editorInfo = new EditorInfo();
      ime.restartInput(field.onCreateInputConnection(editorInfo), editorInfo);
    } else if (command.equals("hardware")) {
      // Android sets the device's configuration first, then tells the service.
      RuntimeEnvironment.setQualifiers(arg.equals("qwerty") ? "+keysexposed-qwerty"
          : arg.equals("12key") ? "+keysexposed-12key" : "+keyshidden-nokeys");
      Configuration config = new Configuration(service.getResources().getConfiguration());
      config.hardKeyboardHidden = arg.equals("none") ? Configuration.HARDKEYBOARDHIDDEN_YES
          : Configuration.HARDKEYBOARDHIDDEN_NO;
      service.getResources().updateConfiguration(config, service.getResources().getDisplayMetrics());
      service.onConfigurationChanged(config);
      if (arg.equals("none")) {
        // The user touches the field again: the soft input is asked for.
        ime.showSoftInput(0, null);
      }
    }
    idle();
    if (command.equals("show") || !keys().equals(keyboard)) {
      printKeyboard();
    }
    Dialog shown = ShadowDialog.getLatestDialog();
    if (shown != null && shown != dialog && shown.isShowing()) {
      System.out.println("dialog: " + dialogTexts(shown));
    } else if ((command.equals("click") || command.equals("back") && activity != activities.get(0))
        && !activity.isFinishing()) {
      System.out.println("activity " + activity.getClass().getSimpleName() + ": "
          + labels(activity.getWindow().getDecorView()));
    }
    openStarted();
    if (ShadowToast.getLatestToast() != toast) {
      toast = ShadowToast.getLatestToast();
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
    printServers();
    print();
  }

  // A line for each stand-in server whose contents changed: the words kept per account, and the
  // descriptions of the reports received.
  private void printServers() throws java.io.IOException {
    if (syncServer == null) {
      return;
    }
    List<String> reports = new ArrayList<String>();
    for (JSONObject report : feedbackServer.reports()) {
      reports.add('"' + report.optString("description") + '"');
    }
    if (!reports.equals(feedbackReports)) {
      feedbackReports = reports;
      System.out.println("feedback server: " + reports);
    }
    if (!syncServer.words().equals(syncWords)) {
      syncWords = syncServer.words();
      System.out.println("sync server: " + syncWords);
    }
    // The analytics stand-in's hits and the events the Play log stand-in wrote.
    int count = Analytics.getInstance(activity)
        .getTracker(activity.getString(R.string.ga_trackingId)).hits().size();
    if (count != hits) {
      hits = count;
      System.out.println("analytics: " + hits + " hits");
    }
    count = 0;
    File[] logs = new File(activity.getFilesDir(), "playlog").listFiles();
    for (File log : logs == null ? new File[0] : logs) {
      count += Files.readAllLines(log.toPath()).size();
    }
    if (count != logEvents) {
      logEvents = count;
      System.out.println("play log: " + logEvents + " events");
    }
  }

  /**
   * Does what the system would with what the program has started: opens its activities (a finished
   * one gives way to the one under it, with its result if that one asked for it), runs its services
   * and its syncs, until none is left.
   */
  private void openStarted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    for (boolean busy = true; busy; idle()) {
      busy = false;
      for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; busy = true) {
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        boolean forResult = request != null && request.intent == started;
        if (forResult) {
          shadowOf(activity).getNextStartedActivityForResult();
        }
        ComponentName component = started.getComponent();
        if (component == null) {
          System.out.println("started: " + started.getAction());
        } else if (component.getClassName().equals("android.accounts.ChooseTypeAndAccountActivity")) {
          // The host's account chooser: the account named by the account command is picked.
          System.out.println("started: account chooser, picked " + account);
          shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent()
              .putExtra(AccountManager.KEY_ACCOUNT_NAME, account)
              .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        } else {
          System.out.println("started: " + component.getClassName());
          open(started);
          requests.put(activity, forResult ? started : null);
        }
      }
      for (; activity.isFinishing() && activities.size() > 1; busy = true) {
        Activity done = activities.remove(activities.size() - 1);
        if (activities.size() == 1) {
          // The field's window has the focus again: input starts on the field anew.
          EditorInfo editorInfo = new EditorInfo();
          ime.startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        }
        activity = activities.get(activities.size() - 1);
        if (requests.get(done) != null) {
          shadowOf(activity).receiveResult(requests.get(done), shadowOf(done).getResultCode(),
              shadowOf(done).getResultIntent());
        }
        if (!activity.isFinishing()) {
          System.out.println("activity " + activity.getClass().getSimpleName() + ": "
              + labels(activity.getWindow().getDecorView()));
        }
      }
      for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; busy = true) {
        System.out.println("service: " + started.getComponent().getClassName());
        Service running = Robolectric.buildService(Class.forName(started.getComponent()
            .getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1).get();
        // It runs until it stops itself (here for some seconds at most).
        for (int i = 0; i < 100 && !shadowOf(running).isStoppedBySelf(); i++) {
          idle();
        }
      }
      busy |= sync();
    }
  }

  // Runs the syncs the program asked for through its sync service's adapter binder, as the
  // system's sync manager does.
  private boolean sync() throws Exception {
    boolean ran = false;
    String authority = activity.getString(R.string.user_dictionary_authority);
    for (Account google : AccountManager.get(activity).getAccounts()) {
      ShadowContentResolver.Status status = ShadowContentResolver.getStatus(google, authority, true);
      if (status.syncRequests > 0) {
        status.syncRequests = 0;
        IBinder binder = Robolectric.buildService(SyncService.class).create().get()
            .onBind(new Intent("android.content.SyncAdapter"));
        CountDownLatch finished = new CountDownLatch(1);
        // The system's sync manager calls as the system.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(binder).startSync(new ISyncContext.Stub() {
          @Override
          public void sendHeartbeat() {}

          @Override
          public void onFinished(SyncResult result) {
            System.out.println("sync " + google.name + ": " + (result.hasError() ? result : "ok"));
            finished.countDown();
          }
        }, authority, google, status.syncExtras);
        ShadowBinder.reset();
        finished.await(60, TimeUnit.SECONDS);
        ran = true;
      }
    }
    return ran;
  }

  private void print() {
    CharSequence text = field.getText();
    int start = BaseInputConnection.getComposingSpanStart(field.getText());
    int end = BaseInputConnection.getComposingSpanEnd(field.getText());
    System.out.println("composing: " + (start >= 0 ? text.subSequence(start, end) : ""));
    System.out.println("candidates: " + labels(candidates()));
    List<String> floating =
        labels(service.getKeyboardViewParent(KeyboardSection.FLOATING_CANDIDATES));
    if (!floating.isEmpty()) {
      System.out.println("floating candidates: " + floating);
    }
    System.out.println("field: " + text);
  }

  // Opens the activity the intent names, with the intent's extras.
  private void open(Intent intent) throws ClassNotFoundException {
    activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
        .asSubclass(Activity.class), intent).setup().get();
    activities.add(activity);
    idle();
    System.out.println("activity " + activity.getClass().getSimpleName() + ": "
        + labels(activity.getWindow().getDecorView()));
  }

  private void click(String text) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog instanceof AlertDialog && dialog.isShowing()
        && ((AlertDialog) dialog).getListView() != null) {
      ListView list = ((AlertDialog) dialog).getListView();
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
        if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
          list.performItemClick(null, i, i);
          return;
        }
      }
    }
    View root = shownRoot(dialog);
    // The lists shown are scrolled, as a user does, until the text shows.
    AbsListView shown = (AbsListView) find(root, AbsListView.class);
    for (int i = 0; shown != null && i < shown.getCount() && !labels(root).contains(text); i++) {
      shown.setSelection(i);
      shown.measure(View.MeasureSpec.makeMeasureSpec(shown.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(shown.getHeight(), View.MeasureSpec.EXACTLY));
      shown.layout(shown.getLeft(), shown.getTop(), shown.getRight(), shown.getBottom());
    }
    View view = find(root, text);
    for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
      if (v.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return;
      }
      if (v.isClickable()) {
        v.performClick();
        return;
      }
    }
  }

  // The dialog shown or else the activity. The input method's own window is a dialog too: it is
  // passed over.
  private View shownRoot(Dialog dialog) {
    return dialog != null && dialog.isShowing() && dialog != service.getWindow()
        ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
  }

  // The candidates shown: the header's, or while the full-screen handwriting pad is on, those of its
  // popup in the input method's window, outside the holders.
  private View candidates() {
    View popup = popupCandidates(inputView().getRootView());
    return popup != null ? popup : section(KeyboardSection.HEADER);
  }

  private View popupCandidates(View view) {
    if (view == inputView() || !view.isShown()
        || view == service.getKeyboardViewParent(KeyboardSection.FLOATING_CANDIDATES)) {
      return null;
    }
    if ("heading_candidates_bar".equals(view.getTag())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = popupCandidates(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  // The first shown view of the given class under the root, or null.
  private static View find(View root, Class<?> type) {
    if (type.isInstance(root) && root.isShown()) {
      return root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View found = find(((ViewGroup) root).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  // A soft key by its label, looked for in the keyboard body first, then in the candidates.
  private View softKey(String label) {
    for (View view : views(section(KeyboardSection.BODY))) {
      if (label.equals(label(view))) {
        return view;
      }
    }
    return find(inputView(), label);
  }

  private void key(String name) {
    int meta = 0;
    if (name.startsWith("ctrl+")) {
      meta = KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON;
    } else if (name.startsWith("alt+")) {
      meta = KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON;
    } else if (name.startsWith("shift+")) {
      meta = KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON;
    }
    int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.substring(name.indexOf('+') + 1));
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
      KeyEvent event = new KeyEvent(now, now, action, code, 0, meta);
      boolean handled = action == KeyEvent.ACTION_DOWN ? service.onKeyDown(code, event)
          : service.onKeyUp(code, event);
      // Keys the input method leaves go to the application, as on a device.
      if (!handled) {
        field.dispatchKeyEvent(event);
      }
      idle();
    }
  }

  // Touches the view at the given points, relative to its top left; (0, 0) alone means its centre.
  private void touch(View view, float[] xy) {
    touch(view, xy, 0);
  }

  // As above; a single point is held for the given time before it is let go.
  private void touch(View view, float[] xy, long holdMillis) {
    // The input view, or the root of the window the view is in (a popup's).
    View root = view;
    float left = 0;
    float top = 0;
    for (; root != inputView() && root.getParent() instanceof View; root = (View) root.getParent()) {
      left += root.getLeft() - root.getScrollX();
      top += root.getTop() - root.getScrollY();
    }
    if (xy.length == 2 && xy[0] == 0 && xy[1] == 0) {
      xy = new float[] {view.getWidth() / 2f, view.getHeight() / 2f};
    }
    long downTime = SystemClock.uptimeMillis();
    for (int i = 0; i < xy.length; i += 2) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN
          : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
          left + xy[i], top + xy[i + 1], 0);
      root.dispatchTouchEvent(event);
      event.recycle();
      if (action == MotionEvent.ACTION_DOWN && xy.length == 2) {
        if (holdMillis > 0) {
          shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMillis));
        }
        event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
            left + xy[i], top + xy[i + 1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
      }
    }
  }

  private InputView inputView() {
    InputView view = GoogleInputMethodService.getKeyboardViewHolder(service);
    if (view.getWidth() == 0) {
      view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    return view;
  }

  public View section(KeyboardSection section) {
    return inputView().getKeyboardViewHolder(section);
  }

  /**
   * Waits until the main looper, the background tasks (the keyboard definitions load on
   * AsyncTask's pool) and the input methods' own threads have been quiet for a while.
   */
  public void idle() {
    ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    for (int quiet = 0; quiet < 10; ) {
      ShadowLooper looper = shadowOf(Looper.getMainLooper());
      boolean imesIdle = true;
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
        if (thread instanceof HandlerThread && thread.getName().equals("AsyncIme")
            && thread.isAlive() && ((HandlerThread) thread).getLooper() != null) {
          // Not waited on: the thread may be waiting for the main looper.
          imesIdle &= shadowOf(((HandlerThread) thread).getLooper()).isIdle();
        }
      }
      quiet = looper.isIdle() && imesIdle && pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
          ? quiet + 1 : 0;
      looper.idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  private static View find(View root, String text) {
    for (View view : views(root)) {
      if (text.equals(label(view))) {
        return view;
      }
    }
    throw new IllegalArgumentException("no view labelled " + text);
  }

  private void printKeyboard() {
    keyboard = keys();
    System.out.println("keyboard: " + keyboard);
  }

  // The keys of the keyboard shown, a disabled one marked as such.
  private List<String> keys() {
    List<String> keys = new ArrayList<String>();
    for (View view : views(section(KeyboardSection.BODY))) {
      keys.add(label(view) + (view.isEnabled() ? "" : " (disabled)"));
    }
    return keys;
  }

  public static List<String> labels(View root) {
    List<String> labels = new ArrayList<String>();
    for (View view : views(root)) {
      labels.add(label(view));
    }
    return labels;
  }

  private static List<String> dialogTexts(Dialog dialog) {
    if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
      ListView list = ((AlertDialog) dialog).getListView();
      List<String> items = new ArrayList<String>();
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
        items.add(String.valueOf(list.getAdapter().getItem(i)));
      }
      return items;
    }
    return labels(dialog.getWindow().getDecorView());
  }

  // The shown views with a label (a text, or a description that stands for the view's children).
  private static List<View> views(View view) {
    List<View> views = new ArrayList<View>();
    // A pager's pages beside the one shown are laid out off screen.
    if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
      return views;
    }
    if (label(view) != null) {
      views.add(view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        views.addAll(views(((ViewGroup) view).getChildAt(i)));
      }
    }
    return views;
  }

  private static String label(View view) {
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      return ((TextView) view).getText().toString();
    }
    CharSequence description = view.getContentDescription();
    return description != null && description.length() > 0 ? description.toString() : null;
  }

  /** The host's input method picker: a line tells that the program asked for it. */
  @Implements(InputMethodManager.class)
  public static class InputMethodPicker extends ShadowInputMethodManager {
    @Implementation
    protected void showInputMethodPicker() {
      System.out.println("input method picker shown");
    }
  }
}
