/*
 * Accumulates per-commit typing statistics for one input type and reports their averages as
 * analytics events. Callers add lengths, tokens with a language id, selection counts and commits.
 * report divides each total by the commit count, sends one event per total and one per language,
 * then clears the totals. Nothing is sent or cleared while no commit has been recorded.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.apps.inputmethod.libs.framework.core.IGoogleAnalyticsWrapper;

final class CommitStatsTracker {

    private TypingMetricsTracker host;
    private final String name;
    private long sourceLength;
    private long targetLength;
    private long tokenCount;
    private long commitCount;
    private long candidateSelections;
    private final SparseIntArray langCounts;
    /**
     * Cache of per-language event labels by language id; reset leaves it intact, so each label is
     * built once.
     */
    private final SparseArray langKeys;

    CommitStatsTracker(TypingMetricsTracker host, String inputTypeName) {
        this.host = host;
        langCounts = new SparseIntArray();
        langKeys = new SparseArray();
        name = inputTypeName;
    }

    void reset() {
        sourceLength = 0L;
        targetLength = 0L;
        tokenCount = 0L;
        commitCount = 0L;
        candidateSelections = 0L;
        langCounts.clear();
    }

    void addLengths(long sourceLength, long targetLength) {
        this.sourceLength = this.sourceLength + sourceLength;
        this.targetLength = this.targetLength + targetLength;
    }

    void recordToken(int languageId) {
        tokenCount++;
        // SparseIntArray.get yields 0 for an unseen id, so the first token of a language stores 1.
        langCounts.put(languageId, 1 + langCounts.get(languageId));
    }

    void recordCommit() {
        commitCount++;
    }

    void addSelections(int numSelections) {
        candidateSelections += numSelections;
    }

    void report() {
        long l = commitCount;
        // Averages use integer division, so a source length of 25 over 4 commits reports 6.
        if(l > 0L) {
            host.analytics.trackEvent("IME", "AvgCommitSourceLen", name, sourceLength / l);
            host.analytics.trackEvent("IME", "AvgCommitTargetLen", name, targetLength / l);
            host.analytics.trackEvent("IME", "AvgCommitTokenNumber", name, tokenCount / l);
            host.analytics.trackEvent("IME", "AvgCandSelTimes", name, candidateSelections / l);

            int numLanguages = langCounts.size();
            for(int i = 0; i < numLanguages; i++) {
                IGoogleAnalyticsWrapper analytics = host.analytics;
                int langKey = langCounts.keyAt(i);
                // A missing label is built from the tracker name, "_LANG_" and the id, so name
                // "text" with id 3 gives "text_LANG_3".
                String langName = (String) langKeys.get(langKey);
                if(langName == null) {
                    String names = String.valueOf(String.valueOf(name));
                    StringBuilder builder = new StringBuilder(17 + names.length());
                    langName = builder.append(names).append("_LANG_").append(langKey).toString();
                    langKeys.put(langKey, langName);
                }
                analytics.trackEvent("IME", "AvgCommitTokenNumber", langName, langCounts.valueAt(i) / commitCount);
            }
            reset();
        }
    }
}
