/*
 * Home interface whose create method gives clients a remote ImportBusinessController reference.
 */
package com.i2.srm.eis.engine.jobcontroller;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ImportBusinessControllerHome extends EJBHome {

  public ImportBusinessController create()
         throws RemoteException, CreateException;

}
