package com.i2.srm.eis.transports;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.errorhandler.EISException;

/**
 * Moves items between the engine and a data store. The code that uses a transport hands it
 * the context and the items, then calls process. Implementations are made by class name and
 * need a public no-argument constructor.
 */
public interface Transport extends java.io.Serializable {
    void setContext(EISContext ctx);

    void setItemSet(EISItemSet itemSet);

    /**
     * Called after setContext and setItemSet. State may persist between calls, as
     * BackbusTransport's paging offset does.
     */
    void process() throws EISException;
}
