package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISServiceOrder;
import com.i2.srm.eis.engine.xmlprocessor.DocumentProcessor;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.io.InputStream;
import java.util.*;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the events of eventconfig.xml: per event its type, BDD, transport, query handler,
 * format conversion and sequence switches and, for an import event, its ordered services.
 * What was read is cached until clearCache; an unknown event gives null (or false).
 */
public class EventConfigReader {

    public static final String CONFIG_FILE = "eventconfig.xml";

    /**
     * Created eagerly; the file is read only on first use.
     */
    private static EventConfigReader instance = new EventConfigReader();

    /** Event name to Event, in file order; null until read. */
    private LinkedHashMap events;

    /** One event of the file. */
    private static class Event {
        String type;
        String bddName;
        String transport;
        String queryHandler;
        /**
         * True only for formatConversion="false" in any case. An absent or any other value leaves
         * conversion on.
         */
        boolean formatConversionDisabled;
        /**
         * True only for sequence="true" in any case.
         */
        boolean sequence;
        /** Service names in order. */
        ArrayList services = new ArrayList();
        /** Service name to String[] {handler, host, lookup name}. */
        HashMap details = new HashMap();
    }

    public static EventConfigReader instance() {
        return instance;
    }

    /** The service names of the event in processing order; empty when it has none. */
    public ArrayList getServices(EISEventContext ectx) {
        Event event = getEvent(ectx);
        // Returns a copy, so callers cannot change the cached order.
        return event == null ? null : new ArrayList(event.services);
    }

    /** Service name to String[] {handler class, host, lookup name} (see EISServiceOrder). */
    public HashMap getServiceDetails(EISEventContext ectx) {
        Event event = getEvent(ectx);
        if (event == null) {
            return null;
        }
        HashMap details = new HashMap();
        for (Iterator it = event.details.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // The arrays are cloned, so callers cannot change the cached details.
            details.put(entry.getKey(), ((String[]) entry.getValue()).clone());
        }
        return details;
    }

    public String getTransportInterface(String eventName) {
        Event event = getEvent(eventName);
        return event == null ? null : event.transport;
    }

    public String getBDDName(String eventName) {
        Event event = getEvent(eventName);
        return event == null ? null : event.bddName;
    }

    /** IMPORT or EXPORT. */
    public String getEventType(String eventName) {
        Event event = getEvent(eventName);
        return event == null ? null : event.type;
    }

    /** The QueryValidationHandler class of the event, or null. */
    public String getQueryHandler(String eventName) {
        Event event = getEvent(eventName);
        return event == null ? null : event.queryHandler;
    }

    public boolean isValidEvent(String eventName) {
        return getEvent(eventName) != null;
    }

    public boolean isFormatConversionDisabled(String eventName) {
        Event event = getEvent(eventName);
        return event != null && event.formatConversionDisabled;
    }

    public boolean isSequenceProcess(String eventName) {
        Event event = getEvent(eventName);
        return event != null && event.sequence;
    }

    /** The lookup names (queue JNDI names) of every service of every event. */
    public ArrayList getServiceLookupNames() {
        ArrayList names = new ArrayList();
        for (Iterator it = getEvents().values().iterator(); it.hasNext(); ) {
            Event event = (Event) it.next();
            for (Iterator svcs = event.services.iterator(); svcs.hasNext(); ) {
                // Every listed service has details, so the array is never null here. A missing
                // lookupName is skipped, and a repeated name keeps its first place.
                String name = ((String[]) event.details.get(svcs.next()))[EISServiceOrder.LOOKUP_NAME];
                if (name != null && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** Drops what was read; the next call reads the file again. */
    public synchronized void clearCache() {
        events = null;
    }

    private Event getEvent(EISEventContext ectx) {
        return ectx == null || ectx.getEISContext() == null ? null : getEvent(ectx.getEISContext().getEventName());
    }

    private Event getEvent(String eventName) {
        // Names were trimmed when read, so a padded name still matches. A null name gives null.
        return eventName == null ? null : (Event) getEvents().get(eventName.trim());
    }

    /**
     * The cached events, read on first use. A file that cannot be read is logged and gives no
     * events; it is not cached, so the next call tries again.
     */
    private synchronized LinkedHashMap getEvents() {
        // Synchronized like clearCache, so a clear cannot interleave with a read.
        if (events != null) {
            return events;
        }
        LinkedHashMap read = new LinkedHashMap();
        try (InputStream in = PropertiesHelper.openConfigFile(CONFIG_FILE)) {
            // EVENT elements at any depth count, in document order.
            NodeList list = DocumentProcessor.parse(new InputSource(in)).getElementsByTagName("EVENT");
            for (int i = 0; i < list.getLength(); i++) {
                Element el = (Element) list.item(i);
                Event event = new Event();
                event.type = attribute(el, "type");
                event.bddName = attribute(el, "bddName");
                event.transport = attribute(el, "transport");
                event.queryHandler = attribute(el, "queryHandler");
                event.formatConversionDisabled = "false".equalsIgnoreCase(attribute(el, "formatConversion"));
                event.sequence = "true".equalsIgnoreCase(attribute(el, "sequence"));
                // SERVICE elements anywhere under the event count. A repeated name appears twice
                // in the order but keeps only the last details.
                NodeList svcs = el.getElementsByTagName("SERVICE");
                for (int s = 0; s < svcs.getLength(); s++) {
                    Element svc = (Element) svcs.item(s);
                    String name = attribute(svc, "name");
                    String[] details = new String[3];
                    details[EISServiceOrder.HANDLER] = attribute(svc, "handler");
                    details[EISServiceOrder.HOST] = attribute(svc, "host");
                    details[EISServiceOrder.LOOKUP_NAME] = attribute(svc, "lookupName");
                    event.services.add(name);
                    event.details.put(name, details);
                }
                // A repeated event name replaces the earlier event but keeps its first position.
                // An event without a name is stored under null, and getEvent never finds it.
                read.put(attribute(el, "name"), event);
            }
        } catch (Exception e) {
            LoggerHelper.getInstance().getGlobalLogger().error("EventConfigReader: cannot read " + CONFIG_FILE, e);
            // The empty map is returned but not cached. Every call until a good read tries the
            // file again and logs again, and meanwhile every event is unknown.
            return read;
        }
        events = read;
        return events;
    }

    /** The trimmed attribute, null when absent or blank. */
    private static String attribute(Element el, String name) {
        // getAttribute gives "" for an absent attribute, so absent and blank both become null.
        String value = el.getAttribute(name).trim();
        return value.length() == 0 ? null : value;
    }
}
