package com.i2.srm.eis.engine.entities;

/**
 * The states of an item in staging. The name is the value of the ITEM_STATE column.
 */
public enum EISItemStateENC {
    /**
     * Names are stored in staging, so renaming one breaks rows already written.
     */
    NEW, SUCCESS, EDITED, SUSPENDED, FAILED, COMPLETED, RESUBMIT, DELETED;

    /**
     * Suspended and failed items go to the error handler.
     */
    public boolean isErrorState() {
        return this == SUSPENDED || this == FAILED;
    }
}
