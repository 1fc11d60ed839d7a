/*
 * Remote interface for the export helper bean. Clients send file or zip contents for an event,
 * then read the error string, unprocessed data and failed data, or push modified records for an
 * event.
 */
package com.i2.srm.eis.engine.requesthandler;

import javax.ejb.EJBObject;

public interface ExportHelper extends EJBObject
{
	public boolean send(java.lang.String fileContents, java.lang.String eventName, java.lang.String newLineVal) throws java.rmi.RemoteException, com.i2.srm.eis.engine.errorhandler.EISException;
	/**
	 * This overload takes zip contents as bytes and, unlike the String overload, declares no
	 * EISException.
	 */
	public boolean send(byte[] zipFileContents, java.lang.String eventName, java.lang.String newLineVal) throws java.rmi.RemoteException;

	public java.lang.String getErrorString() throws java.rmi.RemoteException;

	public java.lang.String getUnProcessedData() throws java.rmi.RemoteException;
	public java.lang.String getFailedData() throws java.rmi.RemoteException;

	/**
	 * Takes the event name and a last-export date string; sendModifiedRecord instead names one
	 * object and an operation.
	 */
	public void sendAllModifiedData(java.lang.String eventname, java.lang.String exportLastDate) throws java.rmi.RemoteException, com.i2.srm.eis.engine.errorhandler.EISException;
        public void sendModifiedRecord(java.lang.String eventname, java.lang.String objectid, java.lang.String operation) throws java.rmi.RemoteException, com.i2.srm.eis.engine.errorhandler.EISException;

} // ExportHelper
