package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * ServiceQueue
 * This interface serves as remote interface for
 * the Service Queue bean.
 * Services interact with the Service Queue via
 * this interface.
 *
 */

public interface ServiceQueue extends EJBObject {

   /** Post init message to the Service Queue
    * @param svcContext
    */
   public boolean postInitMessage(EISServiceContext svcContext)
      throws RemoteException;

   /**
    * Post message (Service Data) to the service Queue
    * @param jobID
    * @param itemIDsCollection
    * @param serviceName
    */
   public boolean postDataMessage(
      String jobID,
      String itemIDsCollection,
      String serviceName)
      throws RemoteException;

   /**
    * Post message (Remving Init Message) to the Service Queue
    * @param jobID
    */
   public boolean removeInitMessage(String jobID)
      throws  RemoteException;

    /**
     * Process the EndService method
     * @param sctxObj
     * @param itemSet
     */
   public void processEndService(EISServiceContext sctxObj, EISItemSet itemSet)
      throws  RemoteException, EISException;

   
    /**
	* Deletes the given failed items of a job.
    * @param jobID 
    * @param itemIdsToRemove item id collection
    * @return boolean - true if the operation succeeded otherwise false.
    */
   public boolean deleteFailedItems(String jobID, String itemIdsToRemove)
   	throws RemoteException, EISException;   


   /**
    * Posts the given items again for resubmission to the named service.
    * @param jobID
    * @param itemIdPages
    * @param serviceName
    * @return boolean
    * @throws RemoteException
    */
   public boolean postResubmittedItems( String jobID, EISItemIDCollection itemIdPages[], String serviceName)
   throws RemoteException, EISException;
   
	
	/**	getMessagesToProcess
	* @param forService
	* @return ArrayList holding the map of job ID to resubmitted item IDs
	* method to get the resubmitted items for the mentioned service
	*/
	public ArrayList getMessagesToProcess(String forService) throws RemoteException;
	
	 /** getServiceContxt
	 * @param jobID
	 * @return EISServiceContext
	   * method to get the Service Context object for the mentioned JobID
	   */
	public EISServiceContext getServiceContxt(String jobID) throws RemoteException, EISException;
}
