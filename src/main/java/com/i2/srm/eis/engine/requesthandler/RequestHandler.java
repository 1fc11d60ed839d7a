package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.transports.BackbusTransport;
import com.i2.srm.eis.transports.Transport;
import com.i2.srm.eis.utils.EISItemSetCreator;
import com.i2.srm.eis.utils.EISUtils;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.validation.FormatValidationService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Carries out the requests that EISManagerBean has prepared:
 *<br> -- inbound requests are staged as a new job and announced on the event queue
 *<br> -- outbound requests read the BDD's export view through a BackbusTransport
 *<br> -- publish requests get a job id and an export event on the event queue
 *<br> -- application outbound requests are validated and exported synchronously
 */
public class RequestHandler {

    private Logger log = LoggerHelper.getInstance().getGlobalLogger();

    /**
     * Stages the items as a new job and posts its event.
     *
     * @return "0"
     */
    public String processRequestInbound(EISRequestContext rctx, EISItemSet itemSet) throws EISException {
        return stageAndPost(rctx.getEISContext(), itemSet);
    }

    /**
     * Builds the items from the data buffer (one record a line, values separated by tabs), then
     * stages them as a new job and posts its event.
     *
     * @return "0"
     */
    public String processApplicationInbound(EISRequestContext rctx, String data) throws EISException {
        return stageAndPost(rctx.getEISContext(), EISItemSetCreator.createEISItemSet(new StringBuffer(data)));
    }

    /**
     * Stages the records of the job's staging file (the pages appended by appendDataImportPage)
     * under the job id already in the context, and posts the job's event.
     *
     * @return "0"
     */
    public String processDataImport(EISRequestContext rctx, String stagingFileName) throws EISException {
        // A missing staging file name fails here with the job id in the message, instead of
        // further on in Paths.get.
        if (stagingFileName == null) {
            throw new EISException("RequestHandler/processDataImport. No staging file for job "
                + rctx.getEISContext().getJobID());
        }
        StringBuffer data;
        try {
            // The whole staging file is read into memory at once and decoded as UTF-8 before
            // parsing.
            data = new StringBuffer(new String(Files.readAllBytes(Paths.get(stagingFileName)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new EISException("RequestHandler/processDataImport. Cannot read " + stagingFileName, e);
        }
        return stageAndPost(rctx.getEISContext(), EISItemSetCreator.createEISItemSet(data));
    }

    /**
     * Reads every page of the BDD's export view matching the context's search criteria.
     *
     * @return one CIS document holding the records of all pages
     */
    public String processRequestOutbound(EISRequestContext rctx) throws EISException {
        BackbusTransport transport = new BackbusTransport();
        transport.setContext(rctx.getEISContext());
        return readAllPages(transport);
    }

    /**
     * @return one CIS document holding the records of every page the transport reads for its
     * context's search criteria
     */
    public static String readAllPages(BackbusTransport transport) throws EISException {
        StringBuffer records = new StringBuffer();
        // Each process call reads the next page, and a null page ends the loop. With no pages the
        // result is "<CISDOCUMENT>\n</CISDOCUMENT>\n".
        for (transport.process(); transport.getData() != null; transport.process()) {
            // Each page passes through stripCISDocumentTag before it is appended, and all pages
            // share the single wrapper added below.
            records.append(EISManagerBean.stripCISDocumentTag(transport.getData()));
        }
        return "<CISDOCUMENT>\n" + records + "</CISDOCUMENT>\n";
    }

    /**
     * @return a BackbusTransport over the context's search criteria; each process call reads
     * the next page
     */
    public Transport processDataExport(EISRequestContext rctx) throws EISException {
        BackbusTransport transport = new BackbusTransport();
        transport.setContext(rctx.getEISContext());
        return transport;
    }

    /**
     * Gives the request a job id and posts an export event for it.
     *
     * @return the job id
     */
    public String processApplicationPublish(EISRequestContext rctx) throws EISException {
        EISContext ctx = rctx.getEISContext();
        // The job id is set before the event is built from the context.
        ctx.setJobID(EISUtils.getStagingService().generateJobID());
        EISUtils.postObjectMessage("event_queue", new EISEventContext(ctx));
        log.info("RequestHandler/processApplicationPublish. Export job " + ctx.getJobID() + " posted");
        return ctx.getJobID();
    }

    /**
     * Validates the items and converts them to CIS formats (unless conversion is off for the
     * event), then exports the valid ones through the export business controller, which appends
     * them to the job's export file.
     *
     * @return the items that failed validation, with their messages
     */
    public EISItemSet processApplicationOutbound(EISRequestContext rctx, EISItemSet itemSet) throws EISException {
        EISContext ctx = rctx.getEISContext();
        // A transaction type or job id set by the caller is kept; defaults fill only null values.
        if (ctx.getTransactionType() == null) {
            ctx.setTransactionType(EISContext.OUTBOUND);
        }
        if (ctx.getJobID() == null) {
            ctx.setJobID(EISUtils.getStagingService().generateJobID());
        }
        ctx.setFormatDirection(EISContext.FORMAT_SRMTOCIS);

        EISItemSet validItems = itemSet;
        EISItemSet errorItems = new EISItemSet();
        // With conversion disabled for the event, nothing is validated: all items count as valid
        // and the error set stays empty.
        if (!EISUtils.isFormatConversionDisabledForEvent(ctx)) {
            EISItemSet checked = new FormatValidationService().process(new EISServiceContext(ctx), itemSet);
            EISItemIDCollection errorIds = checked.getItemsInErrorState();
            EISItemIDCollection validIds = checked.getItemIDs();
            // Valid ids are all ids minus those in error. For example, 10 items with 3 in error
            // leave 7 to export.
            validIds.removeItemIDCollection(errorIds);
            errorItems = checked.getSubItemSet(errorIds);
            validItems = checked.getSubItemSet(validIds);
        }
        log.info("RequestHandler/processApplicationOutbound. Job " + ctx.getJobID() + ": "
            + validItems.getItemsCount() + " valid items, " + errorItems.getItemsCount() + " failed");

        // With no valid items the export controller is not called, and only the failures come
        // back.
        if (validItems.getItemsCount() > 0) {
            try {
                JNDIHelper.getExportBusinessController().handleSyncEvent(new EISEventContext(ctx), validItems);
            } catch (java.rmi.RemoteException e) {
                // A remote failure aborts the call, and the failed-validation items are not
                // returned in that case.
                throw new EISException("RequestHandler/processApplicationOutbound. Export failed: " + e.getMessage(), e);
            }
        }
        return errorItems;
    }

    /**
     * Stages the items as a new job (EIS_JOB row, EIS_STAGING rows in state NEW; job id and total
     * item count go into the context) and posts the job's event.
     */
    private String stageAndPost(EISContext ctx, EISItemSet itemSet) throws EISException {
        // The sequence flag goes on the context before staging and before the event is built from
        // it.
        ctx.setSequenceProcess(EventConfigReader.instance().isSequenceProcess(ctx.getEventName()));
        EISUtils.getStagingService().stageItems(ctx, itemSet);
        // Posted after staging, because stageItems fills the job id and item count that the event
        // and the log read from the context.
        EISUtils.postObjectMessage("event_queue", new EISEventContext(ctx));
        log.info("RequestHandler. Job " + ctx.getJobID() + " with " + ctx.getTotalItemCount()
            + " items posted to the event queue");
        // Always "0"; failures surface as EISException instead.
        return "0";
    }
}
