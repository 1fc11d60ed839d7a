/*
 * Home for the stateful ExportHelper bean. create builds a new bean holder through the inherited
 * EJSHome steps, runs the bean's ejbCreate and returns the remote ExportHelper from postCreate. It
 * calls createFailure when any step throws.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;

public class EJSStatefuleis_ExportHelperHomeBean_350aa52c extends com.ibm.ejs.container.EJSHome
{

   public EJSStatefuleis_ExportHelperHomeBean_350aa52c() throws java.rmi.RemoteException {
      super();
   }

   /**
    * Any nonzero failureCount marks the create as failed, so the finally block calls createFailure.
    * afterPostCreateCompletion runs only when preEjbCreate reported actions and no exception
    * occurred.
    */
   public com.i2.srm.eis.engine.requesthandler.ExportHelper create() throws java.rmi.RemoteException, javax.ejb.CreateException {
      BeanO beanO = null;
      Object theBean = null;
      int failureCount = 0;
      boolean eoactionsDone = false;
      try
      {
        // The order is required: the holder must exist before its bean can be fetched, and
        // preEjbCreate runs before ejbCreate so its result can decide whether
        // afterPostCreateCompletion runs.
        beanO = super.createBeanO();
        theBean = beanO.getEnterpriseBean();
        eoactionsDone = super.preEjbCreate(beanO);
        ((ExportHelperBean) theBean).ejbCreate();
        return (com.i2.srm.eis.engine.requesthandler.ExportHelper) super.postCreate(beanO);
      } catch (java.rmi.RemoteException e) {
        failureCount++;
        throw e;
      } catch (javax.ejb.CreateException e) {
        failureCount++;
        throw e;
      }
      catch (Throwable e) {
        failureCount++;
        // Any Throwable other than RemoteException or CreateException is wrapped in
        // CreateFailureException.
        throw new CreateFailureException(e);
      } finally {
        if (eoactionsDone && failureCount == 0) {
           super.afterPostCreateCompletion(beanO);
        }
        if (failureCount != 0)
           super.createFailure(beanO);
      }
   } // create

} // EJSStatefuleis_ExportHelperHomeBean_350aa52c
