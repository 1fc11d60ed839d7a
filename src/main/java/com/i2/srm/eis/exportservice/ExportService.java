package com.i2.srm.eis.exportservice;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.requesthandler.RequestHandler;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.stagingservice.StagingService;
import com.i2.srm.eis.transports.BackbusTransport;
import com.i2.srm.eis.transports.Transport;
import com.i2.srm.eis.utils.EISUtils;

/**
 * Exports through a transport into the job's export file (export_JOBID.xml in the staging
 * folder):
 *<br> -- without an item set (asynchronous publish) one document holding the records of every
 *        page the transport reads for the context's search criteria is appended to the file
 *<br> -- with an item set the transport renders the items once and the document is appended
 * The transport keeps the last document, so the caller can read it back.
 */
public class ExportService {

    private Transport transport;

    public ExportService(Transport transport) {
        this.transport = transport;
    }

    /**
     * @return the given item set
     */
    public EISItemSet process(EISServiceContext sctx, EISItemSet itemSet) throws EISException {
        // Only a BackbusTransport hands back the rendered document, so other transports are
        // refused before anything is written.
        if (!(transport instanceof BackbusTransport)) {
            throw new EISException("ExportService: the transport " + transport + " does not hand back data");
        }
        BackbusTransport dataTransport = (BackbusTransport) transport;
        EISContext ctx = sctx.getEISContext();
        Logger log = LoggerHelper.getInstance().getLogger(ctx.getJobID());
        StagingService staging = EISUtils.getStagingService();
        String fileName = "export_" + ctx.getJobID() + ".xml";

        // The context must be set before process or readAllPages, so that the transport works on
        // this job.
        transport.setContext(ctx);
        if (itemSet != null) {
            transport.setItemSet(itemSet);
            transport.process();
            String doc = dataTransport.getData();
            // A null document appends nothing and leaves the file as it was.
            if (doc != null) {
                staging.createOrAppendStageDataFile(ctx, doc, fileName);
            }
            // Logged even when the transport gave no document.
            log.debug("ExportService: " + itemSet.getItemsCount() + " items exported to " + fileName);
        } else {
            // The file is appended to, not replaced, so repeated exports of one job accumulate in
            // it.
            staging.createOrAppendStageDataFile(ctx, RequestHandler.readAllPages(dataTransport), fileName);
            log.debug("ExportService: the matching records exported to " + fileName);
        }
        // Returned as given, including null.
        return itemSet;
    }
}
