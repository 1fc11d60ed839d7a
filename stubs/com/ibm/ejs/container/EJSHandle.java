// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Handle of a session object: holds its stub, which travels as an object reference.
 */
public class EJSHandle implements Handle {

    private static final long serialVersionUID = 1L;

    private final EJBObject object;

    public EJSHandle(EJBObject object) {
        this.object = object;
    }

    public EJBObject getEJBObject() throws RemoteException {
        return object;
    }
}
