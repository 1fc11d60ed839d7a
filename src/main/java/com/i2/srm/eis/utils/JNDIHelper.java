/*
 * Resolves the engine's EJB homes, JMS queue factory, queues and DataSource through JNDI, building
 * a fresh InitialContext for each call and caching nothing. The bean getters read a home's JNDI
 * name from an EIS.cfg key, narrow the looked-up reference to the home interface and call
 * create(). The JMS and DataSource getters only cast what the lookup returns. A blank
 * configuration key, a failed lookup and a failed create() all surface as EISException.
 */
package com.i2.srm.eis.utils;

import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.jobcontroller.ExportBusinessController;
import com.i2.srm.eis.engine.jobcontroller.ExportBusinessControllerHome;
import com.i2.srm.eis.engine.jobcontroller.ImportBusinessController;
import com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerHome;
import com.i2.srm.eis.engine.requesthandler.EISManager;
import com.i2.srm.eis.engine.requesthandler.EISManagerHome;
import com.i2.srm.eis.engine.service.ServiceQueue;
import com.i2.srm.eis.engine.service.ServiceQueueHome;

import java.util.Hashtable;

import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * Looks up the engine's beans, JMS objects and DataSource in the application server's naming
 * service (EIS.cfg: jndi_appsvr_factory and the JNDI names).
 */
public class JNDIHelper {

    /**
     * The service queue bean of the server at hostUrl (a provider URL).
     */
    public static ServiceQueue getServiceQueue(String hostUrl) throws EISException {
        // getServiceQueue and getDataSource are the only lookups that can pass a provider URL, so
        // they reach a chosen server; the other getters pass null.
        ServiceQueueHome home = (ServiceQueueHome) lookupHome(hostUrl, "servicequeue_home", ServiceQueueHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new EISException("Cannot get the service queue bean from " + hostUrl, e);
        }
    }

    public static EISManager getEISManager() throws EISException {
        // With a null provider URL, the lookup environment holds only the factory class from
        // jndi_appsvr_factory.
        EISManagerHome home = (EISManagerHome) lookupHome(null, "eismanager_home", EISManagerHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new EISException("Cannot get the EIS manager bean", e);
        }
    }

    public static ImportBusinessController getImportBusinessController() throws EISException {
        ImportBusinessControllerHome home = (ImportBusinessControllerHome) lookupHome(null, "import_controller_home",
            ImportBusinessControllerHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new EISException("Cannot get the import business controller bean", e);
        }
    }

    public static ExportBusinessController getExportBusinessController() throws EISException {
        ExportBusinessControllerHome home = (ExportBusinessControllerHome) lookupHome(null, "export_controller_home",
            ExportBusinessControllerHome.class);
        try {
            return home.create();
        } catch (Exception e) {
            throw new EISException("Cannot get the export business controller bean", e);
        }
    }

    public static QueueConnectionFactory getQueueConnectionFactory() throws EISException {
        // The cast runs outside lookup's try block, so a wrongly typed binding escapes as
        // ClassCastException rather than EISException.
        return (QueueConnectionFactory) lookup(null, property("jms_queue_factory"));
    }

    public static Queue getQueue(String jndiName) throws EISException {
        // jndiName is used as given, not as an EIS.cfg key; EISUtils.postObjectMessage resolves
        // its key through PropertiesHelper first.
        return (Queue) lookup(null, jndiName);
    }

    /**
     * The engine's DataSource (EIS.cfg datasource_jndi) on the server at url.
     */
    public static DataSource getDataSource(String url) throws EISException {
        // ServerTestSupport passes null here to reach the local server's database.
        return (DataSource) lookup(url, property("datasource_jndi"));
    }

    private static Object lookupHome(String hostUrl, String key, Class homeClass) throws EISException {
        // Over IIOP the lookup yields a stub that a plain cast may not match, so
        // PortableRemoteObject.narrow converts it to the home type first.
        return PortableRemoteObject.narrow(lookup(hostUrl, property(key)), homeClass);
    }

    private static Object lookup(String providerUrl, String jndiName) throws EISException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, property("jndi_appsvr_factory"));
        if (providerUrl != null) {
            env.put(Context.PROVIDER_URL, providerUrl);
        }
        // The catch covers both building the context and the lookup, so naming and runtime
        // failures alike become EISException.
        try {
            Context context = new InitialContext(env);
            try {
                return context.lookup(jndiName);
            } finally {
                // The inner finally closes the context even when the lookup throws.
                context.close();
            }
        } catch (Exception e) {
            throw new EISException("JNDI lookup of " + jndiName + " failed", e);
        }
    }

    private static String property(String key) throws EISException {
        String value = PropertiesHelper.getProperty(key);
        // A missing key and a value of only whitespace both throw, so no lookup runs with an empty
        // name. A value of " eis/X " is trimmed to "eis/X".
        if (value == null || value.trim().length() == 0) {
            throw new EISException("EIS.cfg has no " + key);
        }
        return value.trim();
    }
}
