// Stands in for the Play Services logger's event request (the maker's service, absent here).
package unnamed;

/**
 * One event for a LogClient: its message and event code, queued when logged.
 */
public final class LogEventRequest {
  private final LogClient client;
  private final byte[] message;
  private int eventCode;

  LogEventRequest(LogClient client, byte[] message) {
    this.client = client;
    this.message = message;
  }

  public LogEventRequest setEventCode(int eventCode) {
    this.eventCode = eventCode;
    return this;
  }

  public void log(ApiConnection connection) {
    client.enqueue(eventCode, message);
  }
}
