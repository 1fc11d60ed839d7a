/*
 * Remote EJB business interface with two entry points: an asynchronous event handler that returns
 * nothing, and a synchronous one that also takes an item set and returns a Transport.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.transports.Transport;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface BusinessController extends EJBObject {
   void handleAsyncEvent(EISEventContext evtCtx) throws EISException, RemoteException;	
   Transport handleSyncEvent(EISEventContext evtCtx, EISItemSet itemSet) throws EISException, RemoteException;
}
