// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import javax.ejb.CreateException;

/**
 * A create that failed with an unexpected throwable, reported to the client as a CreateException.
 */
public class CreateFailureException extends CreateException {

    private static final long serialVersionUID = 1L;

    public CreateFailureException(Throwable cause) {
        super(cause == null ? null : cause.toString());
        initCause(cause);
    }
}
