/*
 * Turns a delimited text file into EIS items and submits them to the EIS manager as an outbound
 * transaction, and also exports BDD records fetched through BDDExport. For a file, send either
 * unzips the bytes or takes the text directly. process then splits it into header directives and
 * raw data lines, and the event and class are checked against event and BDD configuration.
 * buildEISContext and setEISItemSet then build the context and items, and callEISManager submits
 * them. Results stay in instance fields (error text, rejected rows, the engine's failed items), so
 * a caller reads them through the getters after a send call on the same instance.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.explore.xdapi.XDConnection;
import com.i2.srm.eis.bddservice.BDDService;
import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItem;
import com.i2.srm.eis.engine.entities.EISItemHeader;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.triggers.BDDExport;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.XDConnectionHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipInputStream;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.rmi.PortableRemoteObject;

/**
 * The fields below describe the last file processed; send(String) resets them at its start and the
 * getters read them afterwards.
 */
public class ExportHelperBean implements SessionBean {

    private SessionContext ctx;

    /**
     * Text inside the quotes of the #BASE CLASS directive; it must match, ignoring case, the
     * export entity name configured for the event's BDD.
     */
    private String className;
    private String eventName;
    /**
     * Raw data lines in file order, untrimmed; every line after the first keeps at its front the
     * '\n' that ended the line before it. Item IDs are 1-based positions in this vector.
     */
    private Vector lineElements;

    /**
     * Column names from the #FIELDS directive; a record is accepted only when it splits into
     * exactly this many values.
     */
    private String[] header;

    /**
     * One-character string taken from the end of the #FIELD DELIMITED BY line; it both separates
     * fields and must end every record.
     */
    private String fieldDelimeter;

    private String _host;

    private String EVENTFACTORY_JNDI_NAME;
    private String BROKER_JNDI_NAME;

    /**
     * Messages gathered by setErrorString, cleared at the start of each send.
     */
    private StringBuffer ErrorString;
    /**
     * Items built from the current file by setEISItemSet and submitted by callEISManager.
     */
    private EISItemSet _eisItemSet;
    /**
     * Rejected rows prefixed with the file header, or null when no row was rejected; a non-null
     * value makes send(String) return false.
     */
    private StringBuffer unProcessedData;
    private StringBuffer failedData;
    /**
     * Directive, comment and blank lines of the file, kept so the rejected-row and failed-row
     * outputs can start with them.
     */
    private StringBuffer fileHeaderBuffer;
    /**
     * True when the caller's line terminator is CR LF; each raw line then ends in '\r', so the
     * delimiter check looks one character earlier. Keeps its previous value when the terminator is
     * neither CR LF, LF nor empty.
     */
    private boolean dosnewline;  
  

    private Logger _logger;
    /**
     * Outbound context built by buildEISContext for the current file; callEISManager and
     * logItemSet read it.
     */
    private EISContext _eisContext;

    private Properties _eissettings;
    
    /**
     * Line terminator given by the caller, used only to set dosnewline.
     */
    private String newLineVal;

    /**
     * Items the EIS manager returned as failed; every send method overwrites it and getFailedData
     * reads it.
     */
    private EISItemSet errorSet;
    /**
     * The constructor and ejbCreate both fetch the global logger when none is set, so logging is
     * available from either entry point.
     */
    public ExportHelperBean() {

        //Assigning bootstrap logger
		if (_logger == null) {
			LoggerHelper helper = LoggerHelper.getInstance();
			_logger = helper.getGlobalLogger();
		}
    }

    public void ejbCreate() {

        //Assigning bootstrap logger
		if (_logger == null) {
			LoggerHelper helper = LoggerHelper.getInstance();
			_logger = helper.getGlobalLogger();
		}

    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    public void setSessionContext(SessionContext ctx) {

        this.ctx = ctx;
    }

    /**
     * Reads only the first zip entry, whole, into memory and hands its text to send(String). Any
     * exception raised here is logged, added to the error string and reported as false instead of
     * being thrown.
     */
    public boolean send(byte[] zipFileContents, String eventName,String newLineVal) {

        ErrorString = null;
        
        try {
            if (_logger == null)
                init();

            ByteArrayInputStream zip = new ByteArrayInputStream(zipFileContents);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipInputStream zis = new ZipInputStream(zip);
            // Positions the stream at the first entry; any later entries are never read.
            zis.getNextEntry();

            int BUFSIZ = 512;

            byte[] inbuf = new byte[BUFSIZ];

            int n;
            while ((n = zis.read(inbuf)) != -1) {
                out.write(inbuf, 0, n);
            }
            // new String(byte[]) decodes with the platform default charset, so non-ASCII text
            // depends on the server's encoding.
            String str = new String(out.toByteArray());
            _logger.debug("***From send ***" + str);
            zis.close();
            

           return send(str,eventName,newLineVal);        
                        
       } catch (Exception e) {
            _logger.error(e);

            setErrorString(e.toString());
        }

        return false;

    }

    /**
     * Returns true only when the file parses, the event and class are valid, at least one item is
     * built, no row was rejected and the EIS manager reports no failed item. Valid rows are still
     * submitted when others are rejected; the result is then false and the rejected rows are
     * available from getUnProcessedData.
     */
    public boolean send(String fileContents, String eventName,String newLineVal) throws EISException {

        ErrorString = null;
        _eisItemSet=null;
        unProcessedData = null;
        errorSet = null;
        failedData = null;
        // A fresh buffer must exist before process runs, because process appends header lines to
        // it.
        fileHeaderBuffer = new StringBuffer();       
        this.newLineVal=newLineVal;
         if (_logger == null)
            init();
        try { 
           
            _logger.debug("FileContents :" + fileContents);
            
     

            // process fills className, fieldDelimeter, header and lineElements, which every check
            // below depends on.
            process(fileContents);                   

            

            if (className == null || fieldDelimeter == null || header == null) {
                
                _logger.error("ExportHelperBean :className or fieldDelimeter or header one of these is null");
                _logger.error("ExportHelperBean :" + className + ":" + fieldDelimeter + ":" + header);
                setErrorString("ExportHelperBean :className or fieldDelimeter or header one of these is null");
                return false;
               
            }
            _logger.debug("Class Name :" + className);
            _logger.debug("eventName :" + eventName);
            if (eventName == null || eventName.trim().equals("")) {
                _logger.error("Event Name is empty");
                setErrorString("ExportHelperBean :Event Name is empty");                
                return false;
            }            
            boolean isValidEvent = EventConfigReader.instance().isValidEvent(eventName);
            if (isValidEvent==false) {
                String errString="Event Name "+eventName+" is not valid for Class "+className+".";
                errString += "\nCheck eventconfig.xml";
                _logger.error(errString);
                setErrorString(errString);
                return false;
            }

            // The event's BDD name selects the export entity; the file's #BASE CLASS must name the
            // same entity, compared trimmed and ignoring case. Example: entity " Part " matches
            // class "part".
            String bddID = EventConfigReader.instance().getBDDName(eventName);

            String clsNameFrmBDD = BDDService.getExportSystemEntityName(bddID);

            boolean validClass = false;

            if (clsNameFrmBDD != null && !(clsNameFrmBDD.trim().equals("")))
                validClass = (clsNameFrmBDD.trim()).equalsIgnoreCase(className.trim());
            else
                validClass = false;

            if (validClass == false) {
                String errString="Class Name "+className+" is not valid for Event "+eventName;
                errString +="Check bddConfig.xml";
                _logger.error(errString);
                setErrorString(errString);
                return false;
            }
            

            
            // Same lookup as above; a blank name stops the send with both messages appended to the
            // error string.
            String bddName = EventConfigReader.instance().getBDDName(eventName);
            
             _logger.debug("bddNamesss :"+bddName);
			if (bddName == null || bddName.trim().equals("")) {

				_logger.error("ExportHelperBean :BDD Name is not Set");  
                                _logger.error("Check the Event config file");                                      
                                setErrorString("ExportHelperBean :BDD Name is not Set");
                                setErrorString("Check the Event config file");
				return false;
			}

            // Order matters: setEISItemSet needs the header checked above, logItemSet needs both
            // the context and the items, and callEISManager submits them.
            buildEISContext(eventName, bddName);

            setEISItemSet();          
          
            logItemSet();
                       
            // Zero items means there were no data lines or every record was rejected, for example
            // when no line ends with the delimiter.
            if(_eisItemSet.getItemsCount() <= 0){
               String errStr = "No valid items to Send!\n Check the file for correct new line characters.\n Check the file format";
                 _logger.error("ExportHelperBean :"+errStr);
                 setErrorString(errStr);                                
                return false;
            }                
            
           
           callEISManager();

            // Either rejected rows or engine-reported failures make the call fail, even though the
            // valid items were already submitted.
            if ((unProcessedData != null) || (errorSet != null && errorSet.getItemsCount() > 0)) {
                return false;
            }

            
        } catch (Exception e) {
            _logger.error(e);

            setErrorString(e.toString());

            return false;
        }

        return true;
    }

    /*
     * Exports the record identified by the given object id for the given event.
     */
    public void sendModifiedRecord(String eventname, String objectid, String operation)
        throws EISException {

        // Unlike send(String), an invalid event is thrown as EISException instead of being
        // reported through the error string, and only errorSet among the per-file fields is
        // changed.
        if (!EventConfigReader.instance().isValidEvent(eventname))
            throw new EISException("Not a Valid Event. " + eventname);

        XDConnection connection = XDConnectionHelper.getInstance().getXDConnection();
        String bddname = EventConfigReader.instance().getBDDName(eventname);
        String exportclassname = BDDService.getExportSystemEntityName(bddname);
        String configurationname = BDDService.getExportSystemViewName(bddname);

        _logger.debug("Exporting data for Event : " + eventname);
        _logger.debug("BDD Name : " + bddname);
        _logger.debug("Class Name : " + exportclassname);
        _logger.debug("Configuration Name : " + configurationname);

        BDDExport bddExport = new BDDExport(connection);
        // BDDExport fetches the record for objectid using the BDD's export entity and view; a null
        // result ends the call without contacting the EIS manager.
        EISItemSet eisItemSet = bddExport.exportData(exportclassname, configurationname, objectid);

        if (eisItemSet == null) {
            _logger.debug("No Records fetched for export.");
            return;
        } else {
            _logger.debug("No of Recoreds to Export : " + eisItemSet.getItemsCount());
        }

        //Create Header for Each event
        EISItemHeader eisItemHeader = new EISItemHeader();
        // Headers come from the same entity and view as the fetched records.
        ArrayList headers = bddExport.getHeaders(exportclassname, configurationname);
        _logger.debug("Headers : " + headers);
        eisItemHeader.setCISHeaders(headers);

        //Create EISContext
        EISContext context = new EISContext(eventname);
        context.setBDDName(bddname);
        // Only this single-record path sets an operation on the context.
        context.setOperation(operation);
        context.setTransactionType(EISContext.OUTBOUND);
        context.setItemHeader(eisItemHeader);

        //Create EISManager
        try {
            EISManager eismanager = this.getEISManager();
            _logger.debug("Processing for Export....");
            errorSet =
                    eismanager.processApplicationOutbound(new EISRequestContext(context), eventname,
                            eisItemSet);
            // The status is logged as true only when the engine returns a non-null, empty failed
            // set.
            _logger.debug(
                "Process Status : " + Boolean.toString(errorSet != null && errorSet.getItemsCount() == 0));
        } catch (Exception e) {
            // Any manager failure is logged with the BDD name and rethrown as EISException
            // carrying only the message.
            _logger.error("Failed to Export for BDDName : " + bddname, e);
            throw new EISException(e.getMessage());
        }
    }

    /*
     * This method processes all the records modified in the Class and its associative classes.
     * Last Run Date will be provided as a parameter.
     */
    public void sendAllModifiedData(String eventname, String exportLastDate)
        throws EISException {
        // A null event only logs an error and returns, whereas an invalid event below is thrown.
        if (eventname == null) {
            _logger.error("Event Name should not be null");
            return;
        }
        // A null last-run date stands for the timer agent's first run, so nothing is sent.
        if (exportLastDate == null) {
            _logger.info(
                "EIS Timer Agent: Initialization - No Data is send as the Agent's Last Run Date is NULL.");
            return;
        }

        if (!EventConfigReader.instance().isValidEvent(eventname))
            throw new EISException("Not a Valid Event. " + eventname);

        XDConnection connection = XDConnectionHelper.getInstance().getXDConnection();
        String bddname = EventConfigReader.instance().getBDDName(eventname);
        String classname = BDDService.getExportSystemEntityName(bddname);
        String configurationname = BDDService.getExportSystemViewName(bddname);

        _logger.debug("Exporting data for Event : " + eventname);
        _logger.debug("BDD Name : " + bddname);
        _logger.debug("Class Name : " + classname);
        _logger.debug("Configuration Name : " + configurationname);

        BDDExport bddexport = new BDDExport(connection);
        //Method to retrieve Modified Data on Main class and its associated classes in the BDD
        EISItemSet eisItemSet =
            bddexport.exportAllModifiedData(classname, configurationname, exportLastDate);

        // A null set ends the run without contacting the EIS manager.
        if (eisItemSet == null) {
            _logger.debug("No Records fetched for export.");
            return;
        } else {
            _logger.debug("No of Recoreds to Export : " + eisItemSet.getItemsCount());
        }

        //Create Header for Each event
        EISItemHeader eisItemHeader = new EISItemHeader();
        ArrayList headers = bddexport.getHeaders(classname, configurationname);
        eisItemHeader.setCISHeaders(headers);
        _logger.debug("Headers : " + headers);

        //Create EISContext
        EISContext context = new EISContext(eventname);
        context.setBDDName(bddname);
        // No operation is set here, unlike in sendModifiedRecord.
        context.setTransactionType(EISContext.OUTBOUND);
        context.setItemHeader(eisItemHeader);

        //Create EISManager
        try {
            EISManager eismanager = this.getEISManager();
            _logger.debug("Processing for Export....");
            errorSet =
                    eismanager.processApplicationOutbound(new EISRequestContext(context), eventname,
                            eisItemSet);
            _logger.debug(
                "Process Status : " + Boolean.toString(errorSet != null && errorSet.getItemsCount() == 0));
        } catch (Exception e) {
            _logger.error("Failed to Export for BDDName : " + bddname, e);
            throw new EISException(e.getMessage());
        }

    }

    /**
     * Looks the manager up through JNDIHelper on every call; nothing is cached.
     */
    private EISManager getEISManager() throws EISException {

        return JNDIHelper.getEISManager();
    }

    /**
     * Needs _eisContext and _eisItemSet from buildEISContext and setEISItemSet. Failed items go to
     * errorSet and add a message to the error string without throwing; only an exception from the
     * manager becomes an EISException.
     */
    private void callEISManager() throws EISException {

        EISManager eisManager = getEISManager();
        // This local ctx hides the session context field of the same name.
        EISRequestContext ctx = new EISRequestContext(_eisContext);
        _logger.debug(eisManager.toString() + ":" + ctx.toString() + ":" + _eisItemSet.toString());

        try {
            errorSet = eisManager.processApplicationOutbound(ctx, _eisContext.getEventName(), _eisItemSet);
      
           if (errorSet != null && errorSet.getItemsCount() > 0) {
               setErrorString("Export didn't go through Completely.");
            } 
           _logger.debug(
                "Process Status : " + Boolean.toString(errorSet != null && errorSet.getItemsCount() == 0));
            return;
        } catch (Exception e) {
            _logger.error(e);

            throw new EISException(e.getMessage());
        }
    }

    /**
     * Static helper that casts a remote reference to the given type through RMI-IIOP narrowing.
     */
    public static Object narrow(Object ref, Class c) {

        return PortableRemoteObject.narrow(ref, c);
    }

    /**
     * Copies the #FIELDS names into the item header in file order, so value j of each item pairs
     * with header j.
     */
    private void buildEISContext(String eventName, String bddName) throws EISException {

        _eisContext = new EISContext(eventName);

        _eisContext.setBDDName(bddName);
        _eisContext.setTransactionType(EISContext.OUTBOUND);
        ArrayList genericHeader = new ArrayList();

        for (int i = 0; i < header.length; i++)
            genericHeader.add(header[i]);

        EISItemHeader hdr = new EISItemHeader();

        hdr.setCISHeaders(genericHeader);

        _eisContext.setItemHeader(hdr);
    }

    /**
     * Joins raw lines into records: a line whose last real character is not the delimiter is held
     * and joined with the following lines until a line ending in the delimiter closes the record.
     * Example with '|': "A|B" is held, then "\nC|" closes it, and "A|B\nC|" splits into "A" and
     * "B\nC", two values.
     */
    private void setEISItemSet() throws EISException {
        
        _eisItemSet = new EISItemSet();
         String concatLineVal =null;
         Vector vecElements =null;
         int recordCount=0;
        for (int i = 0; i < lineElements.size(); i++) {            
            
            String lineVal = (String) lineElements.elementAt(i);
         
            // dosnewline follows the terminator's bytes: CR LF sets true, a lone LF sets false, an
            // empty terminator sets false, and any other value leaves the previous setting.
            byte[] newlinearr = newLineVal.getBytes();

            if (newlinearr.length >1){
               _logger.debug("Have more than one char in newline!");
                if(newlinearr[0]==13 && newlinearr[1]==10){
                    dosnewline = true;
                }
          
        }
            else if(newlinearr.length ==1){
               _logger.debug("Have only one char in newline!");
                if(newlinearr[0]==10){
                    dosnewline = false;
                }
            }
            else{
                 dosnewline =false;
            }   
            
            if (dosnewline){            
            _logger.debug("Delimiter Check Char:"+lineVal.charAt(lineVal.length() - 2));
             }
            else {
        	_logger.debug("Delimiter Check Char: "+lineVal.charAt(lineVal.length() - 1));
                }
            _logger.debug("Delimiter char :"+fieldDelimeter.charAt(0));
            
        // With CR LF the raw line ends in '\r', so the delimiter is expected second to last;
        // otherwise it must be the last character. Example: "A|B|" followed by '\r' passes.
        if (dosnewline){
           if(lineVal.charAt(lineVal.length() - 2) != fieldDelimeter.charAt(0))
            {
            	// Held text is joined with no separator added; each raw line after the first
            	// already begins with its own '\n'.
            	if(concatLineVal == null)
                    concatLineVal = lineVal;
		else
			concatLineVal =concatLineVal + lineVal;
                 _logger.debug("concatLineVal :"+ concatLineVal);
                 continue;
		}
            else 
            {
            	if (concatLineVal == null)            
                    vecElements = getValidElements(lineVal);
            	else                
                    {                    	
                    	lineVal = concatLineVal + lineVal;
                  		vecElements = getValidElements(lineVal);
                    	concatLineVal = null;
                    
                    }
               	}
       } else {
           if(lineVal.charAt(lineVal.length() - 1) != fieldDelimeter.charAt(0))
            {
            	if(concatLineVal == null)
                    concatLineVal = lineVal;
		else
			concatLineVal =concatLineVal + lineVal;
                 _logger.debug("concatLineVal :"+ concatLineVal);
                 continue;
		}
            else 
            {
            	if (concatLineVal == null){  
                    _logger.debug("calling getValidElements...");
                    vecElements = getValidElements(lineVal);     
                }
                    
            	else                
                    {   
                    	lineVal = concatLineVal + lineVal;
                        _logger.debug("calling getValidElements from else..");
                  	vecElements = getValidElements(lineVal);
                    	concatLineVal = null;
                    
                    }
                 }
       }
        	   
       
        	// recordCount counts completed records, so a record joined from several lines counts
        	// once; it is the number shown in error messages.
        	recordCount ++;
        	
                    // A record becomes an item only when its value count equals the #FIELDS count.
                    if (vecElements.size() == header.length) {                    
                        
			    EISItem item = new EISItem();

			    // The item ID is the 1-based position in lineElements of the line that closed the
			    // record; getFailedData uses it to find that line again.
			    item.setItemID(i + 1);

			    for (int j = 0; j < vecElements.size(); j++)
			        item.addItemValue(j, ((String) vecElements.elementAt(j)).trim());

			    _eisItemSet.addItem(item);
                             
                            					
					
                  } else {  
                      _logger.error("ExportHelper :Tokens Not equal to header length");

                      _logger.error("ExportHelper :" + vecElements.size() + ":" + header.length);

                      _logger.error(
                    		"Record Number " + recordCount + " is not valid");               	
                     
                      // For a joined row, lineVal holds all of its physical lines.
                      rejectRecord(recordCount, lineVal);
			
                  }
		
			
        }

        // Lines left at the end without a closing delimiter are a record that is not valid.
        if (concatLineVal != null)
            rejectRecord(recordCount + 1, concatLineVal);
    }

    /**
     * Adds a record that is not valid to the rejected-row output and the error string. The
     * rejected-row output begins with the file's header lines so that it can be resubmitted as a
     * file of its own.
     */
    private void rejectRecord(int recordNumber, String record) {
        // The first rejection seeds the output with the file header; later ones only append to it.
        if (unProcessedData == null)
            unProcessedData = new StringBuffer(fileHeaderBuffer.toString());
        unProcessedData.append(record + "\n");
        setErrorString("ERROR: Record Number " + recordNumber + " is not valid\nError Record : " + record);
    }

    /**
     * Splits on the delimiter, returning delimiters as tokens so two in a row can be recognised as
     * an empty field. Example with '|': "A||C|" gives tokens A, |, |, C, | and values A, empty, C.
     * A leading delimiter adds no empty value, because the previous token starts as an empty
     * string. With CR LF, the '\r' after the final delimiter becomes a value of its own and is
     * removed at the end.
     */
    public Vector getValidElements(String lineVal) throws EISException {

        Vector vec = new Vector();

         // Public entry point, so it fetches the logger itself if none is set yet.
         if (_logger == null)
            init();
        StringTokenizer tokenizer = new StringTokenizer(lineVal, fieldDelimeter, true);
        String currentElement;

	//current element will always be a delimiter or a value
	//previous element will always be a delimiter or a value
		String prevElement = "";
		while(tokenizer.hasMoreElements())
		{
			currentElement = (String)tokenizer.nextElement();
			_logger.debug("Current token is: " + currentElement);
			
			if(currentElement.equals(fieldDelimeter))
			{
				//if the prev and the current tokens are both delimiters, it means we've found a null field
				if(prevElement.equals(fieldDelimeter))
				{
					_logger.debug("Have encountered null field!");
					vec.addElement("");//the null field
				}
			}
			else//current element is a value-type field
			{
				vec.addElement(currentElement);
			}
			prevElement = currentElement;
		}//end while more tokens

		String str = (String)vec.elementAt(vec.size()-1);
		_logger.debug("Element at the end of vector is: " + str);

		//for dos carriage return
		if(dosnewline)
		{
			vec.removeElementAt(vec.size() - 1);
		}
		return vec;
    }

    /**
     * Returns the gathered messages, each preceded by a newline, or null when none were recorded
     * since the last send.
     */
    public String getErrorString() {

        if (ErrorString != null)
            return ErrorString.toString();

        return null;
    }

    /**
     * Null when the last send(String) rejected no record.
     */
    public String getUnProcessedData() {

        if (unProcessedData != null)
            return unProcessedData.toString();

        return null;
    }

   /**
    * Output starts with the file header, then each failed item's raw line followed by the engine's
    * message in brackets. With no failed items it returns whatever failedData holds, which
    * send(String) resets to null.
    */
   public String getFailedData() {

       if (errorSet != null && errorSet.getItemsCount() > 0 ) {
   		// This rebuilds the output on every call. Each failed item contributes its original line
   		// followed by the engine's error message.
   		failedData = new StringBuffer(fileHeaderBuffer.toString());
                StringBuffer  tempBuffer = new StringBuffer();
		int i = 0;
                     
		for (i = 0; i < errorSet.getItemsCount(); i++) {
			try {
				EISItem item = errorSet.getItem(i);                
                
                int lineNum = item.getItemID();                              
                // Maps the item ID back to its raw line; for a joined record this is the line that
                // closed it.
                String lineVal = (String) lineElements.elementAt(lineNum - 1);
				
                tempBuffer.append(lineVal);
				
				tempBuffer.append("[ ERROR MESSAGE : ");
				tempBuffer.append(item.getItemErrorMessage());
				tempBuffer.append(" ]");
				tempBuffer.append("\n");
				failedData.append(tempBuffer.toString());
				tempBuffer.setLength(0);
			} catch(EISException eise) {
				// An item that cannot be read is logged and skipped; the remaining items are still
				// written.
				_logger.error("Exception while building the failedItems: ",
						eise);
			}
		}    		
        }
        
        if (failedData != null)
            return failedData.toString();

        return null;
    }

    /**
     * Splits the text at each '\n' and sorts the lines: directives, other lines starting with '#',
     * and blank lines go to the header buffer, and all other lines are data. Only text followed by
     * a '\n' is examined, so a final line without one is never read.
     */
    private void process(String Contents) {
        int previousBreak = 0;
        className = null;
        fieldDelimeter = null;
        header = null;
        lineElements = new Vector();
        String[] sColList = null;
        String[] sContents = null;

        for (int i = 0; i < Contents.length(); i++) {
            if (Contents.charAt(i) == '\n') {
                String nSLine = Contents.substring(previousBreak, i);
                String sLine = nSLine.trim();

                // previousBreak points at the '\n' itself rather than past it, so the next slice
                // begins with that newline; directives are matched on the trimmed copy.
                previousBreak = i;

                // #BEGINDATA goes to the header buffer trimmed and is not examined any further.
                if (sLine.equals("#BEGINDATA"))
                    fileHeaderBuffer.append(sLine + "\n");
                else {
                    int nLen, nIndex;

                    //get class name
                    if (sLine.indexOf("#BASE CLASS") == 0) {
                        nLen = sLine.length();
                        nIndex = sLine.indexOf("\"");
                        // Takes the text from just after the first double quote up to, but not
                        // including, the last character. Example: #BASE CLASS "Part" gives Part.
                        className = sLine.substring(nIndex + 1, nLen - 1).trim();
                    }

                    //Get Delimeter: the last character of the header line
                    if (sLine.indexOf("#FIELD DELIMITED BY") == 0) {
                        {
                            String trimString = sLine.trim();
                            int len = trimString.length();
                            // Example: "#FIELD DELIMITED BY |" gives "|"; only one character is
                            // ever taken.
                            fieldDelimeter = trimString.substring(len - 1);
                        }
                    }

                    //get header                
                    if (sLine.indexOf("#FIELDS") == 0) {
                        nLen = sLine.length();
                        nIndex = sLine.indexOf('{');

                        // Text between the first '{' and the last character, split on commas and
                        // trimmed. Example: #FIELDS {Id, Name} gives Id and Name. A later #FIELDS
                        // line replaces an earlier one.
                        String sTemp = sLine.substring(nIndex + 1, nLen - 1).trim();

                        StringTokenizer tok = new StringTokenizer(sTemp, ",");

                        nLen = tok.countTokens();
                        sColList = new String[nLen];
                        nIndex = 0;
                        while (tok.hasMoreElements()) {
                            sColList[nIndex] = ((String)tok.nextElement()).trim();
                            nIndex++;
                        }
                        header = sColList;
                    }

                    // Directive lines also reach this check and, since they start with '#', are
                    // copied to the header buffer untrimmed.
                    if (sLine.length() > 0 && (sLine.charAt(0) != '#')) {
                        lineElements.addElement(nSLine);
                    } else
                        fileHeaderBuffer.append(nSLine + "\n");
                }
            }
        }
        _logger.debug("ExportHelper :Header :" + sColList);
        _logger.debug("ExportHelper :Class  :" + className);
        _logger.debug("ExportHelper :Delimeter :" + fieldDelimeter);

        _logger.debug("ExportHelper File Header :");
        _logger.debug(fileHeaderBuffer.toString());

    }
    
    /**
     * Each message goes after a newline, so two calls with a and b produce "\na\nb".
     */
    private void setErrorString(String errorString){
        if (ErrorString == null)
            ErrorString = new StringBuffer();
        ErrorString.append("\n");
        ErrorString.append(errorString);
    }
    
    /**
     * Fetches the global logger; called wherever _logger may still be null.
     */
    private void init() throws EISException{
        LoggerHelper helper = LoggerHelper.getInstance();
        _logger = helper.getGlobalLogger();
    }

    /**
     * Writes each item's values at debug level, paired with header names by position; needs
     * buildEISContext and setEISItemSet to have run first.
     */
    private void logItemSet() throws EISException {
        ArrayList hdr = _eisContext.getItemHeader().getCISHeaders();
        _logger.debug("Header size:" + hdr.size());
        _logger.debug("Items count:" +_eisItemSet.getItemsCount());
        for (int j = 0; j < _eisItemSet.getItemsCount(); j++) {
            EISItem itm = _eisItemSet.getItem(j);
            for (int i = 0; i < hdr.size(); i++)
                _logger.debug(hdr.get(i) + ":" + itm.getItemValue(i));                
        }
    }
}
