package com.i2.srm.eis.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the engine configuration EIS.cfg. Configuration files are read from the folder
 * named by the system property eis.config.dir when it is set, else from the classpath.
 */
public class PropertiesHelper {

    public static final String CONFIG_DIR_PROPERTY = "eis.config.dir";

    /**
     * Loaded on first use; both accessors lock the class, so a reload is never seen half done.
     */
    private static Properties properties;

    public static synchronized String getProperty(String key) {
        if (properties == null) {
            // A file that cannot be read leaves empty properties, which stay cached: every key is
            // null until reloadProperties.
            properties = loadProperties("EIS.cfg");
        }
        return properties.getProperty(key);
    }

    /** Reads EIS.cfg again. */
    public static synchronized void reloadProperties() {
        // Replaces the whole set, so keys removed from the file disappear.
        properties = loadProperties("EIS.cfg");
    }

    /** Reads a properties file of the configuration; empty when it cannot be read. */
    public static Properties loadProperties(String fileName) {
        Properties props = new Properties();
        try (InputStream in = openConfigFile(fileName)) {
            props.load(in);
        } catch (IOException e) {
            // Only reported on stderr; callers see empty properties, not an error.
            System.err.println("Cannot read " + fileName + ": " + e);
        }
        return props;
    }

    /** Opens a configuration file from eis.config.dir, or else from the classpath. */
    public static InputStream openConfigFile(String fileName) throws IOException {
        String dir = System.getProperty(CONFIG_DIR_PROPERTY);
        // An empty system property counts as unset.
        if (dir != null && dir.length() > 0) {
            return new FileInputStream(new java.io.File(dir, fileName));
        }
        InputStream in = PropertiesHelper.class.getClassLoader().getResourceAsStream(fileName);
        if (in == null) {
            throw new IOException("Configuration file " + fileName + " not found");
        }
        return in;
    }
}
