package com.i2.srm.eis.utils;

import com.i2.srm.eis.logapi.Logger;

import java.util.HashMap;

/**
 * Measures the time since named bookmarks.
 */
public class EISTimer {

    private Logger logger;
    /**
     * Bookmark name to start time in milliseconds. HashMap is not synchronized, so one timer must
     * not be shared by threads that add and read at once.
     */
    private HashMap bookmarks = new HashMap();

    public EISTimer(Logger logger) {
        this.logger = logger;
    }

    /** Sets the bookmark to now, also when it is already set. */
    public void addTimerBookmark(String name) {
        bookmarks.put(name, Long.valueOf(System.currentTimeMillis()));
    }

    public void removeTimerBookmark(String name) {
        bookmarks.remove(name);
    }

    /** The message with the milliseconds since the bookmark, or with a note when it is not set. */
    public String getElapsedTimeForBookmark(String message, String bookmark) {
        Long start = (Long) bookmarks.get(bookmark);
        // Wall-clock milliseconds: a bookmark set at 1000 and read at 1250 gives "250 ms since".
        String result = start == null ? message + " [no bookmark " + bookmark + "]"
            : message + " [" + (System.currentTimeMillis() - start.longValue()) + " ms since " + bookmark + "]";
        // The logger may be null; the string is still returned.
        if (logger != null) {
            logger.trace(result);
        }
        return result;
    }
}
