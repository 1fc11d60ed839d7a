/*
 * Exposes the service queue's remote business methods and forwards each one to a ServiceQueueBean
 * instance obtained from the container. Each method takes an EJSDeployedSupport from
 * getDeployedSupport and calls preInvoke with its own index, 0 for deleteFailedItems through 7 for
 * processEndService. It then calls the bean and records any exception. Finally it calls postInvoke
 * with the same index and returns the support object through putDeployedSupport. Methods that
 * declare EISException pass it through unchanged as a checked exception. Any other non-remote
 * Throwable reaches the caller wrapped in a RemoteException.
 */
package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.engine.entities.EISItemIDCollection;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Remote interface implementation for bean: StatelessServiceQueueBean
 */
public class EJSRemoteStatelessServiceQueueBean_6c9f11bb extends EJSWrapper implements ServiceQueue {

    /**
     * Index 0; passes the job ID and the item IDs string through to the bean and returns its
     * boolean result.
     */
    public boolean deleteFailedItems(String jobID, String itemIdsToRemove) throws RemoteException, EISException{
		EJSDeployedSupport s = getDeployedSupport();
		boolean result_ = false;
		try {
			// The container supplies the ServiceQueueBean that serves this call; the cast assumes
			// it is that type.
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 0, s);
			result_ =  beanRef_.deleteFailedItems(jobID, itemIdsToRemove);
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (EISException ex_) {
			// EISException is declared by this method, so it is flagged as a checked exception and
			// rethrown without wrapping.
			s.setCheckedException(ex_);
			throw ex_;
		} catch (Throwable ex_) {
			// Catches every Throwable not matched above, including RuntimeException and Error,
			// records it as unchecked and wraps it with the original as cause.
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				// The index here must equal the one passed to preInvoke for the same call.
				super.container.postInvoke(this, 0, s);
			} finally {
				// Nested inside the outer finally so the support object is handed back even when
				// postInvoke throws.
				putDeployedSupport(s);
			}
		}
		return result_;
	}

	/**
	 * Index 1; declares no EISException, so any bean failure other than RemoteException reaches
	 * the caller as a wrapped RemoteException.
	 */
	public boolean postDataMessage(String jobID, String itemIDsCollection, String serviceName) throws RemoteException {
		EJSDeployedSupport s = getDeployedSupport();
		boolean result_ = false;
		try {
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 1, s);
			result_ =  beanRef_.postDataMessage(jobID, itemIDsCollection,serviceName);
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (Throwable ex_) {
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				super.container.postInvoke(this, 1, s);
			} finally {
				putDeployedSupport(s);
			}
		}
		return result_;
	}

	/**
	 * Index 2; sends the service context to the bean.
	 */
	public boolean postInitMessage(EISServiceContext svcContext) throws RemoteException {
		EJSDeployedSupport s = getDeployedSupport();
		boolean result_ = false;
		try {
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 2, s);
			result_ =  beanRef_.postInitMessage(svcContext);
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (Throwable ex_) {
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				super.container.postInvoke(this, 2, s);
			} finally {
				putDeployedSupport(s);
			}
		}
		return result_;
	}

	/**
	 * Index 3; passes the array of item ID pages through as given, with EISException handled as a
	 * checked exception.
	 */
	public boolean postResubmittedItems(String jobID, EISItemIDCollection[] itemIdPages,String serviceName) throws RemoteException, EISException {
		EJSDeployedSupport s = getDeployedSupport();
		boolean result_ = false;
		try {
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 3, s);
			result_ =  beanRef_.postResubmittedItems(jobID, itemIdPages, serviceName);
			
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (EISException ex_) {
			s.setCheckedException(ex_);
			throw ex_;
		} catch (Throwable ex_) {
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				super.container.postInvoke(this, 3, s);
			} finally {
				putDeployedSupport(s);
			}
		}
		return result_;
	}

	/**
	 * Index 4; removes the init message for the given job through the bean.
	 */
	public boolean removeInitMessage(String jobID) throws RemoteException {
		EJSDeployedSupport s = getDeployedSupport();
		boolean result_ = false;
		try {
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 4, s);
			result_ =  beanRef_.removeInitMessage(jobID);
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (Throwable ex_) {
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				super.container.postInvoke(this, 4, s);
			} finally {
				putDeployedSupport(s);
			}
		}
		return result_;
	}

	/**
	 * Index 5; returns the bean's EISServiceContext for the job, which stays null if no value is
	 * assigned.
	 */
	public EISServiceContext getServiceContxt(String jobID) throws RemoteException, EISException {
		EJSDeployedSupport s = getDeployedSupport();
		EISServiceContext result_ = null;
		try {
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 5, s);
			result_ =  beanRef_.getServiceContxt(jobID);
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (EISException ex_) {
			s.setCheckedException(ex_);
			throw ex_;
		} catch (Throwable ex_) {
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				super.container.postInvoke(this, 5, s);
			} finally {
				putDeployedSupport(s);
			}
		}
		return result_;
	}

	/**
	 * Index 6; returns the raw ArrayList from the bean for the named service.
	 */
	public ArrayList getMessagesToProcess(String forService) throws RemoteException {
		EJSDeployedSupport s = getDeployedSupport();
		ArrayList result_ = null;
		try {
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 6, s);
			result_ =  beanRef_.getMessagesToProcess(forService);
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (Throwable ex_) {
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				super.container.postInvoke(this, 6, s);
			} finally {
				putDeployedSupport(s);
			}
		}
		return result_;
	}

	/**
	 * Index 7; a void call, so nothing is returned after postInvoke, but EISException still
	 * propagates as a checked exception.
	 */
	public void processEndService(EISServiceContext sctxObj, EISItemSet itemSet) throws RemoteException, EISException {
		EJSDeployedSupport s = getDeployedSupport();
		try {
			ServiceQueueBean beanRef_ = (ServiceQueueBean) super.container.preInvoke(
					this, 7, s);
			 beanRef_.processEndService(sctxObj,itemSet);
		} catch (RemoteException ex_) {
			s.setUncheckedException(ex_);
		} catch (EISException ex_) {
			s.setCheckedException(ex_);
			throw ex_;
		} catch (Throwable ex_) {
			s.setUncheckedException(ex_);
			throw new RemoteException("bean method raised unchecked exception",
					ex_);
		} finally {
			try {
				super.container.postInvoke(this, 7, s);
			} finally {
				putDeployedSupport(s);
			}
		}
	}

	public EJSRemoteStatelessServiceQueueBean_6c9f11bb() throws RemoteException {
    }

    /**
     * Borrows a support object from the container's pool; every business method above pairs this
     * with putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }
    /**
     * Returns a support object obtained from getDeployedSupport; each method calls it exactly
     * once, in its innermost finally.
     */
    public void putDeployedSupport(EJSDeployedSupport deployedSupport) {
        container.putEJSDeployedSupport(deployedSupport);
    }
}
