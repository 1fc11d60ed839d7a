package com.i2.srm.eis.engine.requesthandler;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This is the home interface implementation for the EISManager
 */

public interface EISManagerHome extends EJBHome
{

	/**
	 * Returns a remote reference; each business call still goes through the container.
	 */
	public EISManager create () throws RemoteException, CreateException;

}
