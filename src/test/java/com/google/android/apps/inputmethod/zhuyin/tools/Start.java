package com.google.android.apps.inputmethod.zhuyin.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.inputmethod.libs.framework.core.GoogleInputMethodService;
import com.google.android.apps.inputmethod.libs.framework.core.InputView;
import com.google.android.apps.inputmethod.zhuyin.R;
import com.google.android.apps.inputmethod.zhuyin.ZhuyinInputMethodService;
import com.google.userfeedback.android.api.FeedbackServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DictionarySyncServer;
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
public class Start {
  public ZhuyinInputMethodService service;
  public EditText field;
  public Activity activity;
  private List<String> keyboard;

  @Test
  public void start() throws Exception {
    Assume.assumeTrue(System.getProperty("start") != null);
    // The servers the program talks to are the stand-ins, on this machine.
    Context context = RuntimeEnvironment.getApplication();
    DictionarySyncServer syncServer = new DictionarySyncServer(0);
    syncServer.start();
    Preferences.getInstance(context).putString(R.string.pref_key_sync_server_url, syncServer.getUrl());
    new FeedbackServer(Integer.parseInt(context.getString(R.string.gf_receiver_port)),
        context.getString(R.string.gf_receiver_path)).start();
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
  public void startService() throws ClassNotFoundException {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    field = new EditText(activity);
    activity.setContentView(field);
    field.requestFocus();
    EditorInfo editorInfo = new EditorInfo();
    InputConnection connection = field.onCreateInputConnection(editorInfo);
    service = Robolectric.buildService(ZhuyinInputMethodService.class).create().get();
    InputMethodService.InputMethodImpl ime =
        (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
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
    keyboard = labels(section(KeyboardSection.BODY));
    System.out.println("keyboard: " + keyboard);
    print();
  }

  /**
   * Runs one command: {@code tap LABEL}, {@code key [ctrl+|alt+|shift+]NAME} (a hardware key, e.g.
   * key SHIFT_LEFT), {@code stroke X,Y X,Y ...} (on the keyboard body), {@code pick N} (the Nth
   * candidate), {@code longpress N} (holds the Nth candidate, then lets go), {@code switch
   * BUNDLE_ID}, {@code open CLASS} (an activity), {@code click TEXT} (in the dialog or activity
   * shown), {@code hardware qwerty|12key|none} (the hardware keyboard the
   * configuration tells of) or {@code show} (the keyboard, also printed when it changes).
   */
  public void run(String line) throws Exception {
    String command = line.split(" ", 2)[0];
    // Not trimmed, so that "tap  " taps the space key.
    String arg = line.length() > command.length() ? line.substring(command.length() + 1) : "";
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Key events the input method sends reach the field only while its window has the focus.
    ((ShadowViewRootImpl) Shadow.extract(field.getViewRootImpl())).callWindowFocusChanged(true);
    if (command.equals("tap")) {
      touch(find(inputView(), arg), new float[] {0, 0});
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
      View header = section(KeyboardSection.HEADER);
      touch(views(header).get(Integer.parseInt(arg) - 1), new float[] {0, 0});
    } else if (command.equals("longpress")) {
      touch(views(section(KeyboardSection.HEADER)).get(Integer.parseInt(arg) - 1),
          new float[] {0, 0}, 2000);
    } else if (command.equals("switch")) {
      service.switchToInputBundle(arg);
    } else if (command.equals("open")) {
      open(Class.forName(arg));
    } else if (command.equals("click")) {
      click(arg);
    } else if (command.equals("hardware")) {
      Configuration config = new Configuration(service.getResources().getConfiguration());
      config.keyboard = arg.equals("qwerty") ? Configuration.KEYBOARD_QWERTY
          : arg.equals("12key") ? Configuration.KEYBOARD_12KEY : Configuration.KEYBOARD_NOKEYS;
      config.hardKeyboardHidden = arg.equals("none") ? Configuration.HARDKEYBOARDHIDDEN_YES
          : Configuration.HARDKEYBOARDHIDDEN_NO;
      service.onConfigurationChanged(config);
    }
    idle();
    if (command.equals("show") || !labels(section(KeyboardSection.BODY)).equals(keyboard)) {
      keyboard = labels(section(KeyboardSection.BODY));
      System.out.println("keyboard: " + keyboard);
    }
    Dialog shown = ShadowDialog.getLatestDialog();
    if (shown != null && shown != dialog && shown.isShowing()) {
      System.out.println("dialog: " + dialogTexts(shown));
    } else if (command.equals("click")) {
      System.out.println("activity " + activity.getClass().getSimpleName() + ": "
          + labels(activity.getWindow().getDecorView()));
    }
    openStarted();
    print();
  }

  // Opens the activities the program has started, as the system would.
  private void openStarted() throws ClassNotFoundException {
    for (Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        started != null;
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
      System.out.println("started: " + started.getComponent().getClassName());
      try {
        open(Class.forName(started.getComponent().getClassName()));
      } catch (RuntimeException e) {
        System.out.println("error: " + e);
      }
    }
  }

  private void print() {
    CharSequence text = field.getText();
    int start = BaseInputConnection.getComposingSpanStart(field.getText());
    int end = BaseInputConnection.getComposingSpanEnd(field.getText());
    System.out.println("composing: " + (start >= 0 ? text.subSequence(start, end) : ""));
    System.out.println("candidates: " + labels(section(KeyboardSection.HEADER)));
    List<String> floating =
        labels(service.getKeyboardViewParent(KeyboardSection.FLOATING_CANDIDATES));
    if (!floating.isEmpty()) {
      System.out.println("floating candidates: " + floating);
    }
    System.out.println("field: " + text);
  }

  private void open(Class<?> activityClass) {
    activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class)).setup().get();
    idle();
    System.out.println("activity " + activityClass.getSimpleName() + ": "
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
    // The input method's own window is a dialog too: clicks go past it to the activity.
    View view = find(dialog != null && dialog.isShowing() && dialog != service.getWindow()
        ? dialog.getWindow().getDecorView()
        : activity.getWindow().getDecorView(), text);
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
    View root = inputView();
    float left = 0;
    float top = 0;
    for (View v = view; v != root; v = (View) v.getParent()) {
      left += v.getLeft() - v.getScrollX();
      top += v.getTop() - v.getScrollY();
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
   * Waits until the main looper and the background tasks (the keyboard definitions load on
   * AsyncTask's pool) have been quiet for a while.
   */
  public void idle() {
    ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    for (int quiet = 0; quiet < 10; ) {
      ShadowLooper looper = shadowOf(Looper.getMainLooper());
      quiet = looper.isIdle() && pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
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
    if (view == null || view.getVisibility() != View.VISIBLE) {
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
}
