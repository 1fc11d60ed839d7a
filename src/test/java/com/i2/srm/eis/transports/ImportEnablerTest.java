package com.i2.srm.eis.transports;

import static org.junit.Assert.assertEquals;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISItemStateENC;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.entities.EISServiceOrder;
import com.i2.srm.eis.engine.service.EISService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/**
 * Items a service fails or suspends do not reach the transport (no server needed).
 */
public class ImportEnablerTest {

    /** Fails item 2 and suspends item 3. */
    public static class RejectingService implements EISService {
        public EISItemSet process(EISServiceContext sctx, EISItemSet itemSet) throws com.i2.srm.eis.engine.errorhandler.EISException {
            for (int i = 0; i < itemSet.getItemsCount(); i++) {
                EISItem item = itemSet.getItem(i);
                if (item.getItemID() == 2) {
                    item.setItemState(EISItemStateENC.FAILED);
                    item.setItemErrorMessage("bad");
                } else if (item.getItemID() == 3) {
                    item.setItemState(EISItemStateENC.SUSPENDED);
                }
            }
            return itemSet;
        }
    }

    /** Keeps what it was handed. */
    static class RecordingTransport implements Transport {
        EISContext ctx;
        EISItemSet items;
        public void setContext(EISContext ctx) { this.ctx = ctx; }
        public void setItemSet(EISItemSet itemSet) { items = itemSet; }
        public void process() { }
    }

    @Test
    public void onlyItemsThatPassEveryServiceReachTheTransport() throws Exception {
        HashMap details = new HashMap();
        details.put("Check", new String[] {RejectingService.class.getName(), null, null});
        EISServiceContext sctx = new EISServiceContext(new EISContext("SupplierImport"));
        sctx.setServiceOrder(new EISServiceOrder(new ArrayList(Arrays.asList("Check")), details));
        EISItemSet items = new EISItemSet();
        for (int id = 1; id <= 4; id++) {
            EISItem item = new EISItem();
            item.setItemID(id);
            items.addItem(item);
        }

        RecordingTransport transport = new RecordingTransport();
        EISItemSet result = new ImportEnabler(transport).process(sctx, items);

        assertEquals("1,4", transport.items.getItemIDs().toString());
        assertEquals(EISContext.INBOUND, transport.ctx.getTransactionType());
        assertEquals(4, result.getItemsCount());
        assertEquals("2", result.getItemsInState(EISItemStateENC.FAILED).toString());
    }
}
