/*
 * Plain holder for what download returns: the downloaded entries plus two counters taken from the
 * reply.
 */
package unnamed;

public final class DownloadResult {
    public Lexicon[] entries;
    public long revision;
    public long timestamp;
}
