package com.i2.srm.eis.stagingservice;

import com.i2.srm.eis.engine.entities.*;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.errorhandler.EISStagingException;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.*;

/**
 * Keeps the jobs and their items in the staging tables EIS_JOB and EIS_STAGING, and the data
 * files of the jobs in the staging folder (EIS.cfg staging_dir). Each call takes its own
 * connection from the DataSource and closes it. SQL and file errors are raised as
 * EISStagingException; an update that names an item without a staging row changes nothing
 * and returns false.
 */
public class StagingService {

    /** A connection to the staging database, from the DataSource of the application server. */
    public static Connection getConnection() throws EISException {
        try {
            // Each call opens a new connection, which the caller must close.
            return JNDIHelper.getDataSource(PropertiesHelper.getProperty("appserver_url")).getConnection();
        } catch (SQLException e) {
            throw new EISStagingException("Cannot connect to the staging database", e);
        }
    }

    /**
     * Returns the next value of EIS_JOB_SEQ, as text.
     */
    public String generateJobID() throws EISException {
        try (Connection con = getConnection()) {
            return nextJobID(con);
        } catch (SQLException e) {
            throw new EISStagingException("Cannot generate a job id", e);
        }
    }

    /** Stages the items as a new job (job id from the context, else generated): EIS_JOB row and EIS_STAGING rows in state NEW; sets job id and total item count in the context; returns the job id. */
    public String stageItems(EISContext ctx, EISItemSet items) throws EISException {
        try (Connection con = getConnection()) {
            // A blank job id in the context counts as none.
            String jobID = ctx.getJobID();
            if (jobID == null || jobID.trim().length() == 0) {
                // The id is drawn before the transaction starts.
                jobID = nextJobID(con);
            }
            // The job row and the item rows commit together, so a failure leaves neither of them.
            con.setAutoCommit(false);
            try {
                try (PreparedStatement ps = con.prepareStatement(
                        "INSERT INTO EIS_JOB (JOB_ID, EVENT_NAME, BDD_NAME, JOB_STATE, CREATED_DATE) VALUES (?, ?, ?, ?, ?)")) {
                    ps.setString(1, jobID);
                    ps.setString(2, ctx.getEventName());
                    ps.setString(3, ctx.getBDDName());
                    ps.setString(4, EISJobStateENC.NEW.toString());
                    ps.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
                    ps.executeUpdate();
                }
                try (PreparedStatement ps = con.prepareStatement(
                        "INSERT INTO EIS_STAGING (JOB_ID, ITEM_ID, ITEM_STATE, ITEM_DATA) VALUES (?, ?, ?, ?)")) {
                    // All items go in one batch. An empty set stages a job with no items.
                    for (int i = 0; i < items.getItemsCount(); i++) {
                        EISItem item = items.getItem(i);
                        ps.setString(1, jobID);
                        ps.setInt(2, item.getItemID());
                        ps.setString(3, EISItemStateENC.NEW.toString());
                        // ITEM_DATA holds the item's toString form, which getItems reads back
                        // through addItemValues.
                        ps.setString(4, item.toString());
                        ps.addBatch();
                    }
                    ps.executeBatch();
                }
                con.commit();
            } catch (SQLException e) {
                con.rollback();
                throw e;
            }
            // The context is changed only after the commit, so a failed stage leaves it as it was.
            ctx.setJobID(jobID);
            ctx.setTotalItemCount(items.getItemsCount());
            return jobID;
        } catch (SQLException e) {
            throw new EISStagingException("Cannot stage the items of event " + ctx.getEventName(), e);
        }
    }

    /**
     * Appends the data to the file in the staging folder, creating folder and file when
     * missing. Pages are joined by a line break, so each record stays on a line of its own.
     * Returns the canonical path of the file.
     */
    public String createOrAppendStageDataFile(EISContext ctx, String data, String fileName) throws EISException {
        File dir = new File(PropertiesHelper.getProperty("staging_dir"));
        File file = new File(dir, fileName);
        try {
            dir.mkdirs();
            boolean newLine = false;
            // A newline is written first only when the data is non-empty, does not start with a
            // line break, and the non-empty file does not end with \n. For example, file "a\tb"
            // and data "c\td" give "a\tb\nc\td".
            if (data != null && data.length() > 0 && data.charAt(0) != '\n' && data.charAt(0) != '\r'
                    && file.length() > 0) {
                // Reads only the last byte. In UTF-8 a byte equal to '\n' is always a line feed.
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(raf.length() - 1);
                    newLine = raf.read() != '\n';
                }
            }
            // Append mode creates the file when it is missing.
            try (OutputStream out = new FileOutputStream(file, true)) {
                if (newLine) {
                    out.write('\n');
                }
                if (data != null) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new EISStagingException("Cannot write the staging file " + file, e);
        }
    }

    /** The items of the context's job with the given ids, in id order. */
    public EISItemSet getItems(EISContext ctx, EISItemIDCollection ids) throws EISException {
        EISItemSet items = new EISItemSet();
        // No ids means no query and an empty set.
        int[] itemIds = ids.getItemIDsInCollection();
        if (itemIds.length == 0) {
            return items;
        }
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                 "SELECT ITEM_ID, ITEM_STATE, ITEM_DATA, ERROR_MESSAGE FROM EIS_STAGING"
                 + " WHERE JOB_ID = ? AND ITEM_ID = ANY(?) ORDER BY ITEM_ID")) {
            ps.setString(1, ctx.getJobID());
            // The ids go as one array parameter for = ANY(?), so the driver must accept an
            // Integer[] through setObject.
            ps.setObject(2, toArray(itemIds));
            try (ResultSet rs = ps.executeQuery()) {
                // Ids without a row are skipped, so the set can be smaller than the id collection.
                while (rs.next()) {
                    EISItem item = new EISItem();
                    item.setItemID(rs.getInt(1));
                    // The stored state must be an EISItemStateENC name, or valueOf throws
                    // IllegalArgumentException.
                    item.setItemState(EISItemStateENC.valueOf(rs.getString(2)));
                    // Null ITEM_DATA is read as empty values.
                    item.addItemValues(rs.getString(3) == null ? "" : rs.getString(3));
                    item.setItemErrorMessage(rs.getString(4));
                    items.addItem(item);
                }
            }
            return items;
        } catch (SQLException e) {
            throw new EISStagingException("Cannot read items " + ids + " of job " + ctx.getJobID(), e);
        }
    }

    /** Stores the values of each item in ITEM_DATA. */
    public boolean updateItemSetValuesOnly(EISContext ctx, EISItemSet items) throws EISException {
        // values[i] belongs to items.getItem(i). updatePerItem matches them by position.
        String[] values = new String[items.getItemsCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = items.getItem(i).toString();
        }
        return updatePerItem(ctx, items, "ITEM_DATA", values);
    }

    /** Sets the state of the items, and the service that set it, which is also the service to resubmit them to. */
    public boolean updateItemStateAndService(EISContext ctx, EISItemIDCollection ids, EISItemStateENC state, String svcName) throws EISException {
        // The service name goes into both SERVICE_NAME and RESUBMIT_TO_SERVICE, and
        // getJobsInServiceWithState selects on the latter.
        return update(ctx, ids, "ITEM_STATE = ?, SERVICE_NAME = ?, RESUBMIT_TO_SERVICE = ?",
            new String[] {state.toString(), svcName, svcName});
    }

    public boolean updateItemState(EISContext ctx, EISItemIDCollection ids, EISItemStateENC state) throws EISException {
        // Leaves SERVICE_NAME and RESUBMIT_TO_SERVICE unchanged.
        return update(ctx, ids, "ITEM_STATE = ?", new String[] {state.toString()});
    }

    /** Stores each item's error message in ERROR_MESSAGE. */
    public boolean updateItemErrorMessages(EISContext ctx, EISItemSet items) throws EISException {
        String[] messages = new String[items.getItemsCount()];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = items.getItem(i).getItemErrorMessage();
        }
        return updatePerItem(ctx, items, "ERROR_MESSAGE", messages);
    }

    /** How many items of the job are in one of the states. */
    public int countItemsInStates(String jobID, EISItemStateENC[] states) throws EISException {
        String[] names = new String[states.length];
        for (int i = 0; i < states.length; i++) {
            names[i] = states[i].toString();
        }
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                 "SELECT COUNT(*) FROM EIS_STAGING WHERE JOB_ID = ? AND ITEM_STATE = ANY(?)")) {
            ps.setString(1, jobID);
            // The states are bound as a String array for = ANY(?). An empty array matches nothing
            // and counts 0.
            ps.setObject(2, names);
            try (ResultSet rs = ps.executeQuery()) {
                // COUNT always yields exactly one row.
                rs.next();
                return rs.getInt(1);
            }
        } catch (SQLException e) {
            throw new EISStagingException("Cannot count the items of job " + jobID, e);
        }
    }

    /** Job id (String) to the EISItemIDCollection of its items in the state that are to be resubmitted to the service. */
    public HashMap getJobsInServiceWithState(String svcName, EISItemStateENC state) throws EISException {
        HashMap jobs = new HashMap();
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                 "SELECT JOB_ID, ITEM_ID FROM EIS_STAGING WHERE RESUBMIT_TO_SERVICE = ? AND ITEM_STATE = ?")) {
            ps.setString(1, svcName);
            ps.setString(2, state.toString());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // Rows are grouped by job id. The map holds only jobs with at least one
                    // matching item.
                    EISItemIDCollection ids = (EISItemIDCollection) jobs.get(rs.getString(1));
                    if (ids == null) {
                        ids = new EISItemIDCollection();
                        jobs.put(rs.getString(1), ids);
                    }
                    ids.addItemID(rs.getInt(2));
                }
            }
            return jobs;
        } catch (SQLException e) {
            throw new EISStagingException("Cannot read the " + state + " items of service " + svcName, e);
        }
    }

    /** Sets the state of the job; true when the job exists. */
    public boolean setJobState(int jobID, EISJobStateENC state) throws EISException {
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement("UPDATE EIS_JOB SET JOB_STATE = ? WHERE JOB_ID = ?")) {
            ps.setString(1, state.toString());
            ps.setInt(2, jobID);
            // A job id without a row gives false, and nothing is thrown.
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            throw new EISStagingException("Cannot set the state of job " + jobID, e);
        }
    }

    /**
     * The given columns of the EIS_STAGING rows whose columns equal the values of the
     * condition (column to value), as rows of column values, in job and item order.
     */
    public String[][] executeQuery(String[] selectColumns, Hashtable condition) throws EISException {
        if (selectColumns == null || selectColumns.length == 0) {
            throw new EISStagingException("No columns to select");
        }
        StringBuffer sql = new StringBuffer("SELECT ");
        for (int i = 0; i < selectColumns.length; i++) {
            // Column names are spliced into the SQL, so they must pass identifier. Values go in as
            // parameters.
            sql.append(i > 0 ? ", " : "").append(identifier(selectColumns[i]));
        }
        // WHERE 1 = 1 lets every condition start with AND. With no condition, every row is
        // selected.
        sql.append(" FROM EIS_STAGING WHERE 1 = 1");
        ArrayList values = new ArrayList();
        if (condition != null) {
            // Keys and values are taken in the same pass, so placeholders and parameters stay
            // aligned whatever order the Hashtable gives.
            for (Iterator it = condition.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                sql.append(" AND ").append(identifier(entry.getKey().toString())).append(" = ?");
                // Every value binds as text through toString, Integers included.
                values.add(entry.getValue().toString());
            }
        }
        sql.append(" ORDER BY JOB_ID, ITEM_ID");
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) {
                ps.setString(i + 1, (String) values.get(i));
            }
            ArrayList rows = new ArrayList();
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String[] row = new String[selectColumns.length];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rs.getString(i + 1);
                    }
                    rows.add(row);
                }
            }
            // No match gives an empty array, not null.
            return (String[][]) rows.toArray(new String[rows.size()][]);
        } catch (SQLException e) {
            throw new EISStagingException("Cannot query the staging table: " + sql, e);
        }
    }

    private static String nextJobID(Connection con) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement("SELECT NEXT VALUE FOR EIS_JOB_SEQ");
             ResultSet rs = ps.executeQuery()) {
            // The sequence query yields one row, and its value is read as text.
            rs.next();
            return rs.getString(1);
        }
    }

    /** Runs "UPDATE EIS_STAGING SET assignments" over the ids of the context's job; true when every id had a row, else nothing is changed. */
    private boolean update(EISContext ctx, EISItemIDCollection ids, String assignments, String[] values) throws EISException {
        int[] itemIds = ids.getItemIDsInCollection();
        // An empty id list changes nothing and counts as success.
        if (itemIds.length == 0) {
            return true;
        }
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                 "UPDATE EIS_STAGING SET " + assignments + " WHERE JOB_ID = ? AND ITEM_ID = ANY(?)")) {
            for (int i = 0; i < values.length; i++) {
                ps.setString(i + 1, values[i]);
            }
            // The job id and the ids follow the assignment values. For example, with two values
            // the job id binds at 3 and the ids at 4.
            ps.setString(values.length + 1, ctx.getJobID());
            ps.setObject(values.length + 2, toArray(itemIds));
            // Autocommit is turned off before executing, so that commitWhen can undo a partial
            // match.
            con.setAutoCommit(false);
            // Succeeds only when the row count equals the id count. For example, ids {1, 2, 5}
            // with no row for 5 update 2 rows, roll back and return false. Duplicate ids also
            // lower the count.
            return commitWhen(con, ps.executeUpdate() == itemIds.length);
        } catch (SQLException e) {
            throw new EISStagingException("Cannot update items " + ids + " of job " + ctx.getJobID(), e);
        }
    }

    /** Sets one column to the value given for each item of the context's job; true when every item had a row, else nothing is changed. */
    private boolean updatePerItem(EISContext ctx, EISItemSet items, String column, String[] values) throws EISException {
        // Nothing to update counts as success.
        if (values.length == 0) {
            return true;
        }
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                 "UPDATE EIS_STAGING SET " + column + " = ? WHERE JOB_ID = ? AND ITEM_ID = ?")) {
            // values[i] goes to items.getItem(i), so both must have the same size and order.
            for (int i = 0; i < values.length; i++) {
                ps.setString(1, values[i]);
                ps.setString(2, ctx.getJobID());
                ps.setInt(3, items.getItem(i).getItemID());
                ps.addBatch();
            }
            // Set before executeBatch, so the whole batch can be rolled back.
            con.setAutoCommit(false);
            int[] counts = ps.executeBatch();
            boolean all = true;
            for (int i = 0; i < counts.length; i++) {
                // Each statement must touch a row. A driver count of Statement.SUCCESS_NO_INFO
                // (-2) also counts as a miss.
                all = all && counts[i] > 0;
            }
            return commitWhen(con, all);
        } catch (SQLException e) {
            throw new EISStagingException("Cannot update " + column + " of job " + ctx.getJobID(), e);
        }
    }

    /** Commits when ok, else rolls back; returns ok. */
    private static boolean commitWhen(Connection con, boolean ok) throws SQLException {
        if (ok) {
            con.commit();
        } else {
            con.rollback();
        }
        return ok;
    }

    /**
     * Boxes the ids for setObject with = ANY(?).
     */
    private static Integer[] toArray(int[] ids) {
        Integer[] result = new Integer[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = Integer.valueOf(ids[i]);
        }
        return result;
    }

    private static String identifier(String name) throws EISException {
        // Letters, digits and underscores, not starting with a digit. For example, ITEM_STATE
        // passes, while "ITEM_STATE;" and "1X" fail.
        if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            throw new EISStagingException("Not a plain column name: " + name);
        }
        return name;
    }
}
