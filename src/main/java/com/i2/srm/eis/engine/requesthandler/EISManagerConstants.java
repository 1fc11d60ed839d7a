/*
 * Integer codes that refreshCache accepts to choose what to clear: 0 clears everything, and 1 to 5
 * each clear one setting area.
 */
package com.i2.srm.eis.engine.requesthandler;

/**
 * Cache types accepted by EISManager.refreshCache.
 */
public interface EISManagerConstants {



	public final static int ALL				= 0;
	public final static int EIS_CFG			= 1;
	public final static int LOG_CFG			= 2;
	public final static int BDD_CFG			= 3;
	public final static int TRANSLATIONS	= 4;
	public final static int EVENT_CFG		= 5;
}
