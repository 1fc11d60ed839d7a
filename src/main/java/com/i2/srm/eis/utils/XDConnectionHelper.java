package com.i2.srm.eis.utils;

import com.i2.explore.xdapi.XDConnection;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.stagingservice.StagingService;

/**
 * Opens connections to the business application's data store. The caller owns each
 * connection it gets and closes it.
 */
public class XDConnectionHelper {

    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final XDConnectionHelper INSTANCE = new XDConnectionHelper();

    public static XDConnectionHelper getInstance() {
        return INSTANCE;
    }

    /** A new connection to the data store, over the DataSource of the application server. */
    public XDConnection getXDConnection() throws EISException {
        // Every call takes a new connection from the staging service; the caller must close it.
        return new XDConnection(StagingService.getConnection());
    }
}
