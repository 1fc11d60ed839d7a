// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.NoSuchEJBException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;

/**
 * The EJB container: deploys session beans (home bean + home wrapper) and hands every wrapper call
 * the object to run it on. Wrappers are exported through their static ties on the server's ORB.
 */
public class EJSContainer {

    private final ORB orb;

    public EJSContainer(ORB orb) {
        this.orb = orb;
    }

    /**
     * Deploys one session bean and returns the stub of its home. The home and remote interfaces
     * are the ones the two wrappers implement.
     */
    public EJBHome deploy(Class beanClass, Class homeBeanClass, Class homeWrapperClass,
            Class remoteWrapperClass, boolean stateful) throws Exception {
        EJSHome home = (EJSHome) homeBeanClass.getDeclaredConstructor().newInstance();
        home.container = this;
        home.beanClass = beanClass;
        home.remoteWrapperClass = remoteWrapperClass;
        home.homeInterface = homeWrapperClass.getInterfaces()[0];
        home.remoteInterface = remoteWrapperClass.getInterfaces()[0];
        home.stateful = stateful;
        EJSWrapper homeWrapper = (EJSWrapper) homeWrapperClass.getDeclaredConstructor().newInstance();
        homeWrapper.home = home;
        homeWrapper.isHomeWrapper = true;
        home.homeStub = (EJBHome) export(homeWrapper);
        return home.homeStub;
    }

    /**
     * Exports the wrapper through its tie (_<Wrapper>_Tie), connects it to the ORB and returns its
     * stub.
     */
    Object export(EJSWrapper wrapper) throws RemoteException {
        wrapper.container = this;
        Remote remote = (Remote) wrapper;
        PortableRemoteObject.exportObject(remote);
        Tie tie = Util.getTie(remote);
        tie.orb(orb);
        wrapper.stub = PortableRemoteObject.toStub(remote);
        return wrapper.stub;
    }

    void unexport(EJSWrapper wrapper) {
        try {
            PortableRemoteObject.unexportObject((Remote) wrapper);
        } catch (NoSuchObjectException e) {
            // already gone
        }
    }

    public EJSDeployedSupport getEJSDeployedSupport(EJSWrapper wrapper) {
        return new EJSDeployedSupport();
    }

    public void putEJSDeployedSupport(EJSDeployedSupport support) {
    }

    /**
     * Returns the object the wrapper's method runs on: the home for a home wrapper, the bound bean
     * for a stateful object, a pooled (or new) instance for a stateless one.
     */
    public Object preInvoke(EJSWrapper wrapper, int methodIndex, EJSDeployedSupport support)
            throws RemoteException {
        if (wrapper.isHomeWrapper) {
            return wrapper.home;
        }
        if (wrapper.home.stateful) {
            BeanO beanO = wrapper.beanO;
            if (beanO == null) {
                throw new NoSuchEJBException("the session object was removed");
            }
            return beanO.getEnterpriseBean();
        }
        support.bean = wrapper.home.getPooledBean();
        return support.bean;
    }

    /**
     * Gives a stateless instance back to the pool, unless the call ended in a system exception.
     */
    public void postInvoke(EJSWrapper wrapper, int methodIndex, EJSDeployedSupport support)
            throws RemoteException {
        if (support.bean != null && support.getUncheckedException() == null) {
            wrapper.home.returnPooledBean(support.bean);
        }
        support.bean = null;
    }
}
