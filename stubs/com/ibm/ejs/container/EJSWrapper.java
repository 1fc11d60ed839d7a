// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Superclass of the deployed remote wrappers; carries the EJBObject methods that the ties call.
 */
public class EJSWrapper extends EJSWrapperBase {

    public EJSWrapper() throws RemoteException {
    }

    public EJBHome getEJBHome() throws RemoteException {
        return home.homeStub;
    }

    public Object getPrimaryKey() throws RemoteException {
        throw new RemoteException("a session object has no primary key");
    }

    public Handle getHandle() throws RemoteException {
        return new EJSHandle((EJBObject) stub);
    }

    public boolean isIdentical(EJBObject obj) throws RemoteException {
        if (obj == null) {
            return false;
        }
        if (obj == this || obj == stub) {
            return true;
        }
        return obj instanceof org.omg.CORBA.Object && stub instanceof org.omg.CORBA.Object
                && ((org.omg.CORBA.Object) stub)._is_equivalent((org.omg.CORBA.Object) obj);
    }

    /**
     * A stateless session object is never removed; a stateful one gets ejbRemove, is unexported,
     * and every later call on it fails.
     */
    public void remove() throws RemoteException, RemoveException {
        if (isHomeWrapper) {
            throw new RemoveException("a home cannot be removed");
        }
        if (!home.stateful) {
            return;
        }
        BeanO removed;
        synchronized (this) {
            removed = beanO;
            if (removed == null) {
                throw new NoSuchObjectException("the session object was removed");
            }
            beanO = null;
        }
        try {
            ((javax.ejb.SessionBean) removed.getEnterpriseBean()).ejbRemove();
        } finally {
            container.unexport(this);
        }
    }
}
