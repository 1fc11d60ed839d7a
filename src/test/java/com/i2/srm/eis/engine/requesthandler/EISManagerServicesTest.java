/*
 * Tests EISManager's processApplicationOutbound, getEventType, refreshCache and checkPermission.
 * outbound() builds an item set from records in data store form and returns the error set: invalid
 * items come back as errors, valid ones are written as a CIS export file. The refreshCache test
 * edits files in the configuration folder copy that useConfig returns. It then shows that an edit
 * takes effect only after the matching cache kind is refreshed. Tests that change the
 * configuration restore it in a finally block.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.ServerTestSupport;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemHeader;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * EISManager: processApplicationOutbound, getEventType, refreshCache and checkPermission.
 */
public class EISManagerServicesTest extends ServerTestSupport {

    /** Exports data store records as ExportHelper does; returns the error set. */
    private static EISItemSet outbound(EISManager manager, String[]... records) throws Exception {
        // Item ids start at 1, so an error's item id gives the record's position in the argument
        // list.
        EISItemSet items = new EISItemSet();
        for (int n = 0; n < records.length; n++) {
            EISItem item = new EISItem();
            item.setItemID(n + 1);
            for (int c = 0; c < records[n].length; c++) {
                // Values are placed by column index, in the same order as the four CIS headers set
                // below.
                item.addItemValue(c, records[n][c]);
            }
            items.addItem(item);
        }
        EISItemHeader header = new EISItemHeader();
        header.setCISHeaders(new java.util.ArrayList(Arrays.asList("SUPPLIER_ID", "NAME", "CREDIT_LIMIT", "START_DATE")));
        EISContext ctx = new EISContext("SupplierExport");
        ctx.setBDDName("SUPPLIER");
        ctx.setTransactionType(EISContext.OUTBOUND);
        ctx.setItemHeader(header);
        return manager.processApplicationOutbound(new EISRequestContext(ctx), "SupplierExport", items);
    }

    @Test
    public void processApplicationOutboundExportsTheValidItems() throws Exception {
        File staging = Files.createTempDirectory("ems").toFile();
        // A fresh staging folder makes the written export the only file in it.
        useConfig(new String[][] {{"staging_dir", staging.getPath()}});
        try {
            EISItemSet errors = outbound(eisManager(), new String[] {"EMS1", "Acme", "1234.5", "2024-01-31"},
                new String[] {"EMS2", "Beta", "12x", "2024-02-01"}, new String[] {"EMS3", "Gamma", "10", "2023-03-15"});
            // Only EMS2 fails, because "12x" is not a valid CREDIT_LIMIT.
            assertEquals(1, errors.getItemsCount());
            assertEquals(2, errors.getItem(0).getItemID());
            assertTrue(errors.getItem(0).getItemErrorMessage(), errors.getItem(0).getItemErrorMessage().contains("CREDIT_LIMIT"));
            File[] files = staging.listFiles();
            assertEquals(1, files.length);
            assertTrue(files[0].getName(), files[0].getName().matches("export_\\d+\\.xml"));
            // The valid records are converted to CIS form ("1234.5" becomes "1,234.50", 2024-01-31
            // becomes 01/31/2024); newlines are stripped from the file before comparing.
            assertEquals(suppliers(new String[] {"EMS1", "Acme", "1,234.50", "01/31/2024"},
                    new String[] {"EMS3", "Gamma", "10.00", "03/15/2023"}),
                new String(Files.readAllBytes(files[0].toPath()), "UTF-8").replace("\n", ""));
        } finally {
            useConfig(null);
        }
    }

    @Test
    public void getEventTypeGivesTheConfiguredType() throws Exception {
        EISManager manager = eisManager();
        assertEquals("IMPORT", manager.getEventType("SupplierImport"));
        assertEquals("EXPORT", manager.getEventType("SupplierExport"));
    }

    /** Replaces text in a file of the configuration folder. */
    private static void edit(File dir, String fileName, String from, String to) throws Exception {
        File file = new File(dir, fileName);
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Asserting the text is present makes an edit fail loudly instead of silently changing
        // nothing.
        assertTrue(fileName + ": " + from, text.contains(from));
        Files.write(file.toPath(), text.replace(from, to).getBytes("UTF-8"));
    }

    /**
     * Reports whether an outbound search is accepted, turning an EISException into false.
     */
    private static boolean searches(EISManager manager) throws Exception {
        try {
            manager.processRequestOutbound(new EISRequestContext(new EISContext("SupplierExport")), "SupplierExport",
                suppliers(new String[] {"EMS9", "", "", ""}));
            return true;
        } catch (EISException e) {
            return false;
        }
    }

    @Test
    public void refreshCacheRereadsTheChangedFile() throws Exception {
        // useConfig returns the configuration folder in use, and the edits below change files in
        // it.
        File dir = useConfig(new String[][] {{"staging_dir", Files.createTempDirectory("ems").toString()}});
        File logs = new File(dir, "logs");
        EISManager manager = eisManager();
        String[] valid = {"EMS7", "Eta", "1.00", "2024-01-01"};
        String[] noName = {"EMS8", "", "2.00", "2024-01-02"};
        try {
            // The record without a name is the one error while NAME is required.
            assertEquals(1, outbound(manager, valid, noName).getItemsCount());
            edit(dir, "EIS.cfg", "search_toolid=EISSRCH", "search_toolid=NEWSRCH");
            edit(dir, "translations.xml", "toolId=\"EISSRCH\"", "toolId=\"NEWSRCH\"");
            edit(dir, "bddConfig.xml", "\"NAME\" required=\"true\"", "\"NAME\" required=\"false\"");
            edit(dir, "eislog.properties", "log_dir=target/eis/logs", "log_dir=" + logs.getPath());
            // The edited files are not yet read, so the search still works on the cached settings.
            assertTrue(searches(manager));
            assertTrue(manager.refreshCache(EISManagerConstants.TRANSLATIONS));
            // With only translations reread, the two tool ids disagree and the search fails.
            assertFalse(searches(manager));
            assertTrue(manager.refreshCache(EISManagerConstants.EIS_CFG));
            // Rereading EIS.cfg as well brings both to NEWSRCH, and the search works again.
            assertTrue(searches(manager));

            // The bddConfig.xml edit is still unseen, so NAME stays required until BDD_CFG is
            // refreshed.
            assertEquals(1, outbound(manager, valid, noName).getItemsCount());
            assertTrue(manager.refreshCache(EISManagerConstants.BDD_CFG));
            assertEquals(0, outbound(manager, valid, noName).getItemsCount());
            // No log folder exists yet, because the new log_dir is not read until LOG_CFG is
            // refreshed.
            assertFalse(logs.exists());
            assertTrue(manager.refreshCache(EISManagerConstants.LOG_CFG));
            outbound(manager, valid);
            assertTrue(logs.list().length > 0);

            String exportEvent = "name=\"SupplierExport\" type=\"EXPORT\"";
            String asImport = "name=\"SupplierExport\" type=\"IMPORT\"";
            edit(dir, "eventconfig.xml", exportEvent, asImport);
            // The event configuration is cached, so the edit shows only after EVENT_CFG is
            // refreshed.
            assertEquals("EXPORT", manager.getEventType("SupplierExport"));
            assertTrue(manager.refreshCache(EISManagerConstants.EVENT_CFG));
            assertEquals("IMPORT", manager.getEventType("SupplierExport"));
            edit(dir, "eventconfig.xml", asImport, exportEvent);
            assertEquals("IMPORT", manager.getEventType("SupplierExport"));
            // ALL rereads the event configuration too, bringing back the restored EXPORT type.
            assertTrue(manager.refreshCache(EISManagerConstants.ALL));
            assertEquals("EXPORT", manager.getEventType("SupplierExport"));
            // refreshCache returns false for 6 rather than throwing.
            assertFalse(manager.refreshCache(6));
        } finally {
            useConfig(null);
            // Logging is refreshed after the configuration is restored, so it goes back to the
            // original log folder.
            manager.refreshCache(EISManagerConstants.LOG_CFG);
        }
    }

    @Test
    public void checkPermissionFindsTheLoginsRow() throws Exception {
        // The permission row ties a login and an environment to the SUPPLIER BDD.
        update("INSERT INTO EIS_PERMISSION VALUES (?, ?, ?, ?)", "EMSUSER", "PROD", "SUPPLIER", "INSERTORMODIFY");
        EISContext ctx = new EISContext("SupplierExport");
        ctx.setLoginID("EMSUSER");
        ctx.setEnvironment("PROD");
        EISManager manager = eisManager();
        assertTrue(manager.checkPermission(ctx));
        ctx.setEnvironment("TEST");
        // The same login in another environment has no row and is refused.
        assertFalse(manager.checkPermission(ctx));
    }
}
