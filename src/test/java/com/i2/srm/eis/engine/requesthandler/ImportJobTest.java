/*
 * Drives supplier CIS documents end to end through the running server and checks the outcome in
 * the database, plus one redelivery case. The first test calls processRequestInbound, takes the
 * newest EIS_JOB row as its job, waits for that job to reach INCOMPLETE, then compares SUPPLIER
 * rows and the per-item staging states. The second test posts an event context straight onto
 * event_queue and waits for it on ActiveMQ.DLQ. Both tests use the ServerTestSupport helpers
 * eisManager, query, value and waitForJobState.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.ServerTestSupport;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.utils.EISUtils;
import com.i2.srm.eis.utils.JNDIHelper;

import java.util.Arrays;
import java.util.List;

import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A CIS document through the event queue, the import controller, the service chain and
 * the end service into the data store, and an event the dispatcher fails on is rolled back.
 */
public class ImportJobTest extends ServerTestSupport {

    @Test
    public void processRequestInboundImportsTheValidRecords() throws Exception {
        // Three records, and IMP2's credit limit 12x is not a number. So only IMP1 and IMP3 are
        // expected in SUPPLIER, with 1,234.50 stored as 1234.50 and 01/31/2024 stored as
        // 2024-01-31.
        String doc = suppliers(new String[] {"IMP1", "Acme", "1,234.50", "01/31/2024"},
            new String[] {"IMP2", "Beta", "12x", "02/01/2024"},
            new String[] {"IMP3", "Gamma", "10.00", "03/15/2023"});
        EISRequestContext request = new EISRequestContext(new EISContext("SupplierImport"));
        // The request answers "0" on return, but the test then waits for the job state instead of
        // assuming the import is already done.
        assertEquals("0", eisManager().processRequestInbound(request, "SupplierImport", doc));

        // MAX(JOB_ID) picks the job just created, so no other job may be inserted between the
        // request and this query.
        String jobId = value("SELECT MAX(JOB_ID) FROM EIS_JOB");
        // INCOMPLETE rather than PROCESSED is expected because one of the three items fails.
        waitForJobState(jobId, "INCOMPLETE");
        assertEquals(Arrays.asList(Arrays.asList("IMP1", "Acme", "1234.50", "2024-01-31"),
                Arrays.asList("IMP3", "Gamma", "10.00", "2023-03-15")),
            query("SELECT SUPPLIER_ID, NAME, CREDIT_LIMIT, START_DATE FROM SUPPLIER ORDER BY SUPPLIER_ID"));
        // Rows are ordered by ITEM_ID, so indexes 0 to 2 are IMP1 to IMP3. Column 1 is ITEM_STATE
        // and column 2 is ERROR_MESSAGE.
        List<List<String>> staging = query("SELECT ITEM_ID, ITEM_STATE, ERROR_MESSAGE FROM EIS_STAGING WHERE JOB_ID = ? ORDER BY ITEM_ID",
            Integer.valueOf(jobId));
        assertEquals("COMPLETED", staging.get(0).get(1));
        assertEquals("FAILED", staging.get(1).get(1));
        // The error message is also the assertion text, so a failure shows what it actually said.
        assertTrue(staging.get(1).get(2), staging.get(1).get(2).contains("CREDIT_LIMIT"));
        assertEquals("COMPLETED", staging.get(2).get(1));
    }

    @Test
    public void anEventThatFailsIsRedeliveredUntilTheDeadLetterQueue() throws Exception {
        // The event name NoSuchEvent is expected to make every delivery fail, so the message
        // should end up in the broker's dead-letter queue.
        EISContext ctx = new EISContext("NoSuchEvent");
        ctx.setJobID("9101");
        EISUtils.postObjectMessage("event_queue", new EISEventContext(ctx));
        QueueConnection connection = JNDIHelper.getQueueConnectionFactory().createQueueConnection();
        try {
            // Without start() the receiver below gets no messages.
            connection.start();
            QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            // Waits at most 20 seconds. On timeout receive returns null, and dead.getObject() then
            // fails with a NullPointerException.
            ObjectMessage dead = (ObjectMessage) session.createReceiver(session.createQueue("ActiveMQ.DLQ")).receive(20000);
            assertEquals("NoSuchEvent", ((EISEventContext) dead.getObject()).getEISContext().getEventName());
        } finally {
            // Closing the connection also closes its session and receiver.
            connection.close();
        }
    }
}
