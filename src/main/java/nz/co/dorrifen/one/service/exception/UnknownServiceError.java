package nz.co.dorrifen.one.service.exception;

/**
 * A failure with no known type: either a plain message or the exception that caused it.
 */
public class UnknownServiceError extends ServiceError {

    public UnknownServiceError(String message) {
        super(message);
    }

    public UnknownServiceError(Throwable cause) {
        super(cause);
    }
}
