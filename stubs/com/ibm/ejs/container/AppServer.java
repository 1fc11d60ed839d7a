// Stands in for the application server: starts what the host did for the engine, and no more.
package com.ibm.ejs.container;

import com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessExportBusinessControllerHome_55bb11e0;
import com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessExportBusinessController_55bb11e0;
import com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessImportBusinessControllerHome_560b3105;
import com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessImportBusinessController_560b3105;
import com.i2.srm.eis.engine.jobcontroller.EJSStatelessExportBusinessControllerHomeBean_55bb11e0;
import com.i2.srm.eis.engine.jobcontroller.EJSStatelessImportBusinessControllerHomeBean_560b3105;
import com.i2.srm.eis.engine.jobcontroller.EventConfigReader;
import com.i2.srm.eis.engine.jobcontroller.EventDispatcher;
import com.i2.srm.eis.engine.jobcontroller.ExportBusinessControllerBean;
import com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerBean;
import com.i2.srm.eis.engine.requesthandler.EISManagerBean;
import com.i2.srm.eis.engine.requesthandler.EJSRemoteStatefuleis_ExportHelperHome_350aa52c;
import com.i2.srm.eis.engine.requesthandler.EJSRemoteStatefuleis_ExportHelper_350aa52c;
import com.i2.srm.eis.engine.requesthandler.EJSRemoteStatelesseis_EISManagerHome_9701b07e;
import com.i2.srm.eis.engine.requesthandler.EJSRemoteStatelesseis_EISManager_9701b07e;
import com.i2.srm.eis.engine.requesthandler.EJSStatefuleis_ExportHelperHomeBean_350aa52c;
import com.i2.srm.eis.engine.requesthandler.EJSStatelesseis_EISManagerHomeBean_9701b07e;
import com.i2.srm.eis.engine.requesthandler.ExportHelperBean;
import com.i2.srm.eis.engine.service.EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb;
import com.i2.srm.eis.engine.service.EJSRemoteStatelessServiceQueueBean_6c9f11bb;
import com.i2.srm.eis.engine.service.EJSStatelessServiceQueueBeanHomeBean_6c9f11bb;
import com.i2.srm.eis.engine.service.ServiceListener;
import com.i2.srm.eis.engine.service.ServiceQueueBean;
import com.i2.srm.eis.housekeep.HouseKeepListener;
import com.i2.srm.eis.utils.PropertiesHelper;
import com.sun.corba.ee.spi.transport.Acceptor;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ejb.EJBHome;
import javax.ejb.MessageDrivenBean;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.RunScript;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;

/**
 * The host: an ORB with a transient CosNaming name service on one port, an embedded JMS broker,
 * the H2 database with the engine's tables, the naming service (NamingContextFactory) holding the
 * DataSource, the queue connection factory, the queues and the homes, the five session beans, and
 * the three message-driven beans as JMS listeners.
 */
public class AppServer {

    private static final AtomicInteger STARTS = new AtomicInteger();

    private final int port;
    private final CountDownLatch stopped = new CountDownLatch(1);
    private ORB orb;
    private BrokerService broker;
    private Connection jmsConnection;
    private java.sql.Connection dbKeeper;

    private AppServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2809;
        final AppServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                server.stop();
            }
        });
        System.out.println("EIS application server started, ORB port " + port);
        server.stopped.await();
    }

    public static AppServer start(int orbPort) throws Exception {
        // the database and its job ids start afresh, so do the staging files
        File[] staged = new File(cfg("staging_dir")).listFiles();
        for (int i = 0; staged != null && i < staged.length; i++) {
            staged[i].delete();
        }
        AppServer server = new AppServer(orbPort);
        try {
            server.startAll();
        } catch (Exception e) {
            server.stop();
            throw e;
        }
        return server;
    }

    private void startAll() throws Exception {
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBInitialHost", "localhost");
        props.put("org.omg.CORBA.ORBInitialPort", Integer.toString(port));
        props.put("com.sun.corba.ee.ORBServerHost", "localhost");
        props.put("com.sun.corba.ee.POA.ORBPersistentServerPort", Integer.toString(port));
        props.put("org.omg.CORBA.ORBServerId", "1000000");
        orb = ORB.init(new String[0], props);
        new com.sun.corba.ee.impl.naming.cosnaming.TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
        NamingContextExt cosNaming = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));

        broker = new BrokerService();
        broker.setBrokerName("eis");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        broker.setDataDirectory("target/activemq-data");
        broker.start();
        broker.waitUntilStarted();
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://eis?create=false");
        factory.setTrustedPackages(Arrays.asList("com.i2.srm.eis", "java.util", "java.lang"));

        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:eis" + port + "_" + STARTS.incrementAndGet() + ";DB_CLOSE_DELAY=-1");
        dataSource.setUser("sa");
        dataSource.setPassword("");
        dbKeeper = dataSource.getConnection();
        runScript("eis-schema.sql");
        runScript("com/i2/explore/xdapi/xdapi-schema.sql");

        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, NamingContextFactory.class.getName());
        Context naming = new InitialContext(env);
        naming.rebind(cfg("datasource_jndi"), dataSource);
        naming.rebind(cfg("jms_queue_factory"), factory);
        Queue eventQueue = bindQueue(naming, cfg("event_queue"));
        Queue houseKeepQueue = bindQueue(naming, cfg("housekeep_queue"));
        Set<String> serviceQueues = new LinkedHashSet<String>();
        for (Object name : EventConfigReader.instance().getServiceLookupNames()) {
            serviceQueues.add((String) name);
        }

        EJSContainer container = new EJSContainer(orb);
        bindHome(naming, cosNaming, cfg("eismanager_home"), container.deploy(EISManagerBean.class,
                EJSStatelesseis_EISManagerHomeBean_9701b07e.class, EJSRemoteStatelesseis_EISManagerHome_9701b07e.class,
                EJSRemoteStatelesseis_EISManager_9701b07e.class, false));
        bindHome(naming, cosNaming, cfg("exporthelper_home"), container.deploy(ExportHelperBean.class,
                EJSStatefuleis_ExportHelperHomeBean_350aa52c.class, EJSRemoteStatefuleis_ExportHelperHome_350aa52c.class,
                EJSRemoteStatefuleis_ExportHelper_350aa52c.class, true));
        bindHome(naming, cosNaming, cfg("import_controller_home"), container.deploy(ImportBusinessControllerBean.class,
                EJSStatelessImportBusinessControllerHomeBean_560b3105.class, EJSRemoteStatelessImportBusinessControllerHome_560b3105.class,
                EJSRemoteStatelessImportBusinessController_560b3105.class, false));
        bindHome(naming, cosNaming, cfg("export_controller_home"), container.deploy(ExportBusinessControllerBean.class,
                EJSStatelessExportBusinessControllerHomeBean_55bb11e0.class, EJSRemoteStatelessExportBusinessControllerHome_55bb11e0.class,
                EJSRemoteStatelessExportBusinessController_55bb11e0.class, false));
        bindHome(naming, cosNaming, cfg("servicequeue_home"), container.deploy(ServiceQueueBean.class,
                EJSStatelessServiceQueueBeanHomeBean_6c9f11bb.class, EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb.class,
                EJSRemoteStatelessServiceQueueBean_6c9f11bb.class, false));

        jmsConnection = factory.createConnection();
        listen(eventQueue, EventDispatcher.class);
        listen(houseKeepQueue, HouseKeepListener.class);
        for (String name : serviceQueues) {
            listen(bindQueue(naming, name), ServiceListener.class);
        }
        jmsConnection.start();
    }

    /**
     * Stops the listeners, the broker, the database and the ORB, and empties the naming service.
     */
    public synchronized void stop() {
        try {
            if (jmsConnection != null) {
                jmsConnection.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        jmsConnection = null;
        try {
            if (broker != null) {
                broker.stop();
                broker.waitUntilStopped();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        broker = null;
        try {
            if (dbKeeper != null) {
                dbKeeper.createStatement().execute("SHUTDOWN");
                dbKeeper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbKeeper = null;
        NamingContextFactory.clear();
        try {
            if (orb != null) {
                // ORB.destroy leaves the listening socket open; the acceptors are closed first so
                // that the port is free for the next start.
                for (Acceptor acceptor : ((com.sun.corba.ee.spi.orb.ORB) orb).getCorbaTransportManager().getAcceptors()) {
                    acceptor.close();
                }
                orb.shutdown(true);
                orb.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        orb = null;
        stopped.countDown();
    }

    private static String cfg(String key) {
        String value = PropertiesHelper.getProperty(key);
        if (value == null || value.trim().length() == 0) {
            throw new IllegalStateException("EIS.cfg has no " + key);
        }
        return value.trim();
    }

    private void runScript(String resource) throws Exception {
        InputStream in = AppServer.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("SQL script not found on the classpath: " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            RunScript.execute(dbKeeper, reader);
        }
    }

    private static Queue bindQueue(Context naming, String jndiName) throws Exception {
        Queue queue = new ActiveMQQueue(jndiName);
        naming.rebind(jndiName, queue);
        return queue;
    }

    private static void bindHome(Context naming, NamingContextExt cosNaming, String jndiName, EJBHome home)
            throws Exception {
        naming.rebind(jndiName, home);
        NameComponent[] name = cosNaming.to_name(jndiName);
        NamingContext parent = cosNaming;
        for (int i = 0; i < name.length - 1; i++) {
            NameComponent[] part = new NameComponent[] {name[i]};
            try {
                parent = parent.bind_new_context(part);
            } catch (AlreadyBound e) {
                parent = NamingContextHelper.narrow(parent.resolve(part));
            }
        }
        parent.rebind(new NameComponent[] {name[name.length - 1]}, (org.omg.CORBA.Object) home);
    }

    /**
     * One transacted session per queue. Each message gets a new bean instance
     * (setMessageDrivenContext, ejbCreate, onMessage); the session commits, or rolls back when the
     * bean called setRollbackOnly or failed, and the broker redelivers.
     */
    private void listen(Queue queue, final Class mdbClass) throws Exception {
        final Session session = jmsConnection.createSession(true, Session.SESSION_TRANSACTED);
        MessageConsumer consumer = session.createConsumer(queue);
        consumer.setMessageListener(new MessageListener() {
            public void onMessage(Message message) {
                EJSContext context = new EJSContext();
                try {
                    // Each message gets a fresh instance that is simply dropped after its one
                    // delivery, and ejbRemove is never called on it; an EJB container instead
                    // calls ejbRemove before it ends a message-driven instance's life, except when
                    // that life ends through a system exception.
                    Object bean = mdbClass.getDeclaredConstructor().newInstance();
                    ((MessageDrivenBean) bean).setMessageDrivenContext(context);
                    mdbClass.getMethod("ejbCreate").invoke(bean);
                    ((MessageListener) bean).onMessage(message);
                } catch (Throwable t) {
                    t.printStackTrace();
                    context.setRollbackOnly();
                }
                try {
                    if (context.getRollbackOnly()) {
                        session.rollback();
                    } else {
                        session.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
