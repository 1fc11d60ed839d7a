/*
 * Client-side RMI-IIOP proxy for the service queue home: it turns each home-interface call into
 * either a remote CORBA request or a direct call on a servant in the same ORB. Each method first
 * asks Util.isLocal; on the remote path it marshals a request, unmarshals the reply or maps a
 * declared application exception by repository id, and repeats the request on RemarshalException.
 * On the local path it gets the servant through _servant_preinvoke and copies arguments, results
 * and exceptions through the ORB, pairing the call with _servant_postinvoke in a finally block.
 * Class objects needed for unmarshalling are loaded lazily into static fields shared by all
 * methods.
 */
package com.i2.srm.eis.engine.service;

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
 * RMI-IIOP client stub for {@link ServiceQueueHome}.
 */
public class _ServiceQueueHome_Stub extends Stub implements ServiceQueueHome {
    /**
     * _ids returns this array; the home interface's own repository id comes first, followed by the
     * EJBHome id it extends.
     */
    private static final String[] _type_ids = {"RMI:com.i2.srm.eis.engine.service.ServiceQueueHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};

    /**
     * Each cached Class is filled on first use by the inline null-check-then-assign pattern in the
     * methods below, so loadClass runs at most once per field in the normal case.
     */
    static Class cachedRemoveException;
    static Class cachedEJBHome;
    static Class cachedEJBMetaData;
    static Class cachedHomeHandle;
    static Class cachedServiceQueue;
    static Class cachedCreateException;
    static Class cachedServiceQueueHome;

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * The checked ClassNotFoundException is turned into NoClassDefFoundError, an Error, so the
     * inline cache expressions need no try block and a missing class fails like a link-time error.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public ServiceQueue create() throws CreateException, RemoteException {
        // A false result means the target lives in another ORB or process, so the request must be
        // marshalled.
        if (!Util.isLocal(this)) {
            InputStream in = null;
            // doLoop becomes true only in the RemarshalException handler, which makes the loop
            // send the whole request again.
            boolean doLoop = false;
            // Repeat the request when the ORB asks for remarshalling.
            do {
                try {
                    OutputStream out = null;
                    ServiceQueue serviceQueue = null;
                    try {
                        // The true flag asks the ORB for a reply, since create returns a value.
                        out = _request("create", true);
                        in = (InputStream)_invoke(out);
                        // Passing the ServiceQueue class lets read_Object return a reference
                        // already narrowed to that interface's stub.
                        serviceQueue = (ServiceQueue)in.read_Object(
                            cachedServiceQueue != null ? cachedServiceQueue : (cachedServiceQueue = _ServiceQueueHome_Stub.loadClass("com.i2.srm.eis.engine.service.ServiceQueue")));
                        return serviceQueue;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        // An application exception's reply stream starts with the exception's
                        // repository id; only the CreateException id is declared by create, so any
                        // other id becomes UnexpectedException.
                        String id = in.read_string();
                        if (id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                            throw (CreateException) in.read_value(
                                cachedCreateException != null ? cachedCreateException : (cachedCreateException = _ServiceQueueHome_Stub.loadClass("javax.ejb.CreateException")));
                        } else {
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException rem) {
                        doLoop = true;
                    } finally {
                        // The reply stream is released on success, on application exception and
                        // before a remarshal retry; in may still be null here if _invoke threw
                        // before producing a stream.
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions are mapped to RemoteException subclasses so callers
                    // see only the Java RMI exception model.
                    throw Util.mapSystemException(ex);
                }
            } while (doLoop);
        }
        // Local path: the servant is requested against the interface that declares create.
        ServantObject servantObj =
            _servant_preinvoke("create", cachedServiceQueueHome != null ? cachedServiceQueueHome : (cachedServiceQueueHome = _ServiceQueueHome_Stub.loadClass("com.i2.srm.eis.engine.service.ServiceQueueHome")));
        // A null servant means the call cannot be served locally; the method calls itself, relying
        // on Util.isLocal to send the retry down the remote path.
        if (servantObj == null)
            return create();
        ServiceQueueHome servant = (ServiceQueueHome)servantObj.servant;
        try {
            // Copying the result through the ORB gives the caller the same by-value semantics it
            // would get over the wire.
            return (ServiceQueue)Util.copyObject(servant.create(),_orb());
        } catch (Throwable ex) {
            // The exception is copied as well; CreateException is rethrown as declared, and
            // anything else goes through Util.wrapException.
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            if (exCopy instanceof CreateException)
                throw (CreateException)exCopy;
            else
                throw Util.wrapException(exCopy);
        } finally {
            // postinvoke must follow every successful preinvoke, so it sits in finally to run even
            // when the servant throws.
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
                        // The getter is sent under the IDL attribute accessor name for the
                        // EJBMetaData property rather than the Java method name.
                        out = _request("_get_EJBMetaData", true);
                        in = (InputStream)_invoke(out);
                        // Metadata travels as a value type, so it is read with read_value instead
                        // of read_Object.
                        meta = (EJBMetaData)in.read_value(
                            cachedEJBMetaData != null ? cachedEJBMetaData : (cachedEJBMetaData = _ServiceQueueHome_Stub.loadClass("javax.ejb.EJBMetaData")));
                        return meta;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        // getEJBMetaData declares no application exceptions, so every id read here
                        // becomes UnexpectedException.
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
        // EJBHome is passed as the expected servant type because this method is declared there
        // rather than on the subinterface.
        ServantObject servantObj = _servant_preinvoke("_get_EJBMetaData", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ServiceQueueHome_Stub.loadClass("javax.ejb.EJBHome")));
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
                        // HomeHandle is an abstract interface, so read_abstract_interface accepts
                        // it whether it arrives as an object reference or as a value.
                        hh = (HomeHandle)in.read_abstract_interface(cachedHomeHandle != null ? cachedHomeHandle : (cachedHomeHandle = _ServiceQueueHome_Stub.loadClass("javax.ejb.HomeHandle")));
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
        ServantObject servantObj = _servant_preinvoke("_get_homeHandle", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ServiceQueueHome_Stub.loadClass("javax.ejb.EJBHome")));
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
                        // The two remove overloads are told apart on the wire by operation names
                        // that carry the parameter type as a suffix.
                        out = _request("remove__java_lang_Object", true);
                        // primaryKey is declared as Object, so it is encoded as a CORBA any that
                        // carries its own type information.
                        Util.writeAny(out, primaryKey);
                        // The reply carries no result, so it is not read; in stays null unless an
                        // application exception supplies a stream.
                        _invoke(out);
                        return;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (RemoveException) in.read_value(
                                cachedRemoveException != null ? cachedRemoveException : (cachedRemoveException = _ServiceQueueHome_Stub.loadClass("javax.ejb.RemoveException")));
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
        // Same local-path sequence as create, with EJBHome as the declaring type.
        ServantObject servantObj = _servant_preinvoke("remove__java_lang_Object", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ServiceQueueHome_Stub.loadClass("javax.ejb.EJBHome")));
        if (servantObj == null) {
            remove(primaryKey);
            return;
        }
        EJBHome servant = (EJBHome)servantObj.servant;
        try {
            // The key is copied before the servant sees it, so changes the servant makes cannot
            // reach the caller's object.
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
                        // Handle is an abstract interface, so it is written with
                        // writeAbstractObject to allow either reference or value encoding.
                        Util.writeAbstractObject(out, handle);
                        _invoke(out);
                        return;
                    } catch (ApplicationException exc) {
                        in = (InputStream)exc.getInputStream();
                        String id = in.read_string();
                        // Only RemoveException is declared by this overload; it is read back as a
                        // value type, matching the first remove.
                        if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (RemoveException) in.read_value(
                                cachedRemoveException != null ? cachedRemoveException : (cachedRemoveException = _ServiceQueueHome_Stub.loadClass("javax.ejb.RemoveException")));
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
        ServantObject servantObj = _servant_preinvoke("remove__javax_ejb_Handle", cachedEJBHome != null ? cachedEJBHome : (cachedEJBHome = _ServiceQueueHome_Stub.loadClass("javax.ejb.EJBHome")));
        if (servantObj == null) {
            remove(handle);
            return;
        }
        EJBHome servant = (EJBHome)servantObj.servant;
        try {
            // The handle argument is copied through the ORB for the same by-value reason as the
            // primary key.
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
