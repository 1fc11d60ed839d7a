/*
 * Remote home object for EISManager. create, getEJBMetaData, getHomeHandle and the two remove
 * overloads each forward to the EJSStatelesseis_EISManagerHomeBean_9701b07e instance that the
 * container's preInvoke returns. Each call takes an EJSDeployedSupport from the container and
 * passes its own method index (0 for create up to 4 for remove by Handle) to both preInvoke and
 * postInvoke. It records any exception on the support object and returns the object with
 * putEJSDeployedSupport in a nested finally. CreateException and RemoveException pass through
 * unchanged; other throwables arrive as RemoteException with the original as the cause.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelesseis_EISManagerHome_9701b07e
    extends EJSWrapper
    implements EISManagerHome
{

    /**
     * Empty; the container reference that every method uses comes from EJSWrapper.
     */
    public EJSRemoteStatelesseis_EISManagerHome_9701b07e()
        throws RemoteException
    {
    }

    /**
     * Wraps the same lookup that the methods below make inline, and pairs with putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport)
    {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    public EISManager create()
        throws RemoteException, CreateException
    {
        // Taken before the try so that the finally block can return it; a failure here skips
        // preInvoke entirely.
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        EISManager eismanager = null;
        try
        {
            // Index 0 stands for create and is repeated in postInvoke; the home bean's create
            // supplies the EISManager reference returned to the caller.
            eismanager = ((EJSStatelesseis_EISManagerHomeBean_9701b07e)container.preInvoke(this, 0, ejsdeployedsupport)).create();
        }
        catch(RemoteException remoteexception)
        {
            // The exception is only recorded, so eismanager is returned still null, as set above.
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(CreateException createexception)
        {
            // CreateException is part of create's signature, so it is recorded as checked and
            // rethrown without wrapping.
            ejsdeployedsupport.setCheckedException(createexception);
            throw createexception;
        }
        catch(Throwable throwable)
        {
            // Any other throwable, such as a runtime failure inside the bean, is recorded as
            // unchecked and rethrown as a RemoteException with the message shown and the original
            // as the cause.
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            // postInvoke runs on both normal and exceptional exits, and the inner finally returns
            // the support object even if postInvoke throws.
            try
            {
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return eismanager;
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        EJBMetaData ejbmetadata = null;
        try
        {
            // Index 1. No checked exception is declared, so the catch list is only RemoteException
            // and then Throwable.
            ejbmetadata = ((EJSStatelesseis_EISManagerHomeBean_9701b07e)container.preInvoke(this, 1, ejsdeployedsupport)).getEJBMetaData();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return ejbmetadata;
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        HomeHandle homehandle = null;
        try
        {
            // Index 2, handled the same way as getEJBMetaData.
            homehandle = ((EJSStatelesseis_EISManagerHomeBean_9701b07e)container.preInvoke(this, 2, ejsdeployedsupport)).getHomeHandle();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return homehandle;
    }

    public void remove(Object primaryKey)
        throws RemoteException, RemoveException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            ((EJSStatelesseis_EISManagerHomeBean_9701b07e)container.preInvoke(this, 3, ejsdeployedsupport)).remove(primaryKey);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(RemoveException removeexception)
        {
            // Both remove overloads declare RemoveException and record it as checked before
            // rethrowing it as it is; this overload uses index 3.
            ejsdeployedsupport.setCheckedException(removeexception);
            throw removeexception;
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            ((EJSStatelesseis_EISManagerHomeBean_9701b07e)container.preInvoke(this, 4, ejsdeployedsupport)).remove(handle);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(RemoveException removeexception)
        {
            // The Handle overload handles RemoveException the same way, under index 4.
            ejsdeployedsupport.setCheckedException(removeexception);
            throw removeexception;
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                // Index 4 again, so that postInvoke matches this overload's preInvoke.
                container.postInvoke(this, 4, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
