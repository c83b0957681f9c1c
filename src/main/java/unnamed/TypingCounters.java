/*
 * Plain holder of three public long totals with no behavior.
 */
package unnamed;

final class TypingCounters {
    public long sourceLength;

    public long targetLength;

    public long tokenCount;

    private TypingCounters() {

    }

    TypingCounters(byte unused) {
        this();
    }
}
