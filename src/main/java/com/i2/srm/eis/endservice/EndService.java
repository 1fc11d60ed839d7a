package com.i2.srm.eis.endservice;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISItemStateENC;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.errorhandler.EISStagingException;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.stagingservice.StagingService;
import com.i2.srm.eis.transports.Transport;
import com.i2.srm.eis.utils.EISUtils;

/**
 * The last step of an import job. It works from the item ids of the service context:
 *<br> -- items that arrive COMPLETED (the service chain passed them) are written to the data
 *        store through the event's transport; a write failure makes the item FAILED with its
 *        message
 *<br> -- items that arrive NEW (sent here without processing) are marked COMPLETED, not written
 *<br> Then, when no item of the job is left to process, the context is marked process
 * complete, and job-in-complete-state when any item of the job is FAILED or SUSPENDED.
 */
public class EndService {

    /** The service name recorded in staging for the items this service updates. */
    private static final String SERVICE_NAME = "EndService";

    /**
     * Items in these states still have work to do. While any exists in staging, the job is not
     * complete.
     */
    private static final EISItemStateENC[] OPEN_STATES = {EISItemStateENC.NEW,
        EISItemStateENC.SUCCESS, EISItemStateENC.EDITED, EISItemStateENC.RESUBMIT};
    /**
     * These states mark a finished job as having errors.
     */
    private static final EISItemStateENC[] ERROR_STATES = {EISItemStateENC.FAILED,
        EISItemStateENC.SUSPENDED};

    /**
     * @param itemSet not used: the items are read from staging by the ids in sctx
     * @return the items read from staging, with their states after this service
     */
    public EISItemSet process(EISServiceContext sctx, EISItemSet itemSet) throws EISException {
        EISContext ctx = sctx.getEISContext();
        String jobID = ctx.getJobID();
        Logger log = LoggerHelper.getInstance().getLogger(jobID);
        StagingService staging = EISUtils.getStagingService();

        // Parses the comma-separated id text of the context. A null text gives an empty
        // collection.
        EISItemIDCollection ids = new EISItemIDCollection(sctx.getItemIdsCollection());
        EISItemSet items = staging.getItems(ctx, ids);
        log.debug("EndService: job " + jobID + ", items " + ids);

        // Both sets are taken before NEW items change state, so items moved from NEW to COMPLETED
        // below are not written to the data store.
        EISItemIDCollection newIds = items.getItemsInState(EISItemStateENC.NEW);
        EISItemSet completed = items.getSubItemSet(items.getItemsInState(EISItemStateENC.COMPLETED));
        if (newIds.getItemIDsInCollection().length > 0) {
            // Staging is updated first, then the in-memory items. A failed update throws before
            // the items change.
            checkStaging(staging.updateItemStateAndService(ctx, newIds, EISItemStateENC.COMPLETED, SERVICE_NAME));
            EISItemSet newItems = items.getSubItemSet(newIds);
            for (int i = 0; i < newItems.getItemsCount(); i++) {
                // The sub-set shares the item objects, so the returned items show COMPLETED too.
                newItems.getItem(i).setItemState(EISItemStateENC.COMPLETED);
            }
            log.debug("EndService: items " + newIds + " needed no processing, marked COMPLETED");
        }
        if (completed.getItemsCount() > 0) {
            // Items the transport could not write are expected to come back FAILED with a message
            // on these shared objects. Their states are read back below.
            write(ctx, completed);
            EISItemIDCollection failedIds = completed.getItemsInState(EISItemStateENC.FAILED);
            if (failedIds.getItemIDsInCollection().length > 0) {
                EISItemSet failed = completed.getSubItemSet(failedIds);
                checkStaging(staging.updateItemStateAndService(ctx, failedIds, EISItemStateENC.FAILED, SERVICE_NAME));
                checkStaging(staging.updateItemErrorMessages(ctx, failed));
                for (int i = 0; i < failed.getItemsCount(); i++) {
                    EISItem item = failed.getItem(i);
                    log.error("EndService: item " + item.getItemID() + " of job " + jobID
                        + " failed: " + item.getItemErrorMessage());
                }
            }
            // Every completed item not marked FAILED counts as written.
            log.debug("EndService: " + (completed.getItemsCount() - failedIds.getItemIDsInCollection().length)
                + " items written to the data store");
        }

        // Counts the whole job in staging, not only this batch, after this call's updates.
        if (staging.countItemsInStates(jobID, OPEN_STATES) == 0) {
            sctx.setProcessComplete(true);
            // This is checked only once nothing is open. It is true when any item of the job is
            // FAILED or SUSPENDED.
            sctx.setJobInCompleteState(staging.countItemsInStates(jobID, ERROR_STATES) > 0);
            log.debug("EndService: job " + jobID + " complete, with failed or suspended items: "
                + sctx.IsJobInCompleteState());
        }
        return items;
    }

    /** Writes the items through the transport configured for the event. */
    private void write(EISContext ctx, EISItemSet items) throws EISException {
        String className = EventConfigReader.instance().getTransportInterface(ctx.getEventName());
        Transport transport;
        try {
            // Any failure to load or construct the class is wrapped, including a null class name
            // for an unknown event.
            transport = (Transport) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new EISException("EndService: cannot make the transport " + className
                + " of event " + ctx.getEventName(), e);
        }
        transport.setContext(ctx);
        transport.setItemSet(items);
        transport.process();
    }

    private void checkStaging(boolean result) throws EISException {
        if (!result) {
            // Staging calls report failure by returning false; this turns that into an exception.
            throw new EISStagingException("EndService: staging update failed");
        }
    }
}
