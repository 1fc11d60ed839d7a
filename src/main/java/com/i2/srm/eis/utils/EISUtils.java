package com.i2.srm.eis.utils;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.stagingservice.StagingService;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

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
        // Decided by the event name alone, not by the BDD or operation.
        return EventConfigReader.instance().isFormatConversionDisabled(ctx.getEventName());
    }

    /**
     * Posts the object as an ObjectMessage to the queue of the EIS.cfg key (event_queue,
     * housekeep_queue).
     */
    public static void postObjectMessage(String queueKey, Serializable message) throws EISException {
        QueueConnection connection = null;
        try {
            connection = JNDIHelper.getQueueConnectionFactory().createQueueConnection();
            // The session is not transacted, so the send takes effect without a commit.
            QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            // queueKey names an EIS.cfg entry whose value is the JNDI name of the queue.
            session.createSender(JNDIHelper.getQueue(PropertiesHelper.getProperty(queueKey)))
                .send(session.createObjectMessage(message));
        } catch (JMSException e) {
            throw new EISException("Cannot post " + message + " to " + queueKey + ": " + e.getMessage(), e);
        } finally {
            // Closing the connection also closes its session and sender. A close error is dropped
            // so it cannot replace the send's result or its exception.
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (JMSException e) {
                // the message is sent or the error already raised
            }
        }
    }
}
