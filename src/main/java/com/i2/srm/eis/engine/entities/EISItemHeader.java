package com.i2.srm.eis.engine.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The header names of the item values; header i names value i.
 */
public class EISItemHeader implements Serializable {

    private ArrayList cisHeaders = new ArrayList();

    public ArrayList getCISHeaders() {
        return cisHeaders;
    }

    public void setCISHeaders(ArrayList cisHeaders) {
        // Keeps the list given, not a copy, so changes to it change this header.
        this.cisHeaders = cisHeaders;
    }

    public String toString() {
        return cisHeaders.toString();
    }
}
