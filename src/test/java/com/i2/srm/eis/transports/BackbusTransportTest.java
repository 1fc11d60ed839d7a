/*
 * Renders an item set as a CISDOCUMENT without any data store. The transport is given the context
 * and the items, process builds the text, and getData returns it. The context is set OUTBOUND and
 * given an item header; its CIS headers name the elements and are matched to item values by
 * position.
 */
package com.i2.srm.eis.transports;

import static org.junit.Assert.assertEquals;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemHeader;
import com.i2.srm.eis.engine.entities.EISItemSet;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Rendering of items as a CIS document (no data store needed).
 */
public class BackbusTransportTest {

    @Test
    public void rendersItemsOfAnOutboundContextAsOneEscapedDocument() throws Exception {
        EISContext ctx = new EISContext("SupplierExport");
        ctx.setTransactionType(EISContext.OUTBOUND);
        EISItemHeader header = new EISItemHeader();
        header.setCISHeaders(new ArrayList(Arrays.asList("SUPPLIER_ID", "NAME")));
        // Header position 0 is SUPPLIER_ID and position 1 is NAME, matching value indexes 0 and 1
        // in item().
        ctx.setItemHeader(header);

        EISItemSet items = new EISItemSet();
        // The name holds all five XML special characters: &, <, >, " and '. Each must appear
        // escaped in the output.
        items.addItem(item(1, "S1", "Smith & <Sons> \"Ltd\" 'x'"));
        // A null value must render as an empty element.
        items.addItem(item(2, "S2", null));

        BackbusTransport transport = new BackbusTransport();
        transport.setContext(ctx);
        transport.setItemSet(items);
        transport.process();

        // One RECORD per item, each on its own line, and a newline after the closing CISDOCUMENT
        // tag as well.
        assertEquals("<CISDOCUMENT>\n"
            + "<RECORD><SUPPLIER_ID>S1</SUPPLIER_ID><NAME>Smith &amp; &lt;Sons&gt; &quot;Ltd&quot; &apos;x&apos;</NAME></RECORD>\n"
            + "<RECORD><SUPPLIER_ID>S2</SUPPLIER_ID><NAME></NAME></RECORD>\n"
            + "</CISDOCUMENT>\n", transport.getData());
    }

    private static EISItem item(int id, String supplierId, String name) {
        EISItem item = new EISItem();
        item.setItemID(id);
        item.addItemValue(0, supplierId);
        item.addItemValue(1, name);
        return item;
    }
}
