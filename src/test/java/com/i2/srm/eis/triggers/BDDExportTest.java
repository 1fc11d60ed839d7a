package com.i2.srm.eis.triggers;

import static org.junit.Assert.*;

import com.i2.explore.xdapi.XDConnection;
import com.i2.srm.eis.engine.entities.EISItemSet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BDDExportTest {

    private Connection db;

    @Before
    public void setUp() throws Exception {
        db = open();
        try (Statement st = db.createStatement()) {
            st.execute("RUNSCRIPT FROM 'classpath:com/i2/explore/xdapi/xdapi-schema.sql'");
        }
        XDConnection xd = new XDConnection(db);
        xd.insertOrModify("SUPPLIER", "SUPPLIER_ID", supplier("S1", "Acme", "1234.50", "2024-01-31"));
        xd.insertOrModify("SUPPLIER", "SUPPLIER_ID", supplier("S2", "Beta", "10.00", "2024-02-29"));
    }

    @After
    public void tearDown() throws Exception {
        try (Statement st = db.createStatement()) {
            st.execute("DROP ALL OBJECTS");
        }
        db.close();
    }

    private static Connection open() throws Exception {
        return DriverManager.getConnection("jdbc:h2:mem:bddexporttest;DB_CLOSE_DELAY=-1");
    }

    private static HashMap supplier(String id, String name, String limit, String date) {
        HashMap values = new HashMap();
        values.put("SUPPLIER_ID", id);
        values.put("NAME", name);
        values.put("CREDIT_LIMIT", limit);
        values.put("START_DATE", date);
        return values;
    }

    private BDDExport export() throws Exception {
        return new BDDExport(new XDConnection(open()));
    }

    @Test
    public void exportsByObjectIdWithHeadersInColumnOrder() throws Exception {
        BDDExport export = export();
        EISItemSet items = export.exportData("SUPPLIER", "SUPPLIER_EXPORT", "2");
        assertEquals(1, items.getItemsCount());
        assertEquals(1, items.getItem(0).getItemID());
        assertEquals("S2\tBeta\t10.00\t2024-02-29", items.getItem(0).toString());
        assertEquals(Arrays.asList(new String[] {"SUPPLIER_ID", "NAME", "CREDIT_LIMIT", "START_DATE"}),
            export.getHeaders("SUPPLIER", "SUPPLIER_EXPORT"));
        assertNull(export().exportData("SUPPLIER", "SUPPLIER_EXPORT", "99"));
    }

    @Test
    public void exportsRowsModifiedAfterTheLastRun() throws Exception {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        EISItemSet items = export().exportAllModifiedData("SUPPLIER", "SUPPLIER_EXPORT", yesterday);
        assertEquals(2, items.getItemsCount());
        assertEquals(2, items.getItem(1).getItemID());
        String later = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000L));
        assertNull(export().exportAllModifiedData("SUPPLIER", "SUPPLIER_EXPORT", later));
        assertNull(export().exportAllModifiedData("SUPPLIER", "SUPPLIER_EXPORT", " "));
    }
}
