/*
 * Abstract session bean base that keeps the container's session context and builds an
 * EISServiceContext for an incoming event. It asks the EventConfigReader singleton for the event's
 * configured services and their details, and attaches a service order only when services exist.
 * The lifecycle callbacks do nothing.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISServiceContext;
import com.i2.srm.eis.engine.entities.EISServiceOrder;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public abstract class BusinessControllerBean implements SessionBean {

    /**
     * Assigned by the container through setSessionContext; protected so subclasses can reach it.
     */
    protected SessionContext ejbContext;

    public void ejbCreate() {}

    public void setSessionContext(SessionContext sessionContext) {
        this.ejbContext = sessionContext;
    }

    public void ejbActivate() {}

    public void ejbPassivate() {}

    public void ejbRemove() {}
    
    /**
     * The event's EIS context always seeds the service context, whatever the configuration
     * returns.
     */
    public EISServiceContext createServiceContext(EISEventContext eventCtx) {
    	ArrayList services = EventConfigReader.instance().getServices(eventCtx);
    	HashMap serviceDetails = EventConfigReader.instance().getServiceDetails(eventCtx);
        EISServiceContext svcCtx = new EISServiceContext(eventCtx.getEISContext());
        // With no configured services, the context is returned without a service order; the
        // details map is passed on exactly as the reader returned it.
        if(services != null) {
        	EISServiceOrder svcOrder = new EISServiceOrder(services, serviceDetails);
            svcCtx.setServiceOrder(svcOrder);         
        }
        return svcCtx;
    }
}
