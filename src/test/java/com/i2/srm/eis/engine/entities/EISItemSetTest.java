/*
 * Checks EISItemSet: finding items by state, building subsets by id, removing items and access by
 * index.
 */
package com.i2.srm.eis.engine.entities;

import static org.junit.Assert.*;

import com.i2.srm.eis.engine.errorhandler.EISException;

import org.junit.Test;

public class EISItemSetTest {

    /**
     * The item at position i gets id i+1 and the value "v" + (i+1), so ids and values follow the
     * argument order.
     */
    private static EISItemSet set(EISItemStateENC... states) {
        EISItemSet set = new EISItemSet();
        set.setOperation("INSERTORMODIFY");
        for (int i = 0; i < states.length; i++) {
            EISItem item = new EISItem();
            item.setItemID(i + 1);
            item.addItemValue(0, "v" + (i + 1));
            item.setItemState(states[i]);
            set.addItem(item);
        }
        return set;
    }

    @Test
    public void statesAndSubsets() throws Exception {
        EISItemSet set = set(EISItemStateENC.NEW, EISItemStateENC.FAILED, EISItemStateENC.EDITED, EISItemStateENC.FAILED);
        // FAILED sits at positions 2 and 4, so the expected ids are "2,4".
        assertEquals("2,4", set.getItemsInState(EISItemStateENC.FAILED).toString());
        assertEquals("", set.getItemsInState(EISItemStateENC.SUSPENDED).toString());

        // The subset keeps the parent's item order and operation, so its first item has id 3.
        EISItemSet sub = set.getSubItemSet(new EISItemIDCollection("3,4"));
        assertEquals(2, sub.getItemsCount());
        assertEquals(3, sub.getItem(0).getItemID());
        assertEquals("INSERTORMODIFY", sub.getOperation());
        // An empty id collection gives an empty subset rather than an error.
        assertEquals(0, set.getSubItemSet(new EISItemIDCollection()).getItemsCount());

        // Removing ids 2 and 4 shifts the indexes, so index 1 now holds item 3 with the value v3.
        set.removeItems(set.getItemsInState(EISItemStateENC.FAILED));
        assertEquals("1,3", set.getItemIDs().toString());
        assertEquals("v3", set.getItem(1).getItemValue(0));
    }

    @Test
    public void errorStates() {
        // FAILED and SUSPENDED count as error states; EDITED does not.
        assertTrue(EISItemStateENC.FAILED.isErrorState());
        assertTrue(EISItemStateENC.SUSPENDED.isErrorState());
        assertFalse(EISItemStateENC.EDITED.isErrorState());
        assertEquals("RESUBMIT", EISItemStateENC.RESUBMIT.toString());
    }

    /**
     * A set of one item has only index 0, and index 1 must throw EISException.
     */
    @Test(expected = EISException.class)
    public void missingIndexThrows() throws Exception {
        set(EISItemStateENC.NEW).getItem(1);
    }
}
