package com.i2.srm.eis.housekeep;

import static org.junit.Assert.assertEquals;

import com.i2.srm.eis.stagingservice.StagingTestDB;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EISHouseKeepTest {

    private Connection db;

    /** Jobs 1 and 2 PROCESSED, 3 INCOMPLETE, 4 NEW; two staging rows each. */
    @Before
    public void setUp() throws Exception {
        db = StagingTestDB.create();
        String[] states = {"PROCESSED", "PROCESSED", "INCOMPLETE", "NEW"};
        try (Statement st = db.createStatement()) {
            for (int job = 1; job <= 4; job++) {
                st.execute("INSERT INTO EIS_JOB (JOB_ID, JOB_STATE) VALUES (" + job + ", '" + states[job - 1] + "')");
                for (int item = 1; item <= 2; item++) {
                    st.execute("INSERT INTO EIS_STAGING (JOB_ID, ITEM_ID, ITEM_STATE) VALUES (" + job + ", " + item + ", 'COMPLETED')");
                }
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        db.close();
    }

    private String jobs(String table) throws Exception {
        StringBuffer sb = new StringBuffer();
        try (Statement st = db.createStatement();
             java.sql.ResultSet rs = st.executeQuery("SELECT DISTINCT JOB_ID FROM " + table + " ORDER BY JOB_ID")) {
            while (rs.next()) {
                sb.append(rs.getInt(1));
            }
        }
        return sb.toString();
    }

    @Test
    public void cleanUpJobTableDeletesProcessedJobsWithTheirItems() throws Exception {
        new EISHouseKeep().cleanUpJobTable();
        assertEquals("34", jobs("EIS_JOB"));
        assertEquals("34", jobs("EIS_STAGING"));
    }

    @Test
    public void cleanUpJobTableDeletesTheListedJobs() throws Exception {
        ArrayList ids = new ArrayList();
        ids.add("1");
        ids.add(Integer.valueOf(3));
        new EISHouseKeep().cleanUpJobTable(ids);
        assertEquals("24", jobs("EIS_JOB"));
        assertEquals("24", jobs("EIS_STAGING"));
    }

    @Test
    public void stagingHousekeepingKeepsTheJobs() throws Exception {
        new EISHouseKeep().eisHouseKeepStaging();
        assertEquals("1234", jobs("EIS_JOB"));
        assertEquals("34", jobs("EIS_STAGING"));
        new EISHouseKeep().eisHouseKeepStaging(4);
        assertEquals("1234", jobs("EIS_JOB"));
        assertEquals("3", jobs("EIS_STAGING"));
    }
}
