/*
 * Runs on the feedback thread and sends one entry to the logger's recognizer. RecognizerException
 * is swallowed so that later posted entries still run.
 */
package unnamed;

final class FeedbackRunnable implements Runnable {
  private RecognitionFeedbackLogger logger;
  private FeedbackEntry entry;

  FeedbackRunnable(RecognitionFeedbackLogger logger, FeedbackEntry entry) {
    this.logger = logger;
    this.entry = entry;
  }

  @Override
  public void run() {
    try {
      logger.recognizer.logFeedback(
          entry.text,
          entry.strokes,
          entry.source,
          null);
    } catch (RecognizerException e) {
      // Feedback failures are ignored.
    }
  }
}
