package com.i2.srm.eis;

import com.i2.srm.eis.bddservice.BDDService;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.engine.requesthandler.EISManager;
import com.i2.srm.eis.engine.requesthandler.EISManagerHome;
import com.i2.srm.eis.translationservice.TranslationService;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.PropertiesHelper;
import com.ibm.ejs.container.AppServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import static org.junit.Assert.assertTrue;

/**
 * Starts the server for a test class and reaches it as an outside client does: a second ORB,
 * the CosNaming JNDI provider and the homes' stubs.
 */
public abstract class ServerTestSupport {

    protected static AppServer server;
    protected static Context client;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed so the server can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = AppServer.start(port);
        Hashtable env = new Hashtable();
        // The CosNaming provider over IIOP, as a client outside the server reaches it.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.glassfish.jndi.cosnaming.CNCtxFactory");
        env.put(Context.PROVIDER_URL, "iiop://localhost:" + port);
        client = new InitialContext(env);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        client.close();
        server.stop();
        // Back to the classpath configuration, so the next test class starts from the defaults.
        useConfig(null);
    }

    /** The home under the JNDI name, narrowed from the client's reference. */
    protected static <T> T home(String jndiName, Class<T> type) throws Exception {
        // The IIOP reference must be narrowed before the cast.
        return type.cast(PortableRemoteObject.narrow(client.lookup(jndiName), type));
    }

    protected static EISManager eisManager() throws Exception {
        return home("eis/EISManagerHome", EISManagerHome.class).create();
    }

    /** A CIS document of supplier records, each {id, name, credit limit, start date}. */
    protected static String suppliers(String[]... records) {
        StringBuffer doc = new StringBuffer("<CISDOCUMENT>");
        for (String[] r : records) {
            // Values go in unescaped, so they must be text without '<' or '&'.
            doc.append("<RECORD><SUPPLIER_ID>").append(r[0]).append("</SUPPLIER_ID><NAME>").append(r[1])
                .append("</NAME><CREDIT_LIMIT>").append(r[2]).append("</CREDIT_LIMIT><START_DATE>")
                .append(r[3]).append("</START_DATE></RECORD>");
        }
        return doc.append("</CISDOCUMENT>").toString();
    }

    /** The rows of a query on the server's database, each column as a String. */
    protected static List<List<String>> query(String sql, Object... params) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        // A new connection per call; nothing is shared between calls.
        try (Connection con = JNDIHelper.getDataSource(null).getConnection();
             PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // Parameters bind in order to the 1-based placeholders.
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    List<String> row = new ArrayList<>();
                    for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                        // A SQL NULL column gives a null entry.
                        row.add(rs.getString(c));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Runs an INSERT, UPDATE or DELETE on the server's database; returns the row count. */
    protected static int update(String sql, Object... params) throws Exception {
        try (Connection con = JNDIHelper.getDataSource(null).getConnection();
             PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return ps.executeUpdate();
        }
    }

    /** The one value of a query, or null when it has no row. */
    protected static String value(String sql, Object... params) throws Exception {
        List<List<String>> rows = query(sql, params);
        // Only the first column of the first row; further rows are ignored.
        return rows.isEmpty() ? null : rows.get(0).get(0);
    }

    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Polls every 100 ms for up to 20 seconds, then fails the test with the message.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    /** Waits until the job reaches the state. */
    protected static void waitForJobState(String jobId, String state) throws Exception {
        waitFor("job " + jobId + " " + state,
            () -> state.equals(value("SELECT JOB_STATE FROM EIS_JOB WHERE JOB_ID = ?", Integer.valueOf(jobId))));
    }

    /** The staging file of the job in the staging folder. */
    protected static File stagingFile(String name) {
        return new File(PropertiesHelper.getProperty("staging_dir"), name);
    }

    /** The export file of the job that gets the next job id (the staging folder starts empty per class). */
    protected static File nextExportFile() throws Exception {
        // BASE_VALUE is read as the id the next job gets; a base of 7 gives export_7.xml.
        return stagingFile("export_" + value("SELECT BASE_VALUE FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_NAME = 'EIS_JOB_SEQ'") + ".xml");
    }

    /**
     * Points the configuration at a copy of src/main/resources (null: back to the classpath) and
     * drops every cached configuration. Returns the copy's folder.
     */
    protected static File useConfig(String[][] eisCfgChanges) throws Exception {
        File dir = null;
        if (eisCfgChanges == null) {
            System.clearProperty(PropertiesHelper.CONFIG_DIR_PROPERTY);
        } else {
            dir = Files.createTempDirectory("eiscfg").toFile();
            // Copies every entry of src/main/resources, relative to the working directory; the
            // folder must hold only files.
            for (File f : new File("src/main/resources").listFiles()) {
                String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
                if (f.getName().equals("EIS.cfg")) {
                    for (String[] change : eisCfgChanges) {
                        // The key is used as a regular expression and only replaces an existing
                        // line; a missing key is not added. A '$' or '\' in the value is read as
                        // replacement syntax.
                        text = text.replaceAll("(?m)^" + change[0] + "=.*$", change[0] + "=" + change[1]);
                    }
                }
                Files.write(new File(dir, f.getName()).toPath(), text.getBytes("UTF-8"));
            }
            // Must be set before the reload below, which reads the folder from this property.
            System.setProperty(PropertiesHelper.CONFIG_DIR_PROPERTY, dir.getPath());
        }
        // Every cached configuration is dropped, so the next reads use the new folder.
        PropertiesHelper.reloadProperties();
        EventConfigReader.instance().clearCache();
        BDDService.clearCache();
        TranslationService.getInstance().reload();
        return dir;
    }
}
