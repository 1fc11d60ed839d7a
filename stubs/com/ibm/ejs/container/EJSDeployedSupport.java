// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

/**
 * State of one call through a wrapper. It records the exception the call ended with and never
 * throws; preInvoke keeps here the pooled stateless instance that postInvoke gives back.
 */
public class EJSDeployedSupport {

    Object bean;
    private Exception checkedException;
    private Throwable uncheckedException;

    public void setCheckedException(Exception ex) {
        checkedException = ex;
    }

    public void setUncheckedException(Throwable ex) {
        uncheckedException = ex;
    }

    public Exception getCheckedException() {
        return checkedException;
    }

    public Throwable getUncheckedException() {
        return uncheckedException;
    }
}
