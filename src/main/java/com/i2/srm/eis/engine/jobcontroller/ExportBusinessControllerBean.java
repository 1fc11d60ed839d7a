/*
 * Runs an export for an event by loading the transport class configured for the event name,
 * wrapping a new instance in an ExportService and handing it a service context built by the parent
 * class. The asynchronous path processes with no item set and returns nothing. The synchronous
 * path passes the caller's item set through and returns the transport instance used. Both paths
 * log the start and the completion to the global logger, and turn any failure into an EISException
 * that carries the original cause.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.exportservice.ExportService;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.transports.Transport;

/**
 * <code> ExportBusinessControllerBean </code> is the session bean which is
 * responsible for initiating the actual EIS Export processing. 
 *
 */
public class ExportBusinessControllerBean extends BusinessControllerBean{

    /**
     * Handles an export with no items from the caller, so ExportService.process receives null as
     * its item set.
     */
    public void handleAsyncEvent(EISEventContext evtContext) throws EISException{
        Logger logger = null;
        try{
            LoggerHelper loggerHelper = LoggerHelper.getInstance();
            logger = loggerHelper.getGlobalLogger();

            String eventName = evtContext.getEISContext().getEventName();
            logger.debug("ExportBusinessControllerBean:handleAsyncEvent::"+
                "Received a new Event for Export for event "+eventName);

            // The transport class name comes from the event configuration, keyed by event name, so
            // each event can use a different Transport. The class is loaded by name and built with
            // its no-argument constructor, so every call gets a new instance.
            String transport = EventConfigReader.instance().
                getTransportInterface(eventName);

            Class classObject = Class.forName(transport);
            Transport eisTransport = (Transport)classObject.newInstance();
            ExportService expSvc = new ExportService(eisTransport);

            EISServiceContext eisSvcContext = 
                super.createServiceContext(evtContext);
            expSvc.process(eisSvcContext, null);

            logger.debug("ExportBusinessControllerBean:handleAsyncEvent::"+
                " Process Completed by Export Service for event "+eventName);

        }catch(Exception ex){
            // Any failure, such as an unknown class name, a class that is not a Transport, or an
            // error inside process, is logged here and rethrown as EISException with the cause
            // kept.
            logger.error("ExportBusinessControllerBean:handleAsyncEvent::"+
                " Exception while processing export in ExportController ",ex);
            throw new EISException("ExportBusinessControllerBean:handleAsyncEvent()::"+
                "Exception while processing export in ExportController",ex);
        }
    }

    /**
     * Takes the same steps as handleAsyncEvent, but passes the caller's item set to process and
     * returns the transport instance that handled it. On failure nothing is returned because the
     * exception is thrown instead.
     */
    public Transport handleSyncEvent(EISEventContext evtContext, 
        EISItemSet itemSet) throws EISException{
        Logger logger = null;
        Transport eisTransport = null;
        try{
            LoggerHelper loggerHelper = LoggerHelper.getInstance();
            logger = loggerHelper.getGlobalLogger();
            String eventName = evtContext.getEISContext().getEventName();
            logger.debug("ExportBusinessControllerBean:handleCallbackEvent::"+
                "Received a new Event for Export for event "+eventName);

            String transport = EventConfigReader.instance().
                getTransportInterface(eventName);

            Class classObject = Class.forName(transport);
            eisTransport = (Transport)classObject.newInstance();
            ExportService expSvc = new ExportService(eisTransport);

            EISServiceContext eisSvcContext = 
                super.createServiceContext(evtContext);
            expSvc.process(eisSvcContext, itemSet);
            logger.debug("ExportBusinessControllerBean:handleCallbackEvent::"+
                " Process Completed by Export Service for event "+eventName);

        }catch(Exception ex){
            logger.error("ExportBusinessControllerBean:handleCallbackEvent::"+
                " Exception while processing export in ExportController ",ex);
            throw new EISException("ExportBusinessControllerBean:handleCallbackEvent()::"+
                "Exception while processing export in ExportController",ex);
        }
        return eisTransport;
    }
}
