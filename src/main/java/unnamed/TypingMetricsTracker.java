package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IGoogleAnalyticsWrapper;
import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Process-wide singleton. Every track call except trackCommitText's count and trackDelete is a
 * no-op unless tracking has started and an input session is active. Events are counted in
 * pendingEventCounts and sent only when flushStats runs.
 */
public final class TypingMetricsTracker implements IUserMetrics {
  private final Map categoryCounters;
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
  private final HashMap pendingEventCounts;
  private long committedCharCount;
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

  /**
   * Falls back to "unknown" when the lookup fails or gives null.
   */
  private static String getVersionName(Context context) {
    String s = null;
    try {
      s = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {

    }
    if (s == null)
      s = "unknown";
    return s;
  }

  /**
   * Gives 0 when the lookup fails.
   */
  private static int getVersionCode(Context context) {
    int i = 0;
    try {
      i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (Exception e) {

    }
    return i;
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
    // Preferences and version name refresh on every call. Analytics setup and the persisted day
    // counters load only on the first start.
    preferences = Preferences.getInstance(context);
    versionName = getVersionName(context);
    if (!trackerStarted) {
      analytics.startTracking(context);
      int i = getVersionCode(context);
      analytics.setAppVersion(String.valueOf(i));
      trackerStarted = true;
      inputSessionActive = false;
      dayCharCount = preferences.getLong("day_total_characters", 0L);
      dayGestureCharCount = preferences.getLong("gesture_day_total_characters", 0L);
      // Defaulting to now means a first run does not report a day straight away.
      lastDayTime = preferences.getLong("last_day_time", System.currentTimeMillis());
      preferences.putLong("last_day_time", lastDayTime);
    }
  }

  @Override
  public synchronized void stopTracking() {
    if (trackerStarted) {
      // Pending counts and session totals are sent before analytics stops.
      if (inputSessionActive) {
        trackFinishInput();
        flushStats(true);
      }
      analytics.stopTracking();
      trackerStarted = false;
      // A null package never equals an editor's non-null package, so the next qualifying
      // trackStartInput opens a new session.
      targetPackage = null;
    }
  }

  private synchronized void startNewSession(EditorInfo editorinfo) {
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
    // Reset on every field start, even when not tracking, so DELETE_RESULT only undoes characters
    // committed in this field.
    committedCharCount = 0L;
    inputType = InputTypeUtils.getInputTypeName(editorinfo);
    // When not tracking, this only clears the per-session counters.
    if (!trackerStarted) {
      sessionCharCount = 0L;
      sessionGestureCharCount = 0L;
      for (Iterator iterator = categoryCounters.values().iterator(); iterator.hasNext();) {
        CommitStatsTracker commitstatstracker = (CommitStatsTracker) iterator.next();
        commitstatstracker.reset();
      }

      decodeTimers.clear();
      return;
    }
    // && binds tighter than ||. A new session starts for a null editor, or for a field with a
    // nonzero inputType from a package other than the current one. Fields in the same package
    // continue the session.
    if (editorinfo == null || editorinfo.inputType != 0 && !TextUtils.equals(editorinfo.packageName, targetPackage)) {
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
    // 7200000 ms is two hours. A long session flushes pending counts without ending, and
    // flushStats restarts the two-hour clock.
    if (SystemClock.uptimeMillis() - sessionStartTime > 7200000L) {
      flushStats(false);
    }
    trackStopComposing();
  }

  /**
   * When flag is true, this also reports session totals and ends the input session.
   */
  private synchronized void flushStats(boolean flag) {
    sessionStartTime = SystemClock.uptimeMillis();
    Iterator iterator;
    for (iterator = pendingEventCounts.entrySet().iterator(); iterator.hasNext(); ) {
      Map.Entry pending = (Map.Entry) iterator.next();
      ThreePartKey key = (ThreePartKey) pending.getKey();
      analytics.trackEvent(key.first, key.second, key.third, ((Long) pending.getValue()).longValue());
    }
    pendingEventCounts.clear();
    for (iterator = categoryCounters.values().iterator(); iterator.hasNext();) {
      CommitStatsTracker commitstatstracker = (CommitStatsTracker) iterator.next();
      commitstatstracker.report();
    }

    for (iterator = decodeTimers.entrySet().iterator(); iterator.hasNext(); ) {
      Map.Entry entry = (Map.Entry) iterator.next();
      TypingCounters typingcounters = (TypingCounters) entry.getValue();
      // Keys started but never finished have no count and are dropped by the clear below.
      if (typingcounters.targetLength > 0L) {
        String s = (String) entry.getKey();
        // Mean decode time: tokenCount sums milliseconds and targetLength counts finishes. For
        // example, 3 finishes totalling 150 ms report 50.
        long l = typingcounters.tokenCount / typingcounters.targetLength;
        analytics.trackTiming("IME", l, "DecodeTime", s);
        Object aobj[] = {
            s, Long.valueOf(l)
        };
        Logger.verbose();
      }
    }

    decodeTimers.clear();
    long l1 = System.currentTimeMillis();
    long l2 = l1 - lastDayTime;
    // 0x5265c00 is 86,400,000 ms, one day. Once more than a day has passed, the day counts are
    // scaled to a per-day rate; 3000 characters over 129,600,000 ms report 2000. The counts then
    // reset.
    if (l2 > 0x5265c00L) {
      analytics.trackEvent("IME", "Characters", "Day", (dayCharCount * 0x5265c00L) / l2);
      analytics.trackEvent("IME", "Characters", "Day_Gesture", (dayGestureCharCount * 0x5265c00L) / l2);
      dayCharCount = 0L;
      dayGestureCharCount = 0L;
      lastDayTime = l1;
      preferences.putLong("last_day_time", lastDayTime);
    }
    // Saved on every flush so startTracking can restore them after a restart.
    preferences.putLong("day_total_characters", dayCharCount);
    preferences.putLong("gesture_day_total_characters", dayGestureCharCount);
    if (flag) {
      analytics.trackEvent("IME", "Characters", "Session", sessionCharCount);
      analytics.trackEvent("IME", "Characters", "Session_Gesture", sessionGestureCharCount);
      analytics.trackEvent("", "", "", 0L);
      inputSessionActive = false;
    }
  }

  @Override
  public synchronized void trackSwitchKeyboardWithState(InputBundle inputbundle, long l) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    trackStopComposing();
    // The key has the form "/name/id/type", with "_" and the states added when the state string is
    // non-empty.
    StringBuilder stringbuilder = new StringBuilder("/");
    stringbuilder.append(inputbundle.getDisplayName());
    stringbuilder.append("/");
    stringbuilder.append(inputbundle.getId());
    stringbuilder.append("/");
    stringbuilder.append(inputbundle.getKeyboardType().toString());
    String s = KeyboardStateFlags.formatStates(l, "_");
    if (!TextUtils.isEmpty(s))
      stringbuilder.append("_").append(s);
    String s1 = stringbuilder.toString();
    // Only a change of page key counts. Speed and pending counts are reported before the page
    // view, so they belong to the previous page.
    if (!s1.equals(lastPageKey)) {
      reportTypingSpeed();
      lastPageKey = s1;
      flushStats(false);
      analytics.setCustomDimension(2, inputType);
      analytics.trackPageView(s1);
    }
  }

  /**
   * Counts occurrences per category, action and label until the next flush.
   */
  private synchronized void recordEvent(String s, String s1, String s2) {
    ThreePartKey threepartkey = new ThreePartKey(s, s1, s2);
    if (!pendingEventCounts.containsKey(threepartkey)) {
      pendingEventCounts.put(threepartkey, Long.valueOf(1L));
    } else {
      long l = ((Long) pendingEventCounts.get(threepartkey)).longValue();
      pendingEventCounts.put(threepartkey, Long.valueOf(l + 1L));
    }
    return;
  }

  private static String describeKeyAction(TouchAction s) {
    return s == null ? "null" : s.toString();
  }

  /**
   * The listed codes are reported by name. Other keys report "Func" when they have no value,
   * otherwise "Decode" or "Commit" by intention.
   */
  private static String keyCategory(KeyData keydata) {
    switch (keydata.keyCode) {
    case 4:
    case 19:
    case 20:
    case 21:
    case 22:
    case 23:
    case 59:
    case 60:
    case 62:
    case 63:
    case 66:
    case 67:
      return KeyCodes.keyCodeToName(keydata.keyCode);

    default:
      if (keydata.keyValue == null)
        return "Func";
      return keydata.keyFlags != Intention.DECODE ? "Commit" : "Decode";
    }
  }

  private static String keyTypeLabel(KeyData keydata) {
    return keydata.keyCode != -10029 ? describeKeyAction(keydata.keyCategory) : "GESTURE";
  }

  @Override
  public synchronized void trackSoftKeyEvent(KeyData keydata)
  {
    if (trackerStarted && inputSessionActive)
    {
      int i = keydata.keyCode;
      boolean flag = false;
      // Negative codes other than -10029 are recorded as customized keys. Code -10029 and
      // non-negative codes are recorded as soft keys.
      if (i < 0)
      {
        i = keydata.keyCode;
        flag = false;
        if (i != -10029)
          flag = true;
      }
      if (flag)
      {
        recordEvent("CustomizedKey", KeyCodes.keyCodeToName(keydata.keyCode),
            KeyCodes.hasLowBitSet(keydata.keyCode) ? keyTypeLabel(keydata)
                : keydata.keyValue instanceof String ? (String) keydata.keyValue : "");
      }
      else
      {
        String str1 = keyTypeLabel(keydata);
        String str2 = keyCategory(keydata);
        recordEvent("SoftKey", str1, str2);
        // A delete right after a non-press action or a gesture is counted separately
        if ((67 == keydata.keyCode) && (previousKeyData != null)
            && (previousKeyData.keyCategory != null && previousKeyData.keyCategory != TouchAction.PRESS
                || previousKeyData.keyCode == -10029))
        {
          String str3 = String.valueOf(str2);
          String str4 = String.valueOf(keyTypeLabel(previousKeyData));
          recordEvent("SoftKey", str1, new StringBuilder(str3.length() + 7 + str4.length()).append(str3).append("_AFTER_").append(str4).toString());
        }
      }
      // Codes 19–23 clear the previous key, so a delete that follows is never paired with them.
      switch (keydata.keyCode)
      {
      default:
        previousKeyData = keydata;
        break;
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
        previousKeyData = null;
      }
    }
  }

  @Override
  public synchronized void trackHardKeyEvent(KeyData keydata) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    } else {
      recordEvent("HardKey", describeKeyAction(TouchAction.PRESS), keyCategory(keydata));
      // A hard key breaks the soft-key sequence used to pair deletes.
      previousKeyData = null;
      return;
    }
  }

  /**
   * Ranks 0–9 become "1" to "10", with "d" appended when flag is set. Ranks of 10 and above become
   * "Other".
   */
  private static String candidateRankLabel(int ai, boolean flag) {
    if (ai < 10) {
      int i = ai + 1;
      String s = String.valueOf(flag ? "d" : "");
      return (new StringBuilder(11 + s.length())).append(i).append(s).toString();
    } else {
      return "Other";
    }
  }

  @Override
  public synchronized void trackSelectCandidate(Candidate candidate, int i, int j, boolean flag) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    String s;
    String s1;
    // i is a one-based selection type
    switch (EnumOrdinalMaps.actionMap[i - 1]) {
    case 1:
      s = "SelectCandidate";
      s1 = candidateRankLabel(j, flag);
      break;

    case 2:
      s = "SelectReading";
      s1 = "Default";
      break;

    case 3:
      s = "SelectReading";
      s1 = "Gesture";
      break;

    case 4:
      s = "SelectPredict";
      s1 = candidateRankLabel(j, flag);
      break;

    case 5:
      s = "SelectAutoCompletion";
      s1 = candidateRankLabel(j, flag);
      break;

    default:
      return;
    }
    recordEvent("IME", s, s1);
  }

  @Override
  public synchronized void trackCommitText(InputKeyType inputkeyType, int i, int j, int k, TouchInputType as[], int ai[])
  {
    // Counted even when not tracking, because trackDelete relies on it regardless.
    committedCharCount += k;
    if (trackerStarted && inputSessionActive)
    {
      recordEvent("IME", "Commit", inputkeyType.toString());
      recordEvent("IME", "CommitSourceLen", String.valueOf(j));
      recordEvent("IME", "CommitTargetLen", String.valueOf(k));
      recordEvent("IME", "CandSelTimes", String.valueOf(i));
      CommitStatsTracker allStats = (CommitStatsTracker)categoryCounters.get("All");
      CommitStatsTracker gestureStats = (CommitStatsTracker)categoryCounters.get("Gesture");
      CommitStatsTracker correctedStats = (CommitStatsTracker)categoryCounters.get("Corrected");
      int sourceLength = 0;
      if (as != null)
        sourceLength = as.length;
      int targetLength = 0;
      if (ai != null)
        targetLength = ai.length;
      boolean hasCorrection = false;
      boolean hasGesture = false;
      // One entry per source character. When ai is shorter than as, the missing codes are taken as
      // 26.
      int k3 = 0;
      while (k3 < sourceLength)
      {
        int k4;
        if (k3 < targetLength)
          k4 = ai[k3];
        else
          k4 = 26;
        allStats.recordToken(k4);
        switch (EnumOrdinalMaps.sourceTypeMap[as[k3].ordinal()])
        {
        default:
            break;
        case 1:
            gestureStats.recordToken(k4);
            hasGesture = true;
            break;
        case 2:
            correctedStats.recordToken(k4);
            hasCorrection = true;
            break;
        }
        k3++;
      }
      // "All" counts every commit. "Gesture" and "Corrected" count a commit only if at least one
      // character came from that input type.
      recordCategoryCommit(allStats, i, j, k);
      if (hasGesture == true)
          recordCategoryCommit(gestureStats, i, j, k);
      if (hasCorrection == true)
          recordCategoryCommit(correctedStats, i, j, k);
    }
  }

  private static void recordCategoryCommit(CommitStatsTracker commitstatstracker, int i, int j, int k)
  {
    commitstatstracker.addLengths(j, k);
    commitstatstracker.addSelections(i);
    commitstatstracker.recordCommit();
  }

  @Override
  public synchronized void trackDecodingAccuracy(String s, int i, int j) {
    String s1;
    // Values 0–4 become "1" to "5"; anything else becomes "X".
    if (j > 4 || j < 0)
      s1 = "X";
    else
      s1 = String.valueOf(j + 1);
    recordEvent("IME", accuracyLabel(s, i), s1);
    // Each result is also counted under the "ALL" bucket.
    recordEvent("IME", accuracyLabel(s, -1), s1);
  }

  /**
   * A negative i gives "ALL", above 3 gives "XL", and 0–3 give their digit.
   */
  private static String accuracyLabel(String s, int i) {
    StringBuilder stringbuilder = (new StringBuilder("Accuracy_")).append(s).append("_");
    String s1;
    if (i < 0)
      s1 = "ALL";
    else
    if (i > 3)
      s1 = "XL";
    else
      s1 = String.valueOf(i);
    return stringbuilder.append(s1).toString();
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
    // A DELETE_RESULT with no committed characters left is neither counted nor recorded.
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
  public synchronized void trackDecodeStart(String s) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    TypingCounters typingcounters = (TypingCounters) decodeTimers.get(s);
    if (typingcounters == null) {
      typingcounters = new TypingCounters((byte) 0);
      decodeTimers.put(s, typingcounters);
    }
    // sourceLength holds the start time. A second start before the finish overwrites it.
    typingcounters.sourceLength = SystemClock.uptimeMillis();
  }

  @Override
  public synchronized void trackDecodeFinish(String s) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    TypingCounters typingcounters = (TypingCounters) decodeTimers.get(s);
    // A finish with no prior start for this key is ignored.
    if (typingcounters != null) {
      typingcounters.targetLength++;
      typingcounters.tokenCount += SystemClock.uptimeMillis() - typingcounters.sourceLength;
    }
    return;
  }

  @Override
  public synchronized void trackBooleanOptionChange(String s, boolean flag) {
    if (trackerStarted && inputSessionActive) {
      recordEvent("Options", flag ? "Check" : "Uncheck", s);
    }
  }

  @Override
  public synchronized void trackStringOptionChange(String s, String s1) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    recordEvent("Options", s, s1);
    return;
  }

  @Override
  public synchronized void trackStartComposing() {
    // Nested starts are ignored, so the first start time is kept.
    if (!trackerStarted || !inputSessionActive || composing) {
      return;
    }
    composing = true;
    composeStartTime = SystemClock.uptimeMillis();
    composeCharCount = 0L;
  }

  @Override
  public synchronized void trackInputCharacters(TouchInputType touchinputtype, int i) {
    if (!trackerStarted || !inputSessionActive) {
      return;
    }
    // Characters arriving without a start open a compose implicitly.
    if (!composing)
      trackStartComposing();
    // Only gesture and null input types feed the session and day totals. All types feed the
    // compose counts.
    if (touchinputtype == TouchInputType.GESTURE) {
      sessionGestureCharCount += i;
      dayGestureCharCount += i;
    } else if (touchinputtype == null) {
      sessionCharCount += i;
      dayCharCount += i;
    }
    composedCharCount += i;
    composeCharCount += i;
  }

  @Override
  public synchronized void trackStopComposing() {
    if (!trackerStarted || !inputSessionActive || !composing) {
      return;
    }
    composing = false;
    long l = SystemClock.uptimeMillis() - composeStartTime;
    // A compose counts only if it had characters and lasted between 0.5 s and 10 min. Otherwise
    // its characters are removed too, so CPM pairs characters with counted time only.
    if (composeCharCount > 0L && l < 600000L && l > 500L) {
      totalComposeTime += l;
      composeCount++;
    } else {
      composedCharCount -= composeCharCount;
    }
    composeCharCount = 0L;
    // Speed is reported every ten counted composes.
    if (composeCount == 10L)
      reportTypingSpeed();
  }

  /**
   * Called only from synchronized methods. totalComposeTime is above 500 whenever composeCount is
   * positive, so the division is safe.
   */
  private void reportTypingSpeed() {
    if (composeCount > 0L) {
      analytics.trackTiming("IME", totalComposeTime / composeCount, "Time", "Session");
      // CPM example: 500 characters over 120000 ms give 250.
      analytics.trackEvent("IME", "Speed", "CPM", (composedCharCount * 60000L) / totalComposeTime);
      totalComposeTime = 0L;
      composeCount = 0L;
      composedCharCount = 0L;
    }
  }
}
