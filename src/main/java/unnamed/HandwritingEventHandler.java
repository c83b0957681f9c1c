/*
 * Turns handwriting stroke events into recognizer decodes and HMM engine input. handle acts only
 * on single-key events, once an HMM engine is set and the delegate accepts input. Its key codes
 * start a recognition, update it incrementally, stop it, or finish composing and then stop. The
 * current recognition is tracked by recognizing and recognitionId. Each incremental event feeds
 * strokes to the recognizer created in onActivate, passes the decode result to the HMM engine and
 * sends the cursors back. While the feedback preference is on, strokes accumulate so that
 * logFinishInput can hand them to RecognitionFeedbackLogger.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.IUserMetrics;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import com.google.android.apps.inputmethod.libs.framework.ime.ISpecialEventHandler;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper.BulkInputOperation;
import com.google.android.libraries.handwriting.base.Stroke;
import com.google.android.libraries.handwriting.base.StrokeList;
import com.google.android.libraries.handwriting.classifiers.WordRecognizerJNI;

import java.util.Arrays;

/**
 * Special event handler for handwriting input tool.
 */
public abstract class HandwritingEventHandler implements ISpecialEventHandler
{
    static {
        // Loads the native handwriting libraries.
        AppContextHolder.loadLibrary("gnustl_shared");
        AppContextHolder.loadLibrary("hwr");
        AppContextHolder.loadLibrary("hwrword");
    }

    private final Context context;
    private final Preferences preferences;
    private final ISpecialEventHandler.Delegate delegate;
    private final IUserMetrics userMetrics;
    /**
     * Strokes gathered across incremental events for feedback, only while handwritingEnabled. They
     * are cleared after logging and on onDeactivate or close.
     */
    private final StrokeList strokeList = new StrokeList();
    private final RecognitionFeedbackLogger feedbackLogger = new RecognitionFeedbackLogger();

    /**
     * Created in onActivate and nulled in onDeactivate and close. handle dereferences it, so
     * events must arrive between those calls.
     */
    private WordRecognizer recognizer;
    /**
     * Cleared on onDeactivate and close, so setHmmEngine must be called again before handle does
     * any work.
     */
    private IHmmEngineWrapper hmmEngine;

    private boolean recognizing;
    /**
     * The decode handle from startDecode. It only means something while recognizing is true, and
     * it is reset to 0 when stopped.
     */
    private long recognitionId;
    private boolean handwritingEnabled;

    public HandwritingEventHandler(Context context, ISpecialEventHandler.Delegate delegate,
            IUserMetrics userMetrics)
    {
        recognizing = false;
        handwritingEnabled = false;
        recognitionId = 0L;
        this.context = context;
        preferences = Preferences.getInstance(context);
        this.delegate = delegate;
        this.userMetrics = userMetrics;
        // For a confidential build the logger logs every entry; otherwise it samples at most 20
        // entries per interval.
        this.feedbackLogger.setEnabled(ConfidentialBuildNotice.isConfidentialBuild(context));
    }

    @Override
    public boolean handle(KeyEventPool keyEventPool)
    {
        // Stays false for events this handler passes over, including unknown key codes.
        boolean handled = false;
        if (keyEventPool.keyDatas.length != 1) {
            // Only events with a single key data are handled.
        } else if (hmmEngine == null) {
            // No hmm engine is set.
        } else if (!delegate.acceptMoreInput()) {
            // Ignores the request.
            handled = true;
        } else {
            // The two stroke codes cast keyValue to StrokeList, so those events must carry one.
            switch (keyEventPool.keyDatas[0].keyCode) {
                case -10034:
                    // Starts a new recognition for the given strokes.
                    startRecognition((StrokeList) keyEventPool.keyDatas[0].keyValue);
                    handled = true;
                    break;
                case -10023:
                    // Incremental recognition of the given strokes.
                    StrokeList strokes = (StrokeList) keyEventPool.keyDatas[0].keyValue;
                    // Captured before startRecognition sets recognizing. The first event of a
                    // session sends NEW to the HMM engine, and later ones send UPDATE.
                    boolean isUpdate = recognizing;
                    if (!recognizing) {
                        if (hmmEngine.isComposing()) {
                            // Finalizes previous composing session.
                            delegate.finishComposing();
                        }
                        startRecognition(strokes);
                    }
                    // Metrics are optional, so every tracking call is guarded.
                    if (userMetrics != null) {
                        userMetrics.trackDecodeStart("HandwritingIncremental");
                    }
                    for (Stroke stroke : strokes) {
                        // Adds only this event's strokes, all to the same decode under
                        // recognitionId.
                        recognizer.addStroke(recognitionId, stroke);
                    }
                    if (handwritingEnabled) {
                        strokeList.addAll(strokes);
                        strokeList.setViewSize(strokes.getViewWidth(), strokes.getViewHeight());
                    }
                    // The returned native pointer is passed to the HMM engine unchanged.
                    long nativePointer = recognizer.finishDecode(recognitionId);
                    if (userMetrics != null) {
                        userMetrics.trackDecodeFinish("HandwritingIncremental");
                    }
                    Logger.flushLog();

                    int[] cursors = new int[100]; // Unused cursor entries stay -1.
                    Arrays.fill(cursors, -1);
                    final BulkInputOperation op = isUpdate ? BulkInputOperation.UPDATE :
                        BulkInputOperation.NEW;
                    if (userMetrics != null) {
                        userMetrics.trackDecodeStart("HandwritingHmmIncremental");
                    }
                    // The engine may fill the cursors array in place. The same array is then sent
                    // to the delegate.
                    if (hmmEngine.bulkInputWithHandwritingLatticeNativePointer(nativePointer, op, cursors)) {
                        // Updates the composing text.
                        delegate.updateImeDelegate();
                    }
                    if (userMetrics != null) {
                        userMetrics.trackDecodeFinish("HandwritingHmmIncremental");
                    }
                    // Sent whether or not the engine reported a change, so the receiver always
                    // gets the current cursors.
                    delegate.sendKeyData(new KeyData(-10039, null, null, cursors));
                    handled = true;
                    break;
                case -10035:
                    // Stops without finishing composing, whereas the next code finishes composing
                    // first.
                    stopRecognition();
                    handled = true;
                    break;
                case -10037:
                    delegate.finishComposing();
                    stopRecognition();
                    handled = true;
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    private void startRecognition(StrokeList strokeList)
    {
        // A second start cancels the running decode first, so only one recognition id is live at a
        // time.
        if (recognizing) {
            Logger.warn("Previous recognition is not stopped");
            stopRecognition();
        }
        // The decode area is the view size carried by the first event's strokes.
        recognitionId = recognizer.startDecode(strokeList.getViewWidth(), strokeList.getViewHeight(), "", false);
        recognizing = true;
    }

    private void stopRecognition()
    {
        // Does nothing when idle, so reset, onDeactivate and close can all call it.
        if (recognizing) {
            recognizer.cancel(recognitionId);
            recognitionId = 0L;
            recognizing = false;
        }
    }

    @Override
    public void reset()
    {
        stopRecognition();
    }

    @Override
    public void onActivate()
    {
        recognizer = createRecognizer();
        if (recognizer != null) {
            feedbackLogger.setRecognizer(recognizer);
        }
        // Read once per activation, so a preference change takes effect on the next onActivate.
        handwritingEnabled = preferences.getBoolean(2131231181, false);
    }

    @Override
    public void onDeactivate()
    {
        // Must run before recognizer is nulled, because cancelling uses it. Clearing strokeList
        // drops strokes that were not yet logged.
        stopRecognition();
        recognizer = null;
        hmmEngine = null;
        strokeList.clear();
    }

    @Override
    public void close()
    {
        stopRecognition();
        recognizer = null;
        // Also quits the feedback thread. Entries posted after this are not processed.
        feedbackLogger.release();
        hmmEngine = null;
        strokeList.clear();
    }

    /**
     * Sets the handwriting-related HMM engine to process the input from handwriting.
     */
    public void setHmmEngine(IHmmEngineWrapper handwritingHmmEngine)
    {
        hmmEngine = handwritingHmmEngine;
    }

    /**
     * Returns the resource id of the recognizer dictionary model.
     */
    protected abstract int getRecognizerResId();

    /**
     * Returns the data path of the recognizer.
     */
    protected abstract String getRecognizerDataPath();

    /**
     * Returns the recognizer's locale.
     */
    protected abstract String getRecognizerLocale();

    /**
     * Returns the recognizer's language code.
     */
    protected abstract String getLanguageCode();

    private WordRecognizer createRecognizer()
    {
        try {
            // Any exception in this setup, such as a missing resource, becomes a RuntimeException,
            // so onActivate fails instead of leaving recognizer null.
            String resourceName = context.getResources().getString(getRecognizerResId());
            RecognizerConfig config = new RecognizerConfig();
            config.locale = getRecognizerLocale();
            config.dataPath = getRecognizerDataPath();
            config.versionCode = AppUtils.getVersionCode(context);
            WordRecognizer recognizer = new WordRecognizerJNI(
                new RecognizerFileSource(""),
                resourceName,
                getLanguageCode(),
                0
            );

            RecognizerConfig params = new RecognizerConfig();
            params.locale = config.locale;
            params.dataPath = config.dataPath;
            params.versionCode = config.versionCode;
            // Configured for on-device recognition only, returning at most 5 results.
            params.enableCloud = false;
            params.maxResults = 5;

            RecognizerSetup recognizerSetup = new RecognizerSetup(
                    RecognizerLoader.getInstance(), params);
            recognizer.setup(recognizerSetup);
            return recognizer;
        } catch (Exception exeception) {
            // Failing to create the recognizer is fatal.
            throw new RuntimeException("Failed to create handwriting recognizer", exeception);
        }
    }

    /**
     * Called when input ends. The finish type and commit result choose the label under which the
     * collected strokes are logged.
     */
    public void logFinishInput(InputKeyType finishType, CommitResult result, String selectedText)
    {
        // Nothing is logged when feedback is off or no strokes were gathered since the last call.
        if (handwritingEnabled && strokeList.size() != 0) {
            switch (finishType) {
            case FINISH_INPUT:
                if (result == CommitResult.CANCELLED) {
                    feedbackLogger.clearPending(); // For deleted case, clear pending entries.
                    // Mode "deleted" makes the logger post this entry at once instead of keeping
                    // it pending.
                    feedbackLogger.logEntry(strokeList, "\u2205[deleted]", "deleted");
                } else if (result == CommitResult.COMMITTED) {
                    feedbackLogger.logEntry(strokeList, selectedText, "auto");
                }
                break;
            case SELECT_CANDIDATE:
                feedbackLogger.logEntry(strokeList, selectedText, "selected");
                break;
            default:
                // Write out the previous results on all other finishInput cases.
                feedbackLogger.logEntry(strokeList, selectedText, "auto");
                break;
            }
            // Runs for every finish type, so a FINISH_INPUT with any other result still discards
            // the strokes.
            strokeList.clear();
        }
    }
}
