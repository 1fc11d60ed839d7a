package com.i2.srm.eis.housekeep;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.utils.EISUtils;

/**
 * Posts housekeeping events to the housekeeping queue (EIS.cfg housekeep_queue), where the
 * HouseKeepListener takes them.
 */
public class HouseKeepQ {

    public void postMessage(HKEvent event) throws EISException {
        // Posting errors reach the caller as EISException. Nothing is retried here.
        EISUtils.postObjectMessage("housekeep_queue", event);
    }
}

