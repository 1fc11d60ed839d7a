/*
 * Posts housekeeping events to HouseKeepQ and polls the database until only the expected jobs and
 * staging rows remain. It also checks that a finished job's staging rows are removed when
 * endofjob_staging_cleanup is on. The first test inserts jobs 101 to 105 with one staging row each
 * and then sends event types one after another, so each expectation builds on what the previous
 * event left. Ids above 100 keep these hand-made rows apart from engine-created jobs, which the
 * second test selects with JOB_ID < 100.
 */
package com.i2.srm.eis.housekeep;

import com.i2.srm.eis.ServerTestSupport;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISRequestContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Housekeeping events through the housekeeping queue, and the end-of-job cleanup. */
public class HouseKeepListenerTest extends ServerTestSupport {

    /** The ids above 100 (the ones inserted here) of the jobs with rows in the table. */
    private static String jobIds(String table) throws Exception {
        // Joins the distinct ids with spaces, for example "102 103 104 105", and an empty string
        // when no rows are left.
        return query("SELECT DISTINCT JOB_ID FROM " + table + " WHERE JOB_ID > 100 ORDER BY JOB_ID").stream()
            .map(row -> row.get(0)).collect(Collectors.joining(" "));
    }

    /**
     * Every event names job 103 as its JobID and job 104 in its delete list. The expected strings
     * show which of them each event type acts on.
     */
    private static void postAndWait(int type, String jobs, String staged) throws Exception {
        HKEvent event = new HKEvent(type, "h2");
        event.setJobID(103);
        event.setJobIdsToDelete(new ArrayList(Arrays.asList("104")));
        new HouseKeepQ().postMessage(event);
        // Polls until both tables match. The message names the event and the expected ids, so a
        // timeout shows what was awaited.
        waitFor(event + " leaving jobs [" + jobs + "] staged [" + staged + "]",
            () -> jobs.equals(jobIds("EIS_JOB")) && staged.equals(jobIds("EIS_STAGING")));
    }

    @Test
    public void eachEventTypeCleansUpItsPart() throws Exception {
        // Jobs get these states in order: 101 PROCESSED, 102 and 103 INCOMPLETE, 104 and 105 NEW.
        String[] states = {"PROCESSED", "INCOMPLETE", "INCOMPLETE", "NEW", "NEW"};
        for (int i = 0; i < states.length; i++) {
            update("INSERT INTO EIS_JOB (JOB_ID, JOB_STATE) VALUES (?, ?)", 101 + i, states[i]);
            update("INSERT INTO EIS_STAGING (JOB_ID, ITEM_ID, ITEM_STATE) VALUES (?, 1, 'COMPLETED')", 101 + i);
        }
        File log1 = File.createTempFile("job_", ".log");
        File log2 = File.createTempFile("job_", ".log");
        HKEvent logFilesEvent = new HKEvent(HKType.JOBLOGFILES, "h2");
        logFilesEvent.setJobLogFilesToDelete(new ArrayList(Arrays.asList(log1.getPath(), log2.getPath())));
        new HouseKeepQ().postMessage(logFilesEvent);
        // The JOBLOGFILES event deletes the files at the listed paths; the test does not wait on
        // any table here.
        waitFor("log files deleted", () -> !log1.exists() && !log2.exists());

        // JOBTABLE removes job 101, the only PROCESSED one, along with its staging row. Jobs 102
        // to 105 are not PROCESSED and stay.
        postAndWait(HKType.JOBTABLE, "102 103 104 105", "102 103 104 105");
        // Marking 102 PROCESSED makes it the target of the STAGINGTABLE event that follows.
        update("UPDATE EIS_JOB SET JOB_STATE = 'PROCESSED' WHERE JOB_ID = 102");
        // STAGINGTABLE drops 102's staging rows but keeps its job row.
        postAndWait(HKType.STAGINGTABLE, "102 103 104 105", "103 104 105");
        // STAGINGTABLEFORAJOBID drops the staging rows of job 103, the event's JobID.
        postAndWait(HKType.STAGINGTABLEFORAJOBID, "102 103 104 105", "104 105");
        // JOBIDS deletes job 104 from the list, with both its job row and its staging rows.
        postAndWait(HKType.JOBIDS, "102 103 105", "105");
        update("UPDATE EIS_JOB SET JOB_STATE = 'PROCESSED' WHERE JOB_ID = 105");
        // FULL removes 102 and the now PROCESSED 105 with their rows. 103 is still INCOMPLETE and
        // keeps its job row; its staging rows are already gone.
        postAndWait(HKType.FULL, "103", "");
    }

    @Test
    public void endOfJobCleanupRemovesAFinishedJobsStagingRows() throws Exception {
        // Switches the end-of-job cleanup on. The finally block resets the configuration so later
        // tests run with the default.
        useConfig(new String[][] {{"endofjob_staging_cleanup", "true"}});
        try {
            eisManager().processRequestInbound(new EISRequestContext(new EISContext("SupplierImport")), "SupplierImport",
                suppliers(new String[] {"HKE1", "A", "1.00", "01/31/2024"}, new String[] {"HKE2", "B", "2.00", "01/31/2024"}));
            // JOB_ID < 100 skips the hand-made jobs inserted by the other test.
            String jobId = value("SELECT MAX(JOB_ID) FROM EIS_JOB WHERE JOB_ID < 100");
            waitForJobState(jobId, "PROCESSED");
            waitFor("staging rows of job " + jobId + " removed",
                () -> "0".equals(value("SELECT COUNT(*) FROM EIS_STAGING WHERE JOB_ID = ?", Integer.valueOf(jobId))));
            // Both suppliers are still present, so the cleanup removed only staging rows and no
            // imported data.
            assertEquals("2", value("SELECT COUNT(*) FROM SUPPLIER WHERE SUPPLIER_ID LIKE 'HKE%'"));
        } finally {
            useConfig(null);
        }
    }
}
