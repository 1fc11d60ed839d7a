/*
 * Tests the import and export business controllers, each created through its home on every call.
 * Each test builds a SUPPLIER context with four CIS headers and drives either handleAsyncEvent or
 * handleSyncEvent. Import results are checked as SUPPLIER rows selected by a per-test SUPPLIER_ID
 * prefix, so rows from other tests never match. Export results are checked as the
 * export_<jobId>.xml file in the staging folder, and for the synchronous call also as the
 * transport's data. The async import must be staged first, and the controller is then awaited
 * through the job state.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.ServerTestSupport;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISItemHeader;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.stagingservice.StagingService;
import com.i2.srm.eis.transports.BackbusTransport;
import com.i2.srm.eis.transports.Transport;
import com.i2.srm.eis.utils.EISItemSetCreator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The import and export business controllers called through their homes. */
public class BusinessControllerTest extends ServerTestSupport {

    /** A context of the event over the BDD SUPPLIER as the engine builds it: imports from CIS formats. */
    private static EISContext context(String event, String transactionType) {
        EISContext ctx = new EISContext(event);
        ctx.setBDDName("SUPPLIER");
        ctx.setTransactionType(transactionType);
        // Only inbound contexts get a format direction; an OUTBOUND context is left with a null
        // direction.
        ctx.setFormatDirection(EISContext.INBOUND.equals(transactionType) ? EISContext.FORMAT_CISTOSRM : null);
        EISItemHeader header = new EISItemHeader();
        // The header order has to match the tab-separated column order built by items().
        header.setCISHeaders(new ArrayList(Arrays.asList("SUPPLIER_ID", "NAME", "CREDIT_LIMIT", "START_DATE")));
        ctx.setItemHeader(header);
        return ctx;
    }

    /** Three CIS records with the prefix, the second without its required name. */
    private static EISItemSet items(String prefix) throws Exception {
        // Tab-separated and newline-terminated; the empty field between the two tabs of record 2
        // is its missing NAME.
        return EISItemSetCreator.createEISItemSet(new StringBuffer(prefix + "1\tAcme\t1,234.50\t01/31/2024\n"
            + prefix + "2\t\t5.00\t02/01/2024\n" + prefix + "3\tGamma\t10.00\t03/15/2023\n"));
    }

    private static BusinessController importController() throws Exception {
        // Each call creates a fresh bean from the home, so no controller state carries from one
        // call to the next.
        return home("eis/ImportBusinessControllerHome", ImportBusinessControllerHome.class).create();
    }

    private static BusinessController exportController() throws Exception {
        return home("eis/ExportBusinessControllerHome", ExportBusinessControllerHome.class).create();
    }

    private static void assertImported(String prefix) throws Exception {
        // Only records 1 and 3 are expected, converted to stored form: "1,234.50" becomes 1234.50
        // and 01/31/2024 becomes 2024-01-31.
        assertEquals(Arrays.asList(Arrays.asList(prefix + "1", "Acme", "1234.50", "2024-01-31"),
                Arrays.asList(prefix + "3", "Gamma", "10.00", "2023-03-15")),
            query("SELECT SUPPLIER_ID, NAME, CREDIT_LIMIT, START_DATE FROM SUPPLIER WHERE SUPPLIER_ID LIKE ? ORDER BY SUPPLIER_ID",
                prefix + "%"));
    }

    @Test
    public void importHandleAsyncEventRunsTheStagedJobThroughTheServices() throws Exception {
        EISContext ctx = context("SupplierImport", EISContext.INBOUND);
        // Staging returns the job id, which the wait below polls on; the async controller runs the
        // job staged for this context.
        String jobId = new StagingService().stageItems(ctx, items("BCA"));
        importController().handleAsyncEvent(new EISEventContext(ctx));
        // The awaited end state is INCOMPLETE rather than PROCESSED, which fits one of the three
        // records not being written.
        waitForJobState(jobId, "INCOMPLETE");
        assertImported("BCA");

        // The same context with a total item count of zero is now refused.
        ctx.setTotalItemCount(0);
        assertThrows(EISException.class, () -> importController().handleAsyncEvent(new EISEventContext(ctx)));

        // SupplierExport is a known event with no SERVICE element
        EISContext noServices = context("SupplierExport", EISContext.INBOUND);
        // A count of 1 gets past the empty-count check, so the failure asserted below comes from
        // the event having no services.
        noServices.setTotalItemCount(1);
        EISException e = assertThrows(EISException.class, () -> importController().handleAsyncEvent(new EISEventContext(noServices)));
        assertTrue(e.getMessage(), e.getMessage().contains("No Service is Configured to process the Data"));
    }

    @Test
    public void importHandleSyncEventWritesTheValidItems() throws Exception {
        EISContext ctx = context("SupplierImport", EISContext.INBOUND);
        // The synchronous path needs no staging and no wait, because the rows are already written
        // when the call returns.
        Transport transport = importController().handleSyncEvent(new EISEventContext(ctx), items("BCS"));
        assertTrue(String.valueOf(transport), transport instanceof BackbusTransport);
        assertImported("BCS");
    }

    @Test
    public void exportHandleAsyncEventWritesTheMatchingRecordsToTheExportFile() throws Exception {
        // Two of the three inserted rows share the name One, which the search below selects.
        value("SELECT OBJECT_ID FROM FINAL TABLE (INSERT INTO SUPPLIER (SUPPLIER_ID, NAME, CREDIT_LIMIT, START_DATE)"
            + " VALUES ('BCX1', 'One', '5.00', '2024-05-01'), ('BCX2', 'One', '7.50', '2024-06-30'), ('BCX3', 'Three', '1.00', '2024-07-01'))");
        EISContext ctx = context("SupplierExport", EISContext.OUTBOUND);
        // A known job id fixes the export file name as export_<jobId>.xml.
        ctx.setJobID(new StagingService().generateJobID());
        ctx.addSearchCriteria("NAME", "One");
        exportController().handleAsyncEvent(new EISEventContext(ctx));
        // The records leave in stored form (5.00, 2024-05-01), in the order BCX1, BCX2.
        assertEquals("<CISDOCUMENT>\n<RECORD><SUPPLIER_ID>BCX1</SUPPLIER_ID><NAME>One</NAME><CREDIT_LIMIT>5.00</CREDIT_LIMIT>"
            + "<START_DATE>2024-05-01</START_DATE></RECORD>\n<RECORD><SUPPLIER_ID>BCX2</SUPPLIER_ID><NAME>One</NAME>"
            + "<CREDIT_LIMIT>7.50</CREDIT_LIMIT><START_DATE>2024-06-30</START_DATE></RECORD>\n</CISDOCUMENT>\n",
            new String(Files.readAllBytes(stagingFile("export_" + ctx.getJobID() + ".xml").toPath()), "UTF-8"));
    }

    @Test
    public void exportHandleSyncEventHandsBackTheRenderedItems() throws Exception {
        EISContext ctx = context("SupplierExport", EISContext.OUTBOUND);
        ctx.setJobID(new StagingService().generateJobID());
        // The items are passed in CIS form, including record 2 without a name.
        Transport transport = exportController().handleSyncEvent(new EISEventContext(ctx), items("BCE"));
        // All three records are rendered as passed, including the empty NAME of record 2 and the
        // unchanged "1,234.50" and 01/31/2024.
        String expected = "<CISDOCUMENT>\n<RECORD><SUPPLIER_ID>BCE1</SUPPLIER_ID><NAME>Acme</NAME><CREDIT_LIMIT>1,234.50"
            + "</CREDIT_LIMIT><START_DATE>01/31/2024</START_DATE></RECORD>\n<RECORD><SUPPLIER_ID>BCE2</SUPPLIER_ID><NAME>"
            + "</NAME><CREDIT_LIMIT>5.00</CREDIT_LIMIT><START_DATE>02/01/2024</START_DATE></RECORD>\n<RECORD><SUPPLIER_ID>BCE3"
            + "</SUPPLIER_ID><NAME>Gamma</NAME><CREDIT_LIMIT>10.00</CREDIT_LIMIT><START_DATE>03/15/2023</START_DATE></RECORD>\n"
            + "</CISDOCUMENT>\n";
        assertEquals(expected, ((BackbusTransport) transport).getData());
        File export = stagingFile("export_" + ctx.getJobID() + ".xml");
        // The synchronous export also writes the same document to the staging file named after the
        // job id.
        assertEquals(expected, new String(Files.readAllBytes(export.toPath()), "UTF-8"));
    }
}
