package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.util.HashMap;

/**
 * Keeps the service contexts of the jobs in process in this server, by job id.
 */
public class ServiceHelper {

    /**
     * Raw map from job id to EISServiceContext. Every access locks the map itself, so new methods
     * must take the same lock.
     */
    private static final HashMap contexts = new HashMap();

    /** Registers the context under the job id of its EIS context, replacing an earlier one. */
    public static void addServiceContext(EISServiceContext sctx) {
        synchronized (contexts) {
            contexts.put(sctx.getEISContext().getJobID(), sctx);
        }
    }

    /**
     * Throws instead of returning null when the job has no context, so callers need no null check.
     */
    public static EISServiceContext getServiceContext(String jobID) throws EISException {
        synchronized (contexts) {
            EISServiceContext sctx = (EISServiceContext) contexts.get(jobID);
            if (sctx == null) {
                throw new EISException("No service context registered for job " + jobID);
            }
            return sctx;
        }
    }

    /**
     * Removing an unknown or already removed job throws, so each job must be removed exactly once.
     */
    public static void removeServiceContext(String jobID) throws EISException {
        synchronized (contexts) {
            if (contexts.remove(jobID) == null) {
                throw new EISException("No service context registered for job " + jobID);
            }
        }
    }
}
