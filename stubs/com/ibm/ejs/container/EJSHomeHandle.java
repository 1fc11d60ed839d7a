// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;

/**
 * Handle of a home: holds its stub, which travels as an object reference.
 */
public class EJSHomeHandle implements HomeHandle {

    private static final long serialVersionUID = 1L;

    private final EJBHome home;

    public EJSHomeHandle(EJBHome home) {
        this.home = home;
    }

    public EJBHome getEJBHome() throws RemoteException {
        return home;
    }
}
