// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

/**
 * A stateful bean instance held by the container, with its context and, once created, its
 * remote wrapper.
 */
public class BeanO {

    private final Object bean;
    final EJSContext context;
    EJSWrapper wrapper;

    BeanO(Object bean, EJSContext context) {
        this.bean = bean;
        this.context = context;
    }

    public Object getEnterpriseBean() {
        return bean;
    }
}
