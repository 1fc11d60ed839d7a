package com.i2.srm.eis.transports;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.entities.EISServiceOrder;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.service.EISService;

/**
 * Runs an import synchronously: the event's services in their order over the item set, then
 * the items that passed all of them through the transport.
 */
public class ImportEnabler {

    private Transport transport;

    public ImportEnabler(Transport transport) {
        this.transport = transport;
    }

    /**
     * Items that a service leaves FAILED or SUSPENDED go no further.
     *
     * @return every item with its state and message: the ones dropped by a service and the ones
     * handed to the transport
     */
    public EISItemSet process(EISServiceContext sctx, EISItemSet itemSet) throws EISException {
        EISItemSet result = new EISItemSet();
        result.setOperation(itemSet.getOperation());
        EISItemSet remaining = itemSet;
        EISServiceOrder order = sctx.getServiceOrder();
        if (order != null) {
            // Stops as soon as no item remains, so later services never run over an empty set.
            for (String svcName = order.getFirstService(); svcName != null && remaining.getItemsCount() > 0;
                 svcName = order.getNextServiceName(svcName)) {
                remaining = getService(order.getServiceHandler(svcName)).process(sctx, remaining);

                // After each service, the FAILED or SUSPENDED items go straight to the result and
                // only the rest reach the next service.
                EISItemIDCollection errorIds = remaining.getItemsInErrorState();
                EISItemIDCollection validIds = remaining.getItemIDs();
                validIds.removeItemIDCollection(errorIds);
                addAll(result, remaining.getSubItemSet(errorIds));
                remaining = remaining.getSubItemSet(validIds);
            }
        }

        EISContext ctx = sctx.getEISContext();
        // Modifies the shared context. The default INBOUND makes BackbusTransport write the items
        // rather than render them.
        if (ctx.getTransactionType() == null) {
            ctx.setTransactionType(EISContext.INBOUND);
        }
        if (remaining.getItemsCount() > 0) {
            transport.setContext(ctx);
            transport.setItemSet(remaining);
            transport.process();
        }
        // Added after the transport has run, so they carry any state it set, such as FAILED from a
        // write.
        addAll(result, remaining);
        return result;
    }

    private static void addAll(EISItemSet target, EISItemSet items) throws EISException {
        for (int i = 0; i < items.getItemsCount(); i++) {
            target.addItem(items.getItem(i));
        }
    }

    /** Makes the service by its class name; it needs a public no-argument constructor. */
    private static EISService getService(String className) throws EISException {
        try {
            // A new instance is made for every service on every call.
            return (EISService) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new EISException("ImportEnabler: cannot make the service " + className, e);
        }
    }
}
