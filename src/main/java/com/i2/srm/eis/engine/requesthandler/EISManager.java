package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the EIS manager bean.
 */
public interface EISManager extends EJBObject
{
	/**
	 * This is a proxy that helps process the primary inbound request from an
	 *  external system.  It will delegate the request to an application-specific
	 *  Request Handler that will handle the specific logic.  This EISManager is more of
	 * a traffic cop than anything else.
	 *
	 * @param context - Immutable context information about the request
	 * @param requestName - The name of the request to handle
	 * @param requestData - data that is particular to the request being handled
	 *
	 *
	 * @return - EIS will normally return "0" if the post was
	 * processed successfully, though other values may optionally be
	 * returned.  This value is not used by inbound communications.
	 *
	 */

	public String processRequestInbound ( EISRequestContext context, String requestName, String requestData ) throws EISException, RemoteException;

	/**
	 * This is a proxy that helps process the primary outbound request from an
	 *  external system.  It will delegate the request to an application-specific
	 *  Request Handler that will handle the specific logic.  This EISManager is more of
	 * a traffic cop than anything else.
	 *
	 * @param context - Immutable context information about the request
	 * @param requestName - The name of the request to handle
	 * @param requestData - data that is particular to the request being handled
	 *
	 *
	 * @return - EIS will normally return "0" if the post was
	 * processed successfully, though other values may optionally be
	 * returned.
	 *
	 */

	public String processRequestOutbound ( EISRequestContext context, String requestName, String requestData ) throws EISException, RemoteException;

	/**
	 *
	 * Indicates whether an inbound data post to an application should be
	 * processed as a request or as normal data.  In the vast majority of
	 * cases, most application will not need to override it.  For those
	 * systems that do not implement individual messaging, all data will be
	 * treated as requests.
	 *
	 * @param context - Immutable context information about the request
	 * @param applicationType - The type of application.
	 * @param requestData - data that is particular to the request being parsed.
	 *
	 *
	 * @return - EIS will normally return "0" if the post was
	 * processed successfully, though other values may optionally be
	 * returned.
	 *
	 */
   public String processApplicationInbound(EISRequestContext context, String applicationType, String requestData) throws EISException, RemoteException;

   /**
    * Publishes a request to all applications registered in EIS, regardless of
    * the application from which the request originated.
    *
    * @param context - information regarding request origin.
    * @param request - Request that is passed to all listening applications
    * @param parameters - String values to be sent
    *
    */
	public String processApplicationPublish(EISRequestContext context, String request, String parameters) throws EISException, RemoteException;
   
	/**
	 * Handles an outbound data post for the given application.
	 *
	 * @param context - This is simply a continuation of earlier data passed in.
	 *	No specific data here should be needed directly, though may be needed
	 * if a housekeeping type operations is being done.
	 * @param applicationName - This application name is the name of the application
	 * sending the request.
	 *
	 * @param itemSet - The current transaction itemset.
	 *
	 * @return - Returns an updated itemset.  Any modifications regarding special
	 * fields should be made to the returned itemSet.
	 *
	 */

	public EISItemSet processApplicationOutbound ( EISRequestContext context, String applicationName, EISItemSet itemSet ) throws EISException, RemoteException;

	/**
	 * Not a "refresh" in the normal EJB sense, this actually clears various
	 * internal caches and other global resources in EIS.  Do not call this
	 * method unless you really need to as it will degrade performance of
	 * the overall system.
	 *
	 * @param cacheType - indicates which settings get refreshed, see
	 * EISManagerConstants: ALL = 0, EIS_CFG = 1, LOG_CFG = 2, BDD_CFG = 3,
	 * TRANSLATIONS = 4, EVENT_CFG = 5
	 *
	 * @return - Returns true if and only if the refresh could be performed
	 * successfully.
	 */
   public boolean refreshCache ( int cacheType ) throws RemoteException;


	/**
	 * Maps a request name to the event type used for it; the request is only named here, not
	 * processed.
	 */
	public String getEventType ( String requestName              ) throws RemoteException;

	/**
	 * Starts an export of multiple records.  The export is handled similarly
	 * to processRequestOutbound (above).
	 *
	 * @param context - This is simply a continuation of earlier data passed in.
	 *	No specific data here should be needed directly, though may be needed
	 * if a housekeeping type operations is being done.
	 * @param requestData - Information identifying the set of records to export.
	 *
	 * @return - A handle to be passed to getDataExportNextPage to fetch the
	 * next page of exported data.
	 *
	 */
   public String initiateDataExport ( EISRequestContext context, String requestData ) throws EISException, RemoteException;


	/**
	 * Called repeatedly to get the next page of data for exporting.
	 *
	 * @param context - This is simply a continuation of earlier data passed in.
	 *	No specific data here should be needed directly, though may be needed
	 * if a housekeeping type operations is being done.
	 * @param jobID - The job id returned by initiateDataExport.
	 *
	 * @return - The next page of exported data.
	 *
	 */
   public String getDataExportNextPage( EISRequestContext context, String jobID ) throws EISException, RemoteException;

   /**
	 * Appends a page of data to an import of multiple records.
	 *
	 * @param context - This is simply a continuation of earlier data passed in.
	 *	No specific data here should be needed directly, though may be needed
	 * if a housekeeping type operations is being done.
	 * @param eventName - The name of the import event.
	 * @param eventXML - The page of data to import.
	 * @param jobID - Job id identifying the running import, or null on the first page.
	 *
	 * @return - The job id of the running import, to be passed with the next pages.
	 *
	 */
   public String appendDataImportPage(EISRequestContext context, String eventName, String eventXML, String jobID) throws EISException, RemoteException;


   /**
	 * Finishes an import of multiple records.  When all data has been
	 * transferred, this call begins importing the data into the database.
	 *
	 * @param context - This is simply a continuation of earlier data passed in.
	 *	No specific data here should be needed directly, though may be needed
	 * if a housekeeping type operations is being done.
	 * @param eventName - The name of the import event.
	 * @param jobID - Job id identifying the running import.
	 *
	 * @return - EIS will normally return "0" if the post was
	 * processed successfully.
	 * Other return data will be evaluated by the caller.
	 *
	 */
   public String processDataImport(EISRequestContext context, String eventName, String jobID) throws EISException, RemoteException;
   
   
   
   /*
    * If the "permissions" table  is in use, EIS will call this method to determine if the login
    * has appropriate permissions to view data in the selected environment and of the data type.
    */
   public boolean checkPermission (EISContext context) throws EISException, RemoteException;



}
