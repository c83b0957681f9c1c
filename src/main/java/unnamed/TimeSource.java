/*
 * Supplies two clock readings, now and elapsedRealtime.
 */
package unnamed;

public interface TimeSource {

    long now();

    long elapsedRealtime();
}
