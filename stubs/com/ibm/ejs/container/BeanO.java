// Stands in for the application server (IBM WebSphere EJB container): only what the deployed code calls.
package com.ibm.ejs.container;

/**
 * A stateful bean instance held by the container.
 */
public class BeanO {

    private final Object bean;

    BeanO(Object bean) {
        this.bean = bean;
    }

    public Object getEnterpriseBean() {
        return bean;
    }
}
