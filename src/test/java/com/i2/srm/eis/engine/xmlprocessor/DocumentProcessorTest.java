/*
 * Checks that DocumentProcessor turns a CISDOCUMENT of RECORD elements into a tab-separated data
 * buffer plus a header list, and that malformed XML is refused with EISException. The mapping from
 * maps() pairs each BDD attribute with an element path relative to RECORD, including the nested
 * path DETAIL/CODE. The buffer is then split into items with EISItemSetCreator to check item ids,
 * values and state.
 */
package com.i2.srm.eis.engine.xmlprocessor;

import static org.junit.Assert.*;

import com.i2.srm.eis.engine.entities.EISDataSet;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISItemStateENC;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.utils.EISItemSetCreator;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

public class DocumentProcessorTest {

    /**
     * Keys are BDD attributes and values are element paths. Properties keeps no insertion order,
     * so the header order the test expects must come from the processor.
     */
    private static Properties maps() {
        Properties maps = new Properties();
        maps.setProperty("ZZ_EXTRA", "EXTRA");
        maps.setProperty("START_DATE", "START_DATE");
        maps.setProperty("NAME", "NAME");
        maps.setProperty("AA_EXTRA", "DETAIL/CODE");
        maps.setProperty("SUPPLIER_ID", "SUPPLIER_ID");
        return maps;
    }

    @Test
    public void readsRecordsInBddOrder() throws Exception {
        // NAME holds a tab and a newline, which would otherwise split values and records. S2 has
        // only an id, so its other four values should come out empty.
        String xml = "<CISDOCUMENT>"
            + "<RECORD><NAME>Acme\tCorp\nLtd</NAME><SUPPLIER_ID>S1</SUPPLIER_ID><START_DATE>01/31/2024</START_DATE>"
            + "<DETAIL><CODE>X</CODE></DETAIL><EXTRA>e</EXTRA></RECORD>"
            + "<RECORD><SUPPLIER_ID>S2</SUPPLIER_ID></RECORD>"
            + "</CISDOCUMENT>";
        EISDataSet ds = ProcessorFactory.getInstance().createProcessor().process(xml, maps(), "SUPPLIER", "SupplierImport");

        // BDD attribute order first (CREDIT_LIMIT is not translated), then the rest alphabetically
        assertEquals(Arrays.asList("SUPPLIER_ID", "NAME", "START_DATE", "AA_EXTRA", "ZZ_EXTRA"), ds.getBDDHeaderList());
        assertEquals(ds.getBDDHeaderList(), ds.getEISItemHeader().getCISHeaders());
        // Both inner whitespace characters in NAME become spaces, and S2's line ends with four
        // tabs for its four empty values.
        assertEquals("S1\tAcme Corp Ltd\t01/31/2024\tX\te\nS2\t\t\t\t", ds.getDataBuffer().toString());

        EISItemSet set = EISItemSetCreator.createEISItemSet(ds.getDataBuffer());
        assertEquals(2, set.getItemsCount());
        // Item ids start at 1, so the item at index 1 has id 2.
        assertEquals(2, set.getItem(1).getItemID());
        assertEquals("S2", set.getItem(1).getItemValue(0));
        assertEquals("", set.getItem(1).getItemValue(4));
        // Freshly created items start in state NEW.
        assertEquals(EISItemStateENC.NEW, set.getItem(1).getItemState());
    }

    @Test(expected = EISException.class)
    public void malformedXmlIsRejected() throws Exception {
        // The RECORD element is never closed, so parsing must fail.
        new DocumentProcessor().process("<CISDOCUMENT><RECORD></CISDOCUMENT>", maps(), "SUPPLIER", "SupplierImport");
    }
}
