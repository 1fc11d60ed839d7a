/*
 * Remote proxy for the EISManager bean. Each business method borrows an EJSDeployedSupport from
 * the container, then calls container.preInvoke with a fixed method index to get the
 * EISManagerBean instance. It forwards its arguments to that bean and returns the bean's result.
 * Every method then calls postInvoke under the same index and hands the support object back
 * through putDeployedSupport, in that order, whether the call succeeded or threw. Where a method
 * declares EISException, that exception is recorded as checked and rethrown unchanged; any other
 * Throwable apart from RemoteException is recorded as unchecked and wrapped in a RemoteException.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Implements the EISManager remote interface, so each method here must keep the interface's
 * signature and throws clause. The class declares no fields of its own: all shared state is the
 * inherited container reference plus the support object created for each call.
 */
public class EJSRemoteStatelesseis_EISManager_9701b07e extends EJSWrapper implements com.i2.srm.eis.engine.requesthandler.EISManager
{
   
   /**
    * Adds nothing to EJSWrapper's constructor; the inherited container field that every method
    * uses is not set here.
    */
   public EJSRemoteStatelesseis_EISManager_9701b07e() throws java.rmi.RemoteException {
      super();
   } // constructor

   /**
    * Takes a support object from the container for this wrapper. Each business method calls this
    * once, before preInvoke, and must later pass the same object to postInvoke and
    * putDeployedSupport.
    */
   public EJSDeployedSupport getDeployedSupport() {
      return container.getEJSDeployedSupport(this);
   }

   /**
    * Returns a support object to the container. Each method calls this last, in its innermost
    * finally block, so it runs even when postInvoke throws.
    */
   public void putDeployedSupport(EJSDeployedSupport support) {
      container.putEJSDeployedSupport(support);
   }

   /**
    * Index 0 names this method to the container; the preInvoke and postInvoke calls below must
    * both pass 0 so they refer to the same entry.
    */
   public boolean checkPermission(com.i2.srm.eis.engine.entities.EISContext context) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      // Default result. A normal call returns the bean's value from inside the try, so this is
      // used only after the RemoteException branch records an exception without rethrowing it.
      boolean returnValue = false;
      EJSDeployedSupport deployedSupport_checkPermission = getDeployedSupport();
      try {
         // preInvoke runs before the bean is touched and returns the instance for this call, which
         // is cast to EISManagerBean. If preInvoke or the cast throws, the catch blocks still
         // record the failure and the finally block still runs postInvoke.
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 0, deployedSupport_checkPermission);
         return ejbRef.checkPermission(context);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_checkPermission.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_checkPermission.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_checkPermission.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         // postInvoke always follows the call, with the same index and support object. The nested
         // try guarantees the support object is handed back even if postInvoke itself throws.
         try {
            container.postInvoke(this, 0, deployedSupport_checkPermission);
         } finally {
            putDeployedSupport(deployedSupport_checkPermission);
         }
      }

      // Gives false, and is reached only through the RemoteException branch above.
      return returnValue;
   } // checkPermission

   /**
    * Index 1. This method declares no EISException, so its catch chain starts at RemoteException,
    * and every other Throwable from the bean, checked or not, becomes a wrapped RemoteException.
    */
   public boolean refreshCache(int cacheType) throws java.rmi.RemoteException {
      boolean returnValue = false;
      EJSDeployedSupport deployedSupport_refreshCache = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 1, deployedSupport_refreshCache);
         // The int cache type is passed to the bean unchanged; what each value selects is decided
         // in the bean.
         return ejbRef.refreshCache(cacheType);
      } catch (RemoteException __ex) {
         deployedSupport_refreshCache.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_refreshCache.setUncheckedException(__ex);
         // Same wrapping as in checkPermission: the original Throwable becomes the cause of the
         // new RemoteException.
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            // Index 1 here must match the index given to preInvoke above.
            container.postInvoke(this, 1, deployedSupport_refreshCache);
         } finally {
            putDeployedSupport(deployedSupport_refreshCache);
         }
      }

      // Gives false, and is reached only after a recorded RemoteException.
      return returnValue;
   } // refreshCache

   /**
    * Index 2. The bean's EISItemSet is returned as the bean produced it; after a caught
    * RemoteException the default null is returned instead.
    */
   public com.i2.srm.eis.engine.entities.EISItemSet processApplicationOutbound(com.i2.srm.eis.engine.entities.EISRequestContext context, String applicationName, com.i2.srm.eis.engine.entities.EISItemSet itemSet) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      com.i2.srm.eis.engine.entities.EISItemSet returnValue = null;
      EJSDeployedSupport deployedSupport_processApplicationOutbound = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 2, deployedSupport_processApplicationOutbound);
         // The request context, application name and item set are forwarded in the order the
         // interface declares them.
         return ejbRef.processApplicationOutbound(context, applicationName, itemSet);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_processApplicationOutbound.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_processApplicationOutbound.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_processApplicationOutbound.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 2, deployedSupport_processApplicationOutbound);
         } finally {
            putDeployedSupport(deployedSupport_processApplicationOutbound);
         }
      }

      // Gives null, and is reached only through the RemoteException branch.
      return returnValue;
   } // processApplicationOutbound

   /**
    * Index 3. The bean receives all four arguments in their declared order and produces the String
    * result.
    */
   public String appendDataImportPage(com.i2.srm.eis.engine.entities.EISRequestContext context, String eventName, String eventXML, String jobID) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_appendDataImportPage = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 3, deployedSupport_appendDataImportPage);
         return ejbRef.appendDataImportPage(context, eventName, eventXML, jobID);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_appendDataImportPage.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_appendDataImportPage.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_appendDataImportPage.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            // Same index 3 as the matching preInvoke; a mismatch would close a different method
            // entry from the one that was opened.
            container.postInvoke(this, 3, deployedSupport_appendDataImportPage);
         } finally {
            putDeployedSupport(deployedSupport_appendDataImportPage);
         }
      }

      // Gives null, and is reached only after a recorded RemoteException.
      return returnValue;
   } // appendDataImportPage

   /**
    * Index 4. The request context and job ID go to the bean, and its String result is returned
    * directly.
    */
   public String getDataExportNextPage(com.i2.srm.eis.engine.entities.EISRequestContext context, String jobID) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_getDataExportNextPage = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 4, deployedSupport_getDataExportNextPage);
         return ejbRef.getDataExportNextPage(context, jobID);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_getDataExportNextPage.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_getDataExportNextPage.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_getDataExportNextPage.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 4, deployedSupport_getDataExportNextPage);
         } finally {
            putDeployedSupport(deployedSupport_getDataExportNextPage);
         }
      }

      return returnValue;
   } // getDataExportNextPage

   /**
    * Index 5. Like refreshCache, it declares no EISException, so there is no checked-exception
    * branch, and any non-remote Throwable is wrapped.
    */
   public String getEventType(String requestName) throws java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_getEventType = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 5, deployedSupport_getEventType);
         return ejbRef.getEventType(requestName);
      } catch (RemoteException __ex) {
         deployedSupport_getEventType.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_getEventType.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 5, deployedSupport_getEventType);
         } finally {
            putDeployedSupport(deployedSupport_getEventType);
         }
      }

      // Gives null, and is reached only after a recorded RemoteException.
      return returnValue;
   } // getEventType

   /**
    * Index 6. The request context and request data go to the bean unchanged.
    */
   public String initiateDataExport(com.i2.srm.eis.engine.entities.EISRequestContext context, String requestData) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_initiateDataExport = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 6, deployedSupport_initiateDataExport);
         return ejbRef.initiateDataExport(context, requestData);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_initiateDataExport.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_initiateDataExport.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_initiateDataExport.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 6, deployedSupport_initiateDataExport);
         } finally {
            putDeployedSupport(deployedSupport_initiateDataExport);
         }
      }

      return returnValue;
   } // initiateDataExport

   /**
    * Index 7. The context, application type and request data are forwarded, and the bean's String
    * is returned.
    */
   public String processApplicationInbound(com.i2.srm.eis.engine.entities.EISRequestContext context, String applicationType, String requestData) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_processApplicationInbound = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 7, deployedSupport_processApplicationInbound);
         return ejbRef.processApplicationInbound(context, applicationType, requestData);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_processApplicationInbound.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_processApplicationInbound.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_processApplicationInbound.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 7, deployedSupport_processApplicationInbound);
         } finally {
            putDeployedSupport(deployedSupport_processApplicationInbound);
         }
      }

      return returnValue;
   } // processApplicationInbound

   /**
    * Index 8. The request and parameters strings go to the bean as given, together with the
    * context.
    */
   public String processApplicationPublish(com.i2.srm.eis.engine.entities.EISRequestContext context, String request, String parameters) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_processApplicationPublish = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 8, deployedSupport_processApplicationPublish);
         return ejbRef.processApplicationPublish(context, request, parameters);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_processApplicationPublish.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_processApplicationPublish.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_processApplicationPublish.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 8, deployedSupport_processApplicationPublish);
         } finally {
            putDeployedSupport(deployedSupport_processApplicationPublish);
         }
      }

      return returnValue;
   } // processApplicationPublish

   /**
    * Index 9. The event name and job ID are forwarded with the context.
    */
   public String processDataImport(com.i2.srm.eis.engine.entities.EISRequestContext context, String eventName, String jobID) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_processDataImport = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 9, deployedSupport_processDataImport);
         return ejbRef.processDataImport(context, eventName, jobID);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_processDataImport.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_processDataImport.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_processDataImport.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 9, deployedSupport_processDataImport);
         } finally {
            putDeployedSupport(deployedSupport_processDataImport);
         }
      }

      return returnValue;
   } // processDataImport

   /**
    * Index 10. It has the same argument shape as processRequestOutbound but a distinct index, so
    * the container can tell the two calls apart.
    */
   public String processRequestInbound(com.i2.srm.eis.engine.entities.EISRequestContext context, String requestName, String requestData) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_processRequestInbound = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 10, deployedSupport_processRequestInbound);
         return ejbRef.processRequestInbound(context, requestName, requestData);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_processRequestInbound.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_processRequestInbound.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_processRequestInbound.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 10, deployedSupport_processRequestInbound);
         } finally {
            putDeployedSupport(deployedSupport_processRequestInbound);
         }
      }

      return returnValue;
   } // processRequestInbound

   /**
    * Index 11, the highest in this class: indices 0 to 11 are each used by exactly one method
    * here.
    */
   public String processRequestOutbound(com.i2.srm.eis.engine.entities.EISRequestContext context, String requestName, String requestData) throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException {
      String returnValue = null;
      EJSDeployedSupport deployedSupport_processRequestOutbound = getDeployedSupport();
      try {
         EISManagerBean ejbRef = (EISManagerBean) container.preInvoke(this, 11, deployedSupport_processRequestOutbound);
         return ejbRef.processRequestOutbound(context, requestName, requestData);
      } catch (com.i2.srm.eis.engine.errorhandler.EISException __ex) {
         deployedSupport_processRequestOutbound.setCheckedException(__ex);
         throw __ex;
      } catch (RemoteException __ex) {
         deployedSupport_processRequestOutbound.setUncheckedException(__ex);
      } catch (Throwable __ex) {
         deployedSupport_processRequestOutbound.setUncheckedException(__ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", __ex);
      } finally {
         try {
            container.postInvoke(this, 11, deployedSupport_processRequestOutbound);
         } finally {
            putDeployedSupport(deployedSupport_processRequestOutbound);
         }
      }

      // Gives null, and is reached only through the RemoteException branch.
      return returnValue;
   } // processRequestOutbound

} // EJSRemoteStatelesseis_EISManager_9701b07e
