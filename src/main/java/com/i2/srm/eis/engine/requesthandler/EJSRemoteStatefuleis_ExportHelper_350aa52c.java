/*
 * Remote object that forwards each ExportHelper call to the ExportHelperBean instance from the
 * container's preInvoke and passes back the bean's result. All seven methods have one shape. Each
 * takes an EJSDeployedSupport through getDeployedSupport, calls preInvoke with the method's index
 * (0 to 6) and invokes the same method with the same arguments. It then records any exception,
 * calls postInvoke with the same index and returns the support object through putDeployedSupport.
 * Where the interface declares EISException it is rethrown unchanged; other throwables reach the
 * caller as RemoteException.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatefuleis_ExportHelper_350aa52c
    extends EJSWrapper
    implements ExportHelper
{

    /**
     * No setup happens here; the container field comes from EJSWrapper.
     */
    public EJSRemoteStatefuleis_ExportHelper_350aa52c()
        throws RemoteException
    {
    }

    /**
     * The business methods below go through this method and putDeployedSupport rather than calling
     * the container inline as the home wrappers do; both routes reach the same container calls.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport)
    {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    /**
     * Byte-array overload, index 0. It declares no EISException, so only the RemoteException and
     * Throwable branches apply.
     */
    public boolean send(byte[] zipFileContents, String eventName, String newLineVal)
        throws RemoteException
    {
        // Obtained before the try so that the finally block has a support object to return; if
        // this call throws, preInvoke is never reached.
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        boolean sent = false;
        try
        {
            sent = ((ExportHelperBean)container.preInvoke(this, 0, ejsdeployedsupport)).send(zipFileContents, eventName, newLineVal);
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
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            finally
            {
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return sent;
    }

    /**
     * String overload of send, index 1. Java picks between the overloads at compile time from the
     * static type of the first argument, so a String argument never reaches the byte-array
     * version.
     */
    public boolean send(String fileContents, String eventName, String newLineVal)
        throws RemoteException, EISException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        boolean sent = false;
        try
        {
            sent = ((ExportHelperBean)container.preInvoke(this, 1, ejsdeployedsupport)).send(fileContents, eventName, newLineVal);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(EISException eisexception)
        {
            // This overload declares EISException, so it is recorded as checked and rethrown
            // untouched instead of being wrapped by the Throwable branch.
            ejsdeployedsupport.setCheckedException(eisexception);
            throw eisexception;
        }
        catch(Throwable throwable)
        {
            // A RuntimeException or Error from the bean is recorded as unchecked and wrapped, with
            // the original kept as the cause.
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            // The nested finally makes putDeployedSupport run even when postInvoke throws, so the
            // support object taken at the start is handed back.
            try
            {
                container.postInvoke(this, 1, ejsdeployedsupport);
            }
            finally
            {
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return sent;
    }

    public String getErrorString()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        String result = null;
        try
        {
            // Indexes 2, 3 and 4 cover getErrorString, getFailedData and getUnProcessedData. Each
            // passes the bean's String straight through and declares no checked exception other
            // than RemoteException.
            result = ((ExportHelperBean)container.preInvoke(this, 2, ejsdeployedsupport)).getErrorString();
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
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return result;
    }

    public String getFailedData()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        String result = null;
        try
        {
            result = ((ExportHelperBean)container.preInvoke(this, 3, ejsdeployedsupport)).getFailedData();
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
                container.postInvoke(this, 3, ejsdeployedsupport);
            }
            finally
            {
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return result;
    }

    public String getUnProcessedData()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        String result = null;
        try
        {
            result = ((ExportHelperBean)container.preInvoke(this, 4, ejsdeployedsupport)).getUnProcessedData();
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
                container.postInvoke(this, 4, ejsdeployedsupport);
            }
            finally
            {
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return result;
    }

    /**
     * Index 5. Takes an event name and a last-export value as Strings and returns nothing, so the
     * caller learns of failure only through exceptions.
     */
    public void sendAllModifiedData(String eventname, String exportLastDate)
        throws RemoteException, EISException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        try
        {
            ((ExportHelperBean)container.preInvoke(this, 5, ejsdeployedsupport)).sendAllModifiedData(eventname, exportLastDate);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(EISException eisexception)
        {
            // The declared EISException is recorded as checked and rethrown, as in the String
            // send.
            ejsdeployedsupport.setCheckedException(eisexception);
            throw eisexception;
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
                container.postInvoke(this, 5, ejsdeployedsupport);
            }
            finally
            {
                putDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Index 6, the highest used in this class; forwards the event name, object id and operation
     * unchanged to the bean.
     */
    public void sendModifiedRecord(String eventname, String objectid, String operation)
        throws RemoteException, EISException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        try
        {
            ((ExportHelperBean)container.preInvoke(this, 6, ejsdeployedsupport)).sendModifiedRecord(eventname, objectid, operation);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(EISException eisexception)
        {
            ejsdeployedsupport.setCheckedException(eisexception);
            throw eisexception;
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
                // postInvoke gets index 6 to match the preInvoke call above.
                container.postInvoke(this, 6, ejsdeployedsupport);
            }
            finally
            {
                putDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
