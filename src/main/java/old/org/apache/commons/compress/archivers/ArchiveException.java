package old.org.apache.commons.compress.archivers;

/**
 * Exception thrown when, while reading or writing, an error occurs.
 *
 */
public class ArchiveException extends Exception {
    private static final long serialVersionUID = 2772690708123267100L;

    /**
     * Constructs a new <code>ArchiveException</code> with the given message.
     *
     * @param message the detail message for this exception
     */
    public ArchiveException(final String message) {
        super(message);
    }

    /**
     * Constructs a new <code>ArchiveException</code> with the given message
     * and cause.
     *
     * @param message the detail message for this exception
     * @param ex      the Exception causing this ArchiveException
     */
    public ArchiveException(final String message, final Exception ex) {
        super(message);
        // The cause is attached after construction. Throwable allows initCause only once, so a
        // second call on this exception throws IllegalStateException.
        initCause(ex);
    }
}
