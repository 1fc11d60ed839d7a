/*
 * Client-side CORBA stub that lets callers invoke the BusinessController remote interface over
 * IIOP. Each method first asks Util.isLocal whether the target is served in this ORB. If it is,
 * the method fetches the servant with _servant_preinvoke, passes arguments, results and exceptions
 * through Util's copy methods, and releases the servant in a finally block. Otherwise it marshals
 * the arguments into a request and unmarshals the reply, mapping application exceptions by
 * repository id and retrying on RemarshalException by re-entering itself. Class objects used for
 * marshalling are loaded on first use into static fields that every method shares.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.transports.Transport;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, which supplies the delegate-backed helpers used below (_request,
 * _invoke, _releaseReply, _servant_preinvoke, _servant_postinvoke, _orb), and implements
 * BusinessController so the stub can stand in wherever that interface is expected.
 */
public class _BusinessController_Stub extends Stub implements BusinessController {

    @Override
    public String[] _ids() {
        // Returns the shared static array itself rather than a copy, so every stub instance
        // reports the same ids.
        return _BusinessController_Stub._type_ids;
    }

    /**
     * Repository ids with the most derived interface first: BusinessController, then EJBObject,
     * whose methods this stub also implements.
     */
    private static String[] _type_ids = new String[] {
        "RMI:com.i2.srm.eis.engine.jobcontroller.BusinessController:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    @Override
    public void remove() throws RemoteException, RemoveException {
        // Util.isLocal is true when the target object is served in this same ORB, which lets the
        // call reach the servant directly without marshalling.
        if (Util.isLocal(this)) {
            // The expected type given to _servant_preinvoke is EJBObject because remove belongs to
            // that interface; the Class is loaded on first use and stored in the static cache by
            // the assignment inside the conditional.
            ServantObject servantObject = _servant_preinvoke("remove",
                                                        cachedEJBObjectClass != null ? cachedEJBObjectClass
                                                            : (cachedEJBObjectClass =
                                                                   _BusinessController_Stub.loadClass("javax.ejb.EJBObject")));
            // A null servant means the local shortcut can't be used for this call, so the method
            // re-enters itself and repeats the locality check from the top.
            if (servantObject == null) {
                this.remove();
            } else {
                Throwable thrownEx = null;
                try {
                    try {
                        ((EJBObject) servantObject.servant).remove();
                    } catch (Throwable ex) {
                        thrownEx = ex;
                        // The thrown exception is copied through the ORB so the caller gets its
                        // own instance, as after a remote round trip; a declared RemoveException
                        // is rethrown as is, and anything else goes through Util.wrapException.
                        Throwable $ex = (Throwable) Util.copyObject(thrownEx, _orb());
                        if ($ex instanceof RemoveException) {
                            throw ((RemoveException) $ex);
                        } else {
                            throw Util.wrapException($ex);
                        }
                    }
                } finally {
                    // Runs whether the servant call returned or threw; each successful
                    // _servant_preinvoke must be paired with this call.
                    _servant_postinvoke(servantObject);
                }
            }
        } else {
            try {
                // Every path through the loop body returns or throws, so the loop never repeats on
                // its own; retries happen through recursion instead.
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream $in = null;
                    OutputStream $out;
                    try {
                        // The argument true asks for a response, so this is a two-way call even
                        // though remove returns nothing; the reply stream from _invoke is not
                        // kept, which leaves $in null for the finally block.
                        $out = (OutputStream) _request("remove", true);
                        _invoke($out);
                    } catch (ApplicationException __ex) {
                        // An ApplicationException carries a reply whose first value is the
                        // repository id of the exception the server raised; only the
                        // RemoveException id is unmarshalled back into its Java type, and any
                        // other id becomes an UnexpectedException.
                        $in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream();
                        String __id = $in.read_string();
                        if (__id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (RemoveException) $in.read_value((cachedRemoveExceptionClass != null ? cachedRemoveExceptionClass
                                                                       : (cachedRemoveExceptionClass =
                                                                              _BusinessController_Stub.loadClass("javax.ejb.RemoveException"))));
                        } else {
                            throw new UnexpectedException(__id);
                        }
                    } catch (RemarshalException __rm) {
                        // RemarshalException asks the client to send the request again; the method
                        // re-enters itself, then leaves through the return after the finally
                        // block.
                        remove();
                    } finally {
                        // On the normal and remarshal paths $in is still null here; it holds a
                        // stream only when an ApplicationException supplied one.
                        _releaseReply($in);
                    }
                    return;
                }
            } catch (SystemException ex) {
                // CORBA system exceptions, such as a communication failure, are turned into their
                // java.rmi form by Util.mapSystemException.
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public EJBHome getEJBHome() throws RemoteException {
        if (Util.isLocal(this)) {
            // Attribute-style getters travel under a _get_ prefixed operation name, so the wire
            // name differs from the Java method name; the same name is used for the local lookup.
            ServantObject servantObject = _servant_preinvoke("_get_EJBHome",
                                                        cachedEJBObjectClass != null ? cachedEJBObjectClass
                                                            : (cachedEJBObjectClass =
                                                                   _BusinessController_Stub.loadClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                return this.getEJBHome();
            } else {
                Throwable thrownEx = null;
                try {
                    try {
                        // The home reference from the servant is passed through Util.copyObject,
                        // as every local result in this class is, before reaching the caller.
                        return (EJBHome) Util.copyObject(((EJBObject) servantObject.servant).getEJBHome(), _orb());
                    } catch (Throwable ex) {
                        thrownEx = ex;
                        Throwable $ex = (Throwable) Util.copyObject(thrownEx, _orb());
                        // getEJBHome declares no application exception, so every servant failure
                        // is handed to Util.wrapException.
                        throw Util.wrapException($ex);
                    }
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
        } else {
            try {
                while (true) {
                    InputStream $in = null;
                    org.omg.CORBA.portable.OutputStream $out;
                    try {
                        $out = _request("_get_EJBHome", true);
                        $in = _invoke($out);
                        // read_Object with the EJBHome class unmarshals an object reference and
                        // returns it as a stub of that type.
                        EJBHome $result = (EJBHome) $in.read_Object((cachedEJBHomeClass != null ? cachedEJBHomeClass
                                                                         : (cachedEJBHomeClass =
                                                                                _BusinessController_Stub.loadClass("javax.ejb.EJBHome"))));
                        return $result;
                    } catch (ApplicationException __ex) {
                        // No application exception is declared for this operation, so any id read
                        // here is reported as an UnexpectedException.
                        $in = __ex.getInputStream();
                        String __id = $in.read_string();
                        throw new UnexpectedException(__id);
                    } catch (RemarshalException __rm) {
                        // The retry's result is returned directly; the finally block runs only
                        // after the retried call has finished.
                        return this.getEJBHome();
                    } finally {
                        _releaseReply($in);
                    }
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public Handle getHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke("_get_handle",
                                                        cachedEJBObjectClass != null ? cachedEJBObjectClass
                                                            : (cachedEJBObjectClass =
                                                                   _BusinessController_Stub.loadClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                return this.getHandle();
            } else {
                Throwable thrownEx = null;
                try {
                    try {
                        return (Handle) Util.copyObject(((EJBObject) servantObject.servant).getHandle(), _orb());
                    } catch (Throwable ex) {
                        thrownEx = ex;
                        Throwable $ex = (Throwable) Util.copyObject(thrownEx, _orb());
                        throw Util.wrapException($ex);
                    }
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
        } else {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream $in = null;
                    org.omg.CORBA.portable.OutputStream $out;
                    try {
                        $out = _request("_get_handle", true);
                        // The CORBA_2_3 input stream is needed because Handle is read as an
                        // abstract interface, which can arrive either as an object reference or as
                        // a value.
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        Handle $result = (Handle) $in.read_abstract_interface((cachedHandleClass != null ? cachedHandleClass
                                                                                   : (cachedHandleClass =
                                                                                          _BusinessController_Stub.loadClass("javax.ejb.Handle"))));
                        return $result;
                    } catch (ApplicationException __ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream();
                        String __id = $in.read_string();
                        throw new UnexpectedException(__id);
                    } catch (RemarshalException __rm) {
                        // Same recursive retry as in the other getters, with a new request built
                        // from scratch.
                        return this.getHandle();
                    } finally {
                        _releaseReply($in);
                    }
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public Object getPrimaryKey() throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke("_get_primaryKey",
                                                        cachedEJBObjectClass != null ? cachedEJBObjectClass
                                                            : (cachedEJBObjectClass =
                                                                   _BusinessController_Stub.loadClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                return this.getPrimaryKey();
            } else {
                Throwable thrownEx = null;
                try {
                    try {
                        // The interface doesn't fix the key's type, so the copied result is
                        // returned as a plain Object.
                        return Util.copyObject(((EJBObject) servantObject.servant).getPrimaryKey(), _orb());
                    } catch (Throwable ex) {
                        thrownEx = ex;
                        Throwable $ex = (Throwable) Util.copyObject(thrownEx, _orb());
                        throw Util.wrapException($ex);
                    }
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
        } else {
            try {
                while (true) {
                    InputStream $in = null;
                    org.omg.CORBA.portable.OutputStream $out;
                    try {
                        $out = _request("_get_primaryKey", true);
                        $in = _invoke($out);
                        // Util.readAny reads the key as a CORBA any and converts it back into a
                        // Java object, because its static type is unknown here.
                        Object $result = Util.readAny($in);
                        return $result;
                    } catch (ApplicationException __ex) {
                        $in = __ex.getInputStream();
                        String __id = $in.read_string();
                        throw new UnexpectedException(__id);
                    } catch (RemarshalException __rm) {
                        return this.getPrimaryKey();
                    } finally {
                        _releaseReply($in);
                    }
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public boolean isIdentical(EJBObject ejbObject) throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke("isIdentical",
                                                        cachedEJBObjectClass != null ? cachedEJBObjectClass
                                                            : (cachedEJBObjectClass =
                                                                   _BusinessController_Stub.loadClass("javax.ejb.EJBObject")));
            if (servantObject == null) {
                return this.isIdentical(ejbObject);
            } else {
                Throwable thrownEx = null;
                try {
                    try {
                        // The argument is copied before the servant sees it, so the servant
                        // compares against a copy, as it would after a remote call.
                        EJBObject copiedObject = (EJBObject) Util.copyObject(ejbObject, _orb());
                        return ((EJBObject) servantObject.servant).isIdentical(copiedObject);
                    } catch (Throwable ex) {
                        thrownEx = ex;
                        Throwable $ex = (Throwable) Util.copyObject(thrownEx, _orb());
                        throw Util.wrapException($ex);
                    }
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
        } else {
            try {
                while (true) {
                    InputStream $in = null;
                    org.omg.CORBA.portable.OutputStream $out;
                    try {
                        $out = _request("isIdentical", true);
                        // The other EJBObject is written as a remote reference, so the server
                        // receives a reference to that object rather than its state.
                        Util.writeRemoteObject($out, ejbObject);
                        $in = _invoke($out);
                        boolean $result = $in.read_boolean();
                        return $result;
                    } catch (ApplicationException __ex) {
                        $in = __ex.getInputStream();
                        String __id = $in.read_string();
                        throw new UnexpectedException(__id);
                    } catch (RemarshalException __rm) {
                        return this.isIdentical(ejbObject);
                    } finally {
                        _releaseReply($in);
                    }
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public Transport handleSyncEvent(com.i2.srm.eis.engine.entities.EISEventContext eventContext,
                                     com.i2.srm.eis.engine.entities.EISItemSet itemSet) throws com.i2.srm.eis.engine.errorhandler.EISException, RemoteException {
        if (Util.isLocal(this)) {
            // Business operations are looked up against the BusinessController class rather than
            // EJBObject, because that interface declares them.
            ServantObject servantObject = _servant_preinvoke("handleSyncEvent",
                                                        cachedBusinessControllerClass != null ? cachedBusinessControllerClass
                                                            : (cachedBusinessControllerClass =
                                                                   _BusinessController_Stub.loadClass("com.i2.srm.eis.engine.jobcontroller.BusinessController")));
            if (servantObject == null) {
                return this.handleSyncEvent(eventContext, itemSet);
            } else {
                Throwable thrownEx = null;
                try {
                    try {
                        // Both arguments are copied in one copyObjects call, so any object
                        // reachable from both eventContext and itemSet stays shared between the
                        // two copies.
                        Object[] copies = new Object[] {eventContext, itemSet};
                        copies = Util.copyObjects(copies, _orb());
                        eventContext = ((com.i2.srm.eis.engine.entities.EISEventContext) copies[0]);
                        itemSet = ((com.i2.srm.eis.engine.entities.EISItemSet) copies[1]);
                        // The returned Transport is copied too, so the caller doesn't hold a
                        // reference into the servant's objects.
                        return (Transport) Util.copyObject(((BusinessController) servantObject.servant).handleSyncEvent(eventContext,
                                                                                                                   itemSet),
                                                           _orb());
                    } catch (Throwable ex) {
                        thrownEx = ex;
                        Throwable $ex = (Throwable) Util.copyObject(thrownEx, _orb());
                        // EISException is the operation's declared application exception, so it
                        // reaches the caller unchanged; any other throwable is converted by
                        // Util.wrapException.
                        if ($ex instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                            throw ((com.i2.srm.eis.engine.errorhandler.EISException) $ex);
                        } else {
                            throw Util.wrapException($ex);
                        }
                    }
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
        } else {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream $in = null;
                    OutputStream $out;
                    try {
                        $out = (OutputStream) _request("handleSyncEvent", true);
                        // Arguments are written as values in declaration order and the server
                        // reads them back in that order, so the two writes must stay in this
                        // sequence.
                        $out.write_value(eventContext, (cachedEISEventContextClass != null ? cachedEISEventContextClass
                                                    : (cachedEISEventContextClass =
                                                           _BusinessController_Stub.loadClass("com.i2.srm.eis.engine.entities.EISEventContext"))));
                        $out.write_value(itemSet, (cachedEISItemSetClass != null ? cachedEISItemSetClass
                                                    : (cachedEISItemSetClass =
                                                           _BusinessController_Stub.loadClass("com.i2.srm.eis.engine.entities.EISItemSet"))));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        // Transport comes back as a value, so the reply yields a copy of the
                        // server's object rather than a reference to it.
                        Transport $result =
                            (Transport) $in.read_value((cachedTransportClass != null ? cachedTransportClass
                                                                                     : (cachedTransportClass =
                                                                                            _BusinessController_Stub.loadClass("com.i2.srm.eis.transports.Transport"))));
                        return $result;
                    } catch (ApplicationException __ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream();
                        String __id = $in.read_string();
                        // A reply carrying the EISException repository id is unmarshalled and
                        // rethrown as that type; the id string must match exactly what the server
                        // writes.
                        if (__id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")) {
                            throw (com.i2.srm.eis.engine.errorhandler.EISException) $in.read_value((cachedEISExceptionClass != null ? cachedEISExceptionClass
                                                                                                       : (cachedEISExceptionClass =
                                                                                                              _BusinessController_Stub.loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                        } else {
                            throw new UnexpectedException(__id);
                        }
                    } catch (RemarshalException __rm) {
                        // Retries with the same argument objects, so both values are marshalled
                        // again in the new request.
                        return this.handleSyncEvent(eventContext, itemSet);
                    } finally {
                        _releaseReply($in);
                    }
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public void handleAsyncEvent(com.i2.srm.eis.engine.entities.EISEventContext eventContext)
        throws com.i2.srm.eis.engine.errorhandler.EISException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject servantObject = _servant_preinvoke("handleAsyncEvent",
                                                        cachedBusinessControllerClass != null ? cachedBusinessControllerClass
                                                            : (cachedBusinessControllerClass =
                                                                   _BusinessController_Stub.loadClass("com.i2.srm.eis.engine.jobcontroller.BusinessController")));
            if (servantObject == null) {
                // Re-enters the method so that the locality check runs again from the top.
                this.handleAsyncEvent(eventContext);
            } else {
                Throwable thrownEx = null;
                try {
                    try {
                        // With a single argument, copyObject is enough; the copy replaces the
                        // parameter so the servant never sees the caller's instance.
                        eventContext = (com.i2.srm.eis.engine.entities.EISEventContext) Util.copyObject(eventContext, _orb());
                        ((BusinessController) servantObject.servant).handleAsyncEvent(eventContext);
                    } catch (Throwable ex) {
                        thrownEx = ex;
                        Throwable $ex = (Throwable) Util.copyObject(thrownEx, _orb());
                        if ($ex instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                            throw ((com.i2.srm.eis.engine.errorhandler.EISException) $ex);
                        } else {
                            throw Util.wrapException($ex);
                        }
                    }
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
        } else {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream $in = null;
                    org.omg.CORBA_2_3.portable.OutputStream $out;
                    try {
                        // This request is sent two-way (true), so the caller waits for the server
                        // to finish and can receive an EISException from it.
                        $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("handleAsyncEvent", true);
                        $out.write_value(eventContext, (cachedEISEventContextClass != null ? cachedEISEventContextClass
                                                    : (cachedEISEventContextClass =
                                                           _BusinessController_Stub.loadClass("com.i2.srm.eis.engine.entities.EISEventContext"))));
                        // There is no return value, so the reply stream is neither read nor kept;
                        // $in stays null unless an ApplicationException supplies one.
                        _invoke($out);
                        return;
                    } catch (ApplicationException __ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream();
                        String __id = $in.read_string();
                        if (__id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")) {
                            throw (com.i2.srm.eis.engine.errorhandler.EISException) $in.read_value((cachedEISExceptionClass != null ? cachedEISExceptionClass
                                                                                                       : (cachedEISExceptionClass =
                                                                                                              _BusinessController_Stub.loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                        } else {
                            throw new UnexpectedException(__id);
                        }
                    } catch (RemarshalException __rm) {
                        // The return after the retried call is required: without it, the finally
                        // block would complete and the loop would send the request once more.
                        this.handleAsyncEvent(eventContext);
                        return;
                    } finally {
                        _releaseReply($in);
                    }
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    // Lazily loaded classes used for marshalling and servant lookup.
    static Class cachedEJBHomeClass = null;
    /**
     * Each cache is null until the first call that needs it; concurrent first calls may each call
     * loadClass and store its result.
     */
    static Class cachedEJBObjectClass = null;
    static Class cachedRemoveExceptionClass = null;
    static Class cachedHandleClass = null;
    static Class cachedEISEventContextClass = null;
    static Class cachedEISExceptionClass = null;
    static Class cachedBusinessControllerClass = null;
    static Class cachedEISItemSetClass = null;
    static Class cachedTransportClass = null;

    /**
     * Class.forName here resolves the name through the class loader that defined this stub; a
     * missing class surfaces as a NoClassDefFoundError, an unchecked Error, so the conditional
     * expressions above need no checked exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
