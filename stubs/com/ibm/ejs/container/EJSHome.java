// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import java.rmi.RemoteException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;

/**
 * Superclass of the deployed home beans. EJSContainer.deploy fills in the bean's classes and the
 * home's stub. A stateless home has one remote object (one exported wrapper) and a pool of bean
 * instances; a stateful home makes a bean and an exported wrapper per create.
 */
public class EJSHome {

    EJSContainer container;
    Class beanClass;
    Class remoteWrapperClass;
    Class homeInterface;
    Class remoteInterface;
    boolean stateful;
    EJBHome homeStub;

    private Object statelessStub;
    private final ConcurrentLinkedQueue<Object> pool = new ConcurrentLinkedQueue<Object>();

    public EJSHome() throws RemoteException {
    }

    /**
     * Returns the stub of the remote object for the id (stateless: the home's one object).
     */
    public synchronized Object createWrapper(BeanId beanId) throws CreateException, RemoteException {
        if (statelessStub == null) {
            statelessStub = container.export(newWrapper());
        }
        return statelessStub;
    }

    public void createFailure(BeanO beanO) {
    }

    public BeanO createBeanO() throws RemoteException {
        EJSContext context = new EJSContext();
        Object bean = newBean(context);
        return new BeanO(bean);
    }

    /**
     * Reports whether actions must run after the create completes; this container has none.
     */
    public boolean preEjbCreate(BeanO beanO) {
        return false;
    }

    /**
     * A stateful bean lives until remove. It is never passivated or timed out, unlike in a real
     * EJB container.
     */
    public Object postCreate(BeanO beanO) throws CreateException, RemoteException {
        EJSWrapper wrapper = newWrapper();
        wrapper.beanO = beanO;
        return container.export(wrapper);
    }

    public void afterPostCreateCompletion(BeanO beanO) {
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        return new EJSMetaData(homeStub, homeInterface, remoteInterface, !stateful);
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return new EJSHomeHandle(homeStub);
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        throw new RemoveException("a session bean has no primary key");
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        if (handle == null) {
            throw new RemoveException("no handle");
        }
        EJBObject object = handle.getEJBObject();
        if (object == null) {
            throw new RemoveException("the handle holds no object");
        }
        object.remove();
    }

    /**
     * A stateless instance for one call: from the pool, else new (setSessionContext, ejbCreate).
     */
    Object getPooledBean() {
        Object bean = pool.poll();
        if (bean == null) {
            try {
                bean = newBean(new EJSContext());
                beanClass.getMethod("ejbCreate").invoke(bean);
            } catch (EJBException e) {
                throw e;
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new EJBException("ejbCreate failed for " + beanClass.getName(), toException(e.getCause()));
            } catch (Exception e) {
                throw new EJBException("cannot create " + beanClass.getName(), e);
            }
        }
        return bean;
    }

    void returnPooledBean(Object bean) {
        pool.offer(bean);
    }

    private Object newBean(EJSContext context) {
        try {
            Object bean = beanClass.getDeclaredConstructor().newInstance();
            ((SessionBean) bean).setSessionContext(context);
            return bean;
        } catch (Exception e) {
            throw new EJBException("cannot create " + beanClass.getName(), e);
        }
    }

    private EJSWrapper newWrapper() throws CreateException {
        try {
            EJSWrapper wrapper = (EJSWrapper) remoteWrapperClass.getDeclaredConstructor().newInstance();
            wrapper.container = container;
            wrapper.home = this;
            return wrapper;
        } catch (Exception e) {
            throw new CreateFailureException(e);
        }
    }

    private static Exception toException(Throwable t) {
        return t instanceof Exception ? (Exception) t : new Exception(t);
    }
}
