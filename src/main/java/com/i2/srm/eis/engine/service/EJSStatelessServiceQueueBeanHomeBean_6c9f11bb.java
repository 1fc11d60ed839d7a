/*
 * Creates remote ServiceQueue references for the home wrapper by building a BeanId for this home
 * and asking the base home for its wrapper. On failure it reports to the base home before
 * rethrowing.
 */
package com.i2.srm.eis.engine.service;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Home implementation for the StatelessServiceQueueBean.
 */

public class EJSStatelessServiceQueueBeanHomeBean_6c9f11bb extends EJSHome   {
	

        
    public EJSStatelessServiceQueueBeanHomeBean_6c9f11bb()
        throws RemoteException
        
        
     {
        super();
    }
    
    public ServiceQueue create()
        throws CreateException, RemoteException
         {

        BeanO beanO = null;
        boolean createFailed = false;
            
        try {
            
            // Get a remote reference for this BeanId.
            BeanId beanId = new BeanId(this, null);
            // The BeanId pairs this home with a null key, and createWrapper's result is cast to
            // ServiceQueue for the caller.
            return (ServiceQueue) super.createWrapper(beanId);
        }
        catch (CreateException e) {
            
            createFailed = true;
            throw e;
        }
        catch (RemoteException e) {
            
            createFailed = true;
            throw e;
        }
        catch (Throwable e) {
            
            // CreateException and RemoteException pass through unchanged, while any other
            // Throwable is converted to CreateFailureException.
            createFailed = true;
            // Any other failure is reported as a CreateFailureException.
            throw new CreateFailureException(e);  
        }
        finally {
            
            // The flag is set only in the catch blocks, so createFailure runs after a failure and
            // never after the successful return.
            if (createFailed)
                super.createFailure(beanO);
        }
    }
    
}
