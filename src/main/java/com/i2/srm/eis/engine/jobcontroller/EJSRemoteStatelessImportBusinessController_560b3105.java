/*
 * Remote object wrapper for the import business controller. Its two business methods each take a
 * support object, get the bean from preInvoke, cast it to ImportBusinessControllerBean and forward
 * the call. They then call postInvoke with the same index and return the support object.
 * EISException is recorded as checked and rethrown unchanged, and other Throwables are recorded as
 * unchecked and wrapped in a RemoteException.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessImportBusinessController_560b3105
     extends EJSWrapper
     implements ImportBusinessController
{
    // Constructor
    public EJSRemoteStatelessImportBusinessController_560b3105()
        throws RemoteException
    {
        super();
    }

    // Method getDeployedSupport
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    // Method putDeployedSupport
    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    // Method handleSyncEvent
    public com.i2.srm.eis.transports.Transport handleSyncEvent(com.i2.srm.eis.engine.entities.EISEventContext p0, com.i2.srm.eis.engine.entities.EISItemSet p1)
        throws com.i2.srm.eis.engine.errorhandler.EISException, RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        com.i2.srm.eis.transports.Transport result = null;

        try
        {
            // Index 0 is handleSyncEvent and index 1 is handleAsyncEvent; preInvoke and postInvoke
            // for one call must agree.
            Object bean = container.preInvoke(this, 0, s);

            result = ((com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerBean) bean).handleSyncEvent(p0, p1);
        }
        catch (EISException ex)
        {
           // EISException is declared by the business interface, so callers receive it unwrapped.
           s.setCheckedException(ex);
           throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // Unexpected failures are wrapped, so the remote caller sees only RemoteException or
            // EISException.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            // postInvoke runs on every exit, and the inner finally gives the support object back
            // even if postInvoke throws.
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    // Method handleAsyncEvent
    public void handleAsyncEvent(com.i2.srm.eis.engine.entities.EISEventContext p0)
        throws com.i2.srm.eis.engine.errorhandler.EISException, RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();

        try
        {
            // Same flow as handleSyncEvent, using index 1 and returning nothing.
            Object bean = container.preInvoke(this, 1, s);

            ((com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerBean) bean).handleAsyncEvent(p0);
        }
        catch (EISException ex)
        {
           s.setCheckedException(ex);
           throw ex;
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
                putDeployedSupport(s);
            }
        }
    }

}
