package com.welveza.security.exception;

/**
 * Checked exception that keeps the failure that caused it.
 */
public class EncryptionException extends Exception {


    private static final long serialVersionUID = -4453639232197840891L;

    /**
	 * The constructor of EncryptionException
	 * class.
	 *
	 * @param cause the internal exception
	 */
    public EncryptionException (Throwable cause) {
        super(cause);
    }
}
