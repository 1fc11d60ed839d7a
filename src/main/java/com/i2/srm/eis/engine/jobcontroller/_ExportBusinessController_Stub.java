/*
 * Client-side proxy for a remote export business controller that lets callers send events and run
 * the standard EJB object operations through RMI-IIOP. Each method first asks `Util.isLocal`
 * whether the target servant is in the same ORB. On the remote path it writes arguments into a
 * request, invokes it and reads the reply, turning exception replies into Java exceptions. On the
 * local path it brackets a direct servant call with `_servant_preinvoke`/`_servant_postinvoke` and
 * copies arguments, results and exceptions so neither side shares mutable state. Both paths share
 * the lazily filled static `Class` fields at the bottom.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.engine.entities.EISEventContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.transports.Transport;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

// RMI-IIOP client stub: remote calls go through the ORB, co-located calls go straight to the servant.
public class _ExportBusinessController_Stub extends javax.rmi.CORBA.Stub
    implements com.i2.srm.eis.engine.jobcontroller.ExportBusinessController
{
    /**
     * Repository ids of the interfaces this reference claims to support, returned by `_ids`; the
     * ORB compares them when narrowing or type-checking the reference.
     */
    private static final String[] _type_ids = {
        "RMI:com.i2.srm.eis.engine.jobcontroller.ExportBusinessController:0000000000000000", 
        "RMI:com.i2.srm.eis.engine.jobcontroller.BusinessController:0000000000000000", 
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };
    
    public _ExportBusinessController_Stub()
    {
    }
    
    public String[] _ids()
    {
        return _type_ids;
    }
    /**
     * Resolves a class by name for the cached `Class` fields, rethrowing a lookup failure as
     * `NoClassDefFoundError` so callers need not handle a checked exception.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Remote path: sends the `_get_EJBHome` attribute request and reads the home back as an object
     * reference; local path: asks the servant directly and copies the result.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        // `isLocal` is true only when a servant for this reference lives in the same ORB, so the
        // branch picks between marshalling and a direct call.
        if(!Util.isLocal(this))
        {
            try
            {
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained, normal or exceptional.
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // The `true` flag asks for a response, so `_invoke` blocks until a reply or
                    // exception arrives.
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_EJBHome", true);
                    _is = _invoke(_os);
                    // The `Class` argument is resolved once and cached in the static field; later
                    // calls reuse it without `Class.forName`.
                    EJBHome home = (EJBHome)_is.read_Object(class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
                    return home;
                }
                catch(ApplicationException ex)
                {
                    // An application exception reply begins with the exception's repository id;
                    // this operation declares none, so any id becomes an `UnexpectedException`.
                    _is = ex.getInputStream();
                    String _id = _is.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException ex)
                {
                    // The ORB signals that the request must be sent again, for example after a
                    // location forward; calling the method anew rebuilds the request against the
                    // updated target.
                    return getEJBHome();
                }
                finally
                {
                    // Releases the reply stream back to the ORB on every exit from the inner try,
                    // including the retry and exception paths.
                    _releaseReply(_is);
                }
            }
            catch(SystemException s)
            {
                // CORBA system exceptions are converted to a Java `RemoteException` subtype so
                // callers see only the declared exception types.
                throw Util.mapSystemException(s);
            }
        } else
        {
            // Obtains the servant for a direct call; the expected type is `EJBObject` because this
            // operation belongs to that interface.
            ServantObject servantObject = _servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
            // A null servant means local dispatch cannot be used right now; calling again
            // re-evaluates `isLocal` and may fall back to the remote path.
            if(servantObject == null)
                return getEJBHome();
            try
            {
                // Copying the returned reference keeps pass-by-value semantics, so the caller gets
                // the same kind of object it would receive over the wire.
                EJBHome home = (EJBHome)Util.copyObject(((EJBObject)servantObject.servant).getEJBHome(), _orb());
                return home;
            }
            catch(Throwable ex)
            {
                // The exception is copied before being thrown so the caller cannot alter state
                // held by the servant; `wrapException` maps it to a `RemoteException` or rethrows
                // unchecked errors.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Same two-path pattern as `getEJBHome`, for the `_get_handle` attribute.
     */
    public Handle getHandle()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_handle", true);
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    // A `Handle` may arrive either as an object reference or as a serialized
                    // value, so it is read as an abstract interface, which needs the CORBA 2.3
                    // input stream cast above.
                    Handle handle = (Handle)_is.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
                    return handle;
                }
                catch(ApplicationException ex)
                {
                    _is = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String _id = _is.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException ex)
                {
                    return getHandle();
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            catch(SystemException s)
            {
                throw Util.mapSystemException(s);
            }
        } else
        {
            ServantObject servantObject = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
            if(servantObject == null)
                return getHandle();
            try
            {
                Handle handle = (Handle)Util.copyObject(((EJBObject)servantObject.servant).getHandle(), _orb());
                return handle;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Same two-path pattern, for the `_get_primaryKey` attribute.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_primaryKey", true);
                    _is = _invoke(_os);
                    // The key's static type is `Object`, so it travels as a CORBA `any` and is
                    // unmarshalled with `readAny` rather than a typed read.
                    Object primaryKey = Util.readAny(_is);
                    return primaryKey;
                }
                catch(ApplicationException ex)
                {
                    _is = ex.getInputStream();
                    String _id = _is.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException ex)
                {
                    return getPrimaryKey();
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            catch(SystemException s)
            {
                throw Util.mapSystemException(s);
            }
        } else
        {
            ServantObject servantObject = _servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
            if(servantObject == null)
                return getPrimaryKey();
            try
            {
                Object primaryKey = Util.copyObject(((EJBObject)servantObject.servant).getPrimaryKey(), _orb());
                return primaryKey;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Sends an event context with no result; the only declared application exception is
     * `EISException`.
     */
    public void handleAsyncEvent(EISEventContext context)
        throws EISException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleAsyncEvent", true);
                    // The context is marshalled by value, so the server works on its own copy and
                    // changes made there are not seen by the caller.
                    _os.write_value(context, class$com$i2$srm$eis$engine$entities$EISEventContext != null ? class$com$i2$srm$eis$engine$entities$EISEventContext : (class$com$i2$srm$eis$engine$entities$EISEventContext = class$("com.i2.srm.eis.engine.entities.EISEventContext")));
                    _invoke(_os);
                    return;
                }
                catch(ApplicationException ex)
                {
                    // `_is` stays null on success because no reply body is read; it is assigned
                    // here only so the finally block can release the exception stream.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String _id = _is.read_string();
                    // Only this repository id is unmarshalled back into an `EISException`; every
                    // other id becomes `UnexpectedException`.
                    if(_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (EISException)_is.read_value(class$com$i2$srm$eis$engine$errorhandler$EISException != null ? class$com$i2$srm$eis$engine$errorhandler$EISException : (class$com$i2$srm$eis$engine$errorhandler$EISException = class$("com.i2.srm.eis.engine.errorhandler.EISException")));
                    else
                        throw new UnexpectedException(_id);
                }
                catch(RemarshalException ex)
                {
                    // The retry resends the same context; the call returns normally once the
                    // resent request succeeds.
                    handleAsyncEvent(context);
                    return;
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            catch(SystemException s)
            {
                throw Util.mapSystemException(s);
            }
        } else
        {
            // The servant is requested as `BusinessController`, the interface that declares the
            // event methods, not as the export subtype.
            ServantObject servantObject = _servant_preinvoke("handleAsyncEvent", class$com$i2$srm$eis$engine$jobcontroller$BusinessController != null ? class$com$i2$srm$eis$engine$jobcontroller$BusinessController : (class$com$i2$srm$eis$engine$jobcontroller$BusinessController = class$("com.i2.srm.eis.engine.jobcontroller.BusinessController")));
            if(servantObject == null)
            {
                handleAsyncEvent(context);
                return;
            }
            try
            {
                // The servant receives a copy so changes it makes to the context do not leak back
                // into the caller's object, matching the remote behaviour.
                EISEventContext contextCopy = (EISEventContext)Util.copyObject(context, _orb());
                ((BusinessController)servantObject.servant).handleAsyncEvent(contextCopy);
                return;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                // The declared checked exception is rethrown as is; anything else is wrapped so
                // the method's throws clause still holds.
                if(exCopy instanceof EISException)
                    throw (EISException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Sends an event context plus an item set and returns the `Transport` the servant produces, by
     * value in both directions.
     */
    public Transport handleSyncEvent(EISEventContext context, EISItemSet itemSet)
        throws EISException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleSyncEvent", true);
                    _os.write_value(context, class$com$i2$srm$eis$engine$entities$EISEventContext != null ? class$com$i2$srm$eis$engine$entities$EISEventContext : (class$com$i2$srm$eis$engine$entities$EISEventContext = class$("com.i2.srm.eis.engine.entities.EISEventContext")));
                    // Arguments are written in the same order the server reads them: context
                    // first, then item set.
                    _os.write_value(itemSet, class$com$i2$srm$eis$engine$entities$EISItemSet != null ? class$com$i2$srm$eis$engine$entities$EISItemSet : (class$com$i2$srm$eis$engine$entities$EISItemSet = class$("com.i2.srm.eis.engine.entities.EISItemSet")));
                    // The reply stream is cast to the CORBA 2.3 type because `read_value` with a
                    // class argument exists only there.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    Transport transport = (Transport)_is.read_value(class$com$i2$srm$eis$transports$Transport != null ? class$com$i2$srm$eis$transports$Transport : (class$com$i2$srm$eis$transports$Transport = class$("com.i2.srm.eis.transports.Transport")));
                    return transport;
                }
                catch(ApplicationException ex)
                {
                    _is = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String _id = _is.read_string();
                    // Same id check as `handleAsyncEvent`: only the `EISException` id is rebuilt
                    // as that type.
                    if(_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (EISException)_is.read_value(class$com$i2$srm$eis$engine$errorhandler$EISException != null ? class$com$i2$srm$eis$engine$errorhandler$EISException : (class$com$i2$srm$eis$engine$errorhandler$EISException = class$("com.i2.srm.eis.engine.errorhandler.EISException")));
                    else
                        throw new UnexpectedException(_id);
                }
                catch(RemarshalException ex)
                {
                    // The retry resends both original arguments and returns whatever the resent
                    // call returns.
                    return handleSyncEvent(context, itemSet);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            catch(SystemException s)
            {
                throw Util.mapSystemException(s);
            }
        } else
        {
            ServantObject servantObject = _servant_preinvoke("handleSyncEvent", class$com$i2$srm$eis$engine$jobcontroller$BusinessController != null ? class$com$i2$srm$eis$engine$jobcontroller$BusinessController : (class$com$i2$srm$eis$engine$jobcontroller$BusinessController = class$("com.i2.srm.eis.engine.jobcontroller.BusinessController")));
            if(servantObject == null)
                return handleSyncEvent(context, itemSet);
            try
            {
                // Both arguments are copied in one call so any object reachable from both stays
                // shared in the copies; for example, an item referenced by the context and by the
                // item set maps to one copied item, not two.
                Object copies[] = Util.copyObjects(new Object[] {
                    context, itemSet
                }, _orb());
                EISEventContext contextCopy = (EISEventContext)copies[0];
                EISItemSet itemSetCopy = (EISItemSet)copies[1];
                // The returned transport is copied as well, so the caller never holds an object
                // the servant may still modify.
                Transport transport = (Transport)Util.copyObject(((BusinessController)servantObject.servant).handleSyncEvent(contextCopy, itemSetCopy), _orb());
                return transport;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof EISException)
                    throw (EISException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Asks the target whether it and the given EJB object refer to the same bean; the argument
     * travels as a remote reference, not a copy of its state.
     */
    public boolean isIdentical(EJBObject object)
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _os = _request("isIdentical", true);
                    // `writeRemoteObject` writes the argument as an object reference, so the
                    // server compares references to beans rather than serialized contents.
                    Util.writeRemoteObject(_os, object);
                    _is = _invoke(_os);
                    boolean identical = _is.read_boolean();
                    return identical;
                }
                catch(ApplicationException ex)
                {
                    _is = ex.getInputStream();
                    String _id = _is.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(RemarshalException ex)
                {
                    return isIdentical(object);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            catch(SystemException s)
            {
                throw Util.mapSystemException(s);
            }
        } else
        {
            ServantObject servantObject = _servant_preinvoke("isIdentical", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
            if(servantObject == null)
                return isIdentical(object);
            try
            {
                // Even on the local path the argument is copied, so the servant sees the same kind
                // of value it would get remotely.
                EJBObject objectCopy = (EJBObject)Util.copyObject(object, _orb());
                boolean identical = ((EJBObject)servantObject.servant).isIdentical(objectCopy);
                return identical;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Asks the target bean to remove itself; `RemoveException` is the only declared application
     * exception.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _os = _request("remove", true);
                    _invoke(_os);
                    return;
                }
                catch(ApplicationException ex)
                {
                    _is = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String _id = _is.read_string();
                    // The id check maps this repository id back to `RemoveException`; any other id
                    // becomes `UnexpectedException`.
                    if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException)_is.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
                    else
                        throw new UnexpectedException(_id);
                }
                catch(RemarshalException ex)
                {
                    remove();
                    return;
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            catch(SystemException s)
            {
                throw Util.mapSystemException(s);
            }
        } else
        {
            // No argument or result is copied on this path because `remove` has neither; only
            // exceptions are copied.
            ServantObject servantObject = _servant_preinvoke("remove", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
            if(servantObject == null)
            {
                remove();
                return;
            }
            try
            {
                ((EJBObject)servantObject.servant).remove();
                return;
            }
            catch(Throwable ex)
            {
                // `RemoveException` is the only checked exception rethrown unchanged; everything
                // else goes through `wrapException`.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof RemoveException)
                    throw (RemoveException)exCopy;
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Cache fields filled on first use by the ternary expressions above; each starts null and is
     * set through `class$`, so a concurrent first use may resolve the same class twice with the
     * same result.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$com$i2$srm$eis$engine$entities$EISEventContext;
    static Class class$com$i2$srm$eis$engine$errorhandler$EISException;
    static Class class$com$i2$srm$eis$engine$jobcontroller$BusinessController;
    static Class class$com$i2$srm$eis$engine$entities$EISItemSet;
    static Class class$com$i2$srm$eis$transports$Transport;
}
