/*
 * Keeps items in an ArrayList in the order they were added, along with an operation string. The
 * state and id queries scan the list and return id collections, which getSubItemSet and
 * removeItems then use to select items; for example, getSubItemSet(getItemsInState(COMPLETED))
 * picks the completed items. A sub-set holds the same EISItem objects, so a state set on an item
 * of the sub-set also shows in this set.
 */
package com.i2.srm.eis.engine.entities;

import com.i2.srm.eis.engine.errorhandler.EISException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An ordered set of items.
 */
public class EISItemSet implements Serializable {

    private ArrayList items = new ArrayList();
    private String operation;

    public int getItemsCount() {
        return items.size();
    }

    public EISItem getItem(int index) throws EISException {
        // An out-of-range index throws EISException instead of the list's
        // IndexOutOfBoundsException.
        if (index < 0 || index >= items.size()) {
            throw new EISException("No item at index " + index + " of " + items.size());
        }
        return (EISItem) items.get(index);
    }

    public void addItem(EISItem item) {
        items.add(item);
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void removeItems(EISItemIDCollection itemIds) {
        // Removes through the iterator, so the list is not changed under the loop.
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            if (itemIds.contains(((EISItem) it.next()).getItemID())) {
                it.remove();
            }
        }
    }

    public EISItemIDCollection getItemsInState(EISItemStateENC state) {
        EISItemIDCollection result = new EISItemIDCollection();
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            EISItem item = (EISItem) it.next();
            if (item.getItemState() == state) {
                result.addItemID(item.getItemID());
            }
        }
        return result;
    }

    /** The ids of the items in an error state (FAILED or SUSPENDED). */
    public EISItemIDCollection getItemsInErrorState() {
        EISItemIDCollection result = new EISItemIDCollection();
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            EISItem item = (EISItem) it.next();
            // Matches the union of getItemsInState(FAILED) and getItemsInState(SUSPENDED).
            if (item.getItemState().isErrorState()) {
                result.addItemID(item.getItemID());
            }
        }
        return result;
    }

    public EISItemSet getSubItemSet(EISItemIDCollection itemIds) {
        EISItemSet result = new EISItemSet();
        // The sub-set inherits the operation, and its items follow this set's order, not the order
        // of the ids.
        result.setOperation(operation);
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            EISItem item = (EISItem) it.next();
            if (itemIds.contains(item.getItemID())) {
                result.addItem(item);
            }
        }
        return result;
    }

    /** The ids of all items. */
    public EISItemIDCollection getItemIDs() {
        // Items that share an id appear once, since the collection is a set.
        EISItemIDCollection result = new EISItemIDCollection();
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            result.addItemID(((EISItem) it.next()).getItemID());
        }
        return result;
    }

    public String toString() {
        return "EISItemSet[operation=" + operation + ", items=" + items + "]";
    }
}
