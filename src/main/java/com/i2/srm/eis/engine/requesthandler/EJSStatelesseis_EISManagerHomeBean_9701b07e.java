/*
 * Home for the stateless EISManager bean. create asks EJSHome for a remote wrapper built from a
 * BeanId for this home with a null key, and calls createFailure when that step throws.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

public class EJSStatelesseis_EISManagerHomeBean_9701b07e extends EJSHome
{
   
   public EJSStatelesseis_EISManagerHomeBean_9701b07e() throws java.rmi.RemoteException {
      super();
   }

   public EISManager create() throws java.rmi.RemoteException, javax.ejb.CreateException {
      BeanO beanO = null;
      int failureCount = 0;
      try
      {
         // No bean instance is created here and no ejbCreate runs; only the wrapper is built and
         // cast to EISManager.
         return (EISManager) super.createWrapper(new BeanId(this, null));
      } catch (javax.ejb.CreateException e) {
         failureCount++;
         throw e;
      } catch (java.rmi.RemoteException e) {
         failureCount++;
         throw e;
      }
      catch (Throwable e) {
         failureCount++;
         // Other Throwables are counted as a failure and wrapped in CreateFailureException.
         throw new CreateFailureException(e);
      } finally {
         if (failureCount != 0)
            super.createFailure(beanO);
      }
   } // create

} // EJSStatelesseis_EISManagerHomeBean_9701b07e
