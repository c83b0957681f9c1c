/*
 * Exception for failed sync requests, built from a text message or from a server ErrorInfo whose
 * message it takes over.
 */
package unnamed;

public final class SyncException extends Exception {
    public SyncException(String str) {
        super(str);
    }

    public SyncException(ErrorInfo errorInfo) {
        super(errorInfo.message);
        int i = errorInfo.code;
    }
}
