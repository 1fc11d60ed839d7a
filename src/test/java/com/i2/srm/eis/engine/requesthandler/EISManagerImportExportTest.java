/*
 * Tests EISManager's import entry points (text import and paged import) and its export entry
 * points (synchronous document, paged export, async publish to a file). The class setup sets a
 * page size of 2 and inserts four suppliers, three of which match the credit limit search. Import
 * tests check the returned code "0", wait for the job state, and then compare the stored rows.
 * Export tests extract the SUPPLIER_ID values in order and, where a whole document is returned,
 * first check that it parses as XML.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.ServerTestSupport;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.utils.JNDIHelper;

import java.io.StringReader;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * EISManager: the text import, the paged import, and the three exports of the records
 * matching a search (CREDIT_LIMIT 500.00 matches EXA1-EXA3, not EXB1; EXA2's name upper-cases longer).
 */
public class EISManagerImportExportTest extends ServerTestSupport {

    /**
     * A CIS document used as the search: its single record gives only the field to match on.
     */
    private static final String SEARCH = "<CISDOCUMENT><RECORD><CREDIT_LIMIT>500.00</CREDIT_LIMIT></RECORD></CISDOCUMENT>";
    /**
     * The order in which every export is expected to list the matching records.
     */
    private static final List<String> MATCHING = Arrays.asList("EXA1", "EXA2", "EXA3");

    /** Pages of 2 rows, so that each export spans two pages (ServerTestSupport restores the configuration). */
    @BeforeClass
    public static void storeSuppliers() throws Exception {
        // With 2 rows per page, the three matches split into a page of 2 and a page of 1.
        useConfig(new String[][] {{"paging_size", "2"}});
        try (Connection con = JNDIHelper.getDataSource(null).getConnection()) {
            // EXA2's name carries a non-ASCII character, which the exported document must keep
            // intact.
            con.createStatement().executeUpdate("INSERT INTO SUPPLIER (SUPPLIER_ID, NAME, CREDIT_LIMIT, START_DATE) VALUES "
                + "('EXA1', 'A1', '500.00', '2024-01-01'), ('EXB1', 'B1', '900.00', '2024-01-01'), "
                + "('EXA2', 'Stra\u00dfe', '500.00', '2024-02-01'), ('EXA3', 'A3', '500.00', '2024-03-01')");
        }
    }

    private static EISRequestContext request(String event) {
        return new EISRequestContext(new EISContext(event));
    }

    /** The SUPPLIER_ID values of a CIS document, in order. */
    private static List<String> ids(String doc) {
        List<String> ids = new ArrayList<>();
        // The reluctant group stops at the first closing tag, so each record yields its own id.
        for (Matcher m = Pattern.compile("<SUPPLIER_ID>(.*?)</SUPPLIER_ID>").matcher(doc); m.find(); ) {
            ids.add(m.group(1));
        }
        return ids;
    }

    /** The document, after checking that it parses as XML. */
    private static String wellFormed(String doc) throws Exception {
        // Parsing throws on malformed XML; the parsed result is not used.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(doc)));
        return doc;
    }

    private static List<List<String>> stored(String idPrefix) throws Exception {
        return query("SELECT SUPPLIER_ID, NAME, CREDIT_LIMIT, START_DATE FROM SUPPLIER WHERE SUPPLIER_ID LIKE ? ORDER BY SUPPLIER_ID",
            idPrefix + "%");
    }

    @Test
    public void processApplicationInboundImportsTheRecords() throws Exception {
        EISManager manager = eisManager();
        // The CIS dates and amounts are converted on import: "1,000.00" is stored as 1000.00 and
        // 12/01/2023 as 2023-12-01.
        assertEquals("0", manager.processApplicationInbound(request("SupplierImport"), "SupplierImport",
            suppliers(new String[] {"EXI1", "Ivo", "1,000.00", "01/31/2024"}, new String[] {"EXI2", "Ina", "20.50", "12/01/2023"})));
        // This import returns no job id, so the highest JOB_ID is taken as the job just created.
        waitForJobState(value("SELECT MAX(JOB_ID) FROM EIS_JOB"), "PROCESSED");
        assertEquals(Arrays.asList(Arrays.asList("EXI1", "Ivo", "1000.00", "2024-01-31"),
            Arrays.asList("EXI2", "Ina", "20.50", "2023-12-01")), stored("EXI"));
        try {
            // An unknown event is refused with an EISException.
            manager.processApplicationInbound(request("NoSuchEvent"), "NoSuchEvent", suppliers(new String[] {"EXI3", "X", "", ""}));
            fail("unknown event accepted");
        } catch (EISException expected) {
        }
    }

    @Test
    public void appendedPagesAreImportedTogether() throws Exception {
        EISManager manager = eisManager();
        // A null job id starts a new job; the id returned is then passed to add further pages.
        String jobId = manager.appendDataImportPage(request("SupplierImport"), "SupplierImport",
            suppliers(new String[] {"EXP1", "Pia", "1.00", "01/01/2024"}, new String[] {"EXP2", "Pam", "2.00", "01/02/2024"}), null);
        // Appending to an existing job returns the same id.
        assertEquals(jobId, manager.appendDataImportPage(request("SupplierImport"), "SupplierImport",
            suppliers(new String[] {"EXP3", "Pat", "3.00", "01/03/2024"}), jobId));
        // processDataImport handles every page appended so far as one job.
        assertEquals("0", manager.processDataImport(request("SupplierImport"), "SupplierImport", jobId));
        waitForJobState(jobId, "PROCESSED");
        // The staged data file holds the appended pages' records as tab-joined lines, in append
        // order.
        assertEquals(Arrays.asList("EXP1\tPia\t1.00\t01/01/2024", "EXP2\tPam\t2.00\t01/02/2024", "EXP3\tPat\t3.00\t01/03/2024"),
            Files.readAllLines(stagingFile("data_" + jobId + ".txt").toPath()));
        assertEquals(Arrays.asList(Arrays.asList("EXP1", "Pia", "1.00", "2024-01-01"), Arrays.asList("EXP2", "Pam", "2.00", "2024-01-02"),
            Arrays.asList("EXP3", "Pat", "3.00", "2024-01-03")), stored("EXP"));
    }

    @Test
    public void processRequestOutboundReturnsTheMatchingRecords() throws Exception {
        String doc = eisManager().processRequestOutbound(request("SupplierExport"), "SupplierExport", SEARCH);
        assertEquals(MATCHING, ids(wellFormed(doc)));
        assertTrue(doc, doc.startsWith("<CISDOCUMENT>") && doc.contains(
            "<RECORD><SUPPLIER_ID>EXA2</SUPPLIER_ID><NAME>Stra\u00dfe</NAME><CREDIT_LIMIT>500.00</CREDIT_LIMIT><START_DATE>2024-02-01</START_DATE></RECORD>"));
    }

    @Test
    public void dataExportPagesHoldEveryMatchingRecordOnce() throws Exception {
        EISManager manager = eisManager();
        String jobId = manager.initiateDataExport(request("SupplierExport"), SEARCH);
        List<String> exported = new ArrayList<>();
        int pages = 0;
        // Pages are fetched until null marks the end; pages counts only the non-null ones.
        for (String page; (page = manager.getDataExportNextPage(request("SupplierExport"), jobId)) != null; pages++) {
            // Pages are bare record fragments, each ending after a complete record, with no
            // closing document tag.
            assertTrue(page, page.endsWith("</RECORD>\n"));
            exported.addAll(ids(page));
        }
        // Three matching records at a page size of 2 give ceil(3/2) = 2 pages.
        assertEquals(2, pages);
        assertEquals(MATCHING, exported);
        try {
            // Asking again after the end is an error rather than another null.
            manager.getDataExportNextPage(request("SupplierExport"), jobId);
            fail("export pages after the end");
        } catch (EISException expected) {
        }
    }

    @Test
    public void processApplicationPublishWritesTheExportFile() throws Exception {
        String jobId = eisManager().processApplicationPublish(request("SupplierExport"), "SupplierExport", SEARCH);
        // The file may exist before it is complete, so the poll also waits until it holds at least
        // the three expected ids.
        waitFor("export file of job " + jobId, () -> stagingFile("export_" + jobId + ".xml").exists()
            && ids(new String(Files.readAllBytes(stagingFile("export_" + jobId + ".xml").toPath()), "UTF-8")).size() >= MATCHING.size());
        assertEquals(MATCHING, ids(wellFormed(new String(Files.readAllBytes(stagingFile("export_" + jobId + ".xml").toPath()), "UTF-8"))));
    }
}
