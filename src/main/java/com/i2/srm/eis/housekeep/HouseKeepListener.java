/*
 * Takes JMS object messages that carry an HKEvent and runs the cleanup chosen by the event's type:
 * either deleting job log files from disk or clearing job and staging data through EISHouseKeep.
 * For each message it gets a connection from the data source found at the configured appserver_url
 * and closes it in the finally block. Errors are logged and never rethrown, so a failed message
 * does not reach the caller.
 */
package com.i2.srm.eis.housekeep;

import com.i2.srm.eis.logservice.LoggerHelper;
import com.i2.srm.eis.utils.JNDIHelper;
import com.i2.srm.eis.utils.PropertiesHelper;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

public class HouseKeepListener implements MessageDrivenBean, MessageListener {
    
    /**
     * Container lifecycle callbacks; the bean keeps no state, so these have nothing to store or
     * release.
     */
    public void setMessageDrivenContext(MessageDrivenContext mdc) {
    }

    public void ejbCreate() {
    }

    public void ejbRemove() {
    }

    public void onMessage(Message msg) {
  
        Connection _connection = null;
        try {
            // A message that is not an ObjectMessage, or whose payload is not an HKEvent, throws
            // ClassCastException here, which the general catch below logs.
            ObjectMessage objectMessage = (ObjectMessage)msg;
            HKEvent event = (HKEvent)objectMessage.getObject();
            String url = PropertiesHelper.getProperty("appserver_url");
            _connection = JNDIHelper.getDataSource(url).getConnection();
            // A null connection is only logged and processing goes on.
            if (_connection == null)
                LoggerHelper.getInstance().getGlobalLogger().debug("CONNECTION OBJECT NULL!!!, IN HOUSEKEEPLISTENER[MDB]");

     
            // Any type value not matched below falls to default and does nothing.
            switch (event.getHKType()) {
            
            case HKType.JOBLOGFILES:
            /*
             * Delete the job specific log files
             */
            LoggerHelper.getInstance().getGlobalLogger().info("Job Specific, Cleanup. Removing job specific log files.");
            ArrayList alLogFiles2Delete = event.getJobLogFilesToDelete();
			// A null list is logged and skipped; an empty list just runs the loop zero times.
			if (alLogFiles2Delete == null) {
				LoggerHelper.getInstance().getGlobalLogger().info("Job Log Files List EMPTY, from HKEvent passed to HouseKeepListener[MDB]");
			}
			else {
				for (int i = 0; i < alLogFiles2Delete.size(); i++) {
					File file = new File(alLogFiles2Delete.get(i).toString());
					// File.delete reports failure by returning false rather than throwing, so a
					// missing or locked file is logged and the loop moves on to the next entry.
					if (file.delete()) {
						LoggerHelper.getInstance().getGlobalLogger().info("Successfully deleted log file named:"+alLogFiles2Delete.get(i).toString());
					}
					else {
						LoggerHelper.getInstance().getGlobalLogger().info("Not able to delete log file named:"+alLogFiles2Delete.get(i).toString());
					}
				}
			}
            break;

            case HKType.JOBTABLE:
            /*
             * Clean up the job table
             */
            EISHouseKeep eisHK1 = new EISHouseKeep();
            eisHK1.cleanUpJobTable();
            break;

            case HKType.JOBIDS:
            /*
             * Remove the list of jobs inside the HKEvent object
             */
            EISHouseKeep eisHK2 = new EISHouseKeep();
            // The id list is checked so that a null list is logged rather than passed to
            // cleanUpJobTable.
            if (event.getJobIdsToDelete() != null)
            eisHK2.cleanUpJobTable(event.getJobIdsToDelete());
            else
            LoggerHelper.getInstance().getGlobalLogger().info("Job ids available in the HKEvent is null, in HouseKeepListener[MDB]");   
			break;
            case HKType.STAGINGTABLE:
            /*
             * Remove the job specific values of staging tables
             */
            EISHouseKeep eisHK3 = new EISHouseKeep();
            eisHK3.eisHouseKeepStaging();
            break;
            
            case HKType.STAGINGTABLEFORAJOBID:
			    /*
			     * Remove the staging values of the job given in the event
			     */
            EISHouseKeep eisHK4 = new EISHouseKeep();
            eisHK4.eisHouseKeepStaging(event.getJobID());
            break;
            
            case HKType.FULL:
            /*
             * Full EIS housekeeping:
             * combines parameterless cleanup of job table and staging table
             */
            EISHouseKeep eisHK5 = new EISHouseKeep();
            // Both parameterless cleanups run on one EISHouseKeep instance, with the staging
            // tables cleared before the job table.
            eisHK5.eisHouseKeepStaging();
            eisHK5.cleanUpJobTable();
            break;
            
            
            default:
            break;

            } //END OF switch

        }
        catch (JMSException jmse) {
            // Thrown by getObject when the message payload cannot be read.
            LoggerHelper.getInstance().getGlobalLogger().error("Cannot log incoming message:HouseKeepListener", jmse);
        }
        catch (Exception e) {
            LoggerHelper.getInstance().getGlobalLogger().error("HouseKeepListener:Connection object creation failed", e);
        }
        finally {
            // Closing in finally releases the connection whether the switch finished or threw; an
            // error during close is logged as well.
            try {
                if (_connection != null) {
                    _connection.close();
                }
            }
            catch (Exception e2) {
                LoggerHelper.getInstance().getGlobalLogger().error("HouseKeepListener:Error closing the connection", e2);
            }
        }

    }
}
