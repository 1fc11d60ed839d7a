/*
 * Exposes the remote home operations for the service queue bean: creating a ServiceQueue
 * reference, reading the bean metadata and home handle, and removing by key or by handle. Every
 * method follows one pattern. It borrows an EJSDeployedSupport from the container and calls
 * preInvoke with the method's index to get the EJSStatelessServiceQueueBeanHomeBean_6c9f11bb home.
 * It delegates to that home and records any exception on the support object. It then calls
 * postInvoke with the same index and hands the support object back. The support object is fetched
 * before the try, so the finally blocks can release it whether the call succeeds or fails.
 */
package com.i2.srm.eis.engine.service;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Remote Home interface implementation for bean: StatelessServiceQueueBeanHome
 */
public class EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb extends EJSWrapper implements ServiceQueueHome {

    /**
     * Delegates to the home bean's create, which builds the ServiceQueue reference; index 0
     * identifies this method to both preInvoke and postInvoke, so the two numbers must stay equal.
     */
    public ServiceQueue create() throws CreateException, RemoteException {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        ServiceQueue remoteReference_ = null;
        try {
            // preInvoke returns the home bean that serves this call; the cast assumes the
            // container hands back EJSStatelessServiceQueueBeanHomeBean_6c9f11bb.
            EJSStatelessServiceQueueBeanHomeBean_6c9f11bb homeReference_ = (EJSStatelessServiceQueueBeanHomeBean_6c9f11bb) super.container.preInvoke(this, 0, s);
            remoteReference_ = homeReference_.create();
        } catch (CreateException ex_) {
            // CreateException is the declared checked exception, so it is marked as checked and
            // rethrown unchanged rather than wrapped.
            s.setCheckedException(ex_);
            throw ex_;
        } catch (RemoteException ex_) {
            s.setUncheckedException(ex_);
        } catch (Throwable ex_) {
            // Any other Throwable, such as a RuntimeException or Error from the home bean, is
            // recorded as unchecked and surfaced to the remote caller as a RemoteException
            // carrying the original as its cause.
            s.setUncheckedException(ex_);
            throw new RemoteException("bean method raised unchecked exception", ex_);
        } finally {
            try {
                // postInvoke runs on success and on every exception path, because it sits in the
                // finally after the result or exception has been recorded.
                super.container.postInvoke(this, 0, s);
            } finally {
                // The inner finally returns the support object to the container even if postInvoke
                // itself throws.
                super.container.putEJSDeployedSupport(s);
            }
        }
        return remoteReference_;
    }

    public EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb() throws RemoteException {
    }

    /**
     * Public access to the same container pool the methods below use directly through
     * super.container.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return super.container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport deployedSupport) {
        super.container.putEJSDeployedSupport(deployedSupport);
    }

    /**
     * Same pattern under index 1, with no declared checked exception, so every failure other than
     * RemoteException becomes a wrapped RemoteException.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        EJBMetaData result_ = null;
        try {
            EJSStatelessServiceQueueBeanHomeBean_6c9f11bb homeReference_ = (EJSStatelessServiceQueueBeanHomeBean_6c9f11bb) super.container.preInvoke(this, 1, s);
            result_ = homeReference_.getEJBMetaData();
        } catch (RemoteException ex_) {
            s.setUncheckedException(ex_);
        } catch (Throwable ex_) {
            s.setUncheckedException(ex_);
            throw new RemoteException("bean method raised unchecked exception", ex_);
        } finally {
            try {
                super.container.postInvoke(this, 1, s);
            } finally {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return result_;
    }

    /**
     * Same pattern under index 2, returning the home handle from the home bean.
     */
    public HomeHandle getHomeHandle() throws RemoteException {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        HomeHandle result_ = null;
        try {
            EJSStatelessServiceQueueBeanHomeBean_6c9f11bb homeReference_ = (EJSStatelessServiceQueueBeanHomeBean_6c9f11bb) super.container.preInvoke(this, 2, s);
            result_ = homeReference_.getHomeHandle();
        } catch (RemoteException ex_) {
            s.setUncheckedException(ex_);
        } catch (Throwable ex_) {
            s.setUncheckedException(ex_);
            throw new RemoteException("bean method raised unchecked exception", ex_);
        } finally {
            try {
                super.container.postInvoke(this, 2, s);
            } finally {
                super.container.putEJSDeployedSupport(s);
            }
        }
        return result_;
    }

    /**
     * Index 3; RemoveException is the checked case here, marked checked and rethrown as is.
     */
    public void remove(Object key) throws RemoteException, RemoveException {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        try {
            EJSStatelessServiceQueueBeanHomeBean_6c9f11bb homeReference_ = (EJSStatelessServiceQueueBeanHomeBean_6c9f11bb) super.container.preInvoke(this, 3, s);
            homeReference_.remove(key);
        } catch (RemoteException ex_) {
            s.setUncheckedException(ex_);
        } catch (RemoveException ex_) {
            s.setCheckedException(ex_);
            throw ex_;
        } catch (Throwable ex_) {
            s.setUncheckedException(ex_);
            throw new RemoteException("bean method raised unchecked exception", ex_);
        } finally {
            try {
                super.container.postInvoke(this, 3, s);
            } finally {
                super.container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 4; identical to the key-based remove except for the argument passed to the home bean.
     */
    public void remove(Handle handle) throws RemoteException, RemoveException {
        EJSDeployedSupport s = super.container.getEJSDeployedSupport(this);
        try {
            EJSStatelessServiceQueueBeanHomeBean_6c9f11bb homeReference_ = (EJSStatelessServiceQueueBeanHomeBean_6c9f11bb) super.container.preInvoke(this, 4, s);
            homeReference_.remove(handle);
        } catch (RemoteException ex_) {
            s.setUncheckedException(ex_);
        } catch (RemoveException ex_) {
            s.setCheckedException(ex_);
            throw ex_;
        } catch (Throwable ex_) {
            s.setUncheckedException(ex_);
            throw new RemoteException("bean method raised unchecked exception", ex_);
        } finally {
            try {
                super.container.postInvoke(this, 4, s);
            } finally {
                super.container.putEJSDeployedSupport(s);
            }
        }
    }
}
