package nz.co.dorrifen.one.service.exception;

/**
 * Base of the failures a service call reports to its caller. Unchecked, so Kotlin services and
 * Java brokers can throw it or hand it to a failure callback alike.
 */
public class ServiceError extends RuntimeException {

    public ServiceError() {
        super();
    }

    public ServiceError(String message) {
        super(message);
    }

    public ServiceError(Throwable cause) {
        super(cause);
    }
}
