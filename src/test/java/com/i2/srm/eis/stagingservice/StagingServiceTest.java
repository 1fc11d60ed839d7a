/*
 * Tests StagingService directly against a fresh H2 database from StagingTestDB, one database per
 * test, without the server. One test stages three items, reads some back, changes their values,
 * states, services and error messages, queries by conditions and sets the job state, checking each
 * result in turn. The other test appends three chunks to a staging data file. setUp runs before
 * any service call because it binds the DataSource under the configured JNDI name; tearDown closes
 * the connection that keeps the in-memory database.
 */
package com.i2.srm.eis.stagingservice;

import static org.junit.Assert.*;

import com.i2.srm.eis.engine.entities.*;
import com.i2.srm.eis.engine.errorhandler.EISStagingException;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StagingServiceTest {

    /**
     * Connection from StagingTestDB, used for direct counting queries and closed after each test.
     */
    private Connection db;
    private StagingService staging = new StagingService();

    @Before
    public void setUp() throws Exception {
        db = StagingTestDB.create();
    }

    @After
    public void tearDown() throws Exception {
        db.close();
    }

    /**
     * Builds items with ids 1 to n from tab-separated lines. split with limit -1 keeps trailing
     * empty values, so "S1\tAcme\t\t" yields four values, the last two empty.
     */
    private static EISItemSet items(String[] lines) {
        EISItemSet set = new EISItemSet();
        for (int i = 0; i < lines.length; i++) {
            EISItem item = new EISItem();
            item.setItemID(i + 1);
            String[] values = lines[i].split("\t", -1);
            for (int c = 0; c < values.length; c++) {
                item.addItemValue(c, values[c]);
            }
            set.addItem(item);
        }
        return set;
    }

    @Test
    public void stagesAndMovesItemsThroughTheirStates() throws Exception {
        EISContext ctx = new EISContext("SupplierImport");
        ctx.setBDDName("SUPPLIER");
        // Staging creates the job and writes its id and item count into ctx.
        String jobID = staging.stageItems(ctx, items(new String[] {"S1\tAcme\t\t", "S2\tBeta\t10.00\t2024-01-31", "S3\tGamma\t\t"}));
        assertEquals(jobID, ctx.getJobID());
        assertEquals(3, ctx.getTotalItemCount());
        // Job ids come from a generator that counts up by one, so the next id generated is jobID +
        // 1.
        assertEquals(Integer.parseInt(jobID) + 1, Integer.parseInt(staging.generateJobID()));
        assertEquals(1, StagingTestDB.count(db, "SELECT COUNT(*) FROM EIS_JOB WHERE JOB_ID = " + jobID
            + " AND JOB_STATE = 'NEW' AND EVENT_NAME = 'SupplierImport' AND BDD_NAME = 'SUPPLIER'"));

        // Asked for 3,1, the items come back in id order: item 1 first, then item 3.
        EISItemSet read = staging.getItems(ctx, new EISItemIDCollection("3,1"));
        assertEquals(2, read.getItemsCount());
        assertEquals(1, read.getItem(0).getItemID());
        // Empty trailing values survive the round trip through the staging table, so the item
        // prints exactly as it was staged.
        assertEquals("S1\tAcme\t\t", read.getItem(0).toString());
        assertEquals("", read.getItem(0).getItemValue(3));
        assertEquals(EISItemStateENC.NEW, read.getItem(1).getItemState());

        // a service edits item 2, suspends item 3 and passes item 1
        EISItemSet edited = staging.getItems(ctx, new EISItemIDCollection("2"));
        edited.getItem(0).addItemValue(1, "Beta Ltd");
        // Persists item 2's edited NAME; it is read back below as Beta Ltd.
        assertTrue(staging.updateItemSetValuesOnly(ctx, edited));
        // Item 3 becomes SUSPENDED and is tagged with FormatValidation, which
        // getJobsInServiceWithState finds later.
        assertTrue(staging.updateItemStateAndService(ctx, new EISItemIDCollection("3"), EISItemStateENC.SUSPENDED, "FormatValidation"));
        EISItemSet suspended = staging.getItems(ctx, new EISItemIDCollection("3"));
        suspended.getItem(0).setItemErrorMessage("NAME is too short");
        // Saves the message set on the item read back, so error messages are written per item from
        // the set.
        assertTrue(staging.updateItemErrorMessages(ctx, suspended));
        assertTrue(staging.updateItemStateAndService(ctx, new EISItemIDCollection("1,2"), EISItemStateENC.SUCCESS, "FormatValidation"));
        // Item 9 has no row, so the call reports false. The count below shows item 2 also stays
        // SUCCESS rather than COMPLETED.
        assertFalse("an item without a row is a failure",
            staging.updateItemState(ctx, new EISItemIDCollection("2,9"), EISItemStateENC.COMPLETED));

        EISItemSet after = staging.getItems(ctx, new EISItemIDCollection("2,3"));
        assertEquals("Beta Ltd", after.getItem(0).getItemValue(1));
        assertEquals(EISItemStateENC.SUSPENDED, after.getItem(1).getItemState());
        assertEquals("NAME is too short", after.getItem(1).getItemErrorMessage());
        // Items 1 and 2 are SUCCESS, none is FAILED and item 3 is SUSPENDED, which gives 2.
        assertEquals(2, staging.countItemsInStates(jobID, new EISItemStateENC[] {EISItemStateENC.SUCCESS, EISItemStateENC.FAILED}));

        // Maps each job id to the collection of matching item ids; for this job that is item 3
        // alone.
        HashMap jobs = staging.getJobsInServiceWithState("FormatValidation", EISItemStateENC.SUSPENDED);
        assertEquals(1, jobs.size());
        assertEquals("3", jobs.get(jobID).toString());
        assertTrue(staging.getJobsInServiceWithState("Other", EISItemStateENC.SUSPENDED).isEmpty());

        Hashtable condition = new Hashtable();
        condition.put("RESUBMIT_TO_SERVICE", "FormatValidation");
        condition.put("ITEM_STATE", "SUCCESS");
        // Both conditions must hold: item 3 has the service but is SUSPENDED and is left out.
        // Items 1 and 2 are returned in item order.
        String[][] rows = staging.executeQuery(new String[] {"JOB_ID", "ITEM_ID"}, condition);
        assertEquals(2, rows.length);
        assertArrayEquals(new String[] {jobID, "1"}, rows[0]);
        assertArrayEquals(new String[] {jobID, "2"}, rows[1]);
        // A key that is not a plain column name must be refused with EISStagingException instead
        // of being run as SQL.
        condition.put("ITEM_STATE = ITEM_STATE OR 1", "1");
        try {
            staging.executeQuery(new String[] {"JOB_ID"}, condition);
            fail("a column name that is not an identifier must be refused");
        } catch (EISStagingException expected) {
        }

        assertTrue(staging.setJobState(Integer.parseInt(jobID), EISJobStateENC.PROCESSED));
        // No job has this id, so the update reports false.
        assertFalse(staging.setJobState(Integer.parseInt(jobID) + 100, EISJobStateENC.PROCESSED));
    }

    @Test
    public void pagesOfTheStagingFileGiveOneRecordPerLine() throws Exception {
        // A name unique per run keeps the test from appending to a file left by an earlier run.
        String name = "data_test_" + System.nanoTime() + ".txt";
        EISContext ctx = new EISContext("SupplierImport");
        staging.createOrAppendStageDataFile(ctx, "a\t1\nb\t2", name);
        staging.createOrAppendStageDataFile(ctx, "c\t3\n", name);
        // Chunks are joined one record per line. A newline goes after "b\t2", which lacked one,
        // but none is added after "c\t3\n", giving four lines with no trailing newline.
        String path = staging.createOrAppendStageDataFile(ctx, "d\t4", name);
        File file = new File(path);
        // The returned path is canonical, so it equals its own canonical form.
        assertEquals(file.getCanonicalPath(), path);
        assertEquals("a\t1\nb\t2\nc\t3\nd\t4", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        file.delete();
    }
}
