/*
 * Checks, from the client ORB that ServerTestSupport sets up, that the five engine homes and their
 * remote objects keep the EJB contract: metadata, home and object handles, identity, and removal.
 */
package com.i2.srm.eis;

import com.i2.srm.eis.engine.jobcontroller.ExportBusinessControllerHome;
import com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerHome;
import com.i2.srm.eis.engine.requesthandler.EISManager;
import com.i2.srm.eis.engine.requesthandler.EISManagerHome;
import com.i2.srm.eis.engine.requesthandler.ExportHelper;
import com.i2.srm.eis.engine.requesthandler.ExportHelperHome;
import com.i2.srm.eis.engine.service.ServiceQueueHome;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.rmi.PortableRemoteObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The EJB contract of the homes and remote objects, through the ties. */
public class EJBContractTest extends ServerTestSupport {

    /**
     * Narrowing and then Class.cast gives a typed result without an unchecked cast; a stub that
     * does not implement the type fails with ClassCastException.
     */
    private static <T> T narrow(Object ref, Class<T> type) {
        return type.cast(PortableRemoteObject.narrow(ref, type));
    }

    @Test
    public void homesAndObjectsKeepTheEJBContract() throws Exception {
        // homes and names are parallel arrays, so index 1 is ExportHelper.
        Class[] homes = {EISManagerHome.class, ExportHelperHome.class, ImportBusinessControllerHome.class,
            ExportBusinessControllerHome.class, ServiceQueueHome.class};
        String[] names = {"EISManager", "ExportHelper", "ImportBusinessController", "ExportBusinessController", "ServiceQueue"};
        for (int i = 0; i < homes.length; i++) {
            EJBHome home = (EJBHome) home("eis/" + names[i] + "Home", homes[i]);
            EJBMetaData meta = home.getEJBMetaData();
            assertEquals(homes[i], meta.getHomeInterfaceClass());
            assertEquals(names[i], meta.getRemoteInterfaceClass().getSimpleName());
            // Every bean except ExportHelper, at index 1, must report itself as a stateless
            // session bean.
            assertEquals(i != 1, meta.isStatelessSession());
            // A home rebuilt from its own handle must narrow back to the same home interface.
            EJBHome again = (EJBHome) narrow(home.getHomeHandle().getEJBHome(), homes[i]);
            assertEquals(homes[i], again.getEJBMetaData().getHomeInterfaceClass());
            try {
                // A home is not an EJBObject, so the narrow must throw; reaching fail means it
                // wrongly succeeded.
                PortableRemoteObject.narrow(client.lookup("eis/" + names[i] + "Home"), EJBObject.class);
                fail(names[i] + "Home narrowed to EJBObject");
            } catch (ClassCastException expected) {
            }
        }

        EISManager manager = eisManager();
        // An object rebuilt from a stateless bean's handle must still answer calls and count as
        // identical to the original.
        EISManager byHandle = narrow(manager.getHandle().getEJBObject(), EISManager.class);
        assertEquals("IMPORT", byHandle.getEventType("SupplierImport"));
        assertTrue(manager.isIdentical(byHandle));
        // Reaching the home from a bean, then creating a new bean through it, must give a working
        // EISManager.
        assertEquals("EXPORT", narrow(manager.getEJBHome(), EISManagerHome.class).create().getEventType("SupplierExport"));

        ExportHelperHome helperHome = home("eis/ExportHelperHome", ExportHelperHome.class);
        ExportHelper helper = helperHome.create();
        // Two creates on the stateful home give two distinct instances, which is why isIdentical
        // is false at the check below.
        ExportHelper other = helperHome.create();
        ExportHelper helperByHandle = narrow(helper.getHandle().getEJBObject(), ExportHelper.class);
        assertNull(helperByHandle.getUnProcessedData());
        assertTrue(helper.isIdentical(helperByHandle));
        assertFalse(helper.isIdentical(other));
        helper.remove();
        // Removal is tried both ways: remove() on the object, and home.remove with the object's
        // handle.
        helperHome.remove(other.getHandle());
        // helperByHandle is the same instance as helper, so it is gone too; each call must fail
        // with RemoteException.
        for (ExportHelper removed : new ExportHelper[] {helperByHandle, other}) {
            try {
                removed.getUnProcessedData();
                fail("a removed ExportHelper answered");
            } catch (RemoteException expected) {
            }
        }
    }
}
