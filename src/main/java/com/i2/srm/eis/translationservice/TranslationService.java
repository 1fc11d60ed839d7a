package com.i2.srm.eis.translationservice;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.xmlprocessor.DocumentProcessor;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the translations of translations.xml. A translation is keyed by translation id (the
 * event name), interface category (the BDD name) and an optional tool id (EISSRCH for the
 * search translations); it maps each key (a header name) to a list of values whose first is
 * the XPath of the value within a RECORD of the CIS document.
 */
public class TranslationService {

    public static final String CONFIG_FILE = "translations.xml";

    private static TranslationService instance;

    /** "id|category|toolId" (toolId empty when none) to Properties key → ArrayList. */
    private HashMap translations;

    public static synchronized TranslationService getInstance() {
        if (instance == null) {
            instance = new TranslationService();
        }
        return instance;
    }

    /** The translation of the event and BDD without a tool id; empty when there is none. */
    public static Properties getBDDCISMap(String eventName, String bddName) throws EISException {
        return getBDDCISMap(eventName, bddName, null);
    }

    /** The translation of the event and BDD with the given tool id; empty when there is none. */
    public static Properties getBDDCISMap(String eventName, String bddName, String toolID) throws EISException {
        // A missing toolId attribute reads as the empty string, and a null tool id is keyed the
        // same way, so the two-argument overload finds the TRANSLATION elements that have no
        // toolId.
        Properties map = (Properties) getInstance().getTranslations().get(key(eventName, bddName, toolID));
        Properties result = new Properties();
        if (map != null) {
            for (java.util.Iterator it = map.keySet().iterator(); it.hasNext(); ) {
                Object name = it.next();
                // Each value list is copied, so a caller can change the returned lists without
                // changing the cached translation.
                result.put(name, new ArrayList((ArrayList) map.get(name)));
            }
        }
        return result;
    }

    /** Reads the file again. */
    public synchronized void reload() throws EISException {
        // Builds into a new map and assigns it only after a full read, so a failed read keeps the
        // previous translations, or leaves null so the next lookup tries again.
        HashMap read = new HashMap();
        try (InputStream in = PropertiesHelper.openConfigFile(CONFIG_FILE)) {
            NodeList list = DocumentProcessor.parse(new InputSource(in)).getElementsByTagName("TRANSLATION");
            for (int i = 0; i < list.getLength(); i++) {
                Element el = (Element) list.item(i);
                Properties map = new Properties();
                NodeList entries = el.getElementsByTagName("MAP");
                for (int m = 0; m < entries.getLength(); m++) {
                    Element entry = (Element) entries.item(m);
                    ArrayList values = new ArrayList();
                    NodeList valueEls = entry.getElementsByTagName("VALUE");
                    for (int v = 0; v < valueEls.getLength(); v++) {
                        values.add(valueEls.item(v).getTextContent().trim());
                    }
                    // A repeated MAP key within a TRANSLATION replaces the earlier one; a repeated
                    // id, category and toolId likewise replaces the earlier TRANSLATION.
                    map.put(entry.getAttribute("key").trim(), values);
                }
                read.put(key(el.getAttribute("id"), el.getAttribute("category"), el.getAttribute("toolId")), map);
            }
        } catch (Exception e) {
            throw new EISException("TranslationService: cannot read " + CONFIG_FILE + ": " + e.getMessage(), e);
        }
        translations = read;
    }

    /**
     * Synchronized like reload, so the first lookups read the file only once.
     */
    private synchronized HashMap getTranslations() throws EISException {
        if (translations == null) {
            reload();
        }
        return translations;
    }

    private static String key(String id, String category, String toolID) {
        // For example ("E", " B ", null) gives "E|B|".
        return trim(id) + "|" + trim(category) + "|" + trim(toolID);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
