/*
 * Remote home wrapper for the import business controller, with the same structure as the export
 * one. Each home method takes an EJSDeployedSupport from the container, calls preInvoke with its
 * method index to get the home bean, and delegates to
 * EJSStatelessImportBusinessControllerHomeBean_560b3105. Afterwards it calls postInvoke with that
 * index and returns the support object. Declared checked exceptions are recorded as checked and
 * rethrown; any other Throwable is recorded as unchecked and wrapped in a RemoteException. Index 0
 * is create, 1 getEJBMetaData, 2 getHomeHandle, 3 remove by key and 4 remove by handle.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessImportBusinessControllerHome_560b3105
     extends EJSWrapper
     implements ImportBusinessControllerHome
{
    /**
     * Borrows a support object from the container, and putDeployedSupport returns it; the home
     * methods below go to the container directly.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    // Constructor
    public EJSRemoteStatelessImportBusinessControllerHome_560b3105()
        throws RemoteException
    {
        super();
    }


    public ImportBusinessController create()
        throws RemoteException, javax.ejb.CreateException
    {
        // The support object must exist before preInvoke, because the catch blocks and postInvoke
        // record the call's outcome on it.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ImportBusinessController result = null;

        try
        {
            // Index 0 tells the container that create is being invoked, and postInvoke below
            // repeats it.
            Object homeBean = container.preInvoke(this, 0, s);

            result = ((EJSStatelessImportBusinessControllerHomeBean_560b3105) homeBean).create();

        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.CreateException ex)
        {
            // CreateException is part of create's contract, so it is recorded as checked and
            // rethrown as is.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            // Any other Throwable is recorded as unchecked and turned into a RemoteException with
            // the original as its cause.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            // The outer finally guarantees postInvoke, and the inner one returns the support
            // object even if postInvoke fails.
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }



    public javax.ejb.EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        javax.ejb.EJBMetaData result = null;

        try
        {
            // Index 1; only unchecked outcomes are possible, since getEJBMetaData declares no
            // application exception.
            Object homeBean = container.preInvoke(this, 1, s);

            result = ((EJSStatelessImportBusinessControllerHomeBean_560b3105) homeBean).getEJBMetaData();

        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }



    public javax.ejb.HomeHandle getHomeHandle()
        throws RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        javax.ejb.HomeHandle result = null;

        try
        {
            // Index 2 for getHomeHandle, handled the same way as getEJBMetaData.
            Object homeBean = container.preInvoke(this, 2, s);

            result = ((EJSStatelessImportBusinessControllerHomeBean_560b3105) homeBean).getHomeHandle();

        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }



    public void remove(Object p0)
        throws RemoteException, javax.ejb.RemoveException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            // Index 3 for removal by primary key; RemoveException is treated as checked and
            // rethrown.
            Object homeBean = container.preInvoke(this, 3, s);

            ((EJSStatelessImportBusinessControllerHomeBean_560b3105) homeBean).remove(p0);

        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }



    public void remove(javax.ejb.Handle p0)
        throws RemoteException, javax.ejb.RemoveException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            // Index 4 for removal by handle, separate from the index of the primary-key overload.
            Object homeBean = container.preInvoke(this, 4, s);

            ((EJSStatelessImportBusinessControllerHomeBean_560b3105) homeBean).remove(p0);

        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // The same index 4 as in preInvoke, matching the method that was started.
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }


}
