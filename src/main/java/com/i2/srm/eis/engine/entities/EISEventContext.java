package com.i2.srm.eis.engine.entities;

import java.io.Serializable;

/**
 * The event posted to the event queue for a job.
 */
public class EISEventContext implements Serializable {

    private EISContext eisContext;

    public EISEventContext(EISContext eisContext) {
        // Keeps the given context itself, so later changes to it show here.
        this.eisContext = eisContext;
    }

    public EISContext getEISContext() {
        return eisContext;
    }
}
