// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

/**
 * Base of every container wrapper: the container it calls through and what the container bound
 * to it (its home, whether it is the home's own wrapper, the stateful bean, its exported stub).
 */
public class EJSWrapperBase {

    public EJSContainer container;

    EJSHome home;
    boolean isHomeWrapper;
    BeanO beanO;
    Object stub;
}
