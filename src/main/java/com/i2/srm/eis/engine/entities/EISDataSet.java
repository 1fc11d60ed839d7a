package com.i2.srm.eis.engine.entities;

import java.util.ArrayList;

/**
 * The result of reading a CIS document: the header names and one tab-separated line per record.
 */
public class EISDataSet {

    private ArrayList bddHeaderList;
    private StringBuffer dataBuffer;
    private EISItemHeader eisItemHeader;

    public EISDataSet(ArrayList bddHeaderList, StringBuffer dataBuffer) {
        // The list and buffer are kept as given. The item header holds the same list, so a change
        // to it shows in both.
        this.bddHeaderList = bddHeaderList;
        this.dataBuffer = dataBuffer;
        eisItemHeader = new EISItemHeader();
        eisItemHeader.setCISHeaders(bddHeaderList);
    }

    public ArrayList getBDDHeaderList() {
        return bddHeaderList;
    }

    public StringBuffer getDataBuffer() {
        return dataBuffer;
    }

    public EISItemHeader getEISItemHeader() {
        return eisItemHeader;
    }
}
