package com.i2.srm.eis.logservice;

import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logapi.PropertiesHelper;

import java.io.File;
import java.util.HashMap;

/**
 * Hands out the global log (eis.log) and one log per job (job_ID.log) in the log folder.
 */
public class LoggerHelper {

    private static LoggerHelper instance = new LoggerHelper();

    private Logger globalLogger;
    private HashMap jobLoggers = new HashMap();

    public static LoggerHelper getInstance() {
        return instance;
    }

    public synchronized Logger getGlobalLogger() {
        if (globalLogger == null) {
            globalLogger = newLogger("eis.log");
        }
        return globalLogger;
    }

    public synchronized Logger getLogger(String jobID) {
        // A null job id shares the global log.
        if (jobID == null) {
            return getGlobalLogger();
        }
        Logger logger = (Logger) jobLoggers.get(jobID);
        if (logger == null) {
            logger = newLogger("job_" + jobID + ".log");
            // Cached per job id, so each job file has one Logger, and that Logger's lock orders
            // its lines.
            jobLoggers.put(jobID, logger);
        }
        return logger;
    }

    /** Drops the job loggers and gives the global and the given logger the level now set. */
    public synchronized void reloadLogCache(Logger logger) {
        // Dropping the cache makes the next calls pick up the log_dir and level now set. Loggers
        // held by callers keep their old level unless passed here.
        jobLoggers.clear();
        globalLogger = null;
        if (logger != null) {
            logger.setLevel(Logger.parseLevel(PropertiesHelper.getProperty("log_level", "INFO")));
        }
    }

    private Logger newLogger(String fileName) {
        // Read for each new logger, so a changed log_dir applies after reloadLogCache.
        File dir = new File(PropertiesHelper.getProperty("log_dir", "target/eis/logs"));
        return new Logger(new File(dir, fileName), Logger.parseLevel(PropertiesHelper.getProperty("log_level", "INFO")));
    }
}
