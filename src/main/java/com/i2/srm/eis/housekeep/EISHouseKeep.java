package com.i2.srm.eis.housekeep;

import com.i2.srm.eis.engine.entities.EISJobStateENC;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.errorhandler.EISStagingException;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.stagingservice.StagingService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Deletes finished jobs and their staging rows from the staging tables.
 */
public class EISHouseKeep {

    private static final String PROCESSED_JOBS = "SELECT JOB_ID FROM EIS_JOB WHERE JOB_STATE = ?";
    /**
     * The job state name, bound as the query parameter.
     */
    private static final String PROCESSED = EISJobStateENC.PROCESSED.toString();

    /** Deletes the PROCESSED jobs with their staging rows. */
    public void cleanUpJobTable() throws EISException {
        // Staging rows are deleted first, while the PROCESSED job rows still exist for the
        // subquery to find. Both statements bind the same state.
        run(new String[] {"DELETE FROM EIS_STAGING WHERE JOB_ID IN (" + PROCESSED_JOBS + ")",
            "DELETE FROM EIS_JOB WHERE JOB_STATE = ?"}, PROCESSED);
    }

    /** Deletes the jobs of the ids (Strings or Integers) with their staging rows. */
    public void cleanUpJobTable(ArrayList jobIds) throws EISException {
        // Each job is deleted in its own transaction, so a failure stops the loop with the earlier
        // jobs already deleted.
        for (int i = 0; i < jobIds.size(); i++) {
            run(new String[] {"DELETE FROM EIS_STAGING WHERE JOB_ID = ?",
                "DELETE FROM EIS_JOB WHERE JOB_ID = ?"}, jobIds.get(i).toString().trim());
        }
    }

    /** Deletes the staging rows of the PROCESSED jobs. */
    public void eisHouseKeepStaging() throws EISException {
        run(new String[] {"DELETE FROM EIS_STAGING WHERE JOB_ID IN (" + PROCESSED_JOBS + ")"}, PROCESSED);
    }

    /** Deletes the staging rows of the job. */
    public void eisHouseKeepStaging(int jobID) throws EISException {
        run(new String[] {"DELETE FROM EIS_STAGING WHERE JOB_ID = ?"}, String.valueOf(jobID));
    }

    /** Runs the statements in one transaction, each with the job id or job state as parameter. */
    private void run(String[] statements, String param) throws EISException {
        // try-with-resources closes the connection after the commit or the rollback.
        try (Connection con = StagingService.getConnection()) {
            con.setAutoCommit(false);
            try {
                for (int i = 0; i < statements.length; i++) {
                    try (PreparedStatement ps = con.prepareStatement(statements[i])) {
                        // Every statement takes exactly one parameter, and all of them get the
                        // same value.
                        ps.setString(1, param);
                        int count = ps.executeUpdate();
                        LoggerHelper.getInstance().getGlobalLogger().info(
                            "Housekeeping: " + count + " rows by " + statements[i] + " for " + param);
                    }
                }
                con.commit();
            } catch (SQLException e) {
                // Undoes the earlier statements of this call, so the staging delete and the job
                // delete succeed or fail together.
                con.rollback();
                throw e;
            }
        } catch (SQLException e) {
            // An SQLException thrown by the rollback also ends up here as the wrapped cause.
            throw new EISStagingException("Housekeeping failed for " + param, e);
        }
    }
}
