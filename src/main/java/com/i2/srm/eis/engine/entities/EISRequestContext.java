package com.i2.srm.eis.engine.entities;

import java.io.Serializable;

/**
 * A request from an outside system, carrying its context.
 */
public class EISRequestContext implements Serializable {

    private EISContext eisContext;

    public EISRequestContext(EISContext eisContext) {
        // Keeps the given context itself, not a copy.
        this.eisContext = eisContext;
    }

    public EISContext getEISContext() {
        return eisContext;
    }

    public String toString() {
        // Shows the context's own text, which leaves out login and environment.
        return "EISRequestContext[" + eisContext + "]";
    }
}
