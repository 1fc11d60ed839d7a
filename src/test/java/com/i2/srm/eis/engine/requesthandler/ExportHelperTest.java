/*
 * Tests the ExportHelper bean. send() reads a delimited file made of #BASE CLASS, #FIELD DELIMITED
 * BY and #FIELDS lines followed by #BEGINDATA records, either as text or zipped. It writes the
 * valid records to a CIS export file and keeps the other rows as failed data (rejected by
 * validation) or unprocessed data (wrong field count). The outcome is reported through its return
 * value and error string. sendModifiedRecord and sendAllModifiedData export SUPPLIER rows from the
 * data store instead. nextExportFile gives the file the coming export writes, so its content can
 * be read after the call.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.ServerTestSupport;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The export helper sends export files and modified data-store records. */
public class ExportHelperTest extends ServerTestSupport {

    /**
     * Each data line ends in the delimiter; EXH2 has an invalid credit limit and EXH3 has too few
     * fields.
     */
    private static final String FILE = "#BASE CLASS \"SUPPLIER\"\n#FIELD DELIMITED BY ,\n"
        + "#FIELDS {SUPPLIER_ID,NAME,CREDIT_LIMIT,START_DATE}\n#BEGINDATA\n"
        + "EXH1,Acme,1234.5,2024-01-31,\nEXH2,Beta,12x,2024-02-01,\nEXH3,Gamma,\nEXH4,Delta,10,2023-03-15,\n";

    /**
     * Only EXH1 and EXH4 pass, converted to CIS form such as 1234.5 becoming "1,234.50" and
     * 2023-03-15 becoming 03/15/2023.
     */
    private static final String EXPORTED = "<CISDOCUMENT>\n<RECORD><SUPPLIER_ID>EXH1</SUPPLIER_ID><NAME>Acme</NAME>"
        + "<CREDIT_LIMIT>1,234.50</CREDIT_LIMIT><START_DATE>01/31/2024</START_DATE></RECORD>\n"
        + "<RECORD><SUPPLIER_ID>EXH4</SUPPLIER_ID><NAME>Delta</NAME><CREDIT_LIMIT>10.00</CREDIT_LIMIT>"
        + "<START_DATE>03/15/2023</START_DATE></RECORD>\n</CISDOCUMENT>\n";

    private static ExportHelper helper() throws Exception {
        // Each call creates a new bean; the tests that reuse one keep it in a local variable.
        return home("eis/ExportHelperHome", ExportHelperHome.class).create();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Sends the file and checks what was exported and what came back. */
    private static void assertSent(ExportHelper helper, String newLine, boolean zipped) throws Exception {
        File export = nextExportFile();
        // a row joined from two lines with too few fields, and a last line with no closing delimiter
        String file = (FILE + "EXH5,Ep\nsilon,\nEXH6,Zeta,6.00,2024-06-30\n").replace("\n", newLine);
        if (zipped) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("suppliers.txt"));
                zip.write(file.getBytes("UTF-8"));
            }
            // send returns false because not every record was exported.
            assertFalse(helper.send(bytes.toByteArray(), "SupplierExport", newLine));
        } else {
            assertFalse(helper.send(file, "SupplierExport", newLine));
        }
        assertEquals(EXPORTED, read(export));
        assertTrue(helper.getUnProcessedData(), helper.getUnProcessedData().contains("EXH3,Gamma,"));
        // The split EXH5 row is reported with its original line break kept.
        assertTrue(helper.getUnProcessedData(), helper.getUnProcessedData().contains("EXH5,Ep" + newLine + "silon,"));
        assertTrue(helper.getUnProcessedData(), helper.getUnProcessedData().contains("EXH6,Zeta,6.00,2024-06-30"));
        // With CRLF input, the failed line keeps its carriage return before the appended error
        // message.
        assertTrue(helper.getFailedData(), helper.getFailedData().contains("EXH2,Beta,12x,2024-02-01,"
            + (newLine.length() > 1 ? "\r" : "") + "[ ERROR MESSAGE : Attribute CREDIT_LIMIT value '12x'"));
        // Record number 3 is EXH3, the third data line.
        assertTrue(helper.getErrorString(), helper.getErrorString().contains("Record Number 3 is not valid"));
        assertTrue(helper.getErrorString(), helper.getErrorString().contains("Export didn't go through Completely."));
    }

    /** With the staging folder under a plain file no export file can be written: the call must fail. */
    private static void assertThrowsWhenTheExportFails(ThrowingRunnable call) throws Exception {
        // File.createTempFile creates a plain file, so a staging folder below it cannot be
        // created.
        useConfig(new String[][] {{"staging_dir", new File(File.createTempFile("eis", ".file"), "staging").getPath()}});
        try {
            assertThrows(EISException.class, call);
        } finally {
            useConfig(null);
        }
    }

    @Test
    public void sendExportsTheValidRecordsAndReportsTheRest() throws Exception {
        ExportHelper helper = helper();
        assertSent(helper, "\n", false);
        // The same bean is reused, this time with CRLF line ends.
        assertSent(helper, "\r\n", false);

        // a later send on the same bean starts afresh: no failed data and no error left over
        assertTrue(helper.send(FILE.replaceAll("EXH[23].*\n", ""), "SupplierExport", "\n"));
        assertNull(helper.getErrorString());
        assertNull(helper.getFailedData());

        // a file without its field and delimiter lines is refused, whatever the last file had
        assertFalse(helper.send(FILE.replaceAll("#FIELD.*\n", ""), "SupplierExport", "\n"));
        assertTrue(helper.getErrorString(), helper.getErrorString().contains("one of these is null"));

        assertFalse(helper.send(FILE, "NoSuchEvent", "\n"));
        assertTrue(helper.getErrorString(), helper.getErrorString().contains("Event Name NoSuchEvent is not valid"));
    }

    @Test
    public void sendZippedFileExportsLikeTheText() throws Exception {
        assertSent(helper(), "\n", true);
    }

    @Test
    public void sendModifiedRecordExportsTheRecordOfTheObjectId() throws Exception {
        // EXM2's credit limit 2500 is expected in the export as "2,500.00".
        value("SELECT OBJECT_ID FROM FINAL TABLE (INSERT INTO SUPPLIER (SUPPLIER_ID, NAME, CREDIT_LIMIT, START_DATE)"
            + " VALUES ('EXM1', 'One', '5.00', '2024-05-01'), ('EXM2', 'Two', '2500', '2024-06-30'))");
        String objectId = value("SELECT OBJECT_ID FROM SUPPLIER WHERE SUPPLIER_ID = 'EXM2'");
        File export = nextExportFile();
        ExportHelper helper = helper();
        helper.sendModifiedRecord("SupplierExport", objectId, "UPDATE");
        assertEquals("<CISDOCUMENT>\n<RECORD><SUPPLIER_ID>EXM2</SUPPLIER_ID><NAME>Two</NAME><CREDIT_LIMIT>2,500.00"
            + "</CREDIT_LIMIT><START_DATE>06/30/2024</START_DATE></RECORD>\n</CISDOCUMENT>\n", read(export));

        // An unknown event throws here, whereas send() reports it through a false return and the
        // error string.
        assertThrows(EISException.class, () -> helper.sendModifiedRecord("NoSuchEvent", objectId, "UPDATE"));
        assertThrowsWhenTheExportFails(() -> helper.sendModifiedRecord("SupplierExport", objectId, "UPDATE"));
    }

    @Test
    public void sendAllModifiedDataExportsTheRecordsModifiedAfterTheDate() throws Exception {
        // The modified timestamps fall on either side of the 2025-01-01 date used below.
        value("SELECT OBJECT_ID FROM FINAL TABLE (INSERT INTO SUPPLIER (SUPPLIER_ID, NAME, CREDIT_LIMIT, START_DATE, MODIFIED_DATE)"
            + " VALUES ('EXA1', 'Old', '1.00', '2020-01-01', TIMESTAMP '2020-01-01 00:00:00'),"
            + " ('EXA2', 'New', '2.00', '2031-01-01', TIMESTAMP '2030-01-01 00:00:00'),"
            + " ('EXA3', 'Newer', '3.00', '2031-02-01', TIMESTAMP '2030-02-01 00:00:00'))");
        ExportHelper helper = helper();
        File export = nextExportFile();
        helper.sendAllModifiedData("SupplierExport", null);
        // A null date writes no export file.
        assertFalse(export.exists());

        // Only rows modified after the date are exported: EXA2 and EXA3, not EXA1.
        helper.sendAllModifiedData("SupplierExport", "2025-01-01");
        assertEquals("<CISDOCUMENT>\n<RECORD><SUPPLIER_ID>EXA2</SUPPLIER_ID><NAME>New</NAME><CREDIT_LIMIT>2.00"
            + "</CREDIT_LIMIT><START_DATE>01/01/2031</START_DATE></RECORD>\n<RECORD><SUPPLIER_ID>EXA3</SUPPLIER_ID>"
            + "<NAME>Newer</NAME><CREDIT_LIMIT>3.00</CREDIT_LIMIT><START_DATE>02/01/2031</START_DATE></RECORD>\n"
            + "</CISDOCUMENT>\n", read(export));
        assertThrowsWhenTheExportFails(() -> helper.sendAllModifiedData("SupplierExport", "2025-01-01"));
    }
}
