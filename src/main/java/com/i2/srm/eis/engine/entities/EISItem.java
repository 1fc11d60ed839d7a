package com.i2.srm.eis.engine.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One record: its id (1-based number of its data line), its values by column, its state and the
 * error message of a failed item.
 */
public class EISItem implements Serializable {

    private int itemID;
    private ArrayList values = new ArrayList();
    /**
     * Every new item starts NEW.
     */
    private EISItemStateENC itemState = EISItemStateENC.NEW;
    private String itemErrorMessage;

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    /** Puts the value in the given column, replacing what was there. */
    public void addItemValue(int column, String value) {
        // Pads missing columns with null: column 3 of an empty item gives [null, null, null,
        // value].
        while (values.size() <= column) {
            values.add(null);
        }
        values.set(column, value);
    }

    /** Puts the values of a tab-separated line in columns 0..n-1. */
    public void addItemValues(String line) {
        // Limit -1 keeps trailing empty fields: "a\t\t" gives "a", "", "". Columns past the line's
        // fields keep their old values.
        String[] fields = line.split("\t", -1);
        for (int i = 0; i < fields.length; i++) {
            addItemValue(i, fields[i]);
        }
    }

    public String getItemValue(int column) {
        return column < values.size() ? (String) values.get(column) : null;
    }

    public int getValueCount() {
        return values.size();
    }

    public EISItemStateENC getItemState() {
        return itemState;
    }

    public void setItemState(EISItemStateENC itemState) {
        this.itemState = itemState;
    }

    public String getItemErrorMessage() {
        return itemErrorMessage;
    }

    public void setItemErrorMessage(String itemErrorMessage) {
        this.itemErrorMessage = itemErrorMessage;
    }

    /** The values joined by tabs, the form of a data buffer line and of ITEM_DATA. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append('\t');
            }
            // A null value writes nothing, so null and "" look the same in the text.
            if (values.get(i) != null) {
                sb.append(values.get(i));
            }
        }
        return sb.toString();
    }
}
