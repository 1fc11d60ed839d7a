/*
 * Stands in for the business application's data API (XDAPI): a connection to the data store,
 * here a JDBC connection to the H2 database that holds the entity tables and configuration
 * views created by xdapi-schema.sql.
 */
package com.i2.explore.xdapi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.*;

/**
 * A connection to the data store. Every entity table and configuration view has the system
 * columns OBJECT_ID and MODIFIED_DATE besides its business columns. Table, view and column
 * names come from the configuration and must be plain identifiers; values are SQL parameters.
 */
public class XDConnection {

    private static final String OBJECT_ID = "OBJECT_ID";
    private static final String MODIFIED_DATE = "MODIFIED_DATE";

    private final Connection connection;

    public XDConnection(Connection connection) {
        this.connection = connection;
    }

    /** Rows (String[] in the order of getColumnNames) of a configuration view matching the criteria (column to value; OBJECT_ID allowed), from firstRow (0-based), at most maxRows (0 = all), modified after modifiedSince when not null. */
    public ArrayList query(String viewName, Map criteria, int firstRow, int maxRows, Date modifiedSince) throws SQLException {
        ArrayList columns = getColumnNames(viewName);
        StringBuffer sql = new StringBuffer("SELECT ");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(columns.get(i));
        }
        sql.append(" FROM ").append(viewName).append(" WHERE 1 = 1");
        ArrayList params = new ArrayList();
        if (criteria != null) {
            for (Iterator it = criteria.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                sql.append(" AND ").append(identifier((String) entry.getKey())).append(" = ?");
                params.add(entry.getValue());
            }
        }
        if (modifiedSince != null) {
            sql.append(" AND ").append(MODIFIED_DATE).append(" > ?");
            params.add(new Timestamp(modifiedSince.getTime()));
        }
        sql.append(" ORDER BY ").append(OBJECT_ID);
        if (maxRows > 0) {
            sql.append(" LIMIT ?");
            params.add(Integer.valueOf(maxRows));
        }
        sql.append(" OFFSET ?");
        params.add(Integer.valueOf(Math.max(firstRow, 0)));

        ArrayList rows = new ArrayList();
        try (PreparedStatement ps = connection.prepareStatement(sql.toString())) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String[] row = new String[columns.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rs.getString(i + 1);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The business columns of a view (without OBJECT_ID and MODIFIED_DATE). */
    public ArrayList getColumnNames(String viewName) throws SQLException {
        ArrayList columns = new ArrayList();
        try (PreparedStatement ps = connection.prepareStatement(
                "SELECT * FROM " + identifier(viewName) + " WHERE 1 = 0");
             ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                String name = meta.getColumnName(i);
                if (!OBJECT_ID.equalsIgnoreCase(name) && !MODIFIED_DATE.equalsIgnoreCase(name)) {
                    columns.add(name);
                }
            }
        }
        return columns;
    }

    /** Inserts the object, or modifies the one whose keyAttribute has the same value; stamps MODIFIED_DATE. */
    public void insertOrModify(String className, String keyAttribute, Map values) throws SQLException {
        identifier(className);
        identifier(keyAttribute);
        ArrayList names = new ArrayList();
        ArrayList params = new ArrayList();
        for (Iterator it = values.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            String name = identifier((String) entry.getKey());
            if (!OBJECT_ID.equalsIgnoreCase(name) && !MODIFIED_DATE.equalsIgnoreCase(name)) {
                names.add(name);
                params.add(entry.getValue());
            }
        }
        names.add(MODIFIED_DATE);
        params.add(new Timestamp(System.currentTimeMillis()));

        StringBuffer update = new StringBuffer("UPDATE ").append(className).append(" SET ");
        for (int i = 0; i < names.size(); i++) {
            update.append(i > 0 ? ", " : "").append(names.get(i)).append(" = ?");
        }
        update.append(" WHERE ").append(keyAttribute).append(" = ?");
        try (PreparedStatement ps = connection.prepareStatement(update.toString())) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            ps.setObject(params.size() + 1, values.get(keyAttribute));
            if (ps.executeUpdate() > 0) {
                return;
            }
        }

        StringBuffer insert = new StringBuffer("INSERT INTO ").append(className).append(" (");
        StringBuffer marks = new StringBuffer();
        for (int i = 0; i < names.size(); i++) {
            insert.append(i > 0 ? ", " : "").append(names.get(i));
            marks.append(i > 0 ? ", ?" : "?");
        }
        insert.append(") VALUES (").append(marks).append(")");
        try (PreparedStatement ps = connection.prepareStatement(insert.toString())) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            ps.executeUpdate();
        }
    }

    /** Closes the JDBC connection; a second call does nothing. */
    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            // nothing left to release
        }
    }

    /** The name itself when it is a plain identifier, else an SQLException. */
    private static String identifier(String name) throws SQLException {
        if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            throw new SQLException("Not a plain identifier: " + name);
        }
        return name;
    }
}
