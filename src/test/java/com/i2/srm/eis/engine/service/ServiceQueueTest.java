/*
 * Exercises the ServiceQueue bean against jobs that one bad record leaves INCOMPLETE.
 * incompleteJob imports three suppliers whose second has the credit limit 12x and waits for the
 * job to settle, so item 2 is always the failed one. The tests then delete that item, resubmit it
 * after repairing its data directly in EIS_STAGING, or register and remove a service context by
 * job id. Item states are read back from EIS_STAGING with itemState.
 */
package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.ServerTestSupport;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The service queue bean over jobs left INCOMPLETE by a bad record. */
public class ServiceQueueTest extends ServerTestSupport {

    /**
     * Each call looks up the home through JNDI and creates a new bean, so the tests hold no bean
     * between helper calls.
     */
    private static ServiceQueue serviceQueue() throws Exception {
        return home("eis/ServiceQueueHome", ServiceQueueHome.class).create();
    }

    /** Imports {P1, P2 (bad credit limit), P3} and returns the INCOMPLETE job's id. */
    private static String incompleteJob(String prefix) throws Exception {
        // The prefix keeps SUPPLIER_IDs distinct between tests that share one database, since
        // SUPPLIER rows from earlier imports remain.
        eisManager().processRequestInbound(new EISRequestContext(new EISContext("SupplierImport")), "SupplierImport",
            suppliers(new String[] {prefix + "1", "A", "1.00", "01/31/2024"}, new String[] {prefix + "2", "B", "12x", "01/31/2024"},
                new String[] {prefix + "3", "C", "3.00", "01/31/2024"}));
        // The newest job is taken as the one just imported; this only holds while no other import
        // runs at the same time.
        String jobId = value("SELECT MAX(JOB_ID) FROM EIS_JOB");
        waitForJobState(jobId, "INCOMPLETE");
        return jobId;
    }

    private static String itemState(String jobId, int item) throws Exception {
        // The job id is bound as an integer because the value comes back from value() as a string.
        return value("SELECT ITEM_STATE FROM EIS_STAGING WHERE JOB_ID = ? AND ITEM_ID = ?", Integer.valueOf(jobId), item);
    }

    /**
     * Only an EISException counts as a refusal. Any other exception propagates and fails the test,
     * and any normal return reaches fail().
     */
    private static void assertRefused(String jobId, String items) throws Exception {
        try {
            serviceQueue().deleteFailedItems(jobId, items);
            fail("accepted [" + jobId + "] [" + items + "]");
        } catch (EISException expected) {
        }
    }

    @Test
    public void deleteFailedItemsFinishesTheJob() throws Exception {
        String jobId = incompleteJob("SQD");
        // An empty job id is refused.
        assertRefused("", "2");
        // An empty item list is refused for a real INCOMPLETE job too.
        assertRefused(jobId, "");
        // Deleting the only failed item leaves nothing outstanding, so the job moves from
        // INCOMPLETE to PROCESSED and item 2 becomes DELETED.
        assertTrue(serviceQueue().deleteFailedItems(jobId, "2"));
        assertEquals("PROCESSED", value("SELECT JOB_STATE FROM EIS_JOB WHERE JOB_ID = ?", Integer.valueOf(jobId)));
        assertEquals("DELETED", itemState(jobId, 2));
    }

    @Test
    public void suspendedItemsAreListedAndResubmitted() throws Exception {
        // Two INCOMPLETE jobs: orphan loses its service context below, while jobId keeps its
        // context.
        String orphan = incompleteJob("SQO");
        String jobId = incompleteJob("SQR");
        ServiceQueue queue = serviceQueue();
        // a suspended job whose service context is gone is skipped, not the end of the scan
        queue.removeInitMessage(orphan);
        // Item 2 of both jobs is marked SUSPENDED for FormatValidation, and its 12x is replaced by
        // 12.00 in place so that a resubmission can pass validation.
        update("UPDATE EIS_STAGING SET ITEM_STATE = 'SUSPENDED', RESUBMIT_TO_SERVICE = 'FormatValidation',"
            + " ITEM_DATA = REPLACE(ITEM_DATA, '12x', '12.00') WHERE JOB_ID IN (?, ?) AND ITEM_ID = 2",
            Integer.valueOf(jobId), Integer.valueOf(orphan));
        // The scan skips orphan, because its context was removed. jobId's item 2 moves to
        // RESUBMIT, and orphan's item 2 stays SUSPENDED.
        ArrayList list = queue.getMessagesToProcess("FormatValidation");
        // The first list entry maps the job id to the collection of item ids to resubmit.
        EISItemIDCollection ids = (EISItemIDCollection) ((HashMap) list.get(0)).get(jobId);
        assertEquals("2", ids.toString());
        assertEquals("RESUBMIT", itemState(jobId, 2));
        assertEquals("SUSPENDED", itemState(orphan, 2));
        // Posting the ids back to FormatValidation sends item 2 through the chain again. With the
        // repaired value it is imported, the job ends PROCESSED, and SQR2 gets 12.00.
        assertTrue(queue.postResubmittedItems(jobId, new EISItemIDCollection[] {ids}, "FormatValidation"));
        waitForJobState(jobId, "PROCESSED");
        assertEquals("12.00", value("SELECT CREDIT_LIMIT FROM SUPPLIER WHERE SUPPLIER_ID = 'SQR2'"));
    }

    @Test
    public void registeredContextIsGivenUntilRemoved() throws Exception {
        EISContext ctx = new EISContext("SupplierImport");
        // Job 9001 is not staged by this test; only the context registration under that id is
        // exercised.
        ctx.setJobID("9001");
        ServiceQueue queue = serviceQueue();
        queue.postInitMessage(new EISServiceContext(ctx));
        assertEquals("SupplierImport", queue.getServiceContxt("9001").getEISContext().getEventName());
        // After the removal, posting data for the job answers false, and looking up the context
        // throws EISException.
        assertTrue(queue.removeInitMessage("9001"));
        assertFalse(queue.postDataMessage("9001", "1", "FormatValidation"));
        try {
            queue.getServiceContxt("9001");
            fail("context still registered");
        } catch (EISException expected) {
        }
    }
}
