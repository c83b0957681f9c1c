/*
 * Collects typing statistics from the input method and sends them to an analytics tracker as
 * events, timings and page views. startTracking must run first, and trackStartInput then opens an
 * input session; most track methods ignore calls unless both are active. recordEvent counts events
 * in memory, and flushStats sends them in bulk on keyboard switches, on sessions older than two
 * hours and when a session ends. Daily character totals persist in Preferences between runs.
 * Composition timings feed a typing-speed report every ten compositions or on a keyboard switch.
 * The tracking methods are synchronized on the singleton.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IGoogleAnalyticsWrapper;
import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TypingMetricsTracker implements IUserMetrics {
  /**
   * Per-category commit statistics keyed "All", "Gesture" and "Corrected". trackCommitText picks
   * among them and flushStats reports them all.
   */
  private final Map categoryCounters;
  /**
   * Decode timing per caller-supplied key. Each TypingCounters holds the start time in
   * sourceLength, the finish count in targetLength and the summed milliseconds in tokenCount.
   */
  private final HashMap decodeTimers;
  private static TypingMetricsTracker instance = new TypingMetricsTracker();
  private String versionName;
  private Preferences preferences;
  private boolean trackerStarted;
  private long sessionStartTime;
  private long composeStartTime;
  private long sessionGestureCharCount;
  private long dayGestureCharCount;
  private String lastPageKey;
  private String inputType;
  private boolean inputSessionActive;
  private KeyData previousKeyData;
  private long totalComposeTime;
  /**
   * Event counts not yet sent, keyed by category, action and label. recordEvent adds to them and
   * flushStats sends and clears them.
   */
  private final HashMap pendingEventCounts;
  /**
   * Characters committed since the last trackStartInput. It is kept even while tracking is off, so
   * DELETE_RESULT deletes can be bounded by it.
   */
  private long committedCharCount;
  /**
   * Wall-clock start of the current day window, persisted as last_day_time.
   */
  private long lastDayTime;
  private long sessionCharCount;
  private long dayCharCount;
  private long composedCharCount;
  private long composeCount;
  private long composeCharCount;
  private boolean composing;
  IGoogleAnalyticsWrapper analytics;
  private String targetPackage;

  private TypingMetricsTracker() {
    versionName = "unknown";
    analytics = AnalyticsTracker.getInstance("ga_trackingId");
    pendingEventCounts = MapFactory.newHashMap();
    targetPackage = "default";
    categoryCounters = CollectionUtils.of("All", new CommitStatsTracker(this, "All"), "Gesture", new CommitStatsTracker(this, "Gesture"), "Corrected", new CommitStatsTracker(this, "Corrected"));
    decodeTimers = new HashMap();
  }

  public static TypingMetricsTracker getInstance() {
    return instance;
  }

  private static String getVersionName(Context context) {
    String name = null;
    try {
      name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {

    }
    // A failed lookup and a missing versionName both fall back to "unknown".
    if (name == null)
      name = "unknown";
    return name;
  }

  private static int getVersionCode(Context context) {
    int versionCode = 0;
    // Any failure leaves the code at 0.
    try {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (Exception e) {

    }
    return versionCode;
  }

  @Override
  public synchronized boolean isTrackerStarted() {
    return trackerStarted;
  }

  @Override
  public synchronized void startTracking(Context context) {
    if (context == null) {
      Logger.error("Context cannot be null.");
      return;
    }
    // Preferences and the version name refresh on every call. The analytics start and counter
    // loading below happen only on the first call after a stop.
    preferences = Preferences.getInstance(context);
    versionName = getVersionName(context);
    if (!trackerStarted) {
      analytics.startTracking(context);
      int versionCode = getVersionCode(context);
      analytics.setAppVersion(String.valueOf(versionCode));
      trackerStarted = true;
      inputSessionActive = false;
      dayCharCount = preferences.getLong("day_total_characters", 0L);
      dayGestureCharCount = preferences.getLong("gesture_day_total_characters", 0L);
      // With no stored value the window starts now, and writing it back fixes that start for later
      // runs.
      lastDayTime = preferences.getLong("last_day_time", System.currentTimeMillis());
      preferences.putLong("last_day_time", lastDayTime);
    }
  }

  @Override
  public synchronized void stopTracking() {
    if (trackerStarted) {
      // An open session is finished and flushed with endSession true, so its totals go out before
      // analytics stops.
      if (inputSessionActive) {
        trackFinishInput();
        flushStats(true);
      }
      analytics.stopTracking();
      trackerStarted = false;
      targetPackage = null;
    }
  }

  private synchronized void startNewSession(EditorInfo editorinfo) {
    // Clearing lastPageKey makes the next keyboard switch always send a page view for the new
    // session.
    lastPageKey = null;
    targetPackage = editorinfo == null ? "default" : editorinfo.packageName;
    analytics.startNewSession();
    analytics.setCustomDimension(1, versionName);
    analytics.trackEvent("", "", "", 0L);
    sessionStartTime = SystemClock.uptimeMillis();
    sessionCharCount = 0L;
    sessionGestureCharCount = 0L;
  }

  @Override
  public synchronized void trackStartInput(EditorInfo editorinfo) {
    // The commit counter resets for every new editor, whether or not tracking is on.
    committedCharCount = 0L;
    inputType = InputTypeUtils.getInputTypeName(editorinfo);
    // Without a started tracker, only the in-memory counters are cleared and no session is opened.
    if (!trackerStarted) {
      sessionCharCount = 0L;
      sessionGestureCharCount = 0L;
      for (Iterator it = categoryCounters.values().iterator(); it.hasNext();) {
        CommitStatsTracker stats = (CommitStatsTracker) it.next();
        stats.reset();
      }

      decodeTimers.clear();
      return;
    }
    // Because && binds tighter than ||, a new session starts when editorinfo is null, or when its
    // inputType is nonzero and its package differs from the last target. Returning to the same
    // package keeps the session.
    if (editorinfo == null || editorinfo.inputType != 0 && !TextUtils.equals(editorinfo.packageName, targetPackage)) {
      // The previous session's totals are sent first, so they are not merged into the new one.
      if (inputSessionActive) {
        flushStats(true);
      }
      startNewSession(editorinfo);
      inputSessionActive = true;
      previousKeyData = null;
    }
  }

  @Override
  public synchronized void trackFinishInput() {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    // Every flush resets sessionStartTime. This therefore sends pending counts whenever more than
    // 7,200,000 ms (two hours) pass since the last flush or session start, without ending the
    // session.
    if (SystemClock.uptimeMillis() - sessionStartTime > 7200000L) {
      flushStats(false);
    }
    trackStopComposing();
  }

  /**
   * When endSession is true, this also reports session totals and ends the input session.
   */
  private synchronized void flushStats(boolean endSession) {
    // Restarts the interval that trackFinishInput compares against two hours.
    sessionStartTime = SystemClock.uptimeMillis();
    Iterator it;
    for (it = pendingEventCounts.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry pending = (Map.Entry) it.next();
      ThreePartKey key = (ThreePartKey) pending.getKey();
      // Each distinct key becomes one event whose value is its count. For example, three identical
      // recordEvent calls send one event with value 3.
      analytics.trackEvent(key.first, key.second, key.third, ((Long) pending.getValue()).longValue());
    }
    pendingEventCounts.clear();
    for (it = categoryCounters.values().iterator(); it.hasNext();) {
      CommitStatsTracker stats = (CommitStatsTracker) it.next();
      stats.report();
    }

    for (it = decodeTimers.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry) it.next();
      TypingCounters timer = (TypingCounters) entry.getValue();
      // Timers that never finished are skipped, which also avoids dividing by zero.
      if (timer.targetLength > 0L) {
        String timerKey = (String) entry.getKey();
        // targetLength counts finishes and tokenCount sums their elapsed ms, so this is the mean
        // decode time. For example, 3 decodes totalling 90 ms give 30.
        long meanDecodeTime = timer.tokenCount / timer.targetLength;
        analytics.trackTiming("IME", meanDecodeTime, "DecodeTime", timerKey);
        Object logArgs[] = {
            timerKey, Long.valueOf(meanDecodeTime)
        };
        Logger.verbose();
      }
    }

    decodeTimers.clear();
    long now = System.currentTimeMillis();
    long elapsed = now - lastDayTime;
    // 0x5265c00 is 86,400,000 ms, one day. Day counts are reported only once a full day has
    // passed, scaled to a per-day rate; for example, 3000 characters over 129,600,000 ms give
    // 2000.
    if (elapsed > 0x5265c00L) {
      analytics.trackEvent("IME", "Characters", "Day", (dayCharCount * 0x5265c00L) / elapsed);
      analytics.trackEvent("IME", "Characters", "Day_Gesture", (dayGestureCharCount * 0x5265c00L) / elapsed);
      dayCharCount = 0L;
      dayGestureCharCount = 0L;
      lastDayTime = now;
      preferences.putLong("last_day_time", lastDayTime);
    }
    // Counts are saved on every flush, so a partial day survives a restart and is read back in
    // startTracking.
    preferences.putLong("day_total_characters", dayCharCount);
    preferences.putLong("gesture_day_total_characters", dayGestureCharCount);
    if (endSession) {
      analytics.trackEvent("IME", "Characters", "Session", sessionCharCount);
      analytics.trackEvent("IME", "Characters", "Session_Gesture", sessionGestureCharCount);
      analytics.trackEvent("", "", "", 0L);
      inputSessionActive = false;
    }
  }

  @Override
  public synchronized void trackSwitchKeyboardWithState(InputBundle inputbundle, long states) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    // Any open composition is closed first, so its time is not attributed to the new keyboard.
    trackStopComposing();
    StringBuilder builder = new StringBuilder("/");
    builder.append(inputbundle.getLanguage());
    builder.append("/");
    builder.append(inputbundle.getId());
    builder.append("/");
    builder.append(inputbundle.getKeyboardType().toString());
    // States are joined with "_" and appended only when non-empty. This gives keys of the form
    // /language/id/type or /language/id/type_states.
    String stateString = KeyboardStateFlags.formatStates(states, "_");
    if (!TextUtils.isEmpty(stateString))
      builder.append("_").append(stateString);
    String pageKey = builder.toString();
    // Only a real change of keyboard reports speed, flushes counts and records a page view.
    // Repeating the same key does nothing further. Speed is reported before the key changes.
    if (!pageKey.equals(lastPageKey)) {
      reportTypingSpeed();
      lastPageKey = pageKey;
      flushStats(false);
      analytics.setCustomDimension(2, inputType);
      analytics.trackPageView(pageKey);
    }
  }

  private synchronized void recordEvent(String category, String action, String label) {
    ThreePartKey key = new ThreePartKey(category, action, label);
    // A new key starts at 1 and a repeat adds 1. Nothing is sent until flushStats.
    if (!pendingEventCounts.containsKey(key)) {
      pendingEventCounts.put(key, Long.valueOf(1L));
    } else {
      long count = ((Long) pendingEventCounts.get(key)).longValue();
      pendingEventCounts.put(key, Long.valueOf(count + 1L));
    }
    return;
  }

  private static String describeKeyAction(TouchAction action) {
    return action == null ? "null" : action.toString();
  }

  private static String keyCategory(KeyData keydata) {
    // Navigation, shift, space, symbol, enter and delete keys are reported by name. Other keys
    // fall to the default.
    switch (keydata.keyCode) {
    case KeyEvent.KEYCODE_BACK:
    case KeyEvent.KEYCODE_DPAD_UP:
    case KeyEvent.KEYCODE_DPAD_DOWN:
    case KeyEvent.KEYCODE_DPAD_LEFT:
    case KeyEvent.KEYCODE_DPAD_RIGHT:
    case KeyEvent.KEYCODE_DPAD_CENTER:
    case KeyEvent.KEYCODE_SHIFT_LEFT:
    case KeyEvent.KEYCODE_SHIFT_RIGHT:
    case KeyEvent.KEYCODE_SPACE:
    case KeyEvent.KEYCODE_SYM:
    case KeyEvent.KEYCODE_ENTER:
    case KeyEvent.KEYCODE_DEL:
      return KeyCodes.keyCodeToName(keydata.keyCode);

    default:
      // A key with no value counts as "Func". Otherwise the DECODE intention yields "Decode" and
      // every other intention yields "Commit".
      if (keydata.keyValue == null)
        return "Func";
      return keydata.keyFlags != Intention.DECODE ? "Commit" : "Decode";
    }
  }

  private static String keyTypeLabel(KeyData keydata) {
    // Key code -10029 is labelled "GESTURE". Other keys use the name of their touch action, or
    // "null" when it is unset.
    return keydata.keyCode != -10029 ? describeKeyAction(keydata.keyCategory) : "GESTURE";
  }

  @Override
  public synchronized void trackSoftKeyEvent(KeyData keydata)
  {
    if (trackerStarted && inputSessionActive)
    {
      int keyCode = keydata.keyCode;
      boolean customizedKey = false;
      // Negative codes other than -10029 are customized keys. -10029 and non-negative codes take
      // the SoftKey path.
      if (keyCode < 0)
      {
        keyCode = keydata.keyCode;
        customizedKey = false;
        if (keyCode != -10029)
          customizedKey = true;
      }
      if (customizedKey)
      {
        // Customized keys are named by code. They are labelled with the touch action when
        // KeyCodes.hasLowBitSet is true, otherwise with a String key value, or else with an empty
        // label.
        recordEvent("CustomizedKey", KeyCodes.keyCodeToName(keydata.keyCode),
            KeyCodes.hasLowBitSet(keydata.keyCode) ? keyTypeLabel(keydata)
                : keydata.keyValue instanceof String ? (String) keydata.keyValue : "");
      }
      else
      {
        String keyType = keyTypeLabel(keydata);
        String category = keyCategory(keydata);
        recordEvent("SoftKey", keyType, category);
        // A delete right after a non-press action or a gesture is counted separately
        if ((KeyEvent.KEYCODE_DEL == keydata.keyCode) && (previousKeyData != null)
            && (previousKeyData.keyCategory != null && previousKeyData.keyCategory != TouchAction.PRESS
                || previousKeyData.keyCode == -10029))
        {
          // Builds a label such as "<category>_AFTER_GESTURE". 7 is the length of "_AFTER_".
          String categoryText = String.valueOf(category);
          String previousKeyType = String.valueOf(keyTypeLabel(previousKeyData));
          recordEvent("SoftKey", keyType, new StringBuilder(categoryText.length() + 7 + previousKeyType.length()).append(categoryText).append("_AFTER_").append(previousKeyType).toString());
        }
      }
      // D-pad keys clear the previous key, so a delete that follows is never paired with them.
      switch (keydata.keyCode)
      {
      // Every other key, customized ones included, becomes the previous key for the next delete
      // check.
      default:
        previousKeyData = keydata;
        break;
      case KeyEvent.KEYCODE_DPAD_UP:
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_DPAD_LEFT:
      case KeyEvent.KEYCODE_DPAD_RIGHT:
      case KeyEvent.KEYCODE_DPAD_CENTER:
        previousKeyData = null;
      }
    }
  }

  @Override
  public synchronized void trackHardKeyEvent(KeyData keydata) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    } else {
      // Hard keys are always recorded as PRESS and clear previousKeyData, so a following soft
      // delete is not paired with them.
      recordEvent("HardKey", describeKeyAction(TouchAction.PRESS), keyCategory(keydata));
      previousKeyData = null;
      return;
    }
  }

  /**
   * Ranks 0–9 become "1" to "10", with "d" appended when preSelect is set. Ranks of 10 and above
   * become "Other".
   */
  private static String candidateRankLabel(int rank, boolean preSelect) {
    if (rank < 10) {
      int displayRank = rank + 1;
      String suffix = String.valueOf(preSelect ? "d" : "");
      // 11 leaves room for the longest int. For example, rank 0 with preSelect gives "1d" and rank
      // 9 without it gives "10".
      return (new StringBuilder(11 + suffix.length())).append(displayRank).append(suffix).toString();
    } else {
      return "Other";
    }
  }

  @Override
  public synchronized void trackSelectCandidate(Candidate candidate, int selectionType, int rank, boolean preSelect) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    String action;
    String label;
    // selectionType is one-based
    switch (EnumOrdinalMaps.actionMap[selectionType - 1]) {
    case 1:
      action = "SelectCandidate";
      label = candidateRankLabel(rank, preSelect);
      break;

    case 2:
      action = "SelectReading";
      label = "Default";
      break;

    case 3:
      action = "SelectReading";
      label = "Gesture";
      break;

    case 4:
      action = "SelectPredict";
      label = candidateRankLabel(rank, preSelect);
      break;

    case 5:
      action = "SelectAutoCompletion";
      label = candidateRankLabel(rank, preSelect);
      break;

    default:
      return;
    }
    recordEvent("IME", action, label);
  }

  @Override
  public synchronized void trackCommitText(InputKeyType inputkeyType, int selectionCount, int sourceCharCount, int targetCharCount, TouchInputType inputTypes[], int languageIds[])
  {
    // Counted before the tracking check, so trackDelete can bound result deletes even while
    // tracking is off.
    committedCharCount += targetCharCount;
    if (trackerStarted && inputSessionActive)
    {
      // inputkeyType must not be null, since its name is the label.
      recordEvent("IME", "Commit", inputkeyType.toString());
      recordEvent("IME", "CommitSourceLen", String.valueOf(sourceCharCount));
      recordEvent("IME", "CommitTargetLen", String.valueOf(targetCharCount));
      recordEvent("IME", "CandSelTimes", String.valueOf(selectionCount));
      CommitStatsTracker allStats = (CommitStatsTracker)categoryCounters.get("All");
      CommitStatsTracker gestureStats = (CommitStatsTracker)categoryCounters.get("Gesture");
      CommitStatsTracker correctedStats = (CommitStatsTracker)categoryCounters.get("Corrected");
      int sourceLength = 0;
      if (inputTypes != null)
        sourceLength = inputTypes.length;
      int targetLength = 0;
      if (languageIds != null)
        targetLength = languageIds.length;
      boolean hasCorrection = false;
      boolean hasGesture = false;
      // One entry per source character. When languageIds is shorter than inputTypes, the missing
      // codes are taken as 26.
      int index = 0;
      while (index < sourceLength)
      {
        int languageId;
        if (index < targetLength)
          languageId = languageIds[index];
        else
          languageId = 26;
        // Every source character counts in All. A sourceTypeMap value of 1 also counts it in
        // Gesture, and 2 counts it in Corrected.
        allStats.recordToken(languageId);
        switch (EnumOrdinalMaps.sourceTypeMap[inputTypes[index].ordinal()])
        {
        default:
            break;
        case 1:
            gestureStats.recordToken(languageId);
            hasGesture = true;
            break;
        case 2:
            correctedStats.recordToken(languageId);
            hasCorrection = true;
            break;
        }
        index++;
      }
      // Lengths and selections go to All every time. They go to Gesture or Corrected only if at
      // least one character matched that type; for example, a commit with one gesture character
      // updates All and Gesture.
      recordCategoryCommit(allStats, selectionCount, sourceCharCount, targetCharCount);
      if (hasGesture == true)
          recordCategoryCommit(gestureStats, selectionCount, sourceCharCount, targetCharCount);
      if (hasCorrection == true)
          recordCategoryCommit(correctedStats, selectionCount, sourceCharCount, targetCharCount);
    }
  }

  private static void recordCategoryCommit(CommitStatsTracker stats, int selectionCount, int sourceCharCount, int targetCharCount)
  {
    stats.addLengths(sourceCharCount, targetCharCount);
    stats.addSelections(selectionCount);
    stats.recordCommit();
  }

  @Override
  public synchronized void trackDecodingAccuracy(String language, int index, int selectCount) {
    String label;
    // Select counts 0–4 become the labels "1" to "5", and anything else becomes "X".
    if (selectCount > 4 || selectCount < 0)
      label = "X";
    else
      label = String.valueOf(selectCount + 1);
    // Each result is counted twice, under its index bucket and under ALL. For example, language
    // "en", index 5 and count 2 add label "3" to both Accuracy_en_XL and Accuracy_en_ALL.
    recordEvent("IME", accuracyLabel(language, index), label);
    recordEvent("IME", accuracyLabel(language, -1), label);
  }

  /**
   * A negative index gives "ALL", above 3 gives "XL", and 0–3 give their digit.
   */
  private static String accuracyLabel(String language, int index) {
    StringBuilder builder = (new StringBuilder("Accuracy_")).append(language).append("_");
    String suffix;
    if (index < 0)
      suffix = "ALL";
    else
    if (index > 3)
      suffix = "XL";
    else
      suffix = String.valueOf(index);
    return builder.append(suffix).toString();
  }

  @Override
  public synchronized void trackFinishReason(CommitResult commitresult) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    } else {
      recordEvent("IME", "ComposingFinish", commitresult.toString());
      return;
    }
  }

  @Override
  public synchronized void trackDelete(DeleteType deletetype) {
    // A result delete with nothing committed since trackStartInput is dropped entirely, so deletes
    // are never counted past the committed characters. Other delete types are always recorded.
    if (deletetype == DeleteType.DELETE_RESULT) {
      if (committedCharCount <= 0L)
        return;
      committedCharCount--;
    }
    if (trackerStarted && inputSessionActive) {
      recordEvent("IME", deletetype.toString(), "");
    }
  }

  @Override
  public synchronized void trackDecodeStart(String timerKey) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    // The timer is created on first use and its start time is overwritten on every call, so each
    // finish measures from the latest start.
    TypingCounters timer = (TypingCounters) decodeTimers.get(timerKey);
    if (timer == null) {
      timer = new TypingCounters((byte) 0);
      decodeTimers.put(timerKey, timer);
    }
    timer.sourceLength = SystemClock.uptimeMillis();
  }

  @Override
  public synchronized void trackDecodeFinish(String timerKey) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    TypingCounters timer = (TypingCounters) decodeTimers.get(timerKey);
    // A finish with no earlier start for this key is ignored.
    if (timer != null) {
      timer.targetLength++;
      timer.tokenCount += SystemClock.uptimeMillis() - timer.sourceLength;
    }
    return;
  }

  @Override
  public synchronized void trackBooleanOptionChange(String key, boolean checked) {
    if (trackerStarted && inputSessionActive) {
      recordEvent("Options", checked ? "Check" : "Uncheck", key);
    }
  }

  @Override
  public synchronized void trackStringOptionChange(String key, String value) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    recordEvent("Options", key, value);
    return;
  }

  @Override
  public synchronized void trackStartComposing() {
    // A second start while composing keeps the first start time.
    if (!trackerStarted || !inputSessionActive || composing) {
      return;
    }
    composing = true;
    composeStartTime = SystemClock.uptimeMillis();
    composeCharCount = 0L;
  }

  @Override
  public synchronized void trackInputCharacters(TouchInputType touchinputtype, int count) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    // Typing without an explicit start opens a composition here.
    if (!composing)
      trackStartComposing();
    // GESTURE input adds to the gesture totals and null input adds to the plain totals. Any other
    // type counts only toward the composition and speed totals.
    if (touchinputtype == TouchInputType.GESTURE) {
      sessionGestureCharCount += count;
      dayGestureCharCount += count;
    } else if (touchinputtype == null) {
      sessionCharCount += count;
      dayCharCount += count;
    }
    composedCharCount += count;
    composeCharCount += count;
  }

  @Override
  public synchronized void trackStopComposing() {
    if (!trackerStarted || !inputSessionActive || !composing) {
      return;
    }
    composing = false;
    long composeTime = SystemClock.uptimeMillis() - composeStartTime;
    // Only compositions that have characters and last more than 500 ms but less than 600,000 ms
    // count toward speed. Any other composition has its characters removed from composedCharCount,
    // so the characters-per-minute figure covers only counted time.
    if (composeCharCount > 0L && composeTime < 600000L && composeTime > 500L) {
      totalComposeTime += composeTime;
      composeCount++;
    } else {
      composedCharCount -= composeCharCount;
    }
    composeCharCount = 0L;
    // Speed is reported after every tenth counted composition. Keyboard switches also report any
    // partial batch.
    if (composeCount == 10L)
      reportTypingSpeed();
  }

  private void reportTypingSpeed() {
    // A composeCount above 0 implies a totalComposeTime above 500, so neither division is by zero.
    // For example, 10 compositions over 20,000 ms with 400 characters report 2000 ms and 1200 CPM.
    if (composeCount > 0L) {
      analytics.trackTiming("IME", totalComposeTime / composeCount, "Time", "Session");
      analytics.trackEvent("IME", "Speed", "CPM", (composedCharCount * 60000L) / totalComposeTime);
      totalComposeTime = 0L;
      composeCount = 0L;
      composedCharCount = 0L;
    }
  }
}
