/*
 * Appends leveled log lines to one file, dropping messages ranked below the current level. All
 * public calls go through one synchronized method, which stamps the local time and level name,
 * adds any stack trace, and reopens the file in append mode for each line.
 */
package com.i2.srm.eis.logapi;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A logger appending to one file. Messages below the level are dropped.
 */
public class Logger {

    /**
     * Levels are ordered ints that also index LEVEL_NAMES, so the two must stay in step.
     */
    public static final int TRACE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int ERROR = 3;
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final String[] LEVEL_NAMES = {"TRACE", "DEBUG", "INFO", "ERROR"};

    private final File file;
    /**
     * Volatile because setLevel writes it without taking the lock that log holds.
     */
    private volatile int level;

    public Logger(File file, int level) {
        this.file = file;
        this.level = level;
        file.getParentFile().mkdirs();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The level of the given name; INFO when the name is unknown. */
    public static int parseLevel(String name) {
        for (int i = 0; i < LEVEL_NAMES.length; i++) {
            // Matching trims and ignores case, so " debug " gives 1; null matches no name and
            // falls through to INFO.
            if (LEVEL_NAMES[i].equalsIgnoreCase(name == null ? "" : name.trim())) {
                return i;
            }
        }
        return INFO;
    }

    public void trace(String message) {
        log(TRACE, message, null);
    }

    public void debug(String message) {
        log(DEBUG, message, null);
    }

    public void info(String message) {
        log(INFO, message, null);
    }

    public void error(String message) {
        log(ERROR, message, null);
    }

    public void error(Throwable t) {
        log(ERROR, String.valueOf(t), t);
    }

    public void error(String message, Throwable t) {
        log(ERROR, message, t);
    }

    private synchronized void log(int messageLevel, String message, Throwable t) {
        // A message passes only at or above the level: at INFO (2), debug (1) is dropped and error
        // (3) is written.
        if (messageLevel < level) {
            return;
        }
        StringBuffer line = new StringBuffer();
        line.append(TIME_FORMAT.format(LocalDateTime.now()));
        line.append(' ').append(LEVEL_NAMES[messageLevel]).append(' ').append(message);
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            line.append(System.lineSeparator()).append(trace);
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(line);
        } catch (IOException e) {
            // When the file cannot be written, the whole line, trace included, still reaches
            // standard error.
            System.err.println(line);
        }
    }
}
