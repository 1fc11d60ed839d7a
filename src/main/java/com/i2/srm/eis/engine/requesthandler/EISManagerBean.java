package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISDataSet;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemHeader;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.engine.xmlprocessor.DocumentProcessor;
import com.i2.srm.eis.engine.xmlprocessor.ProcessorFactory;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.stagingservice.StagingService;
import com.i2.srm.eis.translationservice.TranslationService;
import com.i2.srm.eis.transports.BackbusTransport;
import com.i2.srm.eis.transports.Transport;
import com.i2.srm.eis.utils.EISItemSetCreator;
import com.i2.srm.eis.utils.EISUtils;
import com.i2.srm.eis.utils.PermissionService;
import com.i2.srm.eis.utils.PropertiesHelper;
import com.i2.srm.eis.validation.FormatValidationService;
import com.i2.srm.eis.validation.QueryValidationHandler;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * This Session EJB acts as the starting point to the external
 * EIS communication activity.
 *
 */
public class EISManagerBean implements SessionBean {
    protected SessionContext _sessionContext;
    private Logger Log = null;

    /**
     * Log is set only here, so each business method relies on the container calling ejbCreate
     * before any request reaches the bean.
     */
    public void ejbCreate() {

        if (Log == null) {
            // Use the global logger to instantiate the logger object
            LoggerHelper helper = LoggerHelper.getInstance();
            Log = helper.getGlobalLogger();
        }

    }


    public void ejbActivate() {
    }


    public void ejbPassivate() {
    }


    public void ejbRemove() {
    }


    public void setSessionContext(SessionContext ctx) {
        _sessionContext = ctx;
    }

    /**
     * Method to process Inbound requests from an external system (incoming).
     * The incoming data is converted to the SRM format before it is handed
     * to the RequestHandler.
     *
     * This method performs the following activities
     *<br> -- Retrieval of CISMaps using Translation Service
     *<br> -- Processing of the incoming XML dictated by the CIS Maps
     *<br> -- Creation of EISDataSet using the process method on the XMLProcessor
     *<br> -- Creation of the EISItemSet using the EISItemSetCreator
     *
     * @param eisRequestContext The EIS Context
     * @param sEventName The Event Name
     * @param sEventXML The Incoming XML
     * @return A String containing the status messages
     *
     * @exception EISException: Thrown if any exception occurred during processing
     */
    public String processRequestInbound(EISRequestContext eisRequestContext, String sEventName, String sEventXML) throws EISException {
        Log.info("EISManagerBean/processRequestInbound. Begin processing..");

        try {

            ProcessorFactory factory = ProcessorFactory.getInstance();
            DocumentProcessor _docProcessor = factory.createProcessor();

            Properties itemBOMaps = null;

            // Retrieve the Translations by calling TranslationService
            Log.info("EISManagerBean/processRequestInbound. Start Translations..");
            Properties alItemBOMaps = TranslationService.getBDDCISMap(sEventName, EventConfigReader.instance().getBDDName(sEventName)); //end ITemBOMaps
            Log.info("EISManagerBean/processRequestInbound. End Translations.");

            // A null or empty translation map stops processing before the XML is parsed. The BDD
            // name is looked up again only to build the message.
            if ((alItemBOMaps == null) || (alItemBOMaps.size() == 0)) {
                // Did not set values in Interface Cache - throw exception
                throw new EISException("EISManagerBean/processRequestInbound. Translation Maps is empty. Check Translations. Translation ID (Event Name) : " + sEventName + ", Interface Category (BDD Name) : " + EventConfigReader.instance().getBDDName(sEventName));
            }

            Log.info("EISManagerBean/processRequestInbound. Properties object returned after translations :" + alItemBOMaps.toString());

            /* need to get only processor maps out of the properties object*/
            itemBOMaps = new Properties();
            // Each translation value is an ArrayList, and only its first element goes to the
            // processor as a String. An empty list makes get(0) throw, and a non-String first
            // element makes the cast throw. The caller receives either failure wrapped as an
            // EISException.
            Enumeration enumKeys = alItemBOMaps.keys();
            while (enumKeys.hasMoreElements()) {
                String key = (String) enumKeys.nextElement();
                // Keys keep their names, so for example key K mapped to a list of ["a", "b"]
                // becomes K=a in itemBOMaps.
                String value = (String) (((ArrayList) alItemBOMaps.get(key)).get(0));
                itemBOMaps.put(key, value);
            }

            String sBDDName = EventConfigReader.instance().getBDDName(sEventName);

            // Call the process() method to create EISDataSet
            EISDataSet dataSet = _docProcessor.process(sEventXML, itemBOMaps, sBDDName, sEventName);

            Log.info("EISManagerBean/processRequestInbound. Header :" + dataSet.getBDDHeaderList().toString());
            Log.info("EISManagerBean/processRequestInbound. Data :" + dataSet.getDataBuffer().toString());

            //Get the EISContext
            EISContext eisContext = eisRequestContext.getEISContext();
            Log.info("EISManagerBean/processRequestInbound. Obtained EISContext :" + eisContext);

            Log.info("EISManagerBean/processRequestInbound. Configuring the EIS Context..");
            EISItemHeader header = dataSet.getEISItemHeader();
            eisContext.setItemHeader(header);

            //Set the Operation Type
            eisContext.setOperation("INSERTORMODIFY");
            // Set the transaction as INBOUND
            eisContext.setTransactionType(EISContext.INBOUND);

            //Set the BDD Name
            eisContext.setBDDName(sBDDName);

            //Set the Format Direction
            eisContext.setFormatDirection(EISContext.FORMAT_CISTOSRM);
            Log.info("EISManagerBean/processRequestInbound. Configured the EIS Context.");

            Log.info("EISManagerBean/processRequestInbound. Creating the Item Set from the Data..");
            // The item set is built from the same data buffer whose header was just placed in the
            // context, so the columns line up.
            EISItemSet eisItmSet = EISItemSetCreator.createEISItemSet(dataSet.getDataBuffer());

            //Set the Operation in the ItemSet
            eisItmSet.setOperation("INSERTORMODIFY");
            Log.info("EISManagerBean/processRequestInbound. Created the Item Set from the Data.");

            // Now, to use the EISItemSet for DB Work
            RequestHandler requestHandler = new RequestHandler();
            String sReturnStatus = "";
            // eisItmSet was already dereferenced above, so by this point it is not null. When it
            // is skipped, an empty status string is returned.
            if (eisItmSet != null)
                sReturnStatus = requestHandler.processRequestInbound(eisRequestContext, eisItmSet);

            return sReturnStatus;


        } catch (Exception e) {
            // Every failure, checked or not, is rethrown as an EISException with the original as
            // its cause.
            e.printStackTrace();
            Log.error("EISManagerBean/processRequestInbound. Error in processing CISDocument");
            Log.error(e);
            throw new EISException(e.toString(), e);
        }
    }

    /**
     * Method to process Outbound requests (directed at the external world from SRM)
     * @param eisRequestContext The EISRequestContext
     * @param sEventName The name of the Event
     * @param sEventXML The XML to be processed
     *
     * @return A String containing the Tag to be posted to CIS
     *
     * @throws EISException This is thrown during processing
     */
    public String processRequestOutbound(EISRequestContext eisRequestContext, String sEventName, String sEventXML) throws EISException {
        try {

            // Instantiate the DocumentProcessor for use
            Log.info("EISManagerBean/processRequestOutbound. Begin processing..");
            // Retrieve the search tool id
            String sToolID = PropertiesHelper.getProperty("search_toolid");

            ProcessorFactory factory = ProcessorFactory.getInstance();
            DocumentProcessor _docProcessor = factory.createProcessor();

            // Retrieve the Translations by calling TranslationService
            Log.info("EISManagerBean/processRequestOutbound. Start Translations..");
            String sBDDName = EventConfigReader.instance().getBDDName(sEventName);
            Properties alItemBOMaps = TranslationService.getBDDCISMap(sEventName, sBDDName, sToolID); //end ITemBOMaps
            Log.info("EISManagerBean/processRequestOutbound. End Translations");

            if ((alItemBOMaps == null) || (alItemBOMaps.size() == 0)) {
                // Did not set values in Interface Cache - throw exception
                throw new EISException("EISManagerBean/processRequestOutbound. Translation Maps is empty. Check Translations. Translation ID (Event Name) : " + sEventName + ", Interface Category (BDD Name) : " + sBDDName + ", Tool ID : " + sToolID);
            }

            Log.info("EISManagerBean/processRequestOutbound. Properties object returned after translations :" + alItemBOMaps.toString());

            /* need to get only processor maps out of the properties object*/
            Properties itemBOMaps = new Properties();
            // Same reduction as in the inbound path: only the first entry of each translation list
            // is passed to the processor.
            Enumeration enumKeys = alItemBOMaps.keys();
            while (enumKeys.hasMoreElements()) {
                String key = (String) enumKeys.nextElement();
                String value = (String) (((ArrayList) alItemBOMaps.get(key)).get(0));
                itemBOMaps.put(key, value);
                Log.info("EISMANAGER::map value added for processor key-value=" + key + "||" + value);
            } //end while

            // Call the process() method to create EISDataSet
            EISDataSet dataSet = _docProcessor.process(sEventXML, itemBOMaps, sBDDName, sEventName);

            RequestHandler requestHandler = new RequestHandler();

            String sReturn = "";

            // Set the BDD name and the transaction type (INBOUND) in the EISContext
            eisRequestContext.getEISContext().setBDDName(sBDDName);
            // The outbound path also marks the transaction as INBOUND, the same value the inbound
            // paths use.
            eisRequestContext.getEISContext().setTransactionType(EISContext.INBOUND);

            // Call method to create the search criteria from the input, which scopes
            // the data to be pulled out from SRM.

            Log.info("EISManagerBean/processRequestOutbound. Creating the Search Criteria..");
            createSearchCriteria(eisRequestContext.getEISContext(), dataSet);

            sReturn = requestHandler.processRequestOutbound(eisRequestContext);

            return sReturn;
        } catch (Exception e) {
            e.printStackTrace();
            Log.error("EISManagerBean/processRequestOutbound. Error in processing Export!");
            Log.error(e);
            throw new EISException(e.toString(), e);
        }
    }


    /**
     * Method to process incoming requests from an external system (incoming).
     * The processed data buffer is handed to the RequestHandler as a String.
     *
     * @param eisRequestContext  The EIS Context
     * @param sEventName  The Event Name
     * @param sEventXML  The Incoming XML
     * @return A String containing the status messages
     *
     * @exception EISException Thrown to indicate failure
     */
    public String processApplicationInbound(EISRequestContext eisRequestContext, String sEventName, String sEventXML) throws EISException {
        try {
            Log.info("EISManagerBean/processApplicationInbound. Starting..");

            // Instantiate the DocumentProcessor for use

            ProcessorFactory factory = ProcessorFactory.getInstance();
            DocumentProcessor _docProcessor = factory.createProcessor();

            // Retrieve the Translations by calling TranslationService
            Log.info("EISManagerBean/processApplicationInbound. Start Translations");
            Properties alItemBOMaps = TranslationService.getBDDCISMap(sEventName, EventConfigReader.instance().getBDDName(sEventName)); //end ITemBOMaps
            Log.info("EISManagerBean/processApplicationInbound. End Translations");

            if ((alItemBOMaps == null) || (alItemBOMaps.size() == 0)) {
                // Did not set values in Interface Cache - throw exception
                throw new EISException("EISManagerBean/processApplicationInbound. Translation Maps is empty. Check Translations!! Translation Maps is empty. Check Translations. Translation ID (Event Name) : " + sEventName + ", Interface Category (BDD Name) : " + EventConfigReader.instance().getBDDName(sEventName));
            }

            Log.info("EISManagerBean/processApplicationInbound. Properties object returned after translations :" + alItemBOMaps.toString());

            /* need to get only processor maps out of the properties object*/
            Properties itemBOMaps = new Properties();
            // Only the first element of each translation list is kept. An empty or non-String
            // entry aborts the call.
            Enumeration enumKeys = alItemBOMaps.keys();
            while (enumKeys.hasMoreElements()) {
                String key = (String) enumKeys.nextElement();
                String value = (String) (((ArrayList) alItemBOMaps.get(key)).get(0));
                itemBOMaps.put(key, value);
            }

            String sBDDName = EventConfigReader.instance().getBDDName(sEventName);

            // Call the process() method to create EISDataSet
            EISDataSet dataSet = _docProcessor.process(sEventXML, itemBOMaps, sBDDName, sEventName);

            Log.info("EISManagerBean/processApplicationInbound. Header :" + dataSet.getBDDHeaderList().toString());
            Log.info("EISManagerBean/processApplicationInbound. Data :" + dataSet.getDataBuffer().toString());

            //Get the EISContext
            EISContext eisContext = eisRequestContext.getEISContext();
            Log.info("EISManagerBean/processApplicationInbound. Obtained EISContext :" + eisContext);

            EISItemHeader header = dataSet.getEISItemHeader();
            eisContext.setItemHeader(header);
            //Set the Operation Type
            eisContext.setOperation("INSERTORMODIFY");
            // Set the transaction as INBOUND
            eisContext.setTransactionType(EISContext.INBOUND);
            //Set the BDD Name
            eisContext.setBDDName(sBDDName);
            //Set the Format Direction
            eisContext.setFormatDirection(EISContext.FORMAT_CISTOSRM);

            Log.info("EISManagerBean/processApplicationInbound. Configured eisContext");

            RequestHandler requestHandler = new RequestHandler();
            String sReturnStatus = "";

            Log.info("EISManagerBean/processApplicationInbound. Calling RequestHandler.processApplicationInbound");
            // This path passes the data buffer to the request handler as plain text, without
            // building an item set.
            sReturnStatus = requestHandler.processApplicationInbound(eisRequestContext, dataSet.getDataBuffer().toString());

            return sReturnStatus;
        } catch (Exception e) {
            e.printStackTrace();
            Log.error("EISManagerBean/processApplicationInbound. Error in processing CISDocument");
            Log.error(e);
            throw new EISException(e.toString(), e);
        }

    } // End method processApplicationInbound

    /**
     * Method to process Outbound requests (directed at the external world from SRM)
     * using search criteria built from the incoming XML.
     *
     * @param eisRequestContext The EISRequestContext
     * @param sEventName The name of the Event
     * @param sEventXML The XML to be processed
     *
     * @return A String containing the Tag to be posted to CIS
     *
     * @throws EISException This is thrown during processing
     */
    public String processApplicationPublish(EISRequestContext eisRequestContext, String sEventName, String sEventXML) throws EISException {
        try {

            Log.info("EISManagerBean/processApplicationPublish. Starting..");
            String sToolID = PropertiesHelper.getProperty("search_toolid");

            // Instantiate the DocumentProcessor for use
            ProcessorFactory factory = ProcessorFactory.getInstance();
            DocumentProcessor _docProcessor = factory.createProcessor();

            // Retrieve the Translations by calling TranslationService
            Log.info("EISManagerBean/processApplicationPublish. Start Translations..");
            String sBDDName = EventConfigReader.instance().getBDDName(sEventName);
            Properties alItemBOMaps = TranslationService.getBDDCISMap(sEventName, sBDDName, sToolID); //end ITemBOMaps
            Log.info("End Translations processFrontBusExport");

            if ((alItemBOMaps == null) || (alItemBOMaps.size() == 0)) {
                // Did not set values in Interface Cache - throw exception
                throw new EISException("EISManagerBean/processApplicationPublish. Translation Maps is empty. Check Translations. Translation ID (Event Name) : " + sEventName + ", Interface Category (BDD Name) : " + sBDDName + ", Tool ID : " + sToolID);
            }

            Log.info("EISManagerBean/processApplicationPublish. Properties object returned after translations :" + alItemBOMaps.toString());
            /* need to get only processor maps out of the properties object*/
            Properties itemBOMaps = new Properties();
            // Only the first element of each translation list is kept.
            Enumeration enumKeys = alItemBOMaps.keys();
            while (enumKeys.hasMoreElements()) {
                String key = (String) enumKeys.nextElement();
                String value = (String) (((ArrayList) alItemBOMaps.get(key)).get(0));
                itemBOMaps.put(key, value);
            } //end while

            // Call the process() method to create EISDataSet
            EISDataSet dataSet = _docProcessor.process(sEventXML, itemBOMaps, sBDDName, sEventName);

            RequestHandler requestHandler = new RequestHandler();

            // setting sBDDName on EISContext
            eisRequestContext.getEISContext().setBDDName(sBDDName);

            // Call method to create the search criteria from the input, which scopes
            // the data to be pulled out from SRM.
            createSearchCriteria(eisRequestContext.getEISContext(), dataSet);
            Log.info("EISManagerBean/processApplicationPublish. Calling Request Handler..");
            String sReturn = requestHandler.processApplicationPublish(eisRequestContext);

            return sReturn;
        } catch (EISException e) {
            e.printStackTrace();
            Log.error("EISManagerBean/processApplicationPublish. Error in processing Export: " + e);
            throw e;
        }
    }

    /**
     * Method that would be used when the the control comes to EISManager at
     * Application layer.
     *
     * @param eisReqContext
     * @param eventName
     * @param eisItemSet
     * @return EISItemSet
     *
     * @throws EISException
     */
    public EISItemSet processApplicationOutbound(EISRequestContext eisReqContext, String eventName, EISItemSet eisItemSet) throws EISException {
        Log.info("EISManagerBean/processApplicationOutbound (itemset). Starting..");

        try {
            RequestHandler requestHandler = new RequestHandler();
            String sBDDName = EventConfigReader.instance().getBDDName(eventName);

            eisReqContext.getEISContext().setBDDName(sBDDName);
            Log.info("EISManagerBean/processApplicationOutbound (itemset). Calling Request Handler..");
            EISItemSet eisItmSetOut = requestHandler.processApplicationOutbound(eisReqContext, eisItemSet);

            return eisItmSetOut;
        } catch (EISException e) {
            e.printStackTrace();
            Log.error("EISManagerBean/processApplicationOutbound (itemset). Error in processing Export: " + e);
            throw e;
        }

    }

    /**
     * Method used for data import. Processes one page of the incoming XML and appends
     * the resulting data to the staging file of the job; a new job id is generated
     * when none is given.
     *
     * @param eisRequestContext The EIS Context
     * @param sEventName The Event Name
     * @param sEventXML The Incoming XML
     * @param sJobID The job id, or null to start a new job
     * @return The job id
     *
     * @throws EISException
     */
    public String appendDataImportPage(EISRequestContext eisRequestContext, String sEventName, String sEventXML, String sJobID) throws EISException {

        try {

            Log.info("EISManagerBean/appendDataImportPage. Starting..");

            // Instantiate the DocumentProcessor for use

            ProcessorFactory factory = ProcessorFactory.getInstance();
            DocumentProcessor _docProcessor = factory.createProcessor();

            // Retrieve the Translations by calling TranslationService
            Log.info("EISManagerBean/appendDataImportPage. Start Translations");
            Properties alItemBOMaps = TranslationService.getBDDCISMap(sEventName, EventConfigReader.instance().getBDDName(sEventName)); //end ITemBOMaps
            Log.info("EISManagerBean/appendDataImportPage. End Translations");

            if ((alItemBOMaps == null) || (alItemBOMaps.size() == 0)) {
                // Did not set values in Interface Cache - throw exception
                throw new EISException("EISManagerBean/appendDataImportPage. Translation Maps is empty. Check Translations!! Translation Maps is empty. Check Translations. Translation ID (Event Name) : " + sEventName + ", Interface Category (BDD Name) : " + EventConfigReader.instance().getBDDName(sEventName));
            }

            Log.info("EISManagerBean/appendDataImportPage. Properties object returned after translations :" + alItemBOMaps.toString());

            /* need to get only processor maps out of the properties object*/
            Properties itemBOMaps = new Properties();
            // Only the first element of each translation list is kept.
            Enumeration enumKeys = alItemBOMaps.keys();
            while (enumKeys.hasMoreElements()) {
                String key = (String) enumKeys.nextElement();
                String value = (String) (((ArrayList) alItemBOMaps.get(key)).get(0));
                itemBOMaps.put(key, value);
            }

            String sBDDName = EventConfigReader.instance().getBDDName(sEventName);

            // Call the process() method to create EISDataSet
            EISDataSet dataSet = _docProcessor.process(sEventXML, itemBOMaps, sBDDName, sEventName);

            Log.info("EISManagerBean/appendDataImportPage. Data :" + dataSet.getDataBuffer().toString());

            //Get the EISContext
            EISContext eisContext = eisRequestContext.getEISContext();
            Log.info("EISManagerBean/appendDataImportPage. Obtained EISContext :" + eisContext);

            EISItemHeader header = dataSet.getEISItemHeader();


            //saving the data to staging
            String sFilename = null;
            StagingService stagingService = EISUtils.getStagingService();

            // A null job id starts a new job. Later pages must pass back the returned id so they
            // append to the same staging file.
            if (sJobID == null) {
                sJobID = stagingService.generateJobID();
            }

            // The staging file is named after the job id. For example, job id 42 gives
            // data_42.txt.
            sFilename = "data_" + sJobID + ".txt";
            // Each call adds this page's data buffer to the job's staging file, creating the file
            // on the first page.
            String sCanonicalFileName = stagingService.createOrAppendStageDataFile(eisContext, dataSet.getDataBuffer().toString(), sFilename);

            // The file name and header are cached by job id for processDataImport. Each page
            // overwrites the header stored by the page before it.
            EISManagerHelper.putStagingFileName(sJobID, sCanonicalFileName);
            EISManagerHelper.putItemHeader(sJobID, header);
            return sJobID;
        } catch (Exception e) {
            e.printStackTrace();
            Log.error("EISManagerBean/appendDataImportPage. Error in processing CISDocument");
            Log.error(e);
            throw new EISException(e.toString(), e);
        }

    }

    /**
     * This method works with the appendDataImportPage() method to finish the data
     * import process. The appendDataImportPage() gets called until all the data has
     * been staged. This method then passes the staging file of the job to the
     * request handler.
     *
     * @param eisReqContext
     * @param eventName
     * @param jobID
     */

    public String processDataImport(EISRequestContext eisReqContext, String eventName, String jobID) throws EISException {
        Log.info("EISManagerBean/processDataImport. Starting..");
        String bddName = EventConfigReader.instance().getBDDName(eventName);

        RequestHandler requestHandler = new RequestHandler();

        //set the transaction type etc in the eiscontext
        EISContext eisContext = eisReqContext.getEISContext();
        eisContext.setBDDName(bddName);
        eisContext.setJobID(jobID);
        eisContext.setOperation("INSERTORMODIFY");
        eisContext.setTransactionType(EISContext.INBOUND);
        eisContext.setFormatDirection(EISContext.FORMAT_CISTOSRM);
        // The header and file name come from the cache filled by appendDataImportPage. If no page
        // was staged under this job id, these lookups have nothing to supply.
        eisContext.setItemHeader(EISManagerHelper.getItemHeader(jobID));

        Log.info("EISManagerBean/processDataImport. Calling Request Handler..");
        String sCanonicalFileName = EISManagerHelper.getStagingFileName(jobID);
        String statusMsg = requestHandler.processDataImport(eisReqContext, sCanonicalFileName);

        //since all work is done, clear the cached data of the job
        EISManagerHelper.clearImportCache(jobID);

        return statusMsg;
    } //end method

    /**
     * This method creates the data export transport and returns a jobID that would
     * be used by the CIS to request for subsequent 'pages' of the payload.
     * The actual processing for the searching/preparation of pages for data export
     * is done in the RequestHandler; this routine makes sure the right objects are
     * in place.
     *
     * @param eisReqContext  The EISRequestContext
     * @param sEventXML  The cis xml
     * @return The job id of the request, or null if processing failed
     *
     * @throws EISException
     */
    public String initiateDataExport(EISRequestContext eisReqContext, String sEventXML) throws EISException {
        try {

            Log.info("EISManagerBean/initiateDataExport starting...");
            String sToolID = PropertiesHelper.getProperty("search_toolid");
            String sEventName = eisReqContext.getEISContext().getEventName();

            ProcessorFactory factory = ProcessorFactory.getInstance();
            DocumentProcessor _docProcessor = factory.createProcessor();

            // Retrieve the Translations by calling TranslationService
            Log.info("EISManagerBean/initiateDataExport. Start Translations..");
            String sBDDName = EventConfigReader.instance().getBDDName(sEventName);
            Properties alItemBOMaps = TranslationService.getBDDCISMap(sEventName, sBDDName, sToolID); //end ITemBOMaps
            Log.info("EISManagerBean/initiateDataExport. End Translations");

            if ((alItemBOMaps == null) || (alItemBOMaps.size() == 0)) {
                // Did not set values in Interface Cache - throw exception
                throw new EISException("EISManagerBean/initiateDataExport. Translation Maps is empty. Check Translations!!. Translation ID (Event Name) : " + sEventName + ", Interface Category (BDD Name) : " + sBDDName + ", Tool ID : " + sToolID);

            }

            Log.info("EISManagerBean/initiateDataExport. Properties object returned after translations :" + alItemBOMaps.toString());

            /* need to get only processor maps out of the properties object*/
            Properties itemBOMaps = new Properties();
            // Only the first element of each translation list is kept.
            Enumeration enumKeys = alItemBOMaps.keys();
            while (enumKeys.hasMoreElements()) {
                String key = (String) enumKeys.nextElement();
                String value = (String) (((ArrayList) alItemBOMaps.get(key)).get(0));
                itemBOMaps.put(key, value);
            } //end while

            // Call the process() method to create EISDataSet
            EISDataSet dataSet = _docProcessor.process(sEventXML, itemBOMaps, sBDDName, sEventName);

            RequestHandler requestHandler = new RequestHandler();
            // setting sBDDName on EISContext
            eisReqContext.getEISContext().setBDDName(sBDDName);
            // Call method to create the search criteria from the input, which scopes
            // the data to be pulled out from SRM.
            createSearchCriteria(eisReqContext.getEISContext(), dataSet);
            // The search criteria must already be in the context when the export transport is
            // built, since that is what scopes the data.
            Transport dataExportTransport = requestHandler.processDataExport(eisReqContext);
            Log.info("Transport returned by Request Handler : " + dataExportTransport);
            StagingService stagingService = EISUtils.getStagingService();
            // The job id is generated only after the transport has been built. A failure before
            // this point creates no cache entry.
            String sJobID = stagingService.generateJobID();
            EISManagerHelper.putTransport(sJobID, dataExportTransport);
            return sJobID;
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(e);
            return null;
        }
    }

    /**
     * This method is called repeatedly by the CIS to pull the data resulting from the
     * earlier call to initiateDataExport(). Once no more data is available, the
     * transport of the job is cleared.
     *
     * @param jobID The JobID corresponding to the earlier call to initiateDataExport()
     *
     * @return A String containing the next available page of data from SRM
     *
     * @throws EISException
     */

    public String getDataExportNextPage(EISRequestContext eisReqContext, String jobID) throws EISException {
        // The transport for a job exists only between initiateDataExport and the call that finds
        // no more data. Once it has been cleared, any further call for that job id raises this
        // exception.
        Transport dataExportTransport = EISManagerHelper.getTransport(jobID);
        if (dataExportTransport == null) {
            throw new EISException("Data Export not initialized! Please initialize Data Export before calling this method!");
        }
        dataExportTransport.process();
        // The transport stored by initiateDataExport is assumed to be a BackbusTransport. Any
        // other Transport type fails this cast with a ClassCastException.
        String sData = ((BackbusTransport) dataExportTransport).getData();

        // strip the <CISDOCUMENT> tags
        sData = stripCISDocumentTag(sData);

        // Null data means the export is exhausted. The transport is dropped here, so the next call
        // for this job throws instead of returning null again.
        if (sData == null) {
            // Do not keep things around
            EISManagerHelper.clearTransport(jobID);
        }
        return sData;

    } //end method


    /**
     * Method to get the Event Type for a given event.
     *
     * @return String containing the event type
     */
    public String getEventType(String eventName) {
        return EventConfigReader.instance().getEventType(eventName);
    }

    /**
     * A method to create/refresh (in the sense, empty an already existing) cache in core.
     *
     * @param type Tells the type of cache the request is for: 0 all caches, 1 EIS config,
     * 2 log config, 3 BDD config, 4 translations, 5 event config
     *
     * @return A boolean value indicating the success or failure of the operations
     */
    public boolean refreshCache(int type) {
        // Type codes: 0 means all caches, 1 EIS config, 2 log config, 3 BDD config, 4 translations
        // and 5 event config. Any other value does nothing and returns false.
        if (type == EISManagerConstants.TRANSLATIONS) {
            return reloadTranslations();
        } else if (type == EISManagerConstants.BDD_CFG) {
            return reloadBDDCfg();
        } else if (type == EISManagerConstants.EIS_CFG) {
            return reloadEISCfg();
        } else if (type == EISManagerConstants.LOG_CFG) {
            return reloadLogCFG();
        } else if (type == EISManagerConstants.EVENT_CFG) {
            return reloadEventConfig();
        } else if (type == EISManagerConstants.ALL) {
            // The && operators stop at the first reload that returns false. The caches after it
            // are then not reloaded, and false is returned.
            if (reloadTranslations() && reloadBDDCfg() &&
                reloadEISCfg() && reloadLogCFG() && reloadEventConfig()) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * This method is used to check whether a given user has the requisite permission for
     * running certain action on the CIS side.
     *
     * A more detailed description of how permissions are structured may be found in the
     * javadoc in the PermissionService class
     *
     * @param eisContext The EIS Context used for checking permission. All the requisite info
     * required for checking this needs to be set in the context. The BDD name is derived
     * here from the event name.
     *
     * @return a boolean indicating the user has or does not have permission
     *
     * @throws EISException Thrown to indicate processing error
     */
    public boolean checkPermission(EISContext eisContext) throws EISException {
        String sEventName = eisContext.getEventName();
        String bddName = EventConfigReader.instance().getBDDName(sEventName);
        // The BDD name in the context is overwritten from the event name, so any value the caller
        // set beforehand is ignored. The operation is fixed to INSERTORMODIFY before the
        // permission check.
        eisContext.setBDDName(bddName);
        eisContext.setOperation("INSERTORMODIFY");

        return PermissionService.hasPermission(eisContext);
    }


    //Cache Loader Methods

    /**
     * This method is used to clear the event configuration cache, so that the
     * event configuration is read again on its next use.
     *
     * @return a boolean indicating whether the operation succeeded
     */
    private boolean reloadEventConfig() {
        Log.debug("Reloading Event Config");
        // Only clears the cache; the event configuration is read again on its next use, so this
        // step never fails.
        EventConfigReader.instance().clearCache();
        Log.debug("Reloading Event Config Done");
        return true;
    }

    /**
     * This method is used to reload the Translations cache.
     *
     * @return a boolean indicating whether the operation succeeded
     */
    private boolean reloadTranslations() {
        try {
            Log.debug("Reloading Translations");
            TranslationService.getInstance().reload();
            Log.debug("Reloading Translations Done");
            return true;
        } catch (EISException eie) {
            Log.error("Error Refreshing Translations cache");
            Log.error(eie);
            return false;
        }
    }

    /**
     * This method is used to clear the BDD Config cache.
     *
     * @return a boolean indicating whether the operation succeeded
     */
    private boolean reloadBDDCfg() {
        try {
            Log.debug("Reloading BDD Config");
            com.i2.srm.eis.bddservice.BDDService.clearCache();
            Log.debug("Reloading BDD Config Done");
            return true;
        } catch (EISException eie) {
            Log.error("Error Refreshing BDD Service cache");
            Log.error(eie);
            return false;
        }
    }

    /**
     * Method to reload the eisengine config
     *
     * @return a boolean indicating whether the operation succeeded
     */
    private boolean reloadEISCfg() {
        Log.debug("Reloading EIS Config");
        PropertiesHelper.reloadProperties();
        Log.debug("Reloading EIS Config Done");
        return true;
    }

    /**
     * Method to reload log config
     *
     * @return a boolean indicating whether the operation succeeded
     */
    private boolean reloadLogCFG() {
        Log.debug("Reloading Log Config");
        com.i2.srm.eis.logapi.PropertiesHelper.reloadProperties();

        LoggerHelper helper = LoggerHelper.getInstance();
        // The log properties are reloaded first, so that the logger cache is rebuilt from the new
        // settings.
        helper.reloadLogCache(Log);
        Log.debug("Reloading Log Config Done");
        return true;
    }


    /*****************************************************************************************/
    // Private Helper Methods
    /*****************************************************************************************/


    /**
     * Helper method for export scenario when only search criteria needs to be provided
     *
     * @param eisCtx The EIS Context
     * @param dataSet The data set resulting from whatever was passed in the XML
     *
     * @throws EISException
     */

    private void createSearchCriteria(EISContext eisCtx, EISDataSet dataSet) throws EISException {

        // Search criteria come only from the first item of the set. An input that produces no
        // items is rejected here, before the context is changed at all.
        EISItemSet srchItmSet = EISItemSetCreator.createEISItemSet(dataSet.getDataBuffer());
        if (srchItmSet.getItemsCount() == 0) {
            throw new EISException("Search criteria could not be generated. Please check the BDD Search Translations (EISSRCH) for proper xpath and check whether the input XML data elements match the interface definition");
        }

        eisCtx.setFormatDirection(EISContext.FORMAT_CISTOSRM);

        EISItemHeader header = dataSet.getEISItemHeader();
        eisCtx.setItemHeader(header);

        // Format conversion is applied to the search values unless it is disabled for this event.
        // When it runs, it must happen before the values are read below, so the criteria hold
        // converted values.
        if (!EISUtils.isFormatConversionDisabledForEvent(eisCtx)) {

            FormatValidationService fvSvc = new FormatValidationService();
            srchItmSet = fvSvc.process(new EISServiceContext(eisCtx), srchItmSet);
        }


        EISItem srchItm = srchItmSet.getItem(0);
        // Get the header list off the dataset
        ArrayList hdrList = dataSet.getBDDHeaderList();

        // Header names and item values are matched by position: header i names value i. Values
        // that are null or only whitespace are left out, so a blank field never narrows the
        // search.
        for (int i = 0; i < hdrList.size(); i++) {
            String value = srchItm.getItemValue(i);
            if (value != null && !value.trim().equals("")) {
                eisCtx.addSearchCriteria((String) hdrList.get(i), value);
                Log.debug("EISManager::Search Criteria added to the context: prop||value=" + hdrList.get(i) + "||" + value);
            }
        }

        // This code is for loading the DB query validator class
        // and invoking the required validations
        String eventName = eisCtx.getEventName();
        String handlerClass = EventConfigReader.instance().getQueryHandler(eventName);
        Log.debug("EISManager::QueryHandler Class for event '" + eventName + "' is " + handlerClass);
        // The optional validator class for the event is loaded by name. It needs a public
        // no-argument constructor and must implement QueryValidationHandler. It runs after all
        // criteria have been added, so it sees the complete set. Any loading or validation failure
        // is rethrown as an EISException.
        if (handlerClass != null) {
            try {
                Class serviceClass = Class.forName(handlerClass);
                QueryValidationHandler handler = (QueryValidationHandler) serviceClass.newInstance();
                handler.validate(eisCtx);
                Log.debug("EISManager::Search Criteria handler invoked " + handler);
            } catch (Exception e) {
                throw new EISException(e.getLocalizedMessage(), e);
            }
        }
    }

    // Removes the opening and closing CISDOCUMENT tags, each with the character following it
    static String stripCISDocumentTag(String xmlString) {
        if (xmlString == null) {
            return xmlString;
        }
        int nStart = indexOfIgnoreCase(xmlString, "<CISDOCUMENT>");
        // The extra 1 also removes the character after the tag, such as a line break. For example,
        // a tag at index 0 makes nEnd 14. StringBuffer.replace caps the end at the buffer length,
        // so a tag at the very end of the string still works.
        int nEnd = nStart + "<CISDOCUMENT>".length() + 1;
        // Without an opening tag the text is returned exactly as received, and no closing tag is
        // looked for.
        if (nStart == -1) {
            return xmlString;
        }

        StringBuffer sbScratchPad = new StringBuffer(xmlString);
        sbScratchPad.replace(nStart, nEnd, "");

        // The search runs again on the shortened buffer, because removing the opening tag moved
        // every later index.
        nStart = indexOfIgnoreCase(sbScratchPad.toString(), "</CISDOCUMENT>");
        nEnd = nStart + "</CISDOCUMENT>".length() + 1;
        // If there is no closing tag, the untouched input is returned, not the buffer. The opening
        // tag then stays in place as well.
        if (nStart == -1) {
            return xmlString;
        }
        sbScratchPad.replace(nStart, nEnd, "");

        return sbScratchPad.toString();

    } //end method

    /** Index of the tag in the text, matched without regard to case; -1 when absent. */
    private static int indexOfIgnoreCase(String text, String tag) {
        for (int i = 0; i + tag.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, tag, 0, tag.length())) {
                return i;
            }
        }
        return -1;
    }

}
