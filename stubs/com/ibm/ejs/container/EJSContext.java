// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import java.security.Identity;
import java.security.Principal;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.MessageDrivenContext;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

/**
 * Context given to session beans (setSessionContext) and message-driven beans
 * (setMessageDrivenContext). Only the rollback flag has behaviour: the JMS listener of a
 * message-driven bean rolls its session back when it was set.
 */
@SuppressWarnings({"deprecation", "removal"})
public class EJSContext implements SessionContext, MessageDrivenContext {

    private volatile boolean rollbackOnly;

    public void setRollbackOnly() {
        rollbackOnly = true;
    }

    public boolean getRollbackOnly() {
        return rollbackOnly;
    }

    // Every other context call throws here, unlike a real EJB container, which answers
    // getCallerPrincipal, getEJBObject and the rest.
    private static IllegalStateException unsupported() {
        return new IllegalStateException("not supported by this container");
    }

    public EJBHome getEJBHome() { throw unsupported(); }

    public EJBLocalHome getEJBLocalHome() { throw unsupported(); }

    public Properties getEnvironment() { throw unsupported(); }

    public Identity getCallerIdentity() { throw unsupported(); }

    public Principal getCallerPrincipal() { throw unsupported(); }

    public boolean isCallerInRole(Identity role) { throw unsupported(); }

    public boolean isCallerInRole(String role) { throw unsupported(); }

    public UserTransaction getUserTransaction() { throw unsupported(); }

    public TimerService getTimerService() { throw unsupported(); }

    public Object lookup(String name) { throw unsupported(); }

    public Map<String, Object> getContextData() { throw unsupported(); }

    public EJBLocalObject getEJBLocalObject() { throw unsupported(); }

    public EJBObject getEJBObject() { throw unsupported(); }

    public MessageContext getMessageContext() { throw unsupported(); }

    public <T> T getBusinessObject(Class<T> businessInterface) { throw unsupported(); }

    public Class getInvokedBusinessInterface() { throw unsupported(); }

    public boolean wasCancelCalled() { throw unsupported(); }
}
