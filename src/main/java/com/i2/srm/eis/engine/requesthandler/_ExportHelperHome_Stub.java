/*
 * Acts as the client-side proxy for the export helper's home interface, sending each call over
 * IIOP or, when the target lives in the same virtual machine, handing it straight to the servant.
 * Each method first asks Util.isLocal. On the remote path it builds a request under the
 * operation's IDL name, invokes it, unmarshals the reply and maps user or system exceptions back
 * to Java ones, resending the whole request after a RemarshalException. On the local path it
 * brackets the servant call with _servant_preinvoke and _servant_postinvoke, and copies arguments,
 * results and exceptions through the ORB so the caller sees the same by-value behaviour as a
 * remote call. Class objects needed for this are looked up once and cached in static fields shared
 * by all instances.
 */
package com.i2.srm.eis.engine.requesthandler;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * RMI-IIOP client stub for {@link ExportHelperHome}.
 */
public class _ExportHelperHome_Stub extends Stub implements ExportHelperHome {
    /**
     * Repository ids the ORB matches when checking or narrowing this object's type; the home
     * interface comes first and its EJBHome base second.
     */
    private static final String[] _type_ids = {"RMI:com.i2.srm.eis.engine.requesthandler.ExportHelperHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};

    /**
     * Lazily filled Class caches, one per type this stub unmarshals or preinvokes against; each
     * starts null, is set by the first call that needs it through loadClass, and is reused by
     * every later call on any instance.
     */
    static Class cachedRemoveException;
    static Class cachedEJBHome;
    static Class cachedEJBMetaData;
    static Class cachedHomeHandle;
    static Class cachedExportHelper;
    static Class cachedCreateException;
    static Class cachedExportHelperHome;

    /**
     * Hands the ORB the shared array itself rather than a copy, so changing its contents would
     * change the type every instance reports.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Resolves a class by name for the caches above, turning ClassNotFoundException into the
     * unchecked NoClassDefFoundError so the lookup can sit inside the conditional expressions that
     * fill them.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public ExportHelper create() throws CreateException, RemoteException {
        // Remote path: the loop repeats only after a RemarshalException, and every other outcome
        // returns or throws, so control falls past the loop only when the object is local.
        if (!Util.isLocal(this)) {
            InputStream in = null;
            boolean doLoop = false;
            do {
                try {
                    OutputStream out = null;
                    ExportHelper exportHelper = null;
                    try {
                        // Passing true makes this a two-way request, so _invoke waits for the
                        // reply and returns its stream.
                        out = _request("create", true);
                        in = (InputStream)_invoke(out);
                        // The result is a remote object reference, so it is read with read_Object
                        // and narrowed to the ExportHelper class.
                        exportHelper = (ExportHelper)in.read_Object(
                            cachedExportHelper != null ? cachedExportHelper : (cachedExportHelper = _ExportHelperHome_Stub.loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper")));
                        return exportHelper;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        // A user-exception reply starts with the exception's repository id; only
                        // the CreateException id is unmarshalled into the declared exception, and
                        // any other id becomes an UnexpectedException carrying that id.
                        String id = in.read_string();
                        if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                            throw (CreateException) in.read_value(
                                cachedCreateException != null ? cachedCreateException : (cachedCreateException = _ExportHelperHome_Stub.loadClass("javax.ejb.CreateException")));
                        } else {
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException rem) {
                        // The ORB asked for the request to be sent again, for example after a
                        // location forward; setting doLoop rebuilds and resends it from the start.
                        doLoop = true;
                    } finally {
                        // Releases the reply stream on every exit, including the exception paths
                        // that read from it.
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions reach the caller as the matching RemoteException
                    // type.
                    throw Util.mapSystemException(ex);
                }
            } while (doLoop);
        }
        // Local path: preinvoke yields the servant living in this virtual machine, checked against
        // ExportHelperHome, which declares create.
        ServantObject servantObj =
            _servant_preinvoke("create", cachedExportHelperHome != null ? cachedExportHelperHome : (cachedExportHelperHome = _ExportHelperHome_Stub.loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelperHome")));
        // A null result means the servant cannot serve this call locally; calling create again
        // repeats the isLocal test and can take the remote path instead.
        if (servantObj == null)
            return create();
        ExportHelperHome servant = (ExportHelperHome)servantObj.servant;
        try {
            // The returned object is copied through the ORB so the caller gets its own instance,
            // as it would from a remote reply.
            return (ExportHelper)Util.copyObject(servant.create(),_orb());
        } catch (Throwable ex) {
            // Thrown objects are copied too; CreateException is rethrown as declared, and every
            // other throwable goes through Util.wrapException to its client-side form.
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            if (exCopy instanceof CreateException)
                throw (CreateException)exCopy;
            else
                throw Util.wrapException(exCopy);
        } finally {
            // Pairs with _servant_preinvoke on every exit, including when the servant throws.
            _servant_postinvoke(servantObj);
        }
    }

    @Override
    public EJBMetaData getEJBMetaData() throws RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            boolean doLoop = false;
            do {
                try {
                    OutputStream out = null;
                    EJBMetaData meta = null;
                    try {
                        // Getters map to IDL attribute reads, so getEJBMetaData travels under the
                        // name _get_EJBMetaData.
                        out = _request("_get_EJBMetaData", true);
                        in = (InputStream)_invoke(out);
                        // EJBMetaData is a serializable value, so it is read with read_value
                        // rather than as an object reference.
                        meta = (EJBMetaData)in.read_value(
                            cachedEJBMetaData != null ? cachedEJBMetaData : (cachedEJBMetaData = _ExportHelperHome_Stub.loadClass("javax.ejb.EJBMetaData")));
                        return meta;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        String id = in.read_string();
                        // This operation declares no user exception, so any such reply ends as
                        // UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException rem) {
                        doLoop = true;
                    } finally {
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } while (doLoop);
        }
        // Operations inherited from EJBHome preinvoke against EJBHome rather than
        // ExportHelperHome.
        ServantObject servantObj = _servant_preinvoke("_get_EJBMetaData", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ExportHelperHome_Stub.loadClass("javax.ejb.EJBHome")));
        if (servantObj == null)
            return getEJBMetaData();
        EJBHome servant = (EJBHome)servantObj.servant;
        try {
            return (EJBMetaData)Util.copyObject(servant.getEJBMetaData(),_orb());
        } catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
        } finally {
            _servant_postinvoke(servantObj);
        }
    }

    @Override
    public HomeHandle getHomeHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            boolean doLoop = false;
            do {
                try {
                    OutputStream out = null;
                    HomeHandle hh = null;
                    try {
                        out = _request("_get_homeHandle", true);
                        in = (InputStream)_invoke(out);
                        // HomeHandle is an abstract interface, so the reply may hold either an
                        // object reference or a value; read_abstract_interface accepts both.
                        hh = (HomeHandle)in.read_abstract_interface(cachedHomeHandle != null ? cachedHomeHandle : (cachedHomeHandle = _ExportHelperHome_Stub.loadClass("javax.ejb.HomeHandle")));
                        return hh;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    } catch (RemarshalException rem) {
                        doLoop = true;
                    } finally {
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } while (doLoop);
        }
        ServantObject servantObj = _servant_preinvoke("_get_homeHandle", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ExportHelperHome_Stub.loadClass("javax.ejb.EJBHome")));
        if (servantObj == null)
            return getHomeHandle();
        EJBHome servant = (EJBHome)servantObj.servant;
        try {
            return (HomeHandle)Util.copyObject(servant.getHomeHandle(),_orb());
        } catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
        } finally {
            _servant_postinvoke(servantObj);
        }
    }

    @Override
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            boolean doLoop = false;
            do {
                try {
                    OutputStream out = null;
                    try {
                        // Overloaded remove operations carry their parameter type in the operation
                        // name so the server can tell the two apart.
                        out = _request("remove__java_lang_Object", true);
                        // The key is declared as Object, so it is written as a CORBA any that
                        // carries its own type.
                        Util.writeAny(out, primaryKey);
                        _invoke(out);
                        return;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        String id = in.read_string();
                        // RemoveException is the only declared user exception; any other id
                        // becomes UnexpectedException.
                        if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (RemoveException) in.read_value(
                                cachedRemoveException != null ? cachedRemoveException : (cachedRemoveException = _ExportHelperHome_Stub.loadClass("javax.ejb.RemoveException")));
                        } else {
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException rem) {
                        doLoop = true;
                    } finally {
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } while (doLoop);
        }
        ServantObject servantObj = _servant_preinvoke("remove__java_lang_Object", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ExportHelperHome_Stub.loadClass("javax.ejb.EJBHome")));
        if (servantObj == null) {
            remove(primaryKey);
            return;
        }
        EJBHome servant = (EJBHome)servantObj.servant;
        try {
            // The key is copied before the servant sees it, so the servant cannot change the
            // caller's object.
            Object primaryKeyCopy = Util.copyObject(primaryKey,_orb());
            servant.remove(primaryKeyCopy);
            return;
        } catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            if (exCopy instanceof RemoveException)
                throw (RemoveException)exCopy;
            else
                throw Util.wrapException(exCopy);
        } finally {
            _servant_postinvoke(servantObj);
        }
    }

    @Override
    public void remove(Handle handle) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            InputStream in = null;
            boolean doLoop = false;
            do {
                try {
                    OutputStream out = null;
                    try {
                        out = _request("remove__javax_ejb_Handle", true);
                        // Handle is an abstract interface, written as a reference or as a value
                        // depending on its runtime type.
                        Util.writeAbstractObject(out, handle);
                        _invoke(out);
                        return;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (RemoveException) in.read_value(
                                cachedRemoveException != null ? cachedRemoveException : (cachedRemoveException = _ExportHelperHome_Stub.loadClass("javax.ejb.RemoveException")));
                        } else {
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException rem) {
                        doLoop = true;
                    } finally {
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } while (doLoop);
        }
        ServantObject servantObj = _servant_preinvoke("remove__javax_ejb_Handle", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ExportHelperHome_Stub.loadClass("javax.ejb.EJBHome")));
        if (servantObj == null) {
            remove(handle);
            return;
        }
        EJBHome servant = (EJBHome)servantObj.servant;
        try {
            // The handle is copied first, as in the Object overload, to keep by-value behaviour.
            Handle handleCopy = (Handle)Util.copyObject(handle,_orb());
            servant.remove(handleCopy);
            return;
        } catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            if (exCopy instanceof RemoveException)
                throw (RemoveException)exCopy;
            else
                throw Util.wrapException(exCopy);
        } finally {
            _servant_postinvoke(servantObj);
        }
    }

}
