/*
 * Keeps distinct item ids in a TreeSet, so duplicates collapse and every read, both the array and
 * the text form, comes out in ascending order. The String constructor parses the comma form that
 * toString writes, so the two round-trip; for example, " 3, 1,,3" reads as {1, 3} and prints
 * "1,3".
 */
package com.i2.srm.eis.engine.entities;

import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * A set of item ids. The text form lists the ids in ascending order joined by ","
 * (empty when there is none), and the String constructor reads the same form.
 */
public class EISItemIDCollection implements Serializable {

    private TreeSet ids = new TreeSet();

    public EISItemIDCollection() {
    }

    public EISItemIDCollection(String itemIds) {
        // A null string gives an empty collection, the same as the no-argument constructor.
        if (itemIds == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(itemIds, ",");
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            if (token.length() > 0) {
                // Empty tokens from doubled or trailing commas are skipped, but a token that is
                // not an integer throws NumberFormatException.
                addItemID(Integer.parseInt(token));
            }
        }
    }

    public void addItemID(int itemId) {
        ids.add(Integer.valueOf(itemId));
    }

    /** Adds the ids from start to end, both included. */
    public void addItemIDRange(int start, int end) {
        // When start is greater than end, nothing is added.
        for (int i = start; i <= end; i++) {
            addItemID(i);
        }
    }

    public void addItemIDCollection(EISItemIDCollection other) {
        if (other != null) {
            ids.addAll(other.ids);
        }
    }

    public void removeItemIDCollection(EISItemIDCollection other) {
        if (other != null) {
            ids.removeAll(other.ids);
        }
    }

    public boolean contains(int itemId) {
        return ids.contains(Integer.valueOf(itemId));
    }

    public int[] getItemIDsInCollection() {
        int[] result = new int[ids.size()];
        int i = 0;
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            result[i++] = ((Integer) it.next()).intValue();
        }
        return result;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(it.next());
        }
        return sb.toString();
    }
}
