package com.i2.srm.eis.engine.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/*************************************
 * Object: ServiceQueueHome
 * Desc: EJB Home interface to get an instance of the 
 *        bean interface ServiceQueue
 *************************************/
public interface ServiceQueueHome extends EJBHome
{
   /**
    * Each call returns a remote reference to a ServiceQueue bean instance.
    */
   ServiceQueue create( ) 	throws CreateException, RemoteException;
}
