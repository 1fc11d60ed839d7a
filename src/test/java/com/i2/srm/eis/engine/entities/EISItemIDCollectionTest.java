/*
 * Checks that EISItemIDCollection parses comma lists into ascending ids without duplicates,
 * formats them back, and supports ranges, union, subtraction and membership.
 */
package com.i2.srm.eis.engine.entities;

import static org.junit.Assert.*;

import org.junit.Test;

public class EISItemIDCollectionTest {

    @Test
    public void parsesAndFormatsAscending() {
        // Spaces are trimmed, the empty entry is skipped, the second 3 is kept once, and the order
        // is numeric, so 10 comes last.
        assertEquals("1,2,3,10", new EISItemIDCollection("10, 3,1,,2,3").toString());
        assertEquals("", new EISItemIDCollection("").toString());
        assertEquals("", new EISItemIDCollection(null).toString());
        EISItemIDCollection c = new EISItemIDCollection("4,2");
        // Formatting and then parsing again must give the same text.
        assertEquals(c.toString(), new EISItemIDCollection(c.toString()).toString());
        assertArrayEquals(new int[] {2, 4}, c.getItemIDsInCollection());
    }

    @Test
    public void rangeUnionAndSubtraction() {
        EISItemIDCollection page = new EISItemIDCollection();
        page.addItemIDRange(101, 105);
        assertEquals("101,102,103,104,105", page.toString());

        // An id absent from the collection, such as 999, is ignored when subtracting.
        page.removeItemIDCollection(new EISItemIDCollection("102,104,999"));
        assertEquals("101,103,105", page.toString());
        page.removeItemIDCollection(new EISItemIDCollection("101,103,105"));
        assertEquals("", page.toString());
        assertEquals(0, page.getItemIDsInCollection().length);

        page.addItemIDCollection(new EISItemIDCollection("7,3"));
        // Adding an id that is already present does not duplicate it.
        page.addItemID(3);
        page.addItemID(5);
        assertEquals("3,5,7", page.toString());
        assertTrue(page.contains(5));
        assertFalse(page.contains(4));
    }
}
