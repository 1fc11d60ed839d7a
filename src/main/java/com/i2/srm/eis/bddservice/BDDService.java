package com.i2.srm.eis.bddservice;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.xmlprocessor.DocumentProcessor;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.io.InputStream;
import java.util.*;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the business data definitions of bddConfig.xml: per BDD its export entity and view,
 * its key attribute and its attributes with type, CIS and data store formats and required
 * flag. What was read is cached until clearCache. An unknown BDD gives null (no attributes).
 */
public class BDDService {

    /**
     * Names the file handed to PropertiesHelper.openConfigFile. The whole file is read on the
     * first call after start or after clearCache.
     */
    public static final String CONFIG_FILE = "bddConfig.xml";

    /** BDD name to Bdd; null until read. */
    private static HashMap bdds;

    /** One BDD of the file. */
    private static class Bdd {
        String entityName;
        String viewName;
        String keyAttribute;
        /** Attribute name to its Properties, in file order. */
        LinkedHashMap attributes = new LinkedHashMap();
    }

    public static String getExportSystemEntityName(String bddName) throws EISException {
        Bdd bdd = getBdd(bddName);
        return bdd == null ? null : bdd.entityName;
    }

    public static String getExportSystemViewName(String bddName) throws EISException {
        Bdd bdd = getBdd(bddName);
        return bdd == null ? null : bdd.viewName;
    }

    public static String getKeyAttribute(String bddName) throws EISException {
        Bdd bdd = getBdd(bddName);
        return bdd == null ? null : bdd.keyAttribute;
    }

    /** The attribute names of the BDD in file order (empty for an unknown BDD). */
    public static ArrayList getAttributeNames(String bddName) throws EISException {
        Bdd bdd = getBdd(bddName);
        // This is a copy, so callers may change the list without touching the cache.
        return bdd == null ? new ArrayList() : new ArrayList(bdd.attributes.keySet());
    }

    /**
     * Properties type, cisFormat, srmFormat (each only when set) and required ("true" or
     * "false") of one attribute; null when the BDD has no such attribute.
     */
    public static Properties getAttribute(String bddName, String attributeName) throws EISException {
        Bdd bdd = getBdd(bddName);
        Properties attr = bdd == null ? null : (Properties) bdd.attributes.get(attributeName);
        // This is a clone, so a caller's changes never reach the cached Properties.
        return attr == null ? null : (Properties) attr.clone();
    }

    /** Drops what was read; the next call reads the file again. */
    public static synchronized void clearCache() throws EISException {
        bdds = null;
    }

    private static Bdd getBdd(String bddName) throws EISException {
        // Names were trimmed when read, so a padded name still matches. A null name gives null.
        return bddName == null ? null : (Bdd) getBdds().get(bddName.trim());
    }

    /**
     * Synchronized on the class, like clearCache, so a clear cannot interleave with a read and the
     * file is read once per cache.
     */
    private static synchronized HashMap getBdds() throws EISException {
        if (bdds != null) {
            return bdds;
        }
        HashMap read = new HashMap();
        try (InputStream in = PropertiesHelper.openConfigFile(CONFIG_FILE)) {
            // BDD elements at any depth count, in document order. A repeated name replaces the
            // earlier BDD.
            NodeList list = DocumentProcessor.parse(new InputSource(in)).getElementsByTagName("BDD");
            for (int i = 0; i < list.getLength(); i++) {
                Element el = (Element) list.item(i);
                Bdd bdd = new Bdd();
                bdd.entityName = el.getAttribute("exportSystemEntityName").trim();
                bdd.viewName = el.getAttribute("exportSystemViewName").trim();
                bdd.keyAttribute = el.getAttribute("keyAttribute").trim();
                // ATTRIBUTE elements anywhere under this BDD count. A repeated name replaces the
                // earlier Properties but keeps its first position in the order.
                NodeList attrs = el.getElementsByTagName("ATTRIBUTE");
                for (int a = 0; a < attrs.getLength(); a++) {
                    Element attrEl = (Element) attrs.item(a);
                    Properties attr = new Properties();
                    String[] keys = {"type", "cisFormat", "srmFormat"};
                    for (int k = 0; k < keys.length; k++) {
                        // formats are kept as written: spaces may be part of a pattern
                        String value = attrEl.getAttribute(keys[k]);
                        if (value.trim().length() > 0) {
                            // Only type (k == 0) is trimmed. A blank value is not stored at all.
                            attr.setProperty(keys[k], k == 0 ? value.trim() : value);
                        }
                    }
                    // Anything but "true" in any case, absent included, gives "false".
                    attr.setProperty("required", String.valueOf("true".equalsIgnoreCase(attrEl.getAttribute("required").trim())));
                    bdd.attributes.put(attrEl.getAttribute("name").trim(), attr);
                }
                read.put(el.getAttribute("name").trim(), bdd);
            }
        } catch (Exception e) {
            // Any failure while opening, parsing or reading ends here, and nothing is cached.
            throw new EISException("BDDService: cannot read " + CONFIG_FILE + ": " + e.getMessage(), e);
        }
        // The cache is set only after the whole file was read, so a failed read leaves it empty
        // and the next call tries again.
        bdds = read;
        return bdds;
    }
}
