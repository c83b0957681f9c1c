/*
 * Base Chinese handwriting input method that builds a recognizer configuration, recognizes strokes
 * through a local single-character recognizer with a chained network recognizer, and uses an HMM
 * engine wrapper to suggest next characters. initConfig must run before createRecognizer, because
 * the recognizer reads engineConfig. Each activation creates a fresh HMM wrapper and deactivation
 * closes it, so predict, addRecommendations and commitPredictionFromContext work only while the
 * method is active. Single-character results are rewritten to full-width or curly punctuation and
 * deduplicated before the superclass sees them, and very small strokes commit a fixed fallback
 * list instead of being recognized.
 */
package com.google.android.apps.inputmethod.libs.chinese.ime.handwriting;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.handwriting.ime.HandwritingIme;
import com.google.android.apps.inputmethod.libs.hmm.IHmmComposingTextRenderer;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapper;
import com.google.android.apps.inputmethod.libs.hmm.IHmmEngineWrapperDelegate;
import com.google.android.libraries.handwriting.base.RecognitionResult;
import com.google.android.libraries.handwriting.base.ScoredCandidate;
import com.google.android.libraries.handwriting.base.Stroke;
import com.google.android.libraries.handwriting.base.StrokeList;
import com.google.research.handwriting.classifiers.SingleCharRecognizerJNI;
import com.google.research.handwriting.networkrecognizer.CloudRecognizer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CandidateConstants;
import unnamed.Candidate;
import unnamed.CandidateList;
import unnamed.CandidateType;
import unnamed.CollectionUtils;
import unnamed.CandidateAction;
import unnamed.DescriptionFormatter;
import unnamed.EngineConfig;
import unnamed.NetworkConfigProvider;
import unnamed.Recognizer;
import unnamed.RecognizerConfig;
import unnamed.VoiceAvailability;
import unnamed.VoiceSettingsManager;

/**
 * Base class for handwriting IMEs for Chinese languages.
 */
public abstract class AbstractChineseHandwritingIme extends HandwritingIme
    implements IHmmEngineWrapperDelegate {
  /**
   * Assigned only in initConfig and read by createRecognizer, which dereferences it, so it stays
   * null until initConfig has run.
   */
  private volatile EngineConfig engineConfig;
  /**
   * Owned by the current activation: created in onActivate, closed and nulled by releaseEngine.
   */
  private IHmmEngineWrapper hmmEngine;
  protected abstract String getModelDirectory();
  protected abstract String getDataPath();
  protected abstract int getResourceId();
  protected abstract IHmmEngineWrapper createEngineWrapper();

  /**
   * Candidates committed when a tiny stroke is drawn.
   */
  private static final CandidateList fallbackCandidates = new CandidateList();
  static {
    // The entry at index 0 is the one isTinyStroke commits.
    fallbackCandidates.add(CandidateConstants.FIRST);
    fallbackCandidates.add(CandidateConstants.SECOND);
    fallbackCandidates.add(new String[] {"……", "@"});
    fallbackCandidates.add(CandidateConstants.THIRD);
  }

  /**
   * Fills the configuration from the subclass hooks and resource names, publishes it, and only
   * then calls reloadRecognizer, so anything rebuilt there sees the new settings.
   */
  protected final void initConfig() {
    EngineConfig config = new EngineConfig();
    config.modelDirectory = getModelDirectory();
    config.dataPath = getDataPath();
    config.availability = VoiceAvailability.create(mContext);
    config.languageModel = "loglin";
    config.beamWidth = 10;
    Resources resources = mContext.getResources();
    config.segmenterResource = resources.getResourceName(
        R.raw.classifier_segmenter_bin);
    config.dictionaryResource = resources.getResourceName(
        R.raw.classifier_dictionary_bin);
    config.configResource = resources.getResourceName(getResourceId());
    engineConfig = config;

    reloadRecognizer();
  }

  @Override
  protected Recognizer createRecognizer() {
    try {
      Recognizer localRecognizer =
          new SingleCharRecognizerJNI(engineConfig, mContext);

      // The second recognizer copies the model directory, data path and availability from
      // engineConfig, with cloud use switched off and at most 5 results.
      RecognizerConfig cloudConfig = new RecognizerConfig();
      cloudConfig.modelDirectory = engineConfig.modelDirectory;
      cloudConfig.dataPath = engineConfig.dataPath;
      cloudConfig.availability = engineConfig.availability;
      cloudConfig.enableCloud = false;
      cloudConfig.maxResults = 5;
      Recognizer cloudRecognizer = new CloudRecognizer(
          NetworkConfigProvider.getDefault(), cloudConfig);
      // The network recognizer is attached to the local one, and only the local recognizer is
      // returned.
      localRecognizer.addRecognizer(cloudRecognizer);

      return localRecognizer;
    } catch (Exception e) {
      // Any construction failure, including native-library errors raised as exceptions, is
      // rethrown unchecked with the cause kept.
      throw new RuntimeException("Failed to create handwriting recognizer", e);
    }
  }

  @Override
  public void onActivate(EditorInfo info) {
    super.onActivate(info);
    // Closing first means a second activation without a deactivation in between does not leave the
    // previous wrapper open.
    releaseEngine();
    hmmEngine = createEngineWrapper();
    hmmEngine.setDelegate(this);
    predictFromContext = mPreferences.getBoolean(R.id.pref_predict_from_context);

    // The formatter is chosen once per activation, so a change to the voice setting takes effect
    // on the next activation.
    if (VoiceSettingsManager.getInstance(mContext).isVoiceEnabled()) {
      descriptionFormatter = DescriptionFormatter.create(mContext);
    } else {
      // Disable description formatter since voice is disabled.
      descriptionFormatter = null;
    }
  }

  @Override
  public void onDeactivate() {
    super.onDeactivate();
    releaseEngine();
  }

  /**
   * Answers whether the input strokes is a tiny stroke or not.
   */
  @Override
  protected boolean isTinyStroke(StrokeList strokes) {
    // More than one stroke is never tiny. An empty list commits the first fallback candidate and
    // counts as tiny.
    if (strokes.size() > 1) {
      return false;
    }
    if (strokes.isEmpty()) {
      setAction(CandidateAction.NO_ACTION);
      commitCandidate(fallbackCandidates, (Candidate) fallbackCandidates.get(0), false);
      return true;
    }
    // Count maximum x and y deltas of points in stroke. If points lie in
    // very small box, we consider it is "tiny".
    Stroke stroke = (Stroke) strokes.get(0);
    float leftX = 0;
    float topY = 0;
    float rightX = 0;
    float bottomY = 0;
    // Seeds the bounding box with the first point only, so the min and max updates below start
    // from a real coordinate rather than zero.
    for (Stroke.Point point : (Iterable<Stroke.Point>) stroke) {
      leftX = point.x;
      topY = point.y;
      rightX = point.x;
      bottomY = point.y;
      break;
    }
    int pointCount = 0;
    // A stroke is tiny when it has at most 5 points and its box stays within 20 on both axes.
    // Points (0,0), (10,5), (21,3) give width 21 and return false, and a sixth point returns false
    // whatever its position. A stroke with no points keeps a zero box and counts as tiny.
    for (Stroke.Point point : (Iterable<Stroke.Point>) stroke) {
      ++pointCount;
      if (pointCount > 5) {
        return false;
      }
      leftX = Math.min(leftX, point.x);
      rightX = Math.max(rightX, point.x);
      topY = Math.min(topY, point.y);
      bottomY = Math.max(bottomY, point.y);
      if (rightX - leftX > 20 || bottomY - topY > 20) {
        return false;
      }
    }

    setAction(CandidateAction.NO_ACTION);
    commitCandidate(fallbackCandidates, (Candidate) fallbackCandidates.get(0), false);
    return true;
  }

  /**
   * Closes the hmm engine.
   */
  private void releaseEngine() {
    if (hmmEngine != null) {
      hmmEngine.close();
      hmmEngine = null;
    }
  }
  
  /**
   * Maps ASCII punctuation to its full-width form. Characters not listed keep their own form.
   */
  private static final Map<Character, Character> fullWidthPunctuation = CollectionUtils.of(
      (Character) ',', (Character) '，',
      (Character) '?', (Character) '？',
      (Character) '!', (Character) '！',
      (Character) ':', (Character) '：',
      (Character) ';', (Character) '；');

  @Override
  protected synchronized void normalizePunctuation(StrokeList strokes,
      RecognitionResult result) {
    // Holds every single character already emitted, including full-width forms added on behalf of
    // ASCII ones, so each appears at most once.
    Set<Character> seenPunctuation = new HashSet<Character>();
    RecognitionResult output = new RecognitionResult(result.getRequest());
    for (ScoredCandidate candidate : (Iterable<ScoredCandidate>) result) {
      String text = candidate.text;
      // Candidates that are not exactly one character, including empty ones, pass through
      // unchanged and are not deduplicated.
      if (text.length() != 1) {
        output.add(candidate);
        continue;
      }

      char ch = text.charAt(0);
      if (seenPunctuation.contains(ch)) {
        continue;
      }
      seenPunctuation.add(ch);

      char fullShapeForm;
      // Each quote mark expands into an opening and a closing curly form, both with the original
      // score.
      if (ch == '"') {
        output.add(new ScoredCandidate("“", candidate.score));
        output.add(new ScoredCandidate("”", candidate.score));
        continue;
      } else if (ch == '\'') {
        output.add(new ScoredCandidate("‘", candidate.score));
        output.add(new ScoredCandidate("’", candidate.score));
        continue;
      } else {
        Character mappedChar = fullWidthPunctuation.get(ch);
        if (mappedChar == null) {
          fullShapeForm = ch;
        } else {
          fullShapeForm = mappedChar;
        }
      }

      // Order matters here. Given "," then "，", the first becomes "，" and the second is dropped as
      // already seen. Given "，" then ",", the full-width form is already seen, so the ASCII "," is
      // kept as it is.
      if (ch != fullShapeForm && !seenPunctuation.contains(fullShapeForm)) {
        output.add(new ScoredCandidate(String.valueOf(fullShapeForm),
            candidate.score));
        seenPunctuation.add(fullShapeForm);
        continue;
      }
      output.add(candidate);
    }
    
    // The superclass receives the rewritten list, not the original result.
    super.normalizePunctuation(strokes, output);
  }

  /**
   * If predictions from the context are enabled, uses the text before the
   * cursor to generate predictions and commits them to the candidate list.
   */
  @Override
  protected boolean commitPredictionFromContext() {
    if (predictFromContext) {
      // Looks at no more than 3 characters before the cursor as context.
      CharSequence contextBeforeCursor = mImeDelegate.getTextBeforeCursor(3, 0);
      if (!TextUtils.isEmpty(contextBeforeCursor)) {
        List<Candidate> predictions = predict(contextBeforeCursor);
        if (predictions.size() != 0) {
          // Commits the whole prediction list with no selected candidate. Returning true reports
          // that predictions were shown.
          commitCandidate(predictions, null, true);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Calls hmmEngine and returns a predication list.
   */
  public List predict(CharSequence text) {
    // Resetting after reading the predictions clears the context, so one call does not leak into
    // the next. hmmEngine must be active here.
    hmmEngine.setTextBeforeCursor(text.toString());
    List recommendation = hmmEngine.getPredictions();
    hmmEngine.reset();
    return recommendation;
  }

  /**
   * Calculates next characters recommendations for the first candidate and
   * adds them to the Candidate list.
   */
  protected final void addRecommendations() {
    List candidateInfoList = getCandidates();
    // Returns early when there are no candidates or the first one is already a recommendation, so
    // repeated calls do not stack recommendations onto recommendations.
    if (candidateInfoList == null || candidateInfoList.size() <= 0 ||
        ((Candidate) candidateInfoList.get(0)).type == CandidateType.RECOMMENDATION) {
      return;
    }
    CharSequence text = ((Candidate) candidateInfoList.get(0)).text;
    if (TextUtils.isEmpty(text)) {
      return;
    }

    List recommendation = predict(text);

    // Appends to the list from getCandidates in place. With first candidate "中" and prediction
    // "国", it adds "中国" with "中" colored.
    for (int i = 0; i < recommendation.size(); ++i) {
      Candidate candidateInfo = (Candidate) recommendation.get(i);
      String str = text.toString() + candidateInfo.text;
      SpannableStringBuilder spannable = new SpannableStringBuilder(str);
      spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
          R.color.ch_recommended_color)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      candidateInfoList.add(new Candidate(
          spannable,
          null /* readingText */,
          CandidateType.RECOMMENDATION,
          candidateInfo.source));
    }
  }

  @Override
  protected String describeCandidate(String text) {
    return generateCandidateContentDescription(text, null);
  }

  @Override
  public String convertText(String text) {
    return text;
  }

  private DescriptionFormatter descriptionFormatter;
  @Override
  public String generateCandidateContentDescription(String text, String[] readingTexts) {
    // The readingTexts argument is ignored. Without a formatter, the text itself is the
    // description.
    return (descriptionFormatter != null) ? descriptionFormatter.format(text, null) : text;
  }
  
  @Override
  public String generateReadingTextCandidateContentDescription(String text) {
    return text;
  }

  @Override
  public IHmmComposingTextRenderer getCandidateReadingTextRenderer() {
    return null;
  }

  /**
   * Read from preferences on each activation. commitPredictionFromContext does nothing while it is
   * false.
   */
  private boolean predictFromContext;
}
