/*
 * Holds the state of one request or job as plain fields, filled in one by one after construction;
 * only the event name is fixed by the constructor, and it has no setter. Search criteria keep the
 * order they were added in. The class is Serializable, and the request, event and service contexts
 * that wrap it are Serializable too, so a context can be carried inside any of them.
 */
package com.i2.srm.eis.engine.entities;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * What the engine knows of one request or job: the event, the BDD, the job id, the
 * direction of the data, the header of the items and the search criteria of an export.
 */
public class EISContext implements Serializable {

    /**
     * The setters check no value against these constants; they store any string as given.
     */
    public static final String INBOUND = "INBOUND";
    public static final String OUTBOUND = "OUTBOUND";
    public static final String FORMAT_CISTOSRM = "CISTOSRM";
    public static final String FORMAT_SRMTOCIS = "SRMTOCIS";

    private String eventName;
    private String jobID;
    private String bddName;
    private String operation;
    private String transactionType;
    private String formatDirection;
    private boolean sequenceProcess;
    private int totalItemCount;
    /**
     * Null until set. Unlike searchCriteria it has no default collection, so callers must allow
     * for null.
     */
    private EISItemIDCollection noProcessRequiredItems;
    private EISItemHeader itemHeader;
    /**
     * Created at construction, so getSearchCriteria never returns null and addSearchCriteria needs
     * no setup.
     */
    private LinkedHashMap searchCriteria = new LinkedHashMap();
    private String loginID;
    private String environment;

    /**
     * There is no setter for the event name, so a context stays tied to the event it was built
     * for.
     */
    public EISContext(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public String getBDDName() {
        return bddName;
    }

    public void setBDDName(String bddName) {
        this.bddName = bddName;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getFormatDirection() {
        return formatDirection;
    }

    public void setFormatDirection(String formatDirection) {
        this.formatDirection = formatDirection;
    }

    public boolean isSequenceProcess() {
        return sequenceProcess;
    }

    public void setSequenceProcess(boolean sequenceProcess) {
        this.sequenceProcess = sequenceProcess;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public EISItemIDCollection getNoProcessRequiredItems() {
        return noProcessRequiredItems;
    }

    public void setNoProcessRequiredItems(EISItemIDCollection noProcessRequiredItems) {
        this.noProcessRequiredItems = noProcessRequiredItems;
    }

    public EISItemHeader getItemHeader() {
        return itemHeader;
    }

    public void setItemHeader(EISItemHeader itemHeader) {
        this.itemHeader = itemHeader;
    }

    /** Search criteria of an export: header name to value, in the order added. */
    public LinkedHashMap getSearchCriteria() {
        // Returns the live map, not a copy, so changes made through it change this context.
        return searchCriteria;
    }

    /**
     * Adding a property that is already present replaces its value but keeps its first position,
     * because LinkedHashMap keeps insertion order on re-insert; for example, a=1, b=2, a=3 gives
     * {a=3, b=2}.
     */
    public void addSearchCriteria(String property, String value) {
        searchCriteria.put(property, value);
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * Leaves out the direction, sequence flag, counts, header, login and environment.
     */
    public String toString() {
        return "EISContext[event=" + eventName + ", job=" + jobID + ", bdd=" + bddName
            + ", operation=" + operation + ", transaction=" + transactionType
            + ", criteria=" + searchCriteria + "]";
    }
}
