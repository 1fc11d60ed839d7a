package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.utils.JNDIHelper;

import java.rmi.RemoteException;

/**
 * Hands an event taken from the event queue to the business controller of its type.
 */
public class EventBroker {

    private static final String IMPORT = "IMPORT";
    private static final String EXPORT = "EXPORT";

    /**
     * An IMPORT event goes to the import business controller, an EXPORT event to the export
     * business controller.
     *
     * @throws EISException for an event of any other type, or when the controller fails
     */
    public void fireAsyncEvent(EISEventContext ectx) throws EISException, RemoteException {
        String eventName = ectx.getEISContext().getEventName();
        // An unknown event gives a null type and ends in the exception below.
        String eventType = EventConfigReader.instance().getEventType(eventName);
        BusinessController controller;
        // Types compare ignoring case, so "import" also routes to the import controller.
        if (IMPORT.equalsIgnoreCase(eventType)) {
            // The controller is looked up on every event, not kept.
            controller = JNDIHelper.getImportBusinessController();
        } else if (EXPORT.equalsIgnoreCase(eventType)) {
            controller = JNDIHelper.getExportBusinessController();
        } else {
            throw new EISException("EventBroker: unknown type " + eventType + " of event " + eventName);
        }
        controller.handleAsyncEvent(ectx);
    }
}
