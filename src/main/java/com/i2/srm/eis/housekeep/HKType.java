/*
 * Int codes for the housekeeping request types, numbered 0 through 5.
 */
package com.i2.srm.eis.housekeep;

public interface HKType {
    int JOBLOGFILES = 0;
    int JOBTABLE = 1;
    int JOBIDS = 2;
    int STAGINGTABLE = 3;
    int STAGINGTABLEFORAJOBID = 4;
    int FULL = 5;
}
