/*
 * Home interface whose create method gives clients a remote ExportBusinessController reference.
 */
package com.i2.srm.eis.engine.jobcontroller;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ExportBusinessControllerHome extends EJBHome {

  public ExportBusinessController create()
         throws RemoteException, CreateException;

}
