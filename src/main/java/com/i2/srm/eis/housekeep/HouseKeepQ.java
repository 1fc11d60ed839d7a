package com.i2.srm.eis.housekeep;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * Posts housekeeping events to the housekeeping queue (EIS.cfg housekeep_queue), where the
 * HouseKeepListener takes them.
 */
public class HouseKeepQ {

    public void postMessage(HKEvent event) throws EISException {
        QueueConnection connection = null;
        try {
            connection = JNDIHelper.getQueueConnectionFactory().createQueueConnection();
            QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            session.createSender(JNDIHelper.getQueue(PropertiesHelper.getProperty("housekeep_queue")))
                .send(session.createObjectMessage(event));
        } catch (JMSException e) {
            throw new EISException("Cannot post the housekeeping event " + event, e);
        } finally {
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
