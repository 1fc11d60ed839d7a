/*
 * Runs FormatValidationService over tab-separated lines with the SUPPLIER headers and checks
 * conversions in both directions as well as failures. run builds the context and items and asserts
 * that process returns the same set, so the tests inspect items it changed in place. Converted
 * items become EDITED and unchanged ones stay NEW. An item with a missing required value or an
 * unreadable number or date becomes FAILED, with a message naming the column and, for a bad value,
 * the value and the expected pattern.
 */
package com.i2.srm.eis.validation;

import static org.junit.Assert.*;

import com.i2.srm.eis.engine.entities.*;
import com.i2.srm.eis.utils.EISItemSetCreator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class FormatValidationServiceTest {

    /** Runs the service over the lines (headers of the sample BDD SUPPLIER). */
    private static EISItemSet run(String direction, String lines) throws Exception {
        // The event name is fixed; the direction argument alone selects the conversion.
        EISContext ctx = new EISContext("SupplierImport");
        ctx.setBDDName("SUPPLIER");
        ctx.setFormatDirection(direction);
        EISItemHeader header = new EISItemHeader();
        // Header positions: 0 SUPPLIER_ID, 1 NAME, 2 CREDIT_LIMIT, 3 START_DATE.
        header.setCISHeaders(new ArrayList(Arrays.asList("SUPPLIER_ID", "NAME", "CREDIT_LIMIT", "START_DATE")));
        ctx.setItemHeader(header);
        EISItemSet set = EISItemSetCreator.createEISItemSet(new StringBuffer(lines));
        // process must hand back the very set it was given, so the returned items are the ones
        // changed in place.
        assertSame(set, new FormatValidationService().process(new EISServiceContext(ctx), set));
        return set;
    }

    @Test
    public void convertsCisToStore() throws Exception {
        // 1,234.5 becomes 1234.50 and 01/31/2024 becomes 2024-01-31. S2 has an empty credit limit
        // and an empty date.
        EISItemSet set = run(EISContext.FORMAT_CISTOSRM, "S1\tAcme\t1,234.5\t01/31/2024\nS2\tBeta\t\t");
        assertEquals("S1\tAcme\t1234.50\t2024-01-31", set.getItem(0).toString());
        assertEquals(EISItemStateENC.EDITED, set.getItem(0).getItemState());
        // nothing to convert: unchanged and still NEW
        assertEquals("S2\tBeta\t\t", set.getItem(1).toString());
        assertEquals(EISItemStateENC.NEW, set.getItem(1).getItemState());
    }

    @Test
    public void convertsStoreToCis() throws Exception {
        // A null direction converts like FORMAT_SRMTOCIS, from store to CIS: 1234.5 becomes
        // 1,234.50 and 2024-01-31 becomes 01/31/2024.
        EISItemSet set = run(null, "S1\tAcme\t1234.5\t2024-01-31");
        assertEquals("S1\tAcme\t1,234.50\t01/31/2024", set.getItem(0).toString());
        assertEquals(EISItemStateENC.EDITED, set.getItem(0).getItemState());
        // An empty date stays empty while the number is still converted.
        set = run(EISContext.FORMAT_SRMTOCIS, "S1\tAcme\t1234.5\t");
        assertEquals("S1\tAcme\t1,234.50\t", set.getItem(0).toString());
    }

    @Test
    public void requiredAndBadValuesFail() throws Exception {
        // Item 1 has no SUPPLIER_ID, item 2 has 12x as CREDIT_LIMIT, and item 3 has 02/30/2024,
        // which is not a valid date.
        EISItemSet set = run(EISContext.FORMAT_CISTOSRM,
            "\tAcme\t1,234.50\t\n"
            + "S2\tBeta\t12x\t01/31/2024\n"
            + "S3\tGamma\t1.00\t02/30/2024");
        EISItem missing = set.getItem(0);
        assertEquals(EISItemStateENC.FAILED, missing.getItemState());
        assertTrue(missing.getItemErrorMessage(), missing.getItemErrorMessage().contains("SUPPLIER_ID"));
        // values that can be read are converted in a failed item too (search criteria need them)
        assertEquals("1234.50", missing.getItemValue(2));

        EISItem badNumber = set.getItem(1);
        assertEquals(EISItemStateENC.FAILED, badNumber.getItemState());
        assertTrue(badNumber.getItemErrorMessage().contains("CREDIT_LIMIT"));
        // The message also carries the bad value itself and the expected number pattern.
        assertTrue(badNumber.getItemErrorMessage().contains("12x"));
        assertTrue(badNumber.getItemErrorMessage().contains("#,##0.00"));
        // the bad value stays as it is
        assertEquals("12x", badNumber.getItemValue(2));
        // The failed item's valid date is still converted.
        assertEquals("2024-01-31", badNumber.getItemValue(3));

        EISItem badDate = set.getItem(2);
        assertEquals(EISItemStateENC.FAILED, badDate.getItemState());
        assertTrue(badDate.getItemErrorMessage().contains("START_DATE"));
        // The message cites the expected date pattern MM/dd/yyyy.
        assertTrue(badDate.getItemErrorMessage().contains("MM/dd/yyyy"));
        // All three items failed, so the FAILED collection prints as 1,2,3.
        assertEquals("1,2,3", set.getItemsInState(EISItemStateENC.FAILED).toString());
    }
}
