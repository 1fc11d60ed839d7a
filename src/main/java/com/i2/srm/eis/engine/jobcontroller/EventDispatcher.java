/*
 * Message-driven bean that takes JMS ObjectMessages carrying an EISEventContext and passes each
 * one to a new EventBroker's fireAsyncEvent. It logs receipt with elapsed time through a logger
 * chosen by the context's job ID. On a JMS, EIS or remote failure it prints the stack trace and
 * marks the current transaction rollback-only through the stored MessageDrivenContext.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.logapi.Logger;
import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.utils.EISTimer;

import java.rmi.RemoteException;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

public class EventDispatcher implements MessageDrivenBean, MessageListener {

	private MessageDrivenContext m_context;
    
    public void ejbCreate() { }

    public void ejbActivate() { }

    public void ejbRemove() { }

    public void ejbPassivate() { }

    /**
     * onMessage uses this context to request rollback, so it must be set before any message is
     * delivered.
     */
    public void setMessageDrivenContext(MessageDrivenContext mdc) {
        m_context = mdc;
    }

    public void onMessage(Message msgObject) {
        ObjectMessage msg = null;

    	try {
            // The message must be an ObjectMessage holding an EISEventContext; otherwise the casts
            // throw ClassCastException, which is not among the exceptions caught below and so
            // leaves onMessage.
            msg = (ObjectMessage)msgObject;
            EISEventContext eventCtx = (EISEventContext) msg.getObject();
            Logger logger = LoggerHelper.getInstance().getLogger(eventCtx.getEISContext().getJobID());            
            EISTimer eisTimer = new EISTimer(logger);
            // The debug line measures elapsed time from this bookmark, and the bookmark is removed
            // only after the event has been fired; if fireAsyncEvent throws, the removal is
            // skipped.
            eisTimer.addTimerBookmark("EventDispatcher.onMessage");
            
            logger.debug(eisTimer.getElapsedTimeForBookmark("EventDispatcher:onMessage(): " +
            		"Received a new Event Context", "EventDispatcher.onMessage"));
            // A new broker is created for every message, so no broker state carries over between
            // messages.
            EventBroker eventBroker = new EventBroker();
            eventBroker.fireAsyncEvent(eventCtx);            
            eisTimer.removeTimerBookmark("EventDispatcher.onMessage");
    	} 
        catch (JMSException ex) {
    		ex.printStackTrace();
    		m_context.setRollbackOnly();
		}catch(EISException eisex){
			eisex.printStackTrace();
			m_context.setRollbackOnly();
		}catch(RemoteException remex){
			remex.printStackTrace();
			m_context.setRollbackOnly();
		}
    }    
}
