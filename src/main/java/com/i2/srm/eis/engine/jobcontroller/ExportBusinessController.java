package com.i2.srm.eis.engine.jobcontroller;

/**
 * <code> ExportBusinessController </code> is the remote interface for 
 * ExportBusinessControllerBean.
 */
public interface ExportBusinessController extends BusinessController {

}
