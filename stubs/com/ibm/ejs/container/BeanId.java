// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

/**
 * Identity of a bean: its home and primary key (null for session beans).
 */
public class BeanId {

    private final EJSHome home;
    private final Object primaryKey;

    public BeanId(EJSHome home, Object primaryKey) {
        this.home = home;
        this.primaryKey = primaryKey;
    }

    public EJSHome getHome() {
        return home;
    }

    public Object getPrimaryKey() {
        return primaryKey;
    }
}
