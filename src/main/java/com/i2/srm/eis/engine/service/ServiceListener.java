package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISItemStateENC;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.entities.EISServiceOrder;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.errorhandler.EISStagingException;
import com.i2.srm.eis.engine.errorhandler.ErrorHandler;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.stagingservice.StagingService;
import com.i2.srm.eis.utils.EISTimer;
import com.i2.srm.eis.utils.EISUtils;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.util.StringTokenizer;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

/**
 * This class implements the EJBs's Message Driven Bean.
 * It runs the service named in a message over the given items
 * and hands the processed items on to the next service in the order.
 *
 */
public class ServiceListener implements MessageDrivenBean,
        MessageListener {
	
	
	private MessageDrivenContext m_context;
	private Logger log;
	private ErrorHandler errorHandler;
	private StagingService stagingSvc;
	private EISServiceContext sctx;
	private EISItemIDCollection itemCollection;
	private EISItemIDCollection finalCollection;
	private String svcName;
	private StringBuffer sbProcessedItems;
	private EISTimer timer ;
	boolean	sequence;


	/**
	 * Invoked when the EJB Container
	 * creates the Message Driven Bean
	 */
	public void ejbCreate() {
		
	}

	/**
	 * Invoked by container to set the bean in the active state
	 */
	public void ejbActivate() {
		
	}

	/**
	 * Invoked by the Container when
	 * the Message Driven Bean instance is EJB removed
	 */
	public void ejbRemove() {
		
	}

	/**
	 * Invoked when the EJB Container
	 * passivates the Message Driven Bean instance
	 */
	public void ejbPassivate() {
		
	}

	/**
	 * Sets the MessageDrivenBeanContext
	 */
	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		m_context = ctx;
	}

	/**
	 * This is the main method to process every thing between that is going to happen between the services.
	 * The JOBID, ServiceName and the items_ids comes in as TextMessage properties.
	 *
	 * This methos does the following
	 * 1)Get the JobID, the item ids and the service name
	 * 2)Get the Service Context for the job
	 * 3)Get the EIS Service to process
	 * 4)Get the staginService Proxy
	 * 5)Get the items from staging and invoke the process method in the service
	 * 6)Update the items (acc to the state) in the staging
	 * 7)Move the token to the next Service, or to the END Service
	 * On a staging failure the page is recorded in StagingSyncHelper.
	 *
	 */
	public void onMessage(Message msg) {
		ServiceQueue svcQ = null;
		String jobId = null;
		String itemIds = null;
		finalCollection= new EISItemIDCollection();
		// the bean instance is reused, so the flag must not carry over
		sequence = false;
		try {
			// The cast assumes every delivered message is a TextMessage; any other type throws
			// ClassCastException, which the last catch turns into a rollback.
			TextMessage txtMessage = (TextMessage) msg;
			jobId = txtMessage.getStringProperty("JOB_ID");
			// log variable should be initialized here.
			log = LoggerHelper.getInstance().getLogger(jobId);
			
			timer = new EISTimer(log);
			timer.addTimerBookmark("ServiceListener::onMessage()");
			
			itemIds = txtMessage.getStringProperty("ITEM_IDS");
			svcName = txtMessage.getStringProperty("SERVICE_NAME");
			log.info("ServiceListener::onMessage::JOBID::ITEM_IDS---->" + jobId + "::" + itemIds);			
			String hosturl = PropertiesHelper.getProperty("service_queue_host");
			//Obtain the Service Queue EJB
			svcQ=JNDIHelper.getServiceQueue(hosturl);
			
			//Get the context for the JobID
			sctx = svcQ.getServiceContxt(jobId);
			log.info("ServiceListener::onMessage::Got the Service Context from the Cache for jobId = " + jobId);
			if ( sctx.getEISContext().isSequenceProcess() ){
				sequence = true;	
			}
			//Service Order
			EISServiceOrder svcOrder = sctx.getServiceOrder();
			String serviceClass= svcOrder.getServiceHandler(svcName);
			EISService service= getServiceToHandle(serviceClass);

			//Get the StagingService from EISUtil.
			stagingSvc = EISUtils.getStagingService();
			
			// instantiates the errorhandler class
			errorHandler = new ErrorHandler();
		
			// call the process method in the EISService
			EISItemSet itemSet = null;
			sbProcessedItems = new StringBuffer();
			if ( sequence ) {
				log.info ("ServiceListener: Starting the sequence processing ....");
				// In sequence mode ITEM_IDS holds pages separated by "|"; each page is processed,
				// staged and collected on its own, in order, so a failure in a later page still
				// rolls back the whole message.
				StringTokenizer st = new StringTokenizer(itemIds,"|");
				int token = 0;
				int noOftokens = st.countTokens();
				while (st.hasMoreTokens()) {
					String itemsInPage = st.nextToken();
					token++;
					itemSet= processItemsInService( service, itemsInPage);
					processItemsForStatus(itemSet);
					updateSuccessItemsInStaging();
					finalCollection.addItemIDCollection(itemCollection);
					sbProcessedItems.append(itemCollection.toString());
					// The separator goes between pages only, so three pages give "a|b|c" with no
					// trailing "|" for the next service to split.
					if ( token != noOftokens ) {
						sbProcessedItems.append("|");	
					}	
				}		
			} else {
				itemSet= processItemsInService( service, itemIds);
				processItemsForStatus(itemSet);
				updateSuccessItemsInStaging();		
				finalCollection.addItemIDCollection(itemCollection);
				sbProcessedItems.append(itemCollection.toString());
			}
	
			String nextService= svcOrder.getNextServiceName(svcName);
			// hand the processed items on to the next service
			log.debug("ServiceListener:: next service::" + nextService);
			// Items go on to the next service only when one exists and at least one item survived;
			// if every item was suspended or failed, the job goes straight to the END service
			// instead.
			if(!( nextService==null) && !finalCollection.toString().equals("")) {
					svcQ.postDataMessage(jobId,sbProcessedItems.toString(), nextService);
					log.trace("ServiceListener:Message Send to the next service in the order :: " + nextService);
					timer.getElapsedTimeForBookmark("ServiceListener:Message Send to the next service in the order :: " + nextService, "Inside ServiceListener");
			} else { // no next service to process
				// The END service reads the ids from the context, so the collection of all pages
				// must be set before processEndService is called.
				sctx.setItemIdsCollection(finalCollection.toString());
				svcQ.processEndService(sctx, null);
				log.debug("ServiceListener:Finally the message send to the END Service");
				timer.getElapsedTimeForBookmark("ServiceListener:Finally the message send to the END Service", "Inside ServiceListener");		
			}
			// Removing the bookmarks only on success means a failed message leaves them behind on
			// this timer, but a new timer is created per message.
			timer.removeTimerBookmark("Inside ServiceListener");
			timer.removeTimerBookmark("ServiceListener::onMessage()");
		} catch (JMSException ex) {
			//trigger roll back if message can not be processed
			log.error("ServiceListener.onMessage::JMSException" + ex.getMessage(), ex);
			m_context.setRollbackOnly();
			log.error("1 ServiceListener.onMessage:: transaction rolledback");
		} catch (EJBException ex) {
			log.error("ServiceListener.onMessage::EJBException"+ ex.getMessage(), ex);
			//trigger roll back
			m_context.setRollbackOnly();
			log.error("2 ServiceListener.onMessage:: transaction rolledback");
		} catch (EISStagingException stgex) {
			log.error("ServiceListener.onMessage::EISStagingException" + stgex.getMessage(), stgex);
			//update the synchonization manger
			StagingSyncHelper.getInstance().setUnSynchronizedPage(jobId,itemIds,svcName);
			//trigger roll back
			m_context.setRollbackOnly();
			log.error("ServiceListener.onMessage::EISStagingException, unsychronized items persisted to file storage");
		} catch (Exception ex) {
			//trigger roll back
			log.error("ServiceListener.onMessage::Exception" + ex.getMessage(), ex);
			m_context.setRollbackOnly();
			log.error("3 ServiceListener.onMessage:: transaction rolledback");
		}
	}

	/** 
	 * Gets the items from the staging and process the items 
	 * within the service and returns the itemsView after process operation
	 * @param service
	 * @param itemIds
	 * @return the processed item set
	 * @throws EISException
	 */	
	private EISItemSet processItemsInService(EISService service, String itemIds) throws EISException {
		
		// This replaces the shared itemCollection field; later steps remove error items from it,
		// so it must be rebuilt for every page before staging is read.
		itemCollection=  new EISItemIDCollection(itemIds);
		timer.addTimerBookmark("Getting items from staging");
		log.trace("In ServiceListener::onMessage():Getting items " + itemCollection + " from staging");
		//Get the Items from the staging
		EISItemSet itemSet = stagingSvc.getItems(sctx.getEISContext(),itemCollection);
		
		log.info("got items from staging, the items count is = " +  itemSet.getItemsCount());
		log.trace("In ServiceListener::onMessage():Got items " + itemCollection + " from staging");
		timer.removeTimerBookmark("Getting items from staging");
		timer.addTimerBookmark("Service.process");
		itemSet= service.process(sctx,itemSet);
		log.debug (timer.getElapsedTimeForBookmark("Items "+ itemCollection + "  Processed in the Service " + svcName, "Service.process"));
		timer.removeTimerBookmark("Service.process");
		return itemSet ;
	}

	
	/**
	 * This method first suspends the suspended items ,
	 * secondly moves the failed items to the error handler
	 * and then updates the edited item from the itemSet to staging.
	 * @throws EISException
	 */
	private void processItemsForStatus(EISItemSet itemSet) throws EISException {
		EISItemIDCollection errorItems = null;

		//Update the Items to Suspended
		errorItems = updateItemsForState(itemSet, EISItemStateENC.SUSPENDED, svcName);
		// Removing the returned ids keeps them out of the edited and success updates that follow.
		itemSet.removeItems(errorItems);
      
		//Update the Items to Failed
		errorItems = updateItemsForState(itemSet, EISItemStateENC.FAILED, svcName);
		itemSet.removeItems(errorItems);
       
		int itemsCount = itemSet.getItemsCount(); 
		 
		log.debug("ServiceListener::Valid items count " + itemsCount);

		//When validating an item, the in-process item value can be 
		//altered and become different from the item value in Staging.
		//However this change in value should be reflected back to the staging.
		EISItemIDCollection editedItems = itemSet.getItemsInState(EISItemStateENC.EDITED);
		log.debug("ServiceListener::Edited items  " + editedItems);
            
		// An empty edited set is still passed to staging; the result is only logged and never
		// checked, unlike the state updates.
		EISItemSet editedItemSet =itemSet.getSubItemSet(editedItems);
		//actual update
		boolean success = stagingSvc.updateItemSetValuesOnly(sctx.getEISContext(),editedItemSet);
		log.debug("ServiceListener::Staging update for edited item values: " + success);
         
		log.trace("ServiceListener:: Success Items left in the collection  ::'" + itemCollection + "'");
	}

	/**
	 * gets the items based on teh state
	 * and update it to the staging.
	 * @param itemSet
	 * @param itemState
	 * @return the ids of the items in the given state
	 * @throws EISException
	 */
	private EISItemIDCollection updateItemsForState(EISItemSet itemSet, EISItemStateENC itemState, String currentSvc)throws EISException { 
		//Items in the given state
		EISItemIDCollection subItems = itemSet.getItemsInState(itemState);
		// The sub-set is taken before any staging update so the error handler gets the items as
		// they were when the service returned them.
		EISItemSet errorItemSet = itemSet.getSubItemSet(subItems); 
		
		// Staging is only called when items exist in this state, so an empty state makes no round
		// trip and returns an empty collection.
		if (subItems.getItemIDsInCollection().length > 0) { 
			boolean result = stagingSvc.updateItemStateAndService( sctx.getEISContext(),subItems,itemState, currentSvc);
                  
			checkStagingOperation(result);

			// Only error states go to the error handler and are dropped from itemCollection; a
			// non-error state is updated in staging but the items stay in the success list.
			if (itemState.isErrorState()) {
				
				//Calling error handler
				errorHandler.handleError(sctx,errorItemSet,svcName);
                      
				//Remove the error items from the collection
				itemCollection.removeItemIDCollection(subItems);
			}
            
		}
		return subItems;		
	}

	/** 
	* <CODE>updateSuccessItemsInStaging</CODE>
	* updates the success item state to staging
	* @throws EISException
	*/

	private void updateSuccessItemsInStaging() throws EISException {
		// With no items left after suspended and failed ones are removed, no success update is
		// made and the "Inside ServiceListener" bookmark is not added.
		if (itemCollection.getItemIDsInCollection().length > 0) {
			timer.addTimerBookmark("Inside ServiceListener");
			boolean resultSuccess;
			EISServiceOrder svcOrder = sctx.getServiceOrder();
			String nextService= svcOrder.getNextServiceName(svcName);
			// The last service in the order marks items COMPLETED; every earlier service marks
			// them SUCCESS so the next service picks them up.
			if ( nextService != null ) {
				resultSuccess = stagingSvc.updateItemStateAndService(sctx.getEISContext(), itemCollection,EISItemStateENC.SUCCESS, svcName);
			} else {
				resultSuccess = stagingSvc.updateItemStateAndService(sctx.getEISContext(), itemCollection,EISItemStateENC.COMPLETED, svcName);
			}
				
			checkStagingOperation(resultSuccess);
			log.trace("ServiceListener: Item status for items " + itemCollection + " updated in staging Inside ServiceListener");
			timer.getElapsedTimeForBookmark("ServiceListener: Item status for items " + itemCollection + " updated in staging", "Inside ServiceListener");
		}		
	}

	
	/**
	 * Throws if a staging operation reported failure
	 * @throws EISException
	 */

	private void checkStagingOperation(boolean result) throws EISException{
		// Staging calls report failure by returning false; turning that into an exception makes
		// onMessage roll the transaction back.
		if(!result){
			throw new EISException("Staging Operation is failed");
		}
	}


	/**
	 * Loads the object by reflection and returns it
	 * @param className
	 * @return - EISService
	 */
	
	private EISService getServiceToHandle(String className) throws EISException{
		EISService serviceObj = null;
		try {
			Class service=null;
			// A null class name returns a null service without error, and the later process call
			// then throws and rolls back.
			if (className != null) {
				service = Class.forName(className);
				// The service class needs a public no-argument constructor; a fresh instance is
				// made for every message.
				serviceObj = (EISService) service.newInstance();
			}	
			return serviceObj;
		} catch(Exception ex){
			log.error("ServiceListener.getServiceToHandle::" + ex.getMessage(), ex);
			throw new EISException("ServiceListener:getServiceToHandle:Unable to get Service Class To Handle",ex);
		}
	}

}
