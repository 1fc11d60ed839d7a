// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

/**
 * Meta data of a session bean's home, sent by value.
 */
public class EJSMetaData implements EJBMetaData, Serializable {

    private static final long serialVersionUID = 1L;

    private final EJBHome home;
    private final Class homeInterface;
    private final Class remoteInterface;
    private final boolean stateless;

    public EJSMetaData(EJBHome home, Class homeInterface, Class remoteInterface, boolean stateless) {
        this.home = home;
        this.homeInterface = homeInterface;
        this.remoteInterface = remoteInterface;
        this.stateless = stateless;
    }

    public EJBHome getEJBHome() {
        return home;
    }

    public Class getHomeInterfaceClass() {
        return homeInterface;
    }

    public Class getRemoteInterfaceClass() {
        return remoteInterface;
    }

    public Class getPrimaryKeyClass() {
        throw new javax.ejb.EJBException("a session bean has no primary key");
    }

    public boolean isSession() {
        return true;
    }

    public boolean isStatelessSession() {
        return stateless;
    }
}
