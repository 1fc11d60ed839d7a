package com.i2.srm.eis.utils;

import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISItemStateENC;
import com.i2.srm.eis.engine.errorhandler.EISException;

/**
 * Builds an item set from a data buffer: one record a line, values separated by tabs.
 */
public class EISItemSetCreator {

    /** One item per non-empty line (ids 1..n in line order), values separated by tabs, state NEW. */
    public static EISItemSet createEISItemSet(StringBuffer dataBuffer) throws EISException {
        EISItemSet itemSet = new EISItemSet();
        if (dataBuffer == null) {
            return itemSet;
        }
        // A trailing newline adds no empty item, because split drops trailing empty strings.
        String[] lines = dataBuffer.toString().split("\n");
        int id = 0;
        for (int i = 0; i < lines.length; i++) {
            // Strips a carriage return so CRLF line ends work.
            String line = lines[i].endsWith("\r") ? lines[i].substring(0, lines[i].length() - 1) : lines[i];
            if (line.length() == 0) {
                // Blank lines use no id, so ids stay consecutive: lines "a", "" and "b" give ids 1
                // and 2.
                continue;
            }
            EISItem item = new EISItem();
            item.setItemID(++id);
            item.setItemState(EISItemStateENC.NEW);
            item.addItemValues(line);
            itemSet.addItem(item);
        }
        return itemSet;
    }
}
