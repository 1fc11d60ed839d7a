package com.i2.srm.eis.engine.errorhandler;

/**
 * Raised when the staging tables or the staging files cannot be read or written.
 */
public class EISStagingException extends EISException {

    /**
     * A subtype, so a catch of EISException also takes it.
     */
    public EISStagingException(String message) {
        super(message);
    }

    public EISStagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
