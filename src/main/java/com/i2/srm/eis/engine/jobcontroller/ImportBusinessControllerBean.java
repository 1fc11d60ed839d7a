/*
 * Starts import processing for an event. The asynchronous path builds a service context and checks
 * that there are items and a first service. It then posts an init message to a service queue found
 * through JNDI. Next it splits the item range 1..total into pages of paging_size and posts each
 * page's item IDs, minus those needing no processing, to the first service. In sequence mode the
 * pages are gathered and posted as one message, and items needing no processing go straight to the
 * end service. The synchronous path instead runs the configured transport through an ImportEnabler
 * and returns it.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.service.ServiceQueue;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.transports.ImportEnabler;
import com.i2.srm.eis.transports.Transport;
import com.i2.srm.eis.utils.EISTimer;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

public class ImportBusinessControllerBean extends BusinessControllerBean{

    /**
     * Item IDs are whole numbers from 1 to the event's total item count. The pages come from that
     * count and the paging_size property, which is read here and read again by getItemIdsforPage
     * for every page.
     */
    public void handleAsyncEvent(EISEventContext evtContext) throws EISException{
        boolean isSequence = false;
        StringBuffer itemsBuf = new StringBuffer();
        ServiceQueue serviceQueue = null;
        Logger logger = null;
        EISTimer timer = null;

        try{
            String jobID = evtContext.getEISContext().getJobID();
            logger = LoggerHelper.getInstance().getLogger(jobID);
            timer = new EISTimer(logger);

            String eventName = evtContext.getEISContext().getEventName();

            logger.debug("ImportBusinessControllerBean:handleAsyncEvent(): "+
                "received event ::"+eventName);

            // Sequence mode holds back posting: pages are buffered in itemsBuf and sent as a
            // single message after the loop.
            if(evtContext.getEISContext().isSequenceProcess()){
                isSequence = true;
            }

            timer.addTimerBookmark(
                "ImportBusinessControllerBean.handleAsyncEvent" );
            
            int totalItems = evtContext.getEISContext().getTotalItemCount();

            timer.getElapsedTimeForBookmark(
                "ImportBusinessControllerBean:handleAsyncEvent(): Received a new Event Context",
                "ImportBusinessControllerBean.handleAsyncEvent" );
            
            // A zero count fails before the service context is built or anything is posted to the
            // queue.
            if (totalItems ==0 ) {                
                logger.error(timer.getElapsedTimeForBookmark(
                    "ImportBusinessControllerBean:handleAsyncEvent():"+
                    " Total Item Count is Zero for Job ID::"+jobID, 
                    "ImportBusinessControllerBean.handleAsyncEvent" ));
                throw new EISException ("Total Item Count is Zero for job ID "+jobID);
                
            }

            EISServiceContext serviceContext = 
                super.createServiceContext(evtContext);

            // Data messages are addressed to the first service in the configured order. Without
            // one there is nowhere to post, so the job fails.
            String firstService = serviceContext.getServiceOrder().getFirstService();
            if(firstService == null){
                throw new EISException("ImportBusinessControllerBean::"+
                " No Service is Configured to process the Data. please check "+
                "eventconfig.xml");
            }
            String hosturl = PropertiesHelper.getProperty("service_queue_host");
            // The queue is looked up through JNDI at the host named by service_queue_host. The
            // init message, which carries the whole service context, is posted before any data
            // message for the job.
            serviceQueue = getServiceQueue(hosturl);

            //Post the Service context to service queue
            serviceQueue.postInitMessage(serviceContext); 

            // A missing or non-numeric paging_size makes parseInt throw, and the catch below wraps
            // that in an EISException.
            int pageSize = Integer.parseInt(PropertiesHelper.getProperty(
                "paging_size"));

            // The page count is the ceiling of totalItems / pageSize. For 25 items and a page size
            // of 10, 25 % 10 is 5, so there are 3 pages; 20 items give 2 pages; 7 items give 1.
            int noOfPages = 0;
            if(totalItems <= pageSize){
                noOfPages = 1;
            } else if( totalItems % pageSize ==0){
                noOfPages = totalItems / pageSize;
            } else {
                noOfPages = (totalItems / pageSize)+1;
            }
            EISItemIDCollection noProcessItems = evtContext.getEISContext()
                .getNoProcessRequiredItems();

            // Items needing no processing skip the first service and go directly to
            // processEndService, once, before paging starts.
            if(noProcessItems != null && noProcessItems.getItemIDsInCollection().length > 0){
                serviceContext.setItemIdsCollection(noProcessItems.toString());
                serviceQueue.processEndService(serviceContext, null);
            }
            for(int x=1;x<=noOfPages;x++){

                String itemIds = getItemIdsforPage(totalItems,noOfPages,x);

                logger.trace("ImportBusinessControllerBean::"+
                    "handleAsyncEvent():TotalItems::PageSize::currentPage::"
                    +"Item Ids-->"+totalItems+"::"+pageSize+"::"+x+"::"+
                    itemIds);

                serviceContext.setItemIdsCollection(itemIds);
                // What gets posted is the page's IDs minus the no-process IDs. In normal mode a
                // page left empty by that removal is not posted.
                EISItemIDCollection allItemsCollection = new EISItemIDCollection(itemIds);
                // if items to be removed are present, then substract and compute the items to be processed further.
                if(noProcessItems != null){
                    allItemsCollection.removeItemIDCollection(noProcessItems);
                }
                itemIds = allItemsCollection.toString();

                //Post the data to the first Service Queue
                if(isSequence){
                    itemsBuf.append(itemIds);
                    // The separator goes only between pages, so the buffer holds one segment per
                    // page even when a segment is empty.
                    if(x!=noOfPages)
                        itemsBuf.append("|");
                }
                else{
                    logger.debug("ImportBusinessController: Valid Items passed to First Service are ::" + itemIds);

                    if(itemIds != null && !itemIds.equals("")){
                        serviceQueue.postDataMessage(jobID, itemIds, firstService);

                        logger.debug("ImportBusinessControllerBean"+
                            ":handleAsyncEvent(): Data Message Posted to the "+
                            firstService+" Queue ");
                    }
                }
            } // for loop ends
            // In sequence mode nothing is posted until every page is built; when every page is
            // empty, nothing is posted.
            if(isSequence && !itemsBuf.toString().replace("|", "").equals("")){
                serviceQueue.postDataMessage(jobID, itemsBuf.toString(),
                    firstService);

                logger.debug("ImportBusinessController: Valid Items ["+
                    itemsBuf.toString()+"] posted to first service for sequence processing");
            }
            timer.removeTimerBookmark(
                "ImportBusinessControllerBean.handleAsyncEvent" );
        }catch(Exception ex){
            // Errors are logged to the per-job logger chosen at the start and rethrown with their
            // message and cause.
            logger.error("ImportBusinessControllerBean:handleAsyncEvent(): "+
                "Exception while processing ::"+ex.getLocalizedMessage());
            throw new EISException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Runs the import synchronously. The transport configured for the event is loaded by name and
     * given to an ImportEnabler along with the caller's item set. After processing, that same
     * transport instance is returned.
     */
    public Transport handleSyncEvent(EISEventContext evtContext, 
        EISItemSet itemSet) throws EISException{
        Logger logger = null;
        Transport eisTransport = null;
        try{
            LoggerHelper loggerHelper = LoggerHelper.getInstance();
            logger = loggerHelper.getGlobalLogger();
            String eventName = evtContext.getEISContext().getEventName();
            logger.debug("ImportBusinessControllerBean.handleSyncEvent::"+
                "Received a new Event for Import for event "+eventName);

            String transport = EventConfigReader.instance().
                getTransportInterface(eventName);

            Class classObject = Class.forName(transport);
            eisTransport = (Transport)classObject.newInstance();
            ImportEnabler importEnabler = new ImportEnabler(eisTransport);

            EISServiceContext eisSvcContext = 
                super.createServiceContext(evtContext);
            importEnabler.process(eisSvcContext, itemSet);
        }catch(Exception ex){
            logger.error("ImportBusinessControllerBean:handleSyncEvent(): "+
                "Exception while processing ::"+ex.getLocalizedMessage());
            throw new EISException(ex.getLocalizedMessage(), ex);
        }
        return eisTransport;
    }
    
    /**
     * Returns the ID range for one 1-based page. Each page except a short final one covers
     * pageSize IDs ending at pageSize * pageno. With 25 items and a page size of 10, page 1 is
     * 1..10 and page 2 is 11..20. Page 3 is the last page and has a remainder of 5, so it is
     * 21..25. When everything fits in one page, the range is 1..totalItems.
     */
    private String getItemIdsforPage(int totalItems,int noOfPages, int pageno){
        int pageSize = Integer.parseInt(PropertiesHelper.getProperty(
            "paging_size"));

        int start = 0;
        int end = 0;
        int mod = totalItems % pageSize;

        if(totalItems <= pageSize){
            end = totalItems;
            start = 1;
        }
        else if((pageno == noOfPages) && mod != 0){
            end = totalItems;
            start = end-mod+1;
        }else {
            end = (pageSize)*pageno;
            start = end - pageSize + 1;
        }
        EISItemIDCollection itemIDCollection = new EISItemIDCollection();
        itemIDCollection.addItemIDRange(start,end);
        return itemIDCollection.toString();
    }
    
    private ServiceQueue getServiceQueue(String hosturl) 
        throws EISException{
        return JNDIHelper.getServiceQueue(hosturl);
    }

}
