package com.i2.srm.eis.engine.errorhandler;

import com.i2.srm.eis.engine.entities.*;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.utils.EISUtils;

/**
 * Takes the items a service suspended or failed: keeps their error messages in staging and
 * reports them in the job's log.
 */
public class ErrorHandler {

    /**
     * Stores the error message of each item in staging and logs the item in the job's log.
     * @param sctx the service context of the job
     * @param errorItems the suspended or failed items, with their messages
     * @param svcName the service that rejected them
     * @throws EISException when the messages cannot be stored
     */
    public void handleError(EISServiceContext sctx, EISItemSet errorItems, String svcName) throws EISException {
        // Null or empty input returns without touching staging or the log.
        if (errorItems == null || errorItems.getItemsCount() == 0) {
            return;
        }
        EISContext ctx = sctx.getEISContext();
        // Only error messages are stored here; item states are not changed. Storing comes first,
        // so nothing is logged when it fails.
        if (!EISUtils.getStagingService().updateItemErrorMessages(ctx, errorItems)) {
            throw new EISStagingException("Cannot store the error messages of items "
                + errorItems.getItemIDs() + " of job " + ctx.getJobID());
        }
        Logger log = LoggerHelper.getInstance().getLogger(ctx.getJobID());
        for (int i = 0; i < errorItems.getItemsCount(); i++) {
            EISItem item = errorItems.getItem(i);
            log.error("Job " + ctx.getJobID() + " item " + item.getItemID() + " " + item.getItemState()
                + " in service " + svcName + ": " + item.getItemErrorMessage());
        }
    }
}
