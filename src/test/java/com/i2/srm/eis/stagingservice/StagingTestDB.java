package com.i2.srm.eis.stagingservice;

import com.i2.srm.eis.utils.PropertiesHelper;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;

/**
 * A fresh in-memory H2 database with the staging schema, bound as the engine's DataSource in
 * the naming stand-in.
 */
public class StagingTestDB {

    /**
     * Each call gets its own database name, so no test sees another's rows.
     */
    private static int count;

    /** Creates the database, binds it and returns a connection to it (keep it open: it keeps the database). */
    public static Connection create() throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        // With DB_CLOSE_DELAY=-1, H2 keeps the in-memory database until the JVM exits.
        ds.setURL("jdbc:h2:mem:stagingtest" + (++count) + ";DB_CLOSE_DELAY=-1");
        Connection con = ds.getConnection();
        try (Statement st = con.createStatement()) {
            st.execute("RUNSCRIPT FROM 'classpath:eis-schema.sql'");
            // Both schemas go into one database: the staging tables and the data store's tables.
            st.execute("RUNSCRIPT FROM 'classpath:com/i2/explore/xdapi/xdapi-schema.sql'");
        }
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, PropertiesHelper.getProperty("jndi_appsvr_factory"));
        // rebind replaces the previous test's binding, so the engine always uses the newest
        // database.
        new InitialContext(env).rebind(PropertiesHelper.getProperty("datasource_jndi"), ds);
        return con;
    }

    /** The number of rows the query counts. */
    public static int count(Connection con, String sql) throws Exception {
        try (Statement st = con.createStatement(); java.sql.ResultSet rs = st.executeQuery(sql)) {
            // A COUNT query always returns exactly one row.
            rs.next();
            return rs.getInt(1);
        }
    }
}
