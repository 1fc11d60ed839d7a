/*
 * Tests the singleton EventConfigReader, first against the shipped event configuration and then
 * against a temporary eventconfig.xml. The temporary file is found through the configuration
 * folder system property. The reader caches what it parsed, so the property must be set before the
 * cache is cleared. After each test, @After clears the property and then the cache, so later reads
 * go back to the shipped configuration.
 */
package com.i2.srm.eis.engine.jobcontroller;

import static org.junit.Assert.*;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISServiceOrder;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

public class EventConfigReaderTest {

    /**
     * Services are deliberately listed B before A, so the asserted order shows document order and
     * not sorting; the two events share handler HA and queue jms/QA.
     */
    private static final String CONFIG =
        "<EVENTS>"
        + "<EVENT name='Imp' type='IMPORT' bddName='SUPPLIER' transport='T' queryHandler='Q' sequence='true'>"
        + "<SERVICE name='B' handler='HB' host='iiop://b:1' lookupName='jms/QB'/>"
        + "<SERVICE name='A' handler='HA' host='iiop://a:1' lookupName='jms/QA'/>"
        + "</EVENT>"
        + "<EVENT name='Exp' type='EXPORT' bddName='SUPPLIER' transport='T' formatConversion='false'>"
        + "<SERVICE name='A2' handler='HA' host='iiop://a:1' lookupName='jms/QA'/>"
        + "</EVENT>"
        + "</EVENTS>";

    /**
     * instance() returns a shared reader, and its cache outlives a single test; restore() resets
     * it.
     */
    private final EventConfigReader reader = EventConfigReader.instance();

    @After
    public void restore() {
        System.clearProperty(PropertiesHelper.CONFIG_DIR_PROPERTY);
        // The cache is cleared after the property, so the next read picks up the default
        // configuration.
        reader.clearCache();
    }

    private static EISEventContext event(String name) {
        return new EISEventContext(new EISContext(name));
    }

    @Test
    public void shippedSampleEvents() {
        ArrayList services = reader.getServices(event("SupplierImport"));
        assertEquals(Arrays.asList("FormatValidation"), services);
        // The details map holds a String array per service name, indexed by the EISServiceOrder
        // constants.
        String[] details = (String[]) reader.getServiceDetails(event("SupplierImport")).get("FormatValidation");
        assertEquals("com.i2.srm.eis.validation.FormatValidationService", details[EISServiceOrder.HANDLER]);
        assertEquals("iiop://localhost:2809", details[EISServiceOrder.HOST]);
        assertEquals("jms/FormatValidationQueue", details[EISServiceOrder.LOOKUP_NAME]);
        assertEquals("IMPORT", reader.getEventType("SupplierImport"));
        assertEquals("EXPORT", reader.getEventType("SupplierExport"));
        assertEquals("SUPPLIER", reader.getBDDName("SupplierExport"));
        assertEquals("com.i2.srm.eis.transports.BackbusTransport", reader.getTransportInterface("SupplierExport"));
        // An event configured without services gives an empty list, whereas an unknown event gives
        // null.
        assertTrue(reader.getServices(event("SupplierExport")).isEmpty());
        // No queryHandler attribute on the shipped event means null, and no formatConversion
        // attribute means not disabled.
        assertNull(reader.getQueryHandler("SupplierImport"));
        assertFalse(reader.isFormatConversionDisabled("SupplierImport"));
    }

    @Test
    public void unknownEventGivesNullAndFalse() {
        assertFalse(reader.isValidEvent("NoSuchEvent"));
        assertFalse(reader.isValidEvent(null));
        assertNull(reader.getBDDName("NoSuchEvent"));
        assertNull(reader.getEventType("NoSuchEvent"));
        assertNull(reader.getTransportInterface("NoSuchEvent"));
        // For an unknown event, the services list and the details map are null rather than empty.
        assertNull(reader.getServices(event("NoSuchEvent")));
        assertNull(reader.getServiceDetails(event("NoSuchEvent")));
        assertFalse(reader.isSequenceProcess("NoSuchEvent"));
    }

    @Test
    public void serviceOrderAndDetails() throws Exception {
        File dir = Files.createTempDirectory("eisconfig").toFile();
        File file = new File(dir, "eventconfig.xml");
        Files.write(file.toPath(), CONFIG.getBytes(StandardCharsets.UTF_8));
        System.setProperty(PropertiesHelper.CONFIG_DIR_PROPERTY, dir.getPath());
        // Without this clear, the cached shipped configuration would keep answering.
        reader.clearCache();

        assertEquals(Arrays.asList("B", "A"), reader.getServices(event("Imp")));
        HashMap details = reader.getServiceDetails(event("Imp"));
        // EISServiceOrder chains the services in list order: B first, then A, and A as the last
        // gives null as its next service.
        EISServiceOrder order = new EISServiceOrder(reader.getServices(event("Imp")), details);
        assertEquals("B", order.getFirstService());
        assertEquals("A", order.getNextServiceName("B"));
        assertNull(order.getNextServiceName("A"));
        assertEquals("HA", order.getServiceHandler("A"));
        assertEquals("jms/QB", order.getServiceLookupName("B"));
        assertEquals("Q", reader.getQueryHandler("Imp"));
        assertTrue(reader.isSequenceProcess("Imp"));
        // formatConversion='false' makes isFormatConversionDisabled true.
        assertTrue(reader.isFormatConversionDisabled("Exp"));
        // Lookup names are collected over all events; jms/QA appears once even though both A and
        // A2 name it.
        assertEquals(Arrays.asList("jms/QB", "jms/QA"), reader.getServiceLookupNames());

        file.delete();
        dir.delete();
    }
}
