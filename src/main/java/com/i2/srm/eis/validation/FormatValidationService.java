package com.i2.srm.eis.validation;

import com.i2.srm.eis.bddservice.BDDService;
import com.i2.srm.eis.engine.entities.*;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.service.EISService;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 * Checks and converts the item values by the attribute settings of the BDD (bddConfig.xml):
 * a required attribute must not be blank, and date and number values are converted between
 * the CIS format and the data store format, CIS to data store when the context's format
 * direction is FORMAT_CISTOSRM, else data store to CIS. An item that breaks a rule becomes
 * FAILED with a message, a value that cannot be read stays as it is; an item without a
 * failure whose values changed becomes EDITED. Values that could be read are converted in
 * every item, so a search item with blank required fields still gets converted criteria.
 */
public class FormatValidationService implements EISService {

    public EISItemSet process(EISServiceContext sctx, EISItemSet itemSet) throws EISException {
        EISContext ctx = sctx.getEISContext();
        // No item set, or a context without item header: nothing is checked and the set is
        // returned unchanged.
        if (itemSet == null || ctx.getItemHeader() == null) {
            return itemSet;
        }
        ArrayList headers = ctx.getItemHeader().getCISHeaders();
        boolean toSrm = EISContext.FORMAT_CISTOSRM.equals(ctx.getFormatDirection());
        // Settings are read once per column and indexed like the item values; a column without
        // settings (null) is skipped.
        Properties[] attrs = new Properties[headers.size()];
        for (int i = 0; i < attrs.length; i++) {
            attrs[i] = BDDService.getAttribute(ctx.getBDDName(), (String) headers.get(i));
        }
        for (int n = 0; n < itemSet.getItemsCount(); n++) {
            EISItem item = itemSet.getItem(n);
            String[] converted = new String[attrs.length];
            StringBuffer errors = new StringBuffer();
            boolean changed = false;
            for (int i = 0; i < attrs.length; i++) {
                String value = item.getItemValue(i);
                // Starts as the original, so a column that is not converted keeps its value.
                converted[i] = value;
                if (attrs[i] == null) {
                    continue;
                }
                String error = null;
                // Null or whitespace only counts as blank; a blank value is never converted.
                if (value == null || value.trim().length() == 0) {
                    if ("true".equals(attrs[i].getProperty("required"))) {
                        error = "Attribute " + headers.get(i) + " is required but has no value";
                    }
                } else {
                    // The direction picks the pair: toward the data store reads cisFormat and
                    // writes srmFormat, the other way round reads srmFormat and writes cisFormat.
                    String from = attrs[i].getProperty(toSrm ? "cisFormat" : "srmFormat");
                    String to = attrs[i].getProperty(toSrm ? "srmFormat" : "cisFormat");
                    String type = attrs[i].getProperty("type");
                    // Only date and number attributes with both formats are converted; every other
                    // type passes through.
                    if (from != null && to != null && ("date".equalsIgnoreCase(type) || "number".equalsIgnoreCase(type))) {
                        // The value is trimmed first, so " 5" converted to "5" counts as a change
                        // even with equal formats.
                        converted[i] = convert(value.trim(), "date".equalsIgnoreCase(type), from, to);
                        // null marks an unreadable value; it stays null here, so the write-back
                        // below keeps the original.
                        if (converted[i] == null) {
                            error = "Attribute " + headers.get(i) + " value '" + value + "' does not match the format " + from;
                        } else if (!converted[i].equals(value)) {
                            changed = true;
                        }
                    }
                }
                if (error != null) {
                    errors.append(errors.length() > 0 ? "; " : "").append(error);
                }
            }
            // Values are written only when one changed. A failed item still gets the values that
            // could be converted.
            for (int i = 0; changed && i < converted.length; i++) {
                if (converted[i] != null) {
                    item.addItemValue(i, converted[i]);
                }
            }
            // FAILED wins over EDITED; an item with no error and no change keeps its state.
            if (errors.length() > 0) {
                item.setItemState(EISItemStateENC.FAILED);
                item.setItemErrorMessage(errors.toString());
            } else if (changed) {
                item.setItemState(EISItemStateENC.EDITED);
            }
        }
        return itemSet;
    }

    /** The value read strictly in one format and written in the other; null when it cannot be read. */
    private String convert(String value, boolean date, String from, String to) {
        try {
            Format in;
            Format out;
            if (date) {
                // Locale.US fixes month and day names whatever the default locale. Strict parsing
                // rejects a day 31 in a 30-day month instead of rolling it into the next month.
                SimpleDateFormat df = new SimpleDateFormat(from, Locale.US);
                df.setLenient(false);
                in = df;
                out = new SimpleDateFormat(to, Locale.US);
            } else {
                // US symbols: '.' is the decimal point and ',' the grouping sign. With "#,##0.00"
                // to "0.00", "1,234.50" becomes "1234.50".
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat df = new DecimalFormat(from, symbols);
                // BigDecimal keeps long or fractional values exact instead of rounding them
                // through double.
                df.setParseBigDecimal(true);
                in = df;
                out = new DecimalFormat(to, symbols);
            }
            ParsePosition pos = new ParsePosition(0);
            Object parsed = in.parseObject(value, pos);
            // The whole string must be read: "12abc" parses as 12 and stops at index 2, so it is
            // rejected.
            if (parsed == null || pos.getIndex() != value.length()) {
                return null;
            }
            return out.format(parsed);
        } catch (IllegalArgumentException e) {
            // a pattern of bddConfig.xml that is not valid
            return null;
        }
    }
}
