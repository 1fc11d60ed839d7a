/*
 * Client-side proxy for an import business controller bean that sends each interface call either
 * over IIOP or straight to a servant in the same process. Every method first asks Util.isLocal: on
 * the remote path it opens a request, marshals the arguments, invokes and unmarshals the reply; on
 * the local path it brackets a direct servant call with _servant_preinvoke and
 * _servant_postinvoke, copying arguments, results and exceptions so callers keep pass-by-value
 * behaviour. Declared exceptions come back by matching a repository id, other server failures
 * become RemoteException subclasses, and a remarshal request makes the method call itself again.
 * The only shared state is the static id table.
 */
package com.i2.srm.eis.engine.jobcontroller;

import java.rmi.UnexpectedException;

/**
 * Each business method follows the same two-path pattern, so a change to one path usually has to
 * be mirrored in the other and in every sibling method.
 */
public class _ImportBusinessController_Stub extends javax.rmi.CORBA.Stub implements com.i2.srm.eis.engine.jobcontroller.ImportBusinessController
{
    // Repository ids of the remote interfaces this stub supports
    private static final String[] _type_ids = {
        "RMI:com.i2.srm.eis.engine.jobcontroller.ImportBusinessController:0000000000000000",
        "RMI:com.i2.srm.eis.engine.jobcontroller.BusinessController:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * The ORB's inherited type checks compare against these ids, so the most specific interface
     * comes first and each inherited remote interface follows it.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Remote path reads the home back as an object reference of the requested class; local path
     * asks the servant directly and copies the answer.
     */
    public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        // isLocal is true only when the target servant can be reached through the same ORB without
        // marshalling.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    // The second argument asks for a reply, so _invoke blocks until the server
                    // answers or fails.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBHome",true);
                    _in = _invoke(_out);
                    javax.ejb.EJBHome $result = (javax.ejb.EJBHome)_in.read_Object(javax.ejb.EJBHome.class);
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    // This method declares no application exceptions, so any user exception is
                    // reported as UnexpectedException carrying only its repository id.
                    _in = _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // The ORB signals with RemarshalException that the request must be sent again,
                    // so the method simply repeats itself; there is no retry counter here.
                    return getEJBHome();
                } finally {
                    // Runs on every exit, including the retry and the throws above, so the reply
                    // stream, if one was read, is handed back to the ORB.
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                // CORBA system exceptions are turned into the matching java.rmi exception types
                // that the interface declares.
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // A null result means the servant cannot be used in-process right now, so the call
            // restarts from the isLocal test.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome", javax.ejb.EJBObject.class);
            if (_so == null) {
               return getEJBHome();
            }
            try {
                // Copying the result keeps remote semantics: the caller gets its own object rather
                // than one the servant might still change.
                javax.ejb.EJBHome $result = (javax.ejb.EJBHome)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)_so.servant).getEJBHome(), _orb());
                return $result;
            } catch (java.lang.Throwable _ex) {
                // Exceptions are copied for the same reason, then passed through wrapException,
                // whose RemoteException result is thrown.
                Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                // Must pair with the successful preinvoke above, which is why it sits in finally.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Uses the CORBA_2_3 stream because a Handle is read as an abstract interface, which may
     * arrive either as an object reference or as a value.
     */
    public javax.ejb.Handle getHandle()
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_handle",true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    javax.ejb.Handle $result = (javax.ejb.Handle)_in.read_abstract_interface(javax.ejb.Handle.class);
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return getHandle();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle", javax.ejb.EJBObject.class);
            if (_so == null) {
               return getHandle();
            }
            try {
                javax.ejb.Handle $result = (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)_so.servant).getHandle(), _orb());
                return $result;
            } catch (java.lang.Throwable _ex) {
                Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The key's static type is Object, so it travels as a CORBA any and readAny rebuilds whatever
     * concrete type the server sent.
     */
    public Object getPrimaryKey()
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_primaryKey",true);
                    _in = _invoke(_out);
                    Object $result = javax.rmi.CORBA.Util.readAny(_in);
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", javax.ejb.EJBObject.class);
            if (_so == null) {
               return getPrimaryKey();
            }
            try {
                Object $result = javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)_so.servant).getPrimaryKey(), _orb());
                return $result;
            } catch (java.lang.Throwable _ex) {
                Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Although the method returns nothing, the request still waits for a reply, so server-side
     * EISException and system errors reach the caller.
     */
    public void handleAsyncEvent(com.i2.srm.eis.engine.entities.EISEventContext context)
        throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleAsyncEvent",true);
                    // The context is sent as a value type, so the server works on its own copy,
                    // never on the caller's object.
                    _out.write_value(context,com.i2.srm.eis.engine.entities.EISEventContext.class);
                    _invoke(_out);
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                    String _id = _in.read_string();
                    // This repository id marks the declared EISException; its body is then
                    // unmarshalled as a value and rethrown with its original type.
                    if(_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (com.i2.srm.eis.engine.errorhandler.EISException)_in.read_value(com.i2.srm.eis.engine.errorhandler.EISException.class);
                    else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // Void method, so the retried call's outcome is all that matters; control
                    // falls through to finally and then returns.
                    handleAsyncEvent( context);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            // The expected class is BusinessController because that is where the operation is
            // declared, unlike the EJBObject operations above.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("handleAsyncEvent", com.i2.srm.eis.engine.jobcontroller.BusinessController.class);
            if (_so == null) {
               handleAsyncEvent( context);
               return;
            }
            try {
                // The servant receives a copy, so changes it makes to the context stay invisible
                // to the caller, as they would over the wire.
                com.i2.srm.eis.engine.entities.EISEventContext contextCopy = (com.i2.srm.eis.engine.entities.EISEventContext)javax.rmi.CORBA.Util.copyObject(context, _orb());
                ((com.i2.srm.eis.engine.jobcontroller.BusinessController)_so.servant).handleAsyncEvent(contextCopy);
                return;
            } catch (java.lang.Throwable _ex) {
                Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                // Only the declared checked exception is rethrown unchanged; anything else goes
                // through wrapException.
                if (_exCopy instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                    throw (com.i2.srm.eis.engine.errorhandler.EISException)_exCopy;
                }
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends context then set in that order as value types and reads the returned Transport as a
     * value; the server must unmarshal in the same order.
     */
    public com.i2.srm.eis.transports.Transport handleSyncEvent(com.i2.srm.eis.engine.entities.EISEventContext context, com.i2.srm.eis.engine.entities.EISItemSet set)
        throws com.i2.srm.eis.engine.errorhandler.EISException, java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleSyncEvent",true);
                    _out.write_value(context,com.i2.srm.eis.engine.entities.EISEventContext.class);
                    _out.write_value(set,com.i2.srm.eis.engine.entities.EISItemSet.class);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    com.i2.srm.eis.transports.Transport $result = (com.i2.srm.eis.transports.Transport)_in.read_value(com.i2.srm.eis.transports.Transport.class);
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                    String _id = _in.read_string();
                    // Same EISException id check as in handleAsyncEvent; any other user exception
                    // id is reported as UnexpectedException.
                    if(_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (com.i2.srm.eis.engine.errorhandler.EISException)_in.read_value(com.i2.srm.eis.engine.errorhandler.EISException.class);
                    else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return handleSyncEvent( context, set);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("handleSyncEvent", com.i2.srm.eis.engine.jobcontroller.BusinessController.class);
            if (_so == null) {
               return handleSyncEvent( context, set);
            }
            try {
                // copyObjects copies both arguments in one pass, so an object reachable from both
                // context and set stays shared in the copies, just as one marshalling stream would
                // keep it.
                Object[] _args = {context, set};
                _args = javax.rmi.CORBA.Util.copyObjects(_args,_orb());
                // The parameters are reassigned to the copies so the servant never sees the
                // caller's originals.
                context = (com.i2.srm.eis.engine.entities.EISEventContext)_args[0];
                set = (com.i2.srm.eis.engine.entities.EISItemSet)_args[1];
                // The returned transport is copied too, keeping the servant's instance apart from
                // the caller's.
                com.i2.srm.eis.transports.Transport $result = (com.i2.srm.eis.transports.Transport)javax.rmi.CORBA.Util.copyObject(((com.i2.srm.eis.engine.jobcontroller.BusinessController)_so.servant).handleSyncEvent(context, set), _orb());
                return $result;
            } catch (java.lang.Throwable _ex) {
                Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                if (_exCopy instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                    throw (com.i2.srm.eis.engine.errorhandler.EISException)_exCopy;
                }
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Remote path writes the other bean as a remote object reference and reads back a single
     * boolean.
     */
    public boolean isIdentical(javax.ejb.EJBObject object)
        throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("isIdentical",true);
                    // writeRemoteObject marshals a remote reference rather than a value, which is
                    // what comparing bean identity needs.
                    javax.rmi.CORBA.Util.writeRemoteObject(_out,object);
                    _in = _invoke(_out);
                    boolean $result = _in.read_boolean();
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    return isIdentical( object);
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical", javax.ejb.EJBObject.class);
            if (_so == null) {
               return isIdentical( object);
            }
            try {
                // The argument is copied like every other local-path argument before the servant
                // compares it.
                javax.ejb.EJBObject objectCopy = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(object, _orb());
                boolean $result = ((javax.ejb.EJBObject)_so.servant).isIdentical(objectCopy);
                return $result;
            } catch (java.lang.Throwable _ex) {
                Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Remote path has no arguments and no result; only the declared RemoveException needs special
     * decoding.
     */
    public void remove()
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("remove",true);
                    _invoke(_out);
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
                    String _id = _in.read_string();
                    // This repository id marks the declared RemoveException; any other id becomes
                    // UnexpectedException.
                    if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException)_in.read_value(javax.ejb.RemoveException.class);
                    else {
                        throw new UnexpectedException(_id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // Retry for a remarshal request; as a void call it falls through after the
                    // nested attempt completes.
                    remove();
                } finally {
                    _releaseReply(_in);
                }
            } catch (org.omg.CORBA.SystemException _ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(_ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove", javax.ejb.EJBObject.class);
            if (_so == null) {
               remove();
               return;
            }
            try {
                ((javax.ejb.EJBObject)_so.servant).remove();
                return;
            } catch (java.lang.Throwable _ex) {
                Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
                // RemoveException is declared, so it reaches the caller unwrapped; other
                // throwables go through wrapException.
                if (_exCopy instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException)_exCopy;
                }
                throw javax.rmi.CORBA.Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
}
