package com.i2.srm.eis.engine.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ordered services of an event. The details map each service name to a String array
 * of its handler class, host (provider URL) and lookup name (JNDI name of its queue).
 */
public class EISServiceOrder implements Serializable {

    public static final int HANDLER = 0;
    public static final int HOST = 1;
    public static final int LOOKUP_NAME = 2;

    private ArrayList services;
    private HashMap serviceDetails;

    /**
     * The list and map are kept as given, not copied.
     */
    public EISServiceOrder(ArrayList services, HashMap serviceDetails) {
        this.services = services;
        this.serviceDetails = serviceDetails;
    }

    public String getFirstService() {
        return services.isEmpty() ? null : (String) services.get(0);
    }

    /** The service after the given one; null for the last. */
    public String getNextServiceName(String svcName) {
        // indexOf takes the first match. An unknown service also gives null, the same as the last.
        int index = services.indexOf(svcName);
        return (index < 0 || index + 1 >= services.size()) ? null : (String) services.get(index + 1);
    }

    public String getServiceHandler(String svcName) {
        return getDetail(svcName, HANDLER);
    }

    public String getServiceHost(String svcName) {
        return getDetail(svcName, HOST);
    }

    public String getServiceLookupName(String svcName) {
        return getDetail(svcName, LOOKUP_NAME);
    }

    private String getDetail(String svcName, int index) {
        String[] details = (String[]) serviceDetails.get(svcName);
        // An unknown service gives null for every detail.
        return details == null ? null : details[index];
    }
}
