package com.i2.srm.eis.engine.jobcontroller;

/**
 * <code> ImportBusinessController </code> is the remote interface of the
 * import controller bean, which posts the items of an import event to the 
 * first service that was configured for the import event.
 */
public interface ImportBusinessController extends BusinessController {

}
