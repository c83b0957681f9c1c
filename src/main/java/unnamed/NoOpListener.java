/*
 * Implements StatusListener with no members of its own.
 */
package unnamed;

final class NoOpListener implements StatusListener {

}
