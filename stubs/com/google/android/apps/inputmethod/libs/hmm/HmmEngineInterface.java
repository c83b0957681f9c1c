// Stands in for the native HMM engine (maker's decoder, not available): a small decoder in Java
// over the data files of the bundle (see HmmLexicon) and the enrolled mutable dictionaries.
package com.google.android.apps.inputmethod.libs.hmm;

import com.google.android.libraries.handwriting.classifiers.HandwritingLattice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Decodes input units into Traditional Chinese. Each appended unit is a key value or symbol
 * (Dai-Chien keys map to bopomofo through the decoder's key map); units group into syllable
 * tokens (initial, medial, final, tone; a tone or a repeated slot ends a syllable, a missing tone
 * matches every tone), or, for a decoder with a spelling table (Pinyin), letters split into the
 * longest spelled syllables, an unfinished one matching every syllable it begins, or, for a
 * decoder with a code table (Cangjie), letters form one code whose characters come first and the
 * characters of longer codes it begins after them; tokens group into segments: the text before the cursor and the converted
 * candidates are converted segments, the rest convertible (shown as typed) or spelling (Latin).
 * Candidates are the best path (lowest cost by frequency, learned words boosted) followed by the
 * words of the longest readings first. Handles are longs: a tag in the high bits and an index.
 */
public class HmmEngineInterface {
  private static final int LATIN = 0;
  private static final int CHINESE = 26;
  private static final int TAG_SHIFT = 40;
  private static final long SEGMENT = 1L << TAG_SHIFT;
  private static final long TOKEN = 2L << TAG_SHIFT;
  private static final long UNIT = 3L << TAG_SHIFT;
  private static final long CANDIDATE_TOKEN = 4L << TAG_SHIFT;
  private static final double TOTAL_FREQUENCY = 100000;
  /** Frequency a learned word gains per use, so it comes before system words. */
  private static final int USER_COUNT_WEIGHT = 1000;
  /** Frequency a character gains when its whole code was typed, before the codes it begins. */
  private static final int EXACT_CODE_BONUS = 10000;
  private static final Range INVALID_RANGE = new Range(-1, -1);

  private static final class Unit {
    final String symbol;
    final InputType type;
    final boolean latin;
    /** For a handwritten character, the characters its strokes may be, likeliest first. */
    List<String> alternatives;

    Unit(String symbol, InputType type, boolean latin) {
      this.symbol = symbol;
      this.type = type;
      this.latin = latin;
    }
  }

  private static final class Token {
    int start;
    int end;
    String string;
    String normalized;
    int language;
    InputType inputType;
    boolean selected;
    /** The toneless bopomofo syllables the token may be, and its tone if typed. */
    Set<String> bases = new HashSet<String>();
    String tone;

    /** Whether the token may read as the lexicon syllable. */
    boolean matches(String syllable) {
      return bases.contains(HmmLexicon.base(syllable))
          && (tone == null || syllable.endsWith(tone));
    }
  }

  private static final class Segment {
    int start;
    int end;
    int firstToken;
    int tokenCount;
    Object owner;
    boolean converted;
    boolean convertible;
    boolean targeted;
    String convertedString;
  }

  /** A converted range, a selected token reading, or a candidate (text over [start, end]). */
  private static final class Span {
    final int start;
    final int end;
    final String text;
    Token[] tokens;
    CandidateType type;

    Span(int start, int end, String text) {
      this.start = start;
      this.end = end;
      this.text = text;
    }
  }

  private final HmmLexicon mLexicon;
  private final Map<String, String> mKeyMap;
  private final Map<String, String> mSpellings;
  private final List<HmmLexicon.Word> mCodes;
  /** Whether a code may be typed by its first and last letters (Cangjie express mode). */
  private final boolean mExpress;

  private final List<Unit> mUnits = new ArrayList<Unit>();
  private final TreeMap<Integer, SeparatorLevel> mSeparators =
      new TreeMap<Integer, SeparatorLevel>();
  private final List<Span> mConversions = new ArrayList<Span>();
  private final List<Span> mSelections = new ArrayList<Span>();
  /** End of the range fixed by selectRange (the text before the cursor). */
  private int mFixedEnd;
  private final List<Token> mTokens = new ArrayList<Token>();
  private final List<Segment> mSegments = new ArrayList<Segment>();
  private final List<Span> mCandidates = new ArrayList<Span>();
  private int mHighlightedCandidate = -1;
  private final List<Span> mTokenCandidates = new ArrayList<Span>();
  private final List<String> mPredictions = new ArrayList<String>();

  public HmmEngineInterface(String decoderName, String dataBundleName) {
    mLexicon = HmmLexicon.get(dataBundleName);
    mKeyMap = mLexicon.keyMap(decoderName);
    mSpellings = mLexicon.spellings(decoderName);
    mCodes = mLexicon.codes(decoderName);
    mExpress = decoderName.contains("-express-");
  }

  public void close() {
    reset();
  }

  /** Mutable dictionaries are read live, so there is nothing to reload. */
  public void refreshData() {
  }

  public void reset() {
    mUnits.clear();
    mSeparators.clear();
    mConversions.clear();
    mSelections.clear();
    mFixedEnd = 0;
    mCandidates.clear();
    mHighlightedCandidate = -1;
    mTokenCandidates.clear();
    rebuild();
  }

  public Range getDecodingRange() {
    return new Range(0, mUnits.size());
  }

  public boolean selectRange(Range range) {
    mFixedEnd = Math.min(range.endVertexIndex, mUnits.size());
    rebuild();
    return true;
  }

  // ------------------------------ Segments, tokens, units ------------------------------

  public int getSegmentCount() {
    return mSegments.size();
  }

  public long getSegment(int index) {
    return SEGMENT | index;
  }

  private Segment segment(long handle) {
    return mSegments.get((int) (handle - SEGMENT));
  }

  public Range getSegmentRange(long segment) {
    return new Range(segment(segment).start, segment(segment).end);
  }

  public int getSegmentTokenCount(long segment) {
    return segment(segment).tokenCount;
  }

  public long getSegmentToken(long segment, int index) {
    return TOKEN | (segment(segment).firstToken + index);
  }

  public String getSegmentConvertedString(long segment) {
    return segment(segment).convertedString;
  }

  public boolean isSegmentConverted(long segment) {
    return segment(segment).converted;
  }

  public boolean isSegmentConvertible(long segment) {
    return segment(segment).convertible;
  }

  public boolean isSegmentTargeted(long segment) {
    return segment(segment).targeted;
  }

  public boolean isSegmentTokenFullyMatched(long segment) {
    return true;
  }

  private Token token(long handle) {
    if ((handle & ~((1L << TAG_SHIFT) - 1)) == CANDIDATE_TOKEN) {
      int index = (int) (handle - CANDIDATE_TOKEN);
      return mCandidates.get(index >> 16).tokens[index & 0xffff];
    }
    return mTokens.get((int) (handle - TOKEN));
  }

  public Range getTokenRange(long token) {
    return new Range(token(token).start, token(token).end);
  }

  public String getTokenString(long token) {
    return token(token).string;
  }

  public String getTokenConfidentString(long token) {
    return token(token).string;
  }

  public String getTokenNormalizedString(long token) {
    return token(token).normalized;
  }

  public int getTokenLanguage(long token) {
    return token(token).language;
  }

  public InputType getTokenInputType(long token) {
    return token(token).inputType;
  }

  public boolean isTokenConfident(long token) {
    return true;
  }

  public boolean isTokenSelected(long token) {
    return token(token).selected;
  }

  public int getTokenInputUnitCount(long token) {
    return token(token).end - token(token).start;
  }

  public long getTokenInputUnit(long token, int index) {
    return UNIT | (token(token).start + index);
  }

  public Range getInputUnitRange(long inputUnit) {
    int index = (int) (inputUnit - UNIT);
    return new Range(index, index + 1);
  }

  public String getInputUnitString(long inputUnit) {
    return mUnits.get((int) (inputUnit - UNIT)).symbol;
  }

  public String getInputUnitConfidentString(long inputUnit) {
    return getInputUnitString(inputUnit);
  }

  public boolean isInputUnitConfident(long inputUnit) {
    return true;
  }

  public boolean isInputUnitEmpty(long inputUnit) {
    return false;
  }

  // ------------------------------ Input ------------------------------

  /**
   * Appends one input unit; the inputs are its alternatives, and the lowest-scored one the
   * decoder can read wins. Target text is taken as it is. Returns how many alternatives fit.
   */
  public int append(ScoredInput[] inputs, InputType inputType) {
    String symbol = null;
    float bestScore = Float.MAX_VALUE;
    int accepted = 0;
    for (ScoredInput input : inputs) {
      String mapped = inputType == InputType.SOURCE_INPUT_UNIT ? map(input.input) : input.input;
      if (mapped != null && !mapped.isEmpty()) {
        accepted++;
        if (input.score < bestScore) {
          bestScore = input.score;
          symbol = mapped;
        }
      }
    }
    boolean latin = false;
    if (symbol == null && inputs.length > 0 && inputs[0].input.matches("[A-Za-z0-9]+")) {
      symbol = inputs[0].input;
      latin = true;
      accepted = 1;
    }
    if (symbol == null) {
      return 0;
    }
    mUnits.add(new Unit(symbol, inputType, latin));
    rebuild();
    return accepted;
  }

  public int addInputEdge(int startVertexIndex, int endVertexIndex, ScoredInput input,
      InputType inputType) {
    return startVertexIndex == mUnits.size() && endVertexIndex == startVertexIndex + 1
        ? append(new ScoredInput[] {input}, inputType) : 0;
  }

  /**
   * Replaces the input from the range's start with the key values of a decoded gesture (see
   * NativeHandles), each syllable one source token. Returns the range they take.
   */
  public Range bulkInputWithNativePointer(long pointer, Range range) {
    Object keys = NativeHandles.get(pointer);
    if (!(keys instanceof String)) {
      return INVALID_RANGE;
    }
    int start = Math.min(range.startVertexIndex, mUnits.size());
    delete(new Range(start, mUnits.size()));
    String syllable = "";
    int lastSlot = -1;
    for (int i = 0; i < ((String) keys).length(); i++) {
      String symbol = map(((String) keys).substring(i, i + 1));
      int slot = symbol == null ? -1 : slot(symbol);
      if (slot >= 0 && !syllable.isEmpty() && (slot <= lastSlot || lastSlot == 3)) {
        mUnits.add(new Unit(syllable, InputType.SOURCE_TOKEN, false));
        syllable = "";
      }
      if (slot >= 0) {
        syllable += symbol;
        lastSlot = slot;
      }
    }
    if (!syllable.isEmpty()) {
      mUnits.add(new Unit(syllable, InputType.SOURCE_TOKEN, false));
    }
    rebuild();
    return mUnits.size() > start ? new Range(start, mUnits.size()) : INVALID_RANGE;
  }

  /**
   * Replaces the input from the range's start with the characters of a handwriting lattice (see
   * HandwritingLattice): the cheapest path over its edges, an edge costing its recognition cost
   * plus a tenth of the character's word cost, gives one source token per character, the other
   * characters over the same strokes its alternatives. The stroke counts where the path's
   * characters end go into keyIndexMap.
   */
  public Range bulkInputWithHandwritingLatticeNativePointer(long pointer, Range range,
      int[] keyIndexMap) {
    Object object = NativeHandles.get(pointer);
    if (!(object instanceof HandwritingLattice)) {
      return INVALID_RANGE;
    }
    HandwritingLattice lattice = (HandwritingLattice) object;
    double[] cost = new double[lattice.vertexCount];
    HandwritingLattice.Edge[] last = new HandwritingLattice.Edge[lattice.vertexCount];
    java.util.Arrays.fill(cost, Double.MAX_VALUE);
    cost[0] = 0;
    for (int vertex = 1; vertex < lattice.vertexCount; vertex++) {
      for (HandwritingLattice.Edge edge : lattice.edges) {
        if (edge.to == vertex && cost[edge.from] < Double.MAX_VALUE
            && cost[edge.from] + characterCost(edge) < cost[vertex]) {
          cost[vertex] = cost[edge.from] + characterCost(edge);
          last[vertex] = edge;
        }
      }
    }
    if (lattice.vertexCount < 2 || last[lattice.vertexCount - 1] == null) {
      return INVALID_RANGE;
    }
    List<HandwritingLattice.Edge> path = new ArrayList<HandwritingLattice.Edge>();
    for (int vertex = lattice.vertexCount - 1; vertex > 0; vertex = last[vertex].from) {
      path.add(0, last[vertex]);
    }
    int start = Math.min(range.startVertexIndex, mUnits.size());
    delete(new Range(start, mUnits.size()));
    for (int i = 0; i < path.size(); i++) {
      List<HandwritingLattice.Edge> same = new ArrayList<HandwritingLattice.Edge>();
      for (HandwritingLattice.Edge edge : lattice.edges) {
        if (edge.from == path.get(i).from && edge.to == path.get(i).to) {
          same.add(edge);
        }
      }
      Collections.sort(same, (a, b) -> Double.compare(characterCost(a), characterCost(b)));
      Unit unit = new Unit(path.get(i).text, InputType.SOURCE_TOKEN, false);
      unit.alternatives = new ArrayList<String>();
      for (HandwritingLattice.Edge edge : same) {
        unit.alternatives.add(edge.text);
      }
      mUnits.add(unit);
      if (i < keyIndexMap.length) {
        keyIndexMap[i] = path.get(i).to;
      }
    }
    rebuild();
    return new Range(start, mUnits.size());
  }

  private double characterCost(HandwritingLattice.Edge edge) {
    int frequency = 0;
    for (HmmLexicon.Word word : mLexicon.words) {
      if (word.value.equals(edge.text)) {
        frequency += word.frequency;
      }
    }
    return edge.cost - 0.1 * Math.log((frequency + 1) / TOTAL_FREQUENCY);
  }

  /** Removes the units of the range and every separator, conversion and selection after it. */
  public void delete(Range range) {
    final int start = Math.max(0, range.startVertexIndex);
    int end = Math.min(range.endVertexIndex, mUnits.size());
    if (start < end) {
      mUnits.subList(start, end).clear();
      mSeparators.tailMap(start, false).clear();
      mConversions.removeIf(span -> span.end > start);
      mSelections.removeIf(span -> span.end > start);
      mFixedEnd = Math.min(mFixedEnd, start);
      rebuild();
    }
  }

  public SeparatorLevel getSeparator(int vertexIndex) {
    SeparatorLevel level = mSeparators.get(Math.min(vertexIndex, mUnits.size()));
    return level == null ? SeparatorLevel.NO_SEPARATOR : level;
  }

  public boolean setSeparator(int vertexIndex, SeparatorLevel level) {
    int vertex = Math.min(vertexIndex, mUnits.size());
    if (level == SeparatorLevel.NO_SEPARATOR) {
      mSeparators.remove(vertex);
    } else {
      mSeparators.put(vertex, level);
    }
    rebuild();
    return true;
  }

  // ------------------------------ Candidates ------------------------------

  public boolean fillCandidateList(Range range) {
    mCandidates.clear();
    mHighlightedCandidate = -1;
    List<Token> tokens = tokensIn(range);
    if (tokens.isEmpty()) {
      return false;
    }
    int start = tokens.get(0).start;
    Set<String> seen = new LinkedHashSet<String>();
    List<HmmLexicon.Word> path = bestPath(tokens);
    StringBuilder text = new StringBuilder();
    List<Token> pathTokens = new ArrayList<Token>();
    for (HmmLexicon.Word word : path) {
      text.append(word.value);
      pathTokens.addAll(wordTokens(word, tokens.get(pathTokens.size())));
    }
    addCandidate(start, tokens.get(tokens.size() - 1).end, text.toString(), pathTokens,
        CandidateType.VITERBI_CANDIDATE, seen);
    for (int length = tokens.size(); length >= 1; length--) {
      for (HmmLexicon.Word word : wordsAt(tokens, 0)) {
        if (word.syllables.length == length) {
          addCandidate(start, tokens.get(length - 1).end, word.value,
              wordTokens(word, tokens.get(0)), CandidateType.PHONETIC_MAPPING_CANDIDATE, seen);
        }
      }
    }
    mHighlightedCandidate = 0;
    return true;
  }

  private void addCandidate(int start, int end, String text, List<Token> tokens,
      CandidateType type, Set<String> seen) {
    if (seen.add(text)) {
      Span candidate = new Span(start, end, text);
      candidate.tokens = tokens.toArray(new Token[0]);
      candidate.type = type;
      mCandidates.add(candidate);
    }
  }

  public int getCandidateCount() {
    return mCandidates.size();
  }

  public String getCandidateString(int index) {
    return mCandidates.get(index).text;
  }

  public Range getCandidateRange(int index) {
    return new Range(mCandidates.get(index).start, mCandidates.get(index).end);
  }

  public CandidateType getCandidateType(int index) {
    return mCandidates.get(index).type;
  }

  /** The data source index of the live mutable dictionary holding the candidate's word, else 0. */
  public int getCandidateDataSourceIndex(int index) {
    for (Map.Entry<Integer, MutableDictionaryAccessorInterface.Entry> entry
        : MutableDictionaryAccessorInterface.liveEntries()) {
      if (entry.getValue().value.equals(mCandidates.get(index).text)) {
        return entry.getKey();
      }
    }
    return 0;
  }

  public int getCandidateTokenCount(int index) {
    return mCandidates.get(index).tokens.length;
  }

  public long getCandidateToken(int index, int tokenIndex) {
    return CANDIDATE_TOKEN | ((long) index << 16) | tokenIndex;
  }

  public int getHighlightedCandidate() {
    return mHighlightedCandidate;
  }

  public boolean highlightCandidate(int index) {
    if (index < 0 || index >= mCandidates.size()) {
      return false;
    }
    mHighlightedCandidate = index;
    return true;
  }

  /** Converts the candidate's range into one converted segment showing the candidate. */
  public boolean selectCandidate(int index) {
    if (index < 0 || index >= mCandidates.size()) {
      return false;
    }
    mConversions.add(mCandidates.get(index));
    rebuild();
    return true;
  }

  /** Removes the candidate's word from the mutable dictionaries (system words stay). */
  public boolean deleteCandidate(int index) {
    if (index < 0 || index >= mCandidates.size()) {
      return false;
    }
    MutableDictionaryAccessorInterface.removeFromAll(mCandidates.get(index).text);
    return true;
  }

  public void unconvertSegments(Range range) {
    mConversions.removeIf(span -> span.start >= range.startVertexIndex
        && span.end <= range.endVertexIndex);
    rebuild();
  }

  /** The readings (tone variants) of the first unselected syllable of the range. */
  public boolean fillTokenCandidateList(Range range) {
    mTokenCandidates.clear();
    for (Token token : tokensIn(range)) {
      if (!token.selected && token.language == CHINESE
          && token.inputType != InputType.TARGET_TOKEN) {
        List<Map.Entry<String, Integer>> readings = new ArrayList<Map.Entry<String, Integer>>();
        for (Map.Entry<String, Integer> reading : mLexicon.syllableFrequencies.entrySet()) {
          if (token.matches(reading.getKey())) {
            readings.add(reading);
          }
        }
        Collections.sort(readings, (a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> reading : readings) {
          mTokenCandidates.add(new Span(token.start, token.end, reading.getKey()));
        }
        break;
      }
    }
    return !mTokenCandidates.isEmpty();
  }

  public int getTokenCandidateCount() {
    return mTokenCandidates.size();
  }

  public String getTokenCandidateString(int index) {
    return mTokenCandidates.get(index).text;
  }

  public Range getTokenCandidateRange(int index) {
    return new Range(mTokenCandidates.get(index).start, mTokenCandidates.get(index).end);
  }

  public boolean selectTokenCandidate(int index) {
    if (index < 0 || index >= mTokenCandidates.size()) {
      return false;
    }
    mSelections.add(mTokenCandidates.get(index));
    rebuild();
    return true;
  }

  /** Fixes the tokens as they are; returns how many were newly selected. */
  public int selectTokens(long[] tokens) {
    int selected = 0;
    for (long handle : tokens) {
      Token token = token(handle);
      if (!token.selected) {
        mSelections.add(new Span(token.start, token.end, null));
        selected++;
      }
    }
    rebuild();
    return selected;
  }

  public void unselectTokens(Range range) {
    mSelections.removeIf(span -> span.start >= range.startVertexIndex
        && span.end <= range.endVertexIndex);
    rebuild();
  }

  /**
   * Predictions from the text before the cursor: for its last 3, 2, then 1 characters, the
   * words listed to follow them and the rest of the words that begin with them, by frequency.
   */
  public boolean fillPredictionCandidateList() {
    mPredictions.clear();
    StringBuilder context = new StringBuilder();
    for (Unit unit : mUnits) {
      if (unit.type == InputType.TARGET_TOKEN) {
        context.append(unit.symbol);
      }
    }
    String text = context.toString();
    int length = text.codePointCount(0, text.length());
    Set<String> predictions = new LinkedHashSet<String>();
    for (int n = Math.min(3, length); n >= 1; n--) {
      String suffix = text.substring(text.offsetByCodePoints(0, length - n));
      List<HmmLexicon.Word> found = new ArrayList<HmmLexicon.Word>();
      if (mLexicon.nextWords.containsKey(suffix)) {
        found.addAll(mLexicon.nextWords.get(suffix));
      }
      for (HmmLexicon.Word word : mLexicon.words) {
        if (word.value.length() > suffix.length() && word.value.startsWith(suffix)) {
          found.add(new HmmLexicon.Word(
              word.value.substring(suffix.length()), null, word.frequency));
        }
      }
      for (Map.Entry<Integer, MutableDictionaryAccessorInterface.Entry> entry
          : MutableDictionaryAccessorInterface.liveEntries()) {
        String value = entry.getValue().value;
        if (value.length() > suffix.length() && value.startsWith(suffix)) {
          found.add(new HmmLexicon.Word(value.substring(suffix.length()), null,
              entry.getValue().count * USER_COUNT_WEIGHT));
        }
      }
      Collections.sort(found, (a, b) -> b.frequency - a.frequency);
      for (HmmLexicon.Word word : found) {
        predictions.add(word.value);
      }
    }
    mPredictions.addAll(predictions);
    return !mPredictions.isEmpty();
  }

  public int getPredictionCandidateCount() {
    return mPredictions.size();
  }

  public String getPredictionCandidateString(int index) {
    return mPredictions.get(index);
  }

  public int getDataSourceIndex(String dataId) {
    return MutableDictionaryAccessorInterface.dataSourceIndex(dataId);
  }

  // ------------------------------ Decoding ------------------------------

  /** A typed symbol, or the symbol the key map gives a key value; null if neither. */
  private String map(String input) {
    return slot(input) >= 0 ? input : mKeyMap.get(input);
  }

  /** 0 initial, 1 medial, 2 final, 3 tone, -1 not bopomofo. */
  private static int slot(String symbol) {
    if (symbol.length() != 1) {
      return -1;
    }
    char c = symbol.charAt(0);
    if (c >= '\u3105' && c <= '\u3119') {
      return 0;
    } else if (c >= '\u3127' && c <= '\u3129') {
      return 1;
    } else if (c >= '\u311a' && c <= '\u3126') {
      return 2;
    }
    return HmmLexicon.TONES.indexOf(c) >= 0 ? 3 : -1;
  }

  private boolean isBoundary(int vertex) {
    if (vertex == mFixedEnd || getSeparator(vertex) != SeparatorLevel.NO_SEPARATOR) {
      return true;
    }
    for (List<Span> spans : List.of(mConversions, mSelections)) {
      for (Span span : spans) {
        if (span.start == vertex || span.end == vertex) {
          return true;
        }
      }
    }
    return false;
  }

  /** Regroups the units into tokens and the tokens into segments. */
  private void rebuild() {
    mTokens.clear();
    Token current = null;
    int lastSlot = -1;
    for (int i = 0; i < mUnits.size(); i++) {
      Unit unit = mUnits.get(i);
      int slot = unit.latin ? -1 : slot(unit.symbol);
      boolean newToken = current == null || isBoundary(i) || unit.type != current.inputType
          || unit.type != InputType.SOURCE_INPUT_UNIT || unit.latin != (current.language == LATIN)
          || (!unit.latin && (slot <= lastSlot || lastSlot == 3));
      if (newToken) {
        current = new Token();
        current.start = i;
        current.string = "";
        current.language = unit.latin ? LATIN : CHINESE;
        current.inputType = unit.type;
        mTokens.add(current);
      }
      current.end = i + 1;
      current.string += unit.symbol;
      current.normalized = current.string;
      lastSlot = slot;
    }
    if (!mSpellings.isEmpty()) {
      for (int i = mTokens.size() - 1; i >= 0; i--) {
        if (mTokens.get(i).language == LATIN) {
          mTokens.addAll(i, splitSpelling(mTokens.remove(i)));
        }
      }
    }
    for (Token token : mTokens) {
      if (!mCodes.isEmpty() && token.language == LATIN) {
        token.language = CHINESE;
      }
      if (token.language == CHINESE && token.bases.isEmpty()) {
        setReading(token, token.string);
      }
      for (Span selection : mSelections) {
        if (selection.start == token.start && selection.end == token.end) {
          token.selected = true;
          if (selection.text != null) {
            setReading(token, selection.text);
          }
        }
      }
    }
    mSegments.clear();
    Segment segment = null;
    for (int i = 0; i < mTokens.size(); i++) {
      Token token = mTokens.get(i);
      Object owner = token.inputType == InputType.TARGET_TOKEN ? InputType.TARGET_TOKEN
          : conversionAt(token.start);
      int type = owner != null ? 0 : token.language == LATIN ? 2 : 1;
      if (segment == null || owner != segment.owner || type != segmentType(segment)
          || getSeparator(token.start) == SeparatorLevel.SEGMENT_SEPARATOR
          || token.start == mFixedEnd) {
        segment = new Segment();
        segment.start = token.start;
        segment.firstToken = i;
        segment.owner = owner;
        segment.converted = type == 0;
        segment.convertible = type != 2;
        mSegments.add(segment);
      }
      segment.end = token.end;
      segment.tokenCount++;
    }
    boolean targeted = false;
    for (Segment each : mSegments) {
      List<Token> tokens = mTokens.subList(each.firstToken, each.firstToken + each.tokenCount);
      StringBuilder text = new StringBuilder();
      if (each.owner instanceof Span) {
        text.append(((Span) each.owner).text);
      } else if (each.convertible && !each.converted) {
        for (HmmLexicon.Word word : bestPath(tokens)) {
          text.append(word.value);
        }
      } else {
        for (Token token : tokens) {
          text.append(token.string);
        }
      }
      each.convertedString = text.toString();
      each.targeted = !each.converted && !targeted;
      targeted |= each.targeted;
    }
  }

  /** Makes the bopomofo syllable (tone optional) the token's reading. */
  private static void setReading(Token token, String syllable) {
    token.string = syllable;
    token.normalized = syllable;
    token.bases.clear();
    token.bases.add(HmmLexicon.base(syllable));
    token.tone = HmmLexicon.hasTone(syllable) ? syllable.substring(syllable.length() - 1) : null;
  }

  /**
   * Splits spelled letters into syllables, longest first; a tail that only begins syllables may
   * be any of them, and a letter that begins none stays Latin.
   */
  private List<Token> splitSpelling(Token spelling) {
    List<Token> tokens = new ArrayList<Token>();
    String letters = spelling.string.toLowerCase(java.util.Locale.US);
    for (int start = 0; start < letters.length(); ) {
      Token token = new Token();
      token.inputType = spelling.inputType;
      token.language = CHINESE;
      int end = start;
      for (int length = Math.min(6, letters.length() - start); length > 0 && end == start;
          length--) {
        String bopomofo = mSpellings.get(letters.substring(start, start + length));
        if (bopomofo != null) {
          token.bases.add(bopomofo);
          end = start + length;
        }
      }
      if (end == start) {
        for (Map.Entry<String, String> syllable : mSpellings.entrySet()) {
          if (syllable.getKey().startsWith(letters.substring(start))) {
            token.bases.add(syllable.getValue());
          }
        }
        end = token.bases.isEmpty() ? start + 1 : letters.length();
        token.language = token.bases.isEmpty() ? LATIN : CHINESE;
      }
      token.start = spelling.start + start;
      token.end = spelling.start + end;
      token.string = spelling.string.substring(start, end);
      token.normalized = token.string;
      tokens.add(token);
      start = end;
    }
    return tokens;
  }

  private static int segmentType(Segment segment) {
    return segment.converted ? 0 : segment.convertible ? 1 : 2;
  }

  private Span conversionAt(int vertex) {
    for (Span conversion : mConversions) {
      if (conversion.start <= vertex && vertex < conversion.end) {
        return conversion;
      }
    }
    return null;
  }

  private List<Token> tokensIn(Range range) {
    List<Token> tokens = new ArrayList<Token>();
    for (Token token : mTokens) {
      if (token.start >= range.startVertexIndex && token.end <= range.endVertexIndex) {
        tokens.add(token);
      }
    }
    return tokens;
  }

  /** Lowest-cost sequence of words over the tokens. */
  private List<HmmLexicon.Word> bestPath(List<Token> tokens) {
    int n = tokens.size();
    double[] cost = new double[n + 1];
    HmmLexicon.Word[] last = new HmmLexicon.Word[n + 1];
    java.util.Arrays.fill(cost, Double.MAX_VALUE);
    cost[0] = 0;
    for (int i = 0; i < n; i++) {
      if (cost[i] == Double.MAX_VALUE) {
        continue;
      }
      for (HmmLexicon.Word word : wordsAt(tokens, i)) {
        int end = i + word.syllables.length;
        double wordCost = cost[i] - Math.log((word.frequency + 1) / TOTAL_FREQUENCY);
        if (wordCost < cost[end]) {
          cost[end] = wordCost;
          last[end] = word;
        }
      }
    }
    List<HmmLexicon.Word> path = new ArrayList<HmmLexicon.Word>();
    for (int end = n; end > 0; end -= last[end].syllables.length) {
      path.add(0, last[end]);
    }
    return path;
  }

  /**
   * The words whose readings match the tokens from the index on, most frequent first; lexicon
   * and dictionary counts add up. A token no word matches stands for itself.
   */
  private List<HmmLexicon.Word> wordsAt(List<Token> tokens, int index) {
    Token first = tokens.get(index);
    Map<String, HmmLexicon.Word> found = new LinkedHashMap<String, HmmLexicon.Word>();
    List<String> alternatives = mUnits.get(first.start).alternatives;
    for (int i = 0; alternatives != null && i < alternatives.size(); i++) {
      String text = alternatives.get(i);
      found.put(text + "\t" + text,
          new HmmLexicon.Word(text, new String[] {text}, alternatives.size() - i));
    }
    if (first.language == CHINESE && first.inputType != InputType.TARGET_TOKEN) {
      for (String base : first.bases) {
        for (HmmLexicon.Word word : mLexicon.wordsStartingWith(base)) {
          addIfMatching(found, tokens, index, word, word.frequency);
        }
      }
      for (Map.Entry<Integer, MutableDictionaryAccessorInterface.Entry> entry
          : MutableDictionaryAccessorInterface.liveEntries()) {
        MutableDictionaryAccessorInterface.Entry dictionaryEntry = entry.getValue();
        if (dictionaryEntry.tokens != null && dictionaryEntry.tokens.length > 0) {
          String[] syllables = new String[dictionaryEntry.tokens.length];
          for (int i = 0; i < syllables.length; i++) {
            syllables[i] = HmmLexicon.normalize(dictionaryEntry.tokens[i]);
          }
          addIfMatching(found, tokens, index, new HmmLexicon.Word(dictionaryEntry.value,
              syllables, 0), dictionaryEntry.count * USER_COUNT_WEIGHT);
        }
      }
      for (HmmLexicon.Word character : mCodes) {
        String code = character.syllables[0];
        boolean exact = code.equals(first.string) || mExpress && first.string.length() == 2
            && code.length() > 2 && code.charAt(0) == first.string.charAt(0)
            && code.charAt(code.length() - 1) == first.string.charAt(1);
        if (exact || code.startsWith(first.string)) {
          found.put(character.value + "\t" + first.string, new HmmLexicon.Word(character.value,
              new String[] {first.string}, character.frequency + (exact ? EXACT_CODE_BONUS : 0)));
        }
      }
    }
    boolean single = false;
    for (HmmLexicon.Word word : found.values()) {
      single |= word.syllables.length == 1;
    }
    if (!single) {
      found.put("", new HmmLexicon.Word(first.string, new String[] {first.string}, 0));
    }
    List<HmmLexicon.Word> words = new ArrayList<HmmLexicon.Word>(found.values());
    Collections.sort(words, (a, b) -> b.frequency - a.frequency);
    return words;
  }

  private static void addIfMatching(Map<String, HmmLexicon.Word> found, List<Token> tokens,
      int index, HmmLexicon.Word word, int frequency) {
    if (index + word.syllables.length > tokens.size()) {
      return;
    }
    for (int i = 0; i < word.syllables.length; i++) {
      Token token = tokens.get(index + i);
      if (token.language != CHINESE || token.inputType == InputType.TARGET_TOKEN
          || !token.matches(word.syllables[i])) {
        return;
      }
    }
    String key = word.value + "\t" + String.join(" ", word.syllables);
    HmmLexicon.Word known = found.get(key);
    found.put(key, new HmmLexicon.Word(word.value, word.syllables,
        frequency + (known == null ? 0 : known.frequency)));
  }

  /** The tokens of a word as decoded: one per syllable, the syllable as normalized reading. */
  private static List<Token> wordTokens(HmmLexicon.Word word, Token first) {
    List<Token> tokens = new ArrayList<Token>();
    for (String syllable : word.syllables) {
      Token token = new Token();
      token.string = syllable;
      token.normalized = syllable;
      token.language = first.language;
      token.inputType = first.inputType;
      tokens.add(token);
    }
    return tokens;
  }
}
