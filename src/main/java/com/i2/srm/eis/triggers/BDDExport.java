package com.i2.srm.eis.triggers;

import com.i2.explore.xdapi.XDConnection;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.sql.SQLException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the records of a BDD from the data store for export: the rows of the BDD's export
 * view (the configuration), one item per row with ids 1..n and the values in the order of
 * the view's columns (the headers). The class name (the BDD's entity) is not needed to read
 * the view.
 * <p>
 * Nobody else closes the connection given here, so each export closes it once its rows are
 * read; the headers read by the export stay available through getHeaders.
 */
public class BDDExport {

    private final XDConnection connection;
    /** Configuration name to its headers. */
    private final HashMap headers = new HashMap();

    public BDDExport(XDConnection connection) {
        this.connection = connection;
    }

    /** The items of the view's rows with the object id; null when there is none. */
    public EISItemSet exportData(String className, String configurationName, String objectId) throws EISException {
        HashMap criteria = new HashMap();
        criteria.put("OBJECT_ID", objectId);
        try {
            return export(configurationName, criteria, null);
        } finally {
            // Closed even when the read fails. Afterwards getHeaders can answer only for
            // configurations already cached.
            connection.close();
        }
    }

    /**
     * The items of the view's rows modified after the date ("yyyy-MM-dd HH:mm:ss" or
     * "yyyy-MM-dd"); null when there is none or no date is given.
     */
    public EISItemSet exportAllModifiedData(String className, String configurationName, String lastRunDate) throws EISException {
        try {
            // The connection is still closed when no date is given.
            if (lastRunDate == null || lastRunDate.trim().length() == 0) {
                return null;
            }
            return export(configurationName, null, parseDate(lastRunDate.trim()));
        } finally {
            connection.close();
        }
    }

    /** The header names (the view's business columns) in column order. */
    public ArrayList getHeaders(String className, String configurationName) throws EISException {
        ArrayList names = (ArrayList) headers.get(configurationName);
        if (names == null) {
            try {
                names = connection.getColumnNames(configurationName);
            } catch (SQLException e) {
                throw new EISException("Cannot read the columns of " + configurationName, e);
            }
            headers.put(configurationName, names);
        }
        // A copy, so callers cannot change the cached headers.
        return new ArrayList(names);
    }

    private EISItemSet export(String configurationName, Map criteria, Date modifiedSince) throws EISException {
        try {
            // Reads and caches the headers before the connection is closed, so getHeaders still
            // works after the export.
            getHeaders(null, configurationName);
            List rows = connection.query(configurationName, criteria, 0, 0, modifiedSince);
            // No rows gives null, not an empty item set.
            if (rows.isEmpty()) {
                return null;
            }
            EISItemSet items = new EISItemSet();
            for (int i = 0; i < rows.size(); i++) {
                String[] row = (String[]) rows.get(i);
                EISItem item = new EISItem();
                // Ids follow row position: three rows give ids 1, 2 and 3.
                item.setItemID(i + 1);
                for (int c = 0; c < row.length; c++) {
                    item.addItemValue(c, row[c]);
                }
                items.addItem(item);
            }
            return items;
        } catch (SQLException e) {
            throw new EISException("Cannot read " + configurationName + " from the data store", e);
        }
    }

    private Date parseDate(String date) throws EISException {
        // The full pattern comes first. The date-only pattern would parse just the date part of a
        // full string, and the end-index check would then reject it.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (int i = 0; i < patterns.length; i++) {
            SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
            // Strict parsing rejects an out-of-range month or day instead of rolling it over.
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date parsed = format.parse(date, pos);
            if (parsed != null && pos.getIndex() == date.length()) {
                return parsed;
            }
        }
        throw new EISException("Not a date (yyyy-MM-dd HH:mm:ss or yyyy-MM-dd): " + date);
    }
}
