package com.i2.srm.eis.engine.xmlprocessor;

import com.i2.srm.eis.bddservice.BDDService;
import com.i2.srm.eis.engine.entities.EISDataSet;
import com.i2.srm.eis.engine.errorhandler.EISException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a CIS document (&lt;CISDOCUMENT&gt;&lt;RECORD&gt;...&lt;/RECORD&gt;...&lt;/CISDOCUMENT&gt;) into a
 * data set: one tab-separated line per RECORD, one column per translated header.
 */
public class DocumentProcessor {

    /**
     * Builds the data set of a CIS document.
     *
     * @param xml the CIS document
     * @param itemBOMaps header name to the XPath of its value, relative to a RECORD element
     * @param bddName the BDD, whose attribute order gives the header order
     * @param eventName the event (for messages)
     * @return the headers and the data buffer (lines joined by "\n", no trailing newline)
     * @throws EISException when the document or an XPath cannot be read
     */
    public EISDataSet process(String xml, Properties itemBOMaps, String bddName, String eventName) throws EISException {
        // The header order fixes the column order of every line. For example, BDD attributes [B,
        // A] and keys {A, B, C} give B, A, C.
        ArrayList headers = orderHeaders(itemBOMaps, bddName);
        Document doc;
        try {
            // A null document is parsed as empty text, which fails as not well-formed.
            doc = parse(new InputSource(new StringReader(xml == null ? "" : xml)));
        } catch (Exception e) {
            throw new EISException("DocumentProcessor: the CIS document of event " + eventName + " is not well-formed XML: " + e.getMessage(), e);
        }
        StringBuffer data = new StringBuffer();
        // Holds the header whose XPath is being compiled, so a compile error can name it.
        String header = null;
        try {
            XPath xpath = XPathFactory.newInstance().newXPath();
            XPathExpression[] exprs = new XPathExpression[headers.size()];
            for (int i = 0; i < exprs.length; i++) {
                header = (String) headers.get(i);
                exprs[i] = xpath.compile(itemBOMaps.getProperty(header));
            }
            // Cleared before evaluation, so evaluation errors do not name the last compiled
            // header.
            header = null;
            // Matches RECORD elements at any depth, in document order. A document without records
            // gives an empty buffer.
            NodeList records = (NodeList) xpath.evaluate("//RECORD", doc, XPathConstants.NODESET);
            for (int r = 0; r < records.getLength(); r++) {
                // Lines are joined, not terminated, so the buffer has no trailing newline.
                if (r > 0) {
                    data.append('\n');
                }
                for (int i = 0; i < exprs.length; i++) {
                    if (i > 0) {
                        data.append('\t');
                    }
                    // A STRING result is the text of the first match, and no match gives "". Every
                    // line therefore keeps all its columns.
                    String value = (String) exprs[i].evaluate(records.item(r), XPathConstants.STRING);
                    // Tabs and line breaks inside a value become spaces, so a value cannot split a
                    // column or a line.
                    data.append(value.replace('\t', ' ').replace('\r', ' ').replace('\n', ' '));
                }
            }
        } catch (Exception e) {
            throw new EISException("DocumentProcessor: cannot evaluate the translation XPath"
                + (header == null ? "" : " of " + header) + " for event " + eventName + ": " + e.getMessage(), e);
        }
        return new EISDataSet(headers, data);
    }

    /** The keys in the BDD's attribute order, then the keys the BDD does not name, alphabetically. */
    private ArrayList orderHeaders(Properties itemBOMaps, String bddName) throws EISException {
        // stringPropertyNames includes the defaults and skips non-String keys and values.
        ArrayList rest = new ArrayList(itemBOMaps.stringPropertyNames());
        Collections.sort(rest);
        ArrayList headers = new ArrayList();
        // Without a BDD, all headers are alphabetical.
        if (bddName != null) {
            for (Iterator it = BDDService.getAttributeNames(bddName).iterator(); it.hasNext(); ) {
                Object name = it.next();
                // remove both checks for the name and consumes it, so a BDD attribute named twice
                // still yields one header.
                if (rest.remove(name)) {
                    headers.add(name);
                }
            }
        }
        headers.addAll(rest);
        return headers;
    }

    /**
     * Parses an XML document. Also used by the readers of the XML configuration files.
     */
    public static Document parse(InputSource source) throws Exception {
        // A new factory is made on each call with its defaults: not namespace-aware and not
        // validating.
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // fatal errors are thrown, nothing is printed
        builder.setErrorHandler(new DefaultHandler());
        return builder.parse(source);
    }
}
