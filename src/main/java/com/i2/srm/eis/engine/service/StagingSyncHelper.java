package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records the pages whose staging update failed, so that they can be synchronized later:
 * one line "job id TAB item ids TAB service" per page in unsynchronized_pages.txt of the
 * staging folder.
 */
public class StagingSyncHelper {

    public static final String FILE_NAME = "unsynchronized_pages.txt";

    private static final StagingSyncHelper INSTANCE = new StagingSyncHelper();

    public static StagingSyncHelper getInstance() {
        return INSTANCE;
    }

    /** Appends the page to the file; a failure is only logged. */
    public synchronized void setUnSynchronizedPage(String jobId, String itemIds, String svcName) {
        File dir = new File(PropertiesHelper.getProperty("staging_dir"));
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, FILE_NAME), true))) {
            out.print(jobId + "\t" + itemIds + "\t" + svcName + "\n");
            if (out.checkError()) {
                throw new IOException("write failed");
            }
        } catch (IOException e) {
            LoggerHelper.getInstance().getGlobalLogger().error(
                "Cannot record the unsynchronized page " + jobId + "/" + itemIds + "/" + svcName, e);
        }
    }
}
