package com.i2.srm.eis.validation;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

/**
 * Checks the search criteria of an export. Implementations are named per event in
 * eventconfig.xml and need a public no-argument constructor.
 */
public interface QueryValidationHandler {
    /**
     * Called with the export's context; an EISException rejects the criteria.
     */
    void validate(EISContext ctx) throws EISException;
}
