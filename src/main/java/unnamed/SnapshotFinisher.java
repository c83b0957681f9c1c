package unnamed;

/**
 * Call back to finish taking snapshot and clean up.
 */
public interface SnapshotFinisher extends Runnable {
  /** Finish taking a snapshot and clean up. */
  void finish();
}
