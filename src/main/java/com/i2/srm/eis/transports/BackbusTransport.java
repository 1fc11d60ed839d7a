package com.i2.srm.eis.transports;

import com.i2.explore.xdapi.XDConnection;
import com.i2.srm.eis.bddservice.BDDService;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISItemStateENC;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.utils.PropertiesHelper;
import com.i2.srm.eis.utils.XDConnectionHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The transport to the business application's data store. It holds no live connection: each
 * call of process takes one from the XDConnectionHelper and closes it.
 *<br> -- with items and an INBOUND context, process writes the items (insert or modify by the
 *        BDD's key attribute) into the BDD's entity; an item whose write fails is marked FAILED
 *        with its message and the others go on
 *<br> -- with items and any other context, process renders them as one CIS document
 *<br> -- with no items, process reads the next page (paging_size rows) of the BDD's export view
 *        matching the context's search criteria; getData is null once no rows remain
 */
public class BackbusTransport implements Transport {

    private EISContext ctx;
    private EISItemSet itemSet;
    /** Rows of the export view read so far. */
    private int offset;
    private String data;

    public void setContext(EISContext ctx) {
        this.ctx = ctx;
    }

    public void setItemSet(EISItemSet itemSet) {
        this.itemSet = itemSet;
    }

    /**
     * @return the CIS document made by the last call of process, null when the last read found
     * no more rows or when the last call wrote items
     */
    public String getData() throws EISException {
        return data;
    }

    public void process() throws EISException {
        if (ctx == null) {
            throw new EISException("BackbusTransport: no context set");
        }
        // Cleared first, so a write or an empty read leaves getData null rather than the previous
        // document.
        data = null;
        // Items with an INBOUND context are written; items with any other context are only
        // rendered.
        if (itemSet != null && EISContext.INBOUND.equals(ctx.getTransactionType())) {
            writeItems();
        } else if (itemSet != null) {
            ArrayList rows = new ArrayList();
            for (int i = 0; i < itemSet.getItemsCount(); i++) {
                EISItem item = itemSet.getItem(i);
                String[] row = new String[item.getValueCount()];
                for (int c = 0; c < row.length; c++) {
                    row[c] = item.getItemValue(c);
                }
                rows.add(row);
            }
            data = toCISDocument(ctx.getItemHeader().getCISHeaders(), rows);
        } else {
            readNextPage();
        }
    }

    /**
     * Writes every item into the BDD's entity; values are matched to the header names by
     * position and an empty value is written as null.
     */
    private void writeItems() throws EISException {
        String bddName = ctx.getBDDName();
        String entity = BDDService.getExportSystemEntityName(bddName);
        String key = BDDService.getKeyAttribute(bddName);
        ArrayList headers = ctx.getItemHeader().getCISHeaders();
        XDConnection connection = XDConnectionHelper.getInstance().getXDConnection();
        try {
            for (int i = 0; i < itemSet.getItemsCount(); i++) {
                EISItem item = itemSet.getItem(i);
                LinkedHashMap values = new LinkedHashMap();
                for (int c = 0; c < headers.size(); c++) {
                    String value = item.getItemValue(c);
                    // Values are matched to headers by position; a header beyond the item's values
                    // gets whatever getItemValue(c) returns there. An empty string becomes null.
                    values.put(headers.get(c), value == null || value.length() == 0 ? null : value);
                }
                // Caught per item, so one failed write marks only that item FAILED and the loop
                // goes on.
                try {
                    connection.insertOrModify(entity, key, values);
                } catch (Exception e) {
                    item.setItemState(EISItemStateENC.FAILED);
                    item.setItemErrorMessage("Write to " + entity + " failed: " + e.getMessage());
                }
            }
        } finally {
            // Closed even when a write throws something other than what the per-item catch
            // handles.
            connection.close();
        }
    }

    /** Reads the next page of the BDD's export view from the current offset. */
    private void readNextPage() throws EISException {
        String view = BDDService.getExportSystemViewName(ctx.getBDDName());
        // A paging_size that is not a whole number throws NumberFormatException, not EISException.
        int pageSize = Integer.parseInt(PropertiesHelper.getProperty("paging_size").trim());
        XDConnection connection = XDConnectionHelper.getInstance().getXDConnection();
        try {
            ArrayList rows = connection.query(view, ctx.getSearchCriteria(), offset, pageSize, null);
            // The offset moves only by the rows returned. With a page size of 100 and 250 rows,
            // the reads start at 0, 100 and 200 (50 rows), then 250 finds nothing and data stays
            // null. Further calls query 250 again.
            if (rows != null && rows.size() > 0) {
                offset += rows.size();
                // The view's column names become the headers, so a row's values must be in column
                // order.
                data = toCISDocument(connection.getColumnNames(view), rows);
            }
        } catch (java.sql.SQLException e) {
            throw new EISException("BackbusTransport: cannot read the view " + view + ": " + e.getMessage(), e);
        } finally {
            connection.close();
        }
    }

    /**
     * Renders rows (String[] by header position) as one CIS document, one line per record.
     */
    static String toCISDocument(ArrayList headers, ArrayList rows) {
        StringBuffer sb = new StringBuffer("<CISDOCUMENT>\n");
        for (int r = 0; r < rows.size(); r++) {
            String[] row = (String[]) rows.get(r);
            sb.append("<RECORD>");
            for (int c = 0; c < headers.size(); c++) {
                String name = (String) headers.get(c);
                // Header names are written as tag names as they stand, so they must be valid XML
                // element names.
                sb.append('<').append(name).append('>');
                // A null value or a row shorter than the headers gives an empty element; values
                // beyond the headers are dropped.
                if (c < row.length && row[c] != null) {
                    escape(row[c], sb);
                }
                sb.append("</").append(name).append('>');
            }
            sb.append("</RECORD>\n");
        }
        return sb.append("</CISDOCUMENT>\n").toString();
    }

    /**
     * Replaces the five predefined XML entities, so "A&B" becomes "A&amp;B".
     */
    private static void escape(String value, StringBuffer sb) {
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(ch);
            }
        }
    }
}
