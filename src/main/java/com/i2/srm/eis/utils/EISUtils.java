package com.i2.srm.eis.utils;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.stagingservice.StagingService;

/**
 * Small helpers of the engine.
 */
public class EISUtils {

    /** The staging service holds no state, so one instance serves every caller. */
    private static final StagingService STAGING_SERVICE = new StagingService();

    public static StagingService getStagingService() throws EISException {
        return STAGING_SERVICE;
    }

    /** True when the event of the context is configured without format conversion. */
    public static boolean isFormatConversionDisabledForEvent(EISContext ctx) throws EISException {
        return EventConfigReader.instance().isFormatConversionDisabled(ctx.getEventName());
    }
}
