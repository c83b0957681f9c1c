package unnamed;

/**
 * Checked exception that carries only a message describing a service failure.
 */
public class ServiceFailureException extends Exception {

    /**
     * Creates a new exception with the specified message.
     *
     * @param message An error message.
     */
    public ServiceFailureException(String message) {
        super(message);
    }
}
