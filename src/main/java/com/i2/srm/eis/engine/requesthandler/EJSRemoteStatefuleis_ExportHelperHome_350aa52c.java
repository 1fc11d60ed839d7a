/*
 * Remote home object that forwards create, getEJBMetaData, getHomeHandle and both remove calls to
 * the home bean instance that the container's preInvoke returns. Every method has one shape. It
 * fetches an EJSDeployedSupport from the container, calls preInvoke with the method's own index (0
 * to 4), casts the result to EJSStatefuleis_ExportHelperHomeBean_350aa52c and calls the same
 * method on it. It then records any exception on the support object, calls postInvoke with the
 * same index and hands the support object back. Checked exceptions that the interface declares
 * pass through unchanged; other throwables reach the caller as RemoteException.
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

public class EJSRemoteStatefuleis_ExportHelperHome_350aa52c
    extends EJSWrapper
    implements ExportHelperHome
{

    /**
     * Takes no arguments and does no setup; the container field that every method uses is
     * inherited from EJSWrapper and is not assigned in this class.
     */
    public EJSRemoteStatefuleis_ExportHelperHome_350aa52c()
        throws RemoteException
    {
    }

    /**
     * Pairs with putDeployedSupport, which returns the object to the container in the same way
     * that every method's finally block does.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport)
    {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    public ExportHelper create()
        throws RemoteException, CreateException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        ExportHelper exporthelper = null;
        try
        {
            // preInvoke is called before the bean is touched and returns the target instance;
            // index 0 identifies create and is passed again to postInvoke.
            exporthelper = ((EJSStatefuleis_ExportHelperHomeBean_350aa52c)container.preInvoke(this, 0, ejsdeployedsupport)).create();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(CreateException createexception)
        {
            // create declares CreateException, so it is recorded as checked and rethrown as it is
            // rather than wrapped.
            ejsdeployedsupport.setCheckedException(createexception);
            throw createexception;
        }
        catch(Throwable throwable)
        {
            // Anything not caught above, such as a RuntimeException from the bean, is recorded as
            // unchecked and rethrown inside a RemoteException that keeps the original as its
            // cause.
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            // The nested finally hands the support object back to the container even if postInvoke
            // itself throws. postInvoke gets the same index and the support object on which any
            // exception was recorded.
            try
            {
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return exporthelper;
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        EJBMetaData ejbmetadata = null;
        try
        {
            // Index 1 marks getEJBMetaData; no checked exception is declared, so only the
            // RemoteException and Throwable branches apply.
            ejbmetadata = ((EJSStatefuleis_ExportHelperHomeBean_350aa52c)container.preInvoke(this, 1, ejsdeployedsupport)).getEJBMetaData();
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
            // Index 2, getHomeHandle, has the same shape as getEJBMetaData.
            homehandle = ((EJSStatefuleis_ExportHelperHomeBean_350aa52c)container.preInvoke(this, 2, ejsdeployedsupport)).getHomeHandle();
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
            ((EJSStatefuleis_ExportHelperHomeBean_350aa52c)container.preInvoke(this, 3, ejsdeployedsupport)).remove(primaryKey);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(RemoveException removeexception)
        {
            // Both remove overloads declare RemoveException, so it is recorded as checked and
            // rethrown unchanged; this overload uses index 3 and the Handle one uses index 4.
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
            ((EJSStatefuleis_ExportHelperHomeBean_350aa52c)container.preInvoke(this, 4, ejsdeployedsupport)).remove(handle);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(RemoveException removeexception)
        {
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
                // Index 4 again, matching the preInvoke call for this overload.
                container.postInvoke(this, 4, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
