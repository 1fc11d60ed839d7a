package com.i2.srm.eis.engine.entities;

/**
 * The states of a job. The name is the value of the JOB_STATE column.
 */
public enum EISJobStateENC {
    /**
     * Names are stored in JOB_STATE; renaming one breaks stored rows.
     */
    NEW, INCOMPLETE, PROCESSED
}
