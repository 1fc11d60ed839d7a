/*
 * Checks that TranslationService keeps the translations of each tool id apart. For SupplierImport
 * and SUPPLIER the default map holds four attributes and the EISSRCH map none, while
 * SupplierExport has four under EISSRCH and none by default.
 */
package com.i2.srm.eis.translationservice;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Properties;

import org.junit.Test;

public class TranslationServiceTest {

    @Test
    public void toolIdSplitsTheTranslations() throws Exception {
        // Reloads first so that the maps are read from the current configuration and not from
        // state left by another test.
        TranslationService.getInstance().reload();
        Properties imp = TranslationService.getBDDCISMap("SupplierImport", "SUPPLIER");
        assertEquals(4, imp.size());
        // Each value is a list, and its first entry is the CIS name for the BDD attribute; here
        // both names are the same.
        assertEquals("SUPPLIER_ID", ((ArrayList) imp.get("SUPPLIER_ID")).get(0));
        assertEquals("START_DATE", ((ArrayList) imp.get("START_DATE")).get(0));
        assertTrue(TranslationService.getBDDCISMap("SupplierImport", "SUPPLIER", "EISSRCH").isEmpty());

        Properties search = TranslationService.getBDDCISMap("SupplierExport", "SUPPLIER", "EISSRCH");
        assertEquals(4, search.size());
        assertEquals("CREDIT_LIMIT", ((ArrayList) search.get("CREDIT_LIMIT")).get(0));
        assertTrue(TranslationService.getBDDCISMap("SupplierExport", "SUPPLIER").isEmpty());
        // An unknown event with a null BDD name gives an empty map rather than an exception.
        assertTrue(TranslationService.getBDDCISMap("NoSuchEvent", null).isEmpty());
    }
}
