/*
 * Home bean for the export business controller. Its create builds a BeanId with a null key and
 * asks EJSHome for the matching wrapper, which it returns as an ExportBusinessController. On
 * failure it calls createFailure before the exception leaves.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

public class EJSStatelessExportBusinessControllerHomeBean_55bb11e0 extends EJSHome
{
    // Constructor
    public EJSStatelessExportBusinessControllerHomeBean_55bb11e0()
            throws java.rmi.RemoteException
    {
        super();
    }

    // Create
    public ExportBusinessController create() throws java.rmi.RemoteException, javax.ejb.CreateException
    {
        BeanO beanO = null;
        boolean createFailed = false;

        try
        {
            // The key part is null because create takes no arguments to build one from.
            BeanId beanId = new BeanId(this, null);

            return (ExportBusinessController) super.createWrapper(beanId);
        }
        catch (javax.ejb.CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            // Failures other than CreateException and RemoteException are rethrown as a
            // CreateFailureException, which keeps the cause.
            createFailed = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            // createFailed is set only in the catch blocks, so createFailure runs only when
            // creation threw and never after a successful return.
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
    }


}
