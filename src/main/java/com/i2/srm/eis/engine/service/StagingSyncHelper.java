package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.utils.EISUtils;

/**
 * Records the pages whose staging update failed, so that they can be synchronized later:
 * one line "job id TAB item ids TAB service" per page in unsynchronized_pages.txt of the
 * staging folder.
 */
public class StagingSyncHelper {

    public static final String FILE_NAME = "unsynchronized_pages.txt";

    /**
     * There is one shared instance, so the synchronized method serializes all appends to the file
     * across threads.
     */
    private static final StagingSyncHelper INSTANCE = new StagingSyncHelper();

    public static StagingSyncHelper getInstance() {
        return INSTANCE;
    }

    /** Appends the page to the file; a failure is only logged. */
    public synchronized void setUnSynchronizedPage(String jobId, String itemIds, String svcName) {
        try {
            // A null context is passed. A tab inside the item ids or the service name would shift
            // the columns of the line.
            EISUtils.getStagingService().createOrAppendStageDataFile(null, jobId + "\t" + itemIds + "\t" + svcName, FILE_NAME);
        } catch (EISException e) {
            // The error is not rethrown, so a caller never learns that the page went unrecorded.
            LoggerHelper.getInstance().getGlobalLogger().error(
                "Cannot record the unsynchronized page " + jobId + "/" + itemIds + "/" + svcName, e);
        }
    }
}
