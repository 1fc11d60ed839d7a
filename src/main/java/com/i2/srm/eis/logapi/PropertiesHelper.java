package com.i2.srm.eis.logapi;

import java.util.Properties;

/**
 * Reads the log settings eislog.properties: log_level (TRACE, DEBUG, INFO or ERROR) and
 * log_dir (the folder of the global log and the job logs).
 */
public class PropertiesHelper {

    private static Properties properties;

    /**
     * Loaded once on first use. Later changes to the file show only after reloadProperties.
     */
    public static synchronized String getProperty(String key, String defaultValue) {
        if (properties == null) {
            properties = com.i2.srm.eis.utils.PropertiesHelper.loadProperties("eislog.properties");
        }
        return properties.getProperty(key, defaultValue);
    }

    /**
     * Loggers already made keep their level until LoggerHelper.reloadLogCache.
     */
    public static synchronized void reloadProperties() {
        properties = com.i2.srm.eis.utils.PropertiesHelper.loadProperties("eislog.properties");
    }
}
