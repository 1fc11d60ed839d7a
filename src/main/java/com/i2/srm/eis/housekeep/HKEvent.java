package com.i2.srm.eis.housekeep;

import java.util.ArrayList;

/**
 * A housekeeping request, posted to the housekeeping queue as an ObjectMessage. The type
 * (an HKType code) says what to clean up; the job id, the job log files and the job ids
 * are the objects of the types that need them.
 */
public class HKEvent implements java.io.Serializable {

    /**
     * An HKType code. The constructor does not check it.
     */
    private int hkType;
    /** The kind of database the request was made for. */
    private String dbType;
    /**
     * 0 until setJobID is called.
     */
    private int jobID;
    /**
     * The lists are null until set and are kept by reference. Their elements must be Serializable
     * for the event to be serialized.
     */
    private ArrayList jobLogFilesToDelete;
    private ArrayList jobIdsToDelete;

    public HKEvent(int hkType, String dbType) {
        this.hkType = hkType;
        this.dbType = dbType;
    }

    public int getHKType() {
        return hkType;
    }

    public int getJobID() {
        return jobID;
    }

    public void setJobID(int jobID) {
        this.jobID = jobID;
    }

    /** Paths of the job log files to delete (HKType.JOBLOGFILES). */
    public ArrayList getJobLogFilesToDelete() {
        return jobLogFilesToDelete;
    }

    public void setJobLogFilesToDelete(ArrayList files) {
        this.jobLogFilesToDelete = files;
    }

    /** Ids of the jobs to delete (HKType.JOBIDS), as Strings or Integers. */
    public ArrayList getJobIdsToDelete() {
        return jobIdsToDelete;
    }

    public void setJobIdsToDelete(ArrayList jobIds) {
        this.jobIdsToDelete = jobIds;
    }

    /**
     * The lists are left out of the text.
     */
    public String toString() {
        return "HKEvent[type=" + hkType + ", db=" + dbType + ", job=" + jobID + "]";
    }
}
