package com.i2.srm.eis.engine.errorhandler;

/**
 * The checked application exception of the EIS engine.
 */
public class EISException extends Exception {

    /**
     * Checked, so every engine method that may fail must declare it.
     */
    public EISException(String message) {
        super(message);
    }

    public EISException(String message, Throwable cause) {
        super(message, cause);
    }
}
