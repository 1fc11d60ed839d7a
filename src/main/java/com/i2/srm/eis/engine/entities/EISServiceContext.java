package com.i2.srm.eis.engine.entities;

import java.io.Serializable;

/**
 * A job on its way through the services: its context, its service order, the item ids
 * at hand and what the end service found.
 */
public class EISServiceContext implements Serializable {

    private EISContext eisContext;
    private EISServiceOrder serviceOrder;
    /**
     * Item ids in EISItemIDCollection text form, such as "1,2,5". EndService parses the text back.
     */
    private String itemIdsCollection;
    /**
     * Both flags stay false until EndService sets them. jobInCompleteState is set only when
     * processComplete becomes true.
     */
    private boolean processComplete;
    private boolean jobInCompleteState;

    public EISServiceContext(EISContext eisContext) {
        this.eisContext = eisContext;
    }

    public EISContext getEISContext() {
        return eisContext;
    }

    public EISServiceOrder getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(EISServiceOrder serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getItemIdsCollection() {
        return itemIdsCollection;
    }

    public void setItemIdsCollection(String itemIdsCollection) {
        this.itemIdsCollection = itemIdsCollection;
    }

    public boolean isProcessComplete() {
        return processComplete;
    }

    public void setProcessComplete(boolean processComplete) {
        this.processComplete = processComplete;
    }

    /** True when the job has failed or suspended items. */
    public boolean IsJobInCompleteState() {
        return jobInCompleteState;
    }

    public void setJobInCompleteState(boolean jobInCompleteState) {
        this.jobInCompleteState = jobInCompleteState;
    }
}
