package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

/**
 * A service of the import chain. Implementations are made by class name and need a public
 * no-argument constructor.
 */
public interface EISService {
    /**
     * The service context carries the EIS context, whose job id keys the registry of
     * ServiceHelper.
     */
    EISItemSet process(EISServiceContext sctx, EISItemSet itemSet) throws EISException;
}
