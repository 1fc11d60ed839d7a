package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.endservice.EndService;
import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISItemStateENC;
import com.i2.srm.eis.engine.entities.EISJobStateENC;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.entities.EISServiceOrder;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.housekeep.HKEvent;
import com.i2.srm.eis.housekeep.HKType;
import com.i2.srm.eis.housekeep.HouseKeepQ;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.stagingservice.StagingService;
import com.i2.srm.eis.utils.EISUtils;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/*************************************
 * Object: ServiceQueueBean
 * Desc: Implementation of the ServiceQueue EJB to post message in JMS Queue, 
 * 		 process a message in the local queue, process the end service component
 *************************************/ 
public class ServiceQueueBean implements SessionBean
{

	protected SessionContext ejbContext;

	/******
	 /** Empty Bean Constructor 
	 /*****/
	 public ServiceQueueBean() 
	 {
	 }

	/******
	 /** EJB Create Method 
	 /*****/
	public void ejbCreate() {}

	/******
	 /** Set Session Context 
	 /*****/        
	public void setSessionContext( SessionContext ctx )
	{
		this.ejbContext = ctx;
	}

	/******
	 /** Activates the EJB 
	 /*****/        
	public void ejbActivate() {}

	/******
	 /** Passivate the EJB 
	 /*****/        
	public void ejbPassivate() {}

	/******
	 /** EJB Remove 
	 /*****/        
	public void ejbRemove() {}   

	/******
	 /** Register the in process Service Context with the service helper
	 /*****/        
	public boolean postInitMessage (EISServiceContext svcContext)
	{
		// A failure while registering the context is printed and reported as false.
		try
		{
			ServiceHelper.addServiceContext( svcContext );
		} catch ( Exception e )
    	{
    		e.printStackTrace( );
    		return false;
    	}  
		return true; 		
	}

	/******
	 /** Post the data message into the queue of the given service
	 /*****/        
	public boolean postDataMessage(String jobID,String itemIds,String svcToPost) 
	{
		QueueConnectionFactory 	qConFactory;
     	QueueConnection qConnect 	= null; 
     	QueueSession qSession		= null;
		QueueSender qSender;
		Queue svcQueue 				= null;
		Logger logger		= null;
		Context jndiContext			= null;
		 		
		try
    	{
          // get the logger from the logger helper
          logger =  LoggerHelper.getInstance().getLogger(jobID);
          
          // The job's service context must already be registered through postInitMessage,
          // otherwise no service order is available to resolve the target queue.
          EISServiceContext svcContext = ServiceHelper.getServiceContext( jobID );
          EISServiceOrder svcOrder = svcContext.getServiceOrder();
          
          // get the changed service host and lookup name
		  String hosturl = svcOrder.getServiceHost(svcToPost);
		  // Host and lookup name come from the job's service order, so the message may be sent to
		  // a remote server rather than the local one.
		  String destination  = svcOrder.getServiceLookupName(svcToPost);
          
		  logger.debug("ServiceQueueBean:postDataMsg():Current Service Queue to post the message :->"+svcToPost);
          logger.debug("ServiceQueueBean:postDataMsg():Current Service Queue hosturl :->"+hosturl);
          logger.debug("ServiceQueueBean:postDataMsg():Current Service Queue destination :->"+destination);
          
		  // Set up the environment for creating the initial context
          Hashtable env = new Hashtable();
  	      
  	      // Generic JNDI name to get the initial context
       	  env.put( Context.INITIAL_CONTEXT_FACTORY, PropertiesHelper.getProperty("jndi_appsvr_factory"));
       	  
       	  // Host url of the service queue
       	  env.put( Context.PROVIDER_URL, hosturl );
          
       	  // get the naming context and lookup for the factory jndi name
          jndiContext  = new InitialContext( env );
          // Both the factory and the destination queue are looked up in a context built for the
          // target host, not in the default local context.
          qConFactory = (QueueConnectionFactory)
             jndiContext.lookup(PropertiesHelper.getProperty("jms_queue_factory"));	
          
          // get the queue connection and start
          qConnect = qConFactory.createQueueConnection();
	  	  // Starting the connection is needed only for receiving; the sender works either way, and
	  	  // the connection is closed in the finally block.
	  	  qConnect.start();
          
		  // create the session
          qSession = qConnect.createQueueSession
                    (false, QueueSession.AUTO_ACKNOWLEDGE);
		  
          // get the queue and sender
          svcQueue = (Queue)jndiContext.lookup(destination);
          qSender = qSession.createSender(svcQueue);
          
          // create the message
          Message msg = qSession.createTextMessage();
          // The text body stays empty; receivers read the job, items and service only from these
          // three string properties.
          msg.setStringProperty( "JOB_ID", jobID );
          msg.setStringProperty( "ITEM_IDS", itemIds ); 
          msg.setStringProperty( "SERVICE_NAME", svcToPost );
          // send the message
          qSender.send(msg);
     	}
     	catch( Exception e )
     	{
            // If getting the logger itself failed, logger is still null here and this line throws
            // a NullPointerException out of the catch block.
            logger.error("ServiceQueue:postDataMessage::Unable to post the Data Message"+e);            
            e.printStackTrace();
            return false;
     	}
     	finally
        {
        	try{if(qConnect != null) qConnect.close();}catch(JMSException jmse){logger.debug("Unable to close the JMS connection in ServiceListener");}
        	try{if(jndiContext != null) jndiContext.close();}catch(NamingException ne){logger.debug("Unable to close the naming context in ServiceQueue");}
        }

		return true;	
	}

	/******
	 /** Remove the service context of the job
	 /*****/        
	public boolean removeInitMessage ( String  jobID )
	{
		try
		{
			// An EISException here is logged at debug level and swallowed, so removal never fails
			// for the caller.
			ServiceHelper.removeServiceContext( jobID );
		} catch( EISException ex )
		{
			LoggerHelper.getInstance().getGlobalLogger().debug("ServiceQueue:removeInitMessage::Unable to "); 
		}
		return true;		
	}

	/******
	 /** Move the suspended items to RESUBMIT and return the resubmitted items to process
	 /*****/        
	public ArrayList getMessagesToProcess(String forService)
	{
		ArrayList alList = new ArrayList();
        try
        { 
		 // get the staging service ref
         StagingService stagingSvc = EISUtils.getStagingService();
          
		 // get the jobids, item_ids in SUSPENDED state
	     HashMap mapSuspend = stagingSvc.getJobsInServiceWithState( forService, EISItemStateENC.SUSPENDED );
          
	     // Each key is a job ID and each value is an EISItemIDCollection of that job's suspended
	     // items for this service.
	     Iterator it = mapSuspend.keySet().iterator();
		 // Loop through for each suspended job and move the items
		 // to RESUBMIT state
		 while( (it != null) && it.hasNext() )
		 {
			// get the jobid and the service context                
			String jobID = (String)it.next( );
            // A suspended job without a registered service context is logged and skipped; its
            // items stay SUSPENDED.
            EISServiceContext svcContext;
            try
            {
              svcContext = getServiceContxt(jobID);
            }
            catch( EISException e )
            {
              LoggerHelper.getInstance().getGlobalLogger().error("ServiceQueue:getMessagesToProcess::skipping job " + jobID + ": " + e.getMessage());
              continue;
            }
			// update the item state and the service to resubmit to
	        stagingSvc.updateItemStateAndService
	           (svcContext.getEISContext(), (EISItemIDCollection)mapSuspend.get(jobID), EISItemStateENC.RESUBMIT, forService);          	        
          }	          

          /* Get list of RESUBMIT Items In Service*/
	      HashMap mapResubmit = getJobsInServiceWithState(stagingSvc, forService, EISItemStateENC.RESUBMIT );
          
		  // add the map into the list and return
          alList.add( mapResubmit );
        }
        catch( Exception e )
        {
          LoggerHelper.getInstance().getGlobalLogger().error("exception while getting stored messages" + e.getMessage() );  
        }
        // The list holds at most one element, the map of job ID to RESUBMIT item IDs; it is empty
        // when any step failed.
        return alList;	
	}
	
	/****************************************************************
	 * Stateless method for processing Postprocess
	 **************************************************************/
	public void processEndService(EISServiceContext sctx, EISItemSet itemSet) 
		   throws EISException
	{
       // get the jobid and logger
       String sJobID = sctx.getEISContext().getJobID();
       // The job ID must be numeric because it is parsed to an int below; a non-numeric ID throws
       // NumberFormatException.
       Logger log = LoggerHelper.getInstance().getLogger( sJobID );
       
       // get the end service component to process
	   EndService endSvc = new EndService();
	   // The end service runs before the completion check, so it is what can mark the context as
	   // process complete.
	   endSvc.process( sctx, itemSet );

       // if the process is complete
	   if( sctx.isProcessComplete() )
 	   {          
		  // update the job state once all items are done
		  StagingService stagingSvc = EISUtils.getStagingService();
	      int jobID = (Integer.parseInt(sJobID));
              
          // An incomplete job keeps its service context registered and gets no staging cleanup;
          // only a PROCESSED job is released.
          if(sctx.IsJobInCompleteState())
          {
            stagingSvc.setJobState( jobID, EISJobStateENC.INCOMPLETE );    
            log.debug("Job "+sJobID+" status set to INCOMPLETE");
          }
          else
          {
            stagingSvc.setJobState( jobID, EISJobStateENC.PROCESSED );
            log.debug("Job "+sJobID+" status set to PROCESSED");
            
            // The context is removed only after the PROCESSED state is written, so a failed state
            // update leaves the context in place.
            removeInitMessage( sJobID );
              
            // if endofjob_staging_cleanup is 'true', post a housekeeping event
            // to remove all the staging data for the job id
            String eojHKRequired = PropertiesHelper.getProperty("endofjob_staging_cleanup"); 
            // An unset or empty property only logs; any value other than "true" (case ignored)
            // skips cleanup silently.
            if(eojHKRequired==null || eojHKRequired.length()==0) 
            {
              log.info("endofjob_staging_cleanup is either not set OR is set to null in EIS.cfg!");
            }
            else if(eojHKRequired.equalsIgnoreCase("true"))
            {
              HKEvent hkEvent = new HKEvent(HKType.STAGINGTABLEFORAJOBID, 
                "oracle");		  

              hkEvent.setJobID(jobID);
              HouseKeepQ hkQ = new HouseKeepQ();
              try 
              {
                // A failure to queue the housekeeping event is logged but does not undo the
                // PROCESSED state already set.
                hkQ.postMessage(hkEvent);
              } 
              catch(Exception eisE) 
              {
                eisE.printStackTrace();
                // log the exception
                log.error(eisE);
              }
            }                
          }                    
 	   }  
	}

    /*****************************************
	* Method gets the service context of the job
	*****************************************/
    public EISServiceContext getServiceContxt(String jobID) throws EISException
    {       
      return ServiceHelper.getServiceContext(jobID);
    }
    
  	/**
  	 * Groups query rows by job ID, e.g. rows (5,10), (5,11), (7,3) give {"5"→[10,11], "7"→[3]}.
  	 */
  	private HashMap getJobsInServiceWithState(StagingService stagingSvc, String sService, EISItemStateENC itemState) 
	       throws EISException
	{
      HashMap hJobItems = new HashMap();
      
      // get the job ids in service for resubmit
      String[] sSelectColumns = new String[2];
      sSelectColumns[0] = "JOB_ID";
      sSelectColumns[1] = "ITEM_ID";
      Hashtable hQueryCondition = new Hashtable();
      // Items are matched on the service they will be resubmitted to, together with the given
      // state.
      hQueryCondition.put( "RESUBMIT_TO_SERVICE", sService );
      hQueryCondition.put( "ITEM_STATE", itemState.toString() );

      String[][] results =  stagingSvc.executeQuery( sSelectColumns, hQueryCondition );
      for(int i=0; i<results.length; i++)
      {
	    EISItemIDCollection itemIDs = (EISItemIDCollection)hJobItems.get(results[i][0]);
        if (itemIDs == null)
        {
		  itemIDs = new EISItemIDCollection(); 
		  hJobItems.put(results[i][0], itemIDs);
        }

        // Each item ID must be numeric, otherwise parsing throws and the whole lookup fails.
        itemIDs.addItemID( Integer.parseInt(results[i][1]) );
      }
        
      return hJobItems;	
	}	

	public boolean deleteFailedItems(String jobid, String itemids)
		   throws EISException
	{
		boolean status = false;				
		if ( (jobid==null || jobid.equals("")) || (itemids==null || itemids.equals("")) )
		{
		   throw new EISException("ServiceQueueBean::deleteFailedItems()::missing jobid or itemids");
		}
		else
		{
			
			// get the service context and stagingservice refs
			EISServiceContext sctx = getServiceContxt(jobid);
			StagingService stagingSvc = EISUtils.getStagingService();
						
			// create an EISItemIDCollection object
			EISItemIDCollection itemCollection = new EISItemIDCollection(itemids);
						
			// mark the specified items to 'DELETED' state
			boolean resultSuccess = stagingSvc.updateItemState(sctx.getEISContext(),itemCollection,EISItemStateENC.DELETED);
			// If the state update fails nothing else happens and false is returned; end processing
			// is not started.
			if ( resultSuccess )
			{
				// release the service for the other items if there are any
				sctx.setItemIdsCollection(itemCollection.toString());				
				// go for process end service
				processEndService(sctx,null);
				// True means the items were marked DELETED and end processing ran without
				// throwing.
				status = true;
			}			
		}		
		return status;
	}
	
	public boolean postResubmittedItems(String jobID, EISItemIDCollection itemIdPages[], String svcToPost) throws EISException
	{
		QueueConnectionFactory 	qConFactory;
		QueueConnection qConnect 	= null;
		QueueSession qSession           = null;
		QueueSender qSender;
		Queue svcQueue 				=  null;
		Logger logger             = null;
		boolean success                 = false;

		try
		{
				// get the logger from the logger helper
				logger =  LoggerHelper.getInstance().getLogger(jobID);

				EISServiceContext svcContext	= 	ServiceHelper.getServiceContext( jobID );
				EISServiceOrder svcOrder	= 	svcContext.getServiceOrder();

				// get the changed service host and lookup name
				String hosturl = svcOrder.getServiceHost(svcToPost);
				String svcQueueJNDIName  	 = svcOrder.getServiceLookupName(svcToPost);

				// get the naming context and lookup for the factory jndi name
				qConFactory = JNDIHelper.getQueueConnectionFactory();				

				// get the queue connection and start
				qConnect = qConFactory.createQueueConnection();
				qConnect.start();

				// create the session
				qSession = qConnect.createQueueSession
	   			 			(false, QueueSession.AUTO_ACKNOWLEDGE);

				// get the queue and sender
				svcQueue = JNDIHelper.getQueue(svcQueueJNDIName);
				qSender = qSession.createSender(svcQueue);

				Message msg = null;
			        // Sequence jobs send all pages in one message so a single receiver handles
			        // them in order; other jobs send one message per page.
			        boolean isSequence = svcContext.getEISContext().isSequenceProcess();
				StringBuffer sbSeq = new StringBuffer();

                                for(int i=0;i<itemIdPages.length;i++)
                                {
                                  if(isSequence)
                                  {                                   
                                    sbSeq.append(itemIdPages[i].toString());
                                    // Pages are joined with "|" and no trailing separator, e.g.
                                    // pages "1,2" and "3" give "1,2|3".
                                    if(i!=itemIdPages.length-1)
                                    {
                                     sbSeq.append("|");
                                    }
                                  } 
                                  else 
                                  {
                                    // create the message
                                    msg = qSession.createTextMessage();
                                    msg.setStringProperty( "JOB_ID", jobID );
                                    msg.setStringProperty( "ITEM_IDS", itemIdPages[i].toString() ); 
                                    msg.setStringProperty( "SERVICE_NAME", svcToPost );
                                    // send the message
                                    qSender.send(msg);

                                    logger.debug("ServiceQueueBean:postResubmittedItems::Data Message with items "
                                                        + itemIdPages[i].toString() + " posted to local queue for " + svcToPost);                                
                                  }
                                }
                                
                                // With an empty page array a sequence job still sends one message
                                // whose ITEM_IDS is empty.
                                if(isSequence)
                                {
                                    // create the message
                                    msg = qSession.createTextMessage();
                                    msg.setStringProperty( "JOB_ID", jobID );
                                    msg.setStringProperty( "ITEM_IDS", sbSeq.toString() ); 
                                    msg.setStringProperty( "SERVICE_NAME", svcToPost );
                                    // send the message
                                    qSender.send(msg);

                                    logger.debug("ServiceQueueBean:postResubmittedItems::Data Message with items  "
                                                        + sbSeq.toString() + " for sequence process posted to local queue for " + svcToPost);
                                }
                                // Success is set only after every send completes, so a failure
                                // partway through returns false even though earlier pages were
                                // already sent.
                                success = true;
                } 
                catch( Exception e )
                {
                	System.out.println("ServiceQueueBean:postResubmittedItems::Unable to post the Data Message"+e);
                    e.printStackTrace();
                } 
                finally
                {
                	try
                	{
                    	if(qConnect != null)
                    		qConnect.close();
                    }
                    catch(JMSException jmse)
                    {
                        // A failed logger lookup leaves logger null, making this line throw if
                        // closing also fails.
                        logger.debug("ServiceQueueBean:postResubmittedItems():Unable to close the JMS connection");
                    }
                }

                return success;
	}
}
