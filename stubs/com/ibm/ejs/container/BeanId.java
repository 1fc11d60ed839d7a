// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

/**
 * Identity of a bean: its home and primary key (null for session beans). This container
 * keeps one remote object per stateless home, so it needs neither.
 */
public class BeanId {

    public BeanId(EJSHome home, Object primaryKey) {
    }
}
