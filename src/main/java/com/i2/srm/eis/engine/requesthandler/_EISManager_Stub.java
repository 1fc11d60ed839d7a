/*
 * Forwards every EISManager and EJBObject call to the bean behind this reference, either straight
 * to a servant in the same ORB or as a marshalled IIOP request. Each method runs the same loop:
 * when Util.isLocal reports the target is collocated, arguments are copied, the servant is called
 * between _servant_preinvoke and _servant_postinvoke, and results and exceptions are copied back.
 * Otherwise a request is built with _request, arguments are written in declaration order, _invoke
 * sends it, and the reply is read or turned into the declared checked exception. Class objects for
 * marshalling are shared across all methods through lazily filled static fields resolved by
 * loadClass.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISRequestContext;
import com.i2.srm.eis.engine.errorhandler.EISException;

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
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

// RMI-IIOP client stub for the EISManager remote interface.
public class _EISManager_Stub extends Stub
                              implements com.i2.srm.eis.engine.requesthandler.EISManager {

    /**
     * Repository IDs the ORB reports for this reference, most derived type first, then the
     * EJBObject base type; both are needed so the reference narrows to either interface.
     */
    private static final String[] _type_ids = {
        "RMI:com.i2.srm.eis.engine.requesthandler.EISManager:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the static array itself, so every caller sees the same two IDs in the same order.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * Sends one page of import data with its event name and job ID and returns the server's String
     * reply. Like every method here it can end only by returning or throwing; EISException is the
     * only checked application exception it rebuilds, and anything else from the server reaches
     * the caller as a RemoteException subtype.
     */
    public String appendDataImportPage(EISRequestContext context, String eventName, String eventXML, String jobID) throws EISException, RemoteException {
        // The loop exists only so a RemarshalException can rebuild and resend the whole request; a
        // new iteration also rechecks whether the target has become local.
        while (true) {
            // True when the object reference points into this ORB, so the call can skip
            // marshalling and go straight to the servant.
            if (Util.isLocal(this)) {
                // Passes the expected servant type so the ORB can refuse local dispatch; the Class
                // object is looked up once and then reused from the static field.
                ServantObject so = _servant_preinvoke("appendDataImportPage", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                // A null servant means local dispatch was refused, so the method calls itself and
                // restarts the whole decision from the top.
                if (so == null) return appendDataImportPage(context, eventName, eventXML, jobID);
                try {
                    // Copying all four arguments in one call keeps RMI pass-by-value semantics
                    // while preserving any sharing between them, so the servant cannot change
                    // objects the caller still holds.
                    Object[] args = Util.copyObjects(new Object[] { context, eventName, eventXML, jobID }, _orb());
                    context = ((EISRequestContext)args[0]);
                    eventName = ((String)args[1]);
                    eventXML = ((String)args[2]);
                    jobID = ((String)args[3]);
                    // The String result is returned without a copy, unlike the object results of
                    // processApplicationOutbound and the EJBObject accessors.
                    String $result = ((EISManager)so.servant).appendDataImportPage(context, eventName, eventXML, jobID);
                    return $result;
                }
                catch (Throwable ex) {
                    // The thrown object is copied too, so the caller gets its own instance just as
                    // it would after a remote call.
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    // Only the declared checked exception is rethrown as itself; every other
                    // throwable is handed to Util.wrapException and the RemoteException it returns
                    // is thrown instead.
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    // Must run on every exit, including exceptions, to pair with the successful
                    // _servant_preinvoke above.
                    _servant_postinvoke(so);
                }
            }
            // Reached only when the target is not local; a CORBA SystemException from any step
            // inside is mapped at the outer catch.
            try {
                InputStream in = null;
                try {
                    // The true flag asks for a reply; the returned stream is cast to the CORBA_2_3
                    // type because write_value and read_value live there.
                    OutputStream out = (OutputStream)_request("appendDataImportPage", true);
                    // Arguments must be written in exactly the order the server reads them:
                    // context, eventName, eventXML, jobID. Reordering these writes would make the
                    // server read the wrong values.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(eventName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(eventXML, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    // _invoke has already sent the request and returned the normal reply stream;
                    // the String result is read back as a value of class String.
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    // An application exception reply starts with the repository ID of the thrown
                    // type, which decides how the rest of the stream is read.
                    String id = in.read_string();
                    // For example, when the server throws EISException the reply ID equals this
                    // string, so the following value is unmarshalled as EISException and thrown
                    // with its declared type.
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    // Any other ID, say one naming an undeclared exception, surfaces as
                    // UnexpectedException whose message is that ID.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    // The ORB asks for the request to be marshalled again, for example after the
                    // target moved; the finally releases the old reply first, then the loop starts
                    // over.
                    continue;
                }
                finally {
                    // Releases the reply stream on success, on an application exception and before
                    // a remarshal, so no reply is left open.
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                // Converts the CORBA system exception into the RemoteException the method
                // declares; Util.mapSystemException returns it and this line throws it.
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Asks the server for a permission verdict on the given context and returns the boolean reply.
     * It takes an EISContext, not the EISRequestContext the other EIS calls send, so it marshals
     * with a different Class object.
     */
    public boolean checkPermission(EISContext context) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("checkPermission", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return checkPermission(context);
                try {
                    // With a single argument, copyObject is used instead of copyObjects; the
                    // boolean result needs no copy because it is a primitive.
                    context = ((EISContext)Util.copyObject(context, _orb()));
                    boolean $result = ((EISManager)so.servant).checkPermission(context);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("checkPermission", true);
                    // Written as a value of EISContext; the server must read the same type for the
                    // request to decode.
                    out.write_value(context, (contextClass != null ? contextClass : (contextClass = loadClass("com.i2.srm.eis.engine.entities.EISContext"))));
                    in = (InputStream)_invoke(out);
                    // A boolean result is read as a plain CORBA boolean, not as a value type, so
                    // no Class object is needed.
                    boolean $result = in.read_boolean();
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Fetches the next page of a running export identified by jobID and returns it as a String;
     * the context travels with every call.
     */
    public String getDataExportNextPage(EISRequestContext context, String jobID) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("getDataExportNextPage", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return getDataExportNextPage(context, jobID);
                try {
                    // Both arguments are copied together so the servant works on its own copies of
                    // the context and job ID.
                    Object[] args = Util.copyObjects(new Object[] { context, jobID }, _orb());
                    context = ((EISRequestContext)args[0]);
                    jobID = ((String)args[1]);
                    String $result = ((EISManager)so.servant).getDataExportNextPage(context, jobID);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("getDataExportNextPage", true);
                    // Context goes first and jobID second; the server reads them in that same
                    // order.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    // The String reply is cast straight from read_value; a reply of another class
                    // would fail here with a ClassCastException.
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Maps the getEJBHome accessor to the IIOP attribute read _get_EJBHome, as the Java to IDL
     * mapping names a getter. The local check uses the EJBObject class because this method is
     * declared on that interface.
     */
    public EJBHome getEJBHome() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return getEJBHome();
                try {
                    // The home reference returned by the servant is copied before it is handed
                    // back, matching what a remote caller would receive.
                    EJBHome $result = ((EJBHome)Util.copyObject(((EJBObject)so.servant).getEJBHome(), _orb()));
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    // getEJBHome declares no application exception, so every servant throwable
                    // takes the wrap path.
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                // The base CORBA stream type suffices here because read_Object is defined there
                // and no value type is read.
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    in = _invoke(_request("_get_EJBHome", true));
                    // Reads an object reference and turns it into a stub for EJBHome, using the
                    // Class object to pick the stub type.
                    EJBHome $result = (EJBHome)in.read_Object((ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    // With no declared application exception, any ID in an exception reply ends as
                    // UnexpectedException.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Maps a request name to an event type String on the server. It declares only RemoteException,
     * so no EIS exception is ever rebuilt on either path.
     */
    public String getEventType(String requestName) throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("getEventType", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return getEventType(requestName);
                try {
                    // requestName goes to the servant without a copy, and the String result comes
                    // back the same way.
                    String $result = ((EISManager)so.servant).getEventType(requestName);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("getEventType", true);
                    // The only argument, sent as a String value.
                    out.write_value(requestName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // No exception ID is checked at all; every application exception becomes
                    // UnexpectedException with its ID as message.
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Reads the bean's Handle through the _get_handle attribute operation of EJBObject.
     */
    public Handle getHandle() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_handle", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return getHandle();
                try {
                    // The Handle is copied before return, so the caller does not share the
                    // servant's instance.
                    Handle $result = ((Handle)Util.copyObject(((EJBObject)so.servant).getHandle(), _orb()));
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                // The CORBA_2_3 stream is kept here because read_abstract_interface, unlike
                // read_Object, is defined only on that type.
                InputStream in = null;
                try {
                    in = (InputStream)_invoke(_request("_get_handle", true));
                    // The Handle is read as an abstract interface, so the reply may carry either
                    // an object reference or a value; the Class object names the expected Java
                    // type.
                    Handle $result = (Handle)in.read_abstract_interface((handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Reads the bean's primary key through the _get_primaryKey attribute operation; the key is
     * typed only as Object.
     */
    public Object getPrimaryKey() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return getPrimaryKey();
                try {
                    // The key object is copied before return, as for any non-primitive local
                    // result.
                    Object $result = Util.copyObject(((EJBObject)so.servant).getPrimaryKey(), _orb());
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    in = _invoke(_request("_get_primaryKey", true));
                    // A Java Object result travels as a CORBA any, so Util.readAny decodes both
                    // its type and its value.
                    Object $result = Util.readAny(in);
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Starts an export from the given request data and returns the server's String reply.
     */
    public String initiateDataExport(EISRequestContext context, String requestData) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("initiateDataExport", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return initiateDataExport(context, requestData);
                try {
                    // The context and request data are copied as one array so the servant cannot
                    // alter the caller's objects.
                    Object[] args = Util.copyObjects(new Object[] { context, requestData }, _orb());
                    context = ((EISRequestContext)args[0]);
                    requestData = ((String)args[1]);
                    String $result = ((EISManager)so.servant).initiateDataExport(context, requestData);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("initiateDataExport", true);
                    // Context first, then requestData; the server must read them in the same
                    // order.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(requestData, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only the EIS exception ID is rebuilt as EISException; any other ID falls
                    // through to UnexpectedException.
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Asks whether another EJBObject refers to the same bean as this one, returning the server's
     * boolean answer.
     */
    public boolean isIdentical(EJBObject other) throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("isIdentical", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return isIdentical(other);
                try {
                    // The other reference is copied with the ORB before the servant compares it,
                    // as every local argument is.
                    other = ((EJBObject)Util.copyObject(other, _orb()));
                    boolean $result = ((EJBObject)so.servant).isIdentical(other);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // The base output stream type suffices because the argument is written as an
                    // object reference, not as a value.
                    org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
                    // Util.writeRemoteObject writes the EJBObject as an object reference, so the
                    // server compares references rather than a serialized copy.
                    Util.writeRemoteObject(out, other);
                    in = _invoke(out);
                    // Like checkPermission, the boolean answer is read directly from the reply.
                    boolean $result = in.read_boolean();
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Passes inbound data of a named application type to the server and returns its String reply.
     */
    public String processApplicationInbound(EISRequestContext context, String applicationType, String requestData) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("processApplicationInbound", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return processApplicationInbound(context, applicationType, requestData);
                try {
                    // The three arguments are copied in a single call, keeping any sharing between
                    // them.
                    Object[] args = Util.copyObjects(new Object[] { context, applicationType, requestData }, _orb());
                    context = ((EISRequestContext)args[0]);
                    applicationType = ((String)args[1]);
                    requestData = ((String)args[2]);
                    String $result = ((EISManager)so.servant).processApplicationInbound(context, applicationType, requestData);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("processApplicationInbound", true);
                    // Order of writes: context, applicationType, requestData; the server reads
                    // them in the same sequence.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(applicationType, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(requestData, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Rebuilds EISException when the reply names it; any other exception type
                    // reaches the caller as UnexpectedException.
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Sends an EISItemSet for a named application and gets back an EISItemSet. This is the only
     * EIS call whose result is an object value rather than a String or boolean.
     */
    public EISItemSet processApplicationOutbound(EISRequestContext context, String applicationName, EISItemSet itemSet) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("processApplicationOutbound", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return processApplicationOutbound(context, applicationName, itemSet);
                try {
                    // itemSet is copied with the other arguments, so the servant cannot change the
                    // caller's set.
                    Object[] args = Util.copyObjects(new Object[] { context, applicationName, itemSet }, _orb());
                    context = ((EISRequestContext)args[0]);
                    applicationName = ((String)args[1]);
                    itemSet = ((EISItemSet)args[2]);
                    // Unlike the String results, the returned item set is copied too, so caller
                    // and servant never hold the same EISItemSet.
                    EISItemSet $result = ((EISItemSet)Util.copyObject(((EISManager)so.servant).processApplicationOutbound(context, applicationName, itemSet), _orb()));
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("processApplicationOutbound", true);
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(applicationName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    // The item set is written as a value of EISItemSet, the same Class object used
                    // to read the result below.
                    out.write_value(itemSet, (itemSetClass != null ? itemSetClass : (itemSetClass = loadClass("com.i2.srm.eis.engine.entities.EISItemSet"))));
                    in = (InputStream)_invoke(out);
                    // Reads the reply as an EISItemSet value; the cast fails if the server sends
                    // another class.
                    EISItemSet $result = (EISItemSet)in.read_value((itemSetClass != null ? itemSetClass : (itemSetClass = loadClass("com.i2.srm.eis.engine.entities.EISItemSet"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Sends a publish request with its parameters and returns the server's String reply.
     */
    public String processApplicationPublish(EISRequestContext context, String request, String parameters) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("processApplicationPublish", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return processApplicationPublish(context, request, parameters);
                try {
                    // All three arguments are copied together before the servant sees them.
                    Object[] args = Util.copyObjects(new Object[] { context, request, parameters }, _orb());
                    context = ((EISRequestContext)args[0]);
                    request = ((String)args[1]);
                    parameters = ((String)args[2]);
                    String $result = ((EISManager)so.servant).processApplicationPublish(context, request, parameters);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("processApplicationPublish", true);
                    // Written in the order context, request, parameters, matching the server's
                    // reads.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(request, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(parameters, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only EISException is rebuilt from an exception reply; every other ID becomes
                    // UnexpectedException.
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Runs an import for the named event and job and returns the server's String reply.
     */
    public String processDataImport(EISRequestContext context, String eventName, String jobID) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("processDataImport", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return processDataImport(context, eventName, jobID);
                try {
                    // Arguments are copied as one array, the same as the other multi-argument EIS
                    // calls.
                    Object[] args = Util.copyObjects(new Object[] { context, eventName, jobID }, _orb());
                    context = ((EISRequestContext)args[0]);
                    eventName = ((String)args[1]);
                    jobID = ((String)args[2]);
                    String $result = ((EISManager)so.servant).processDataImport(context, eventName, jobID);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("processDataImport", true);
                    // The context is written first, then eventName, then jobID, which is the order
                    // the server reads them.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(eventName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // A matching ID rebuilds EISException from the rest of the reply stream.
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Sends a named inbound request with its data and returns the String reply.
     */
    public String processRequestInbound(EISRequestContext context, String requestName, String requestData) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("processRequestInbound", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return processRequestInbound(context, requestName, requestData);
                try {
                    // Copies context, requestName and requestData together so the servant gets its
                    // own copies.
                    Object[] args = Util.copyObjects(new Object[] { context, requestName, requestData }, _orb());
                    context = ((EISRequestContext)args[0]);
                    requestName = ((String)args[1]);
                    requestData = ((String)args[2]);
                    String $result = ((EISManager)so.servant).processRequestInbound(context, requestName, requestData);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("processRequestInbound", true);
                    // Write order is context, requestName, requestData; changing it would break
                    // decoding on the server.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(requestName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(requestData, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // EISException is the only exception rebuilt; other IDs become
                    // UnexpectedException.
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Sends a named outbound request with its data and returns the String reply; its marshalling
     * matches processRequestInbound, only the operation name differs.
     */
    public String processRequestOutbound(EISRequestContext context, String requestName, String requestData) throws EISException, RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("processRequestOutbound", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return processRequestOutbound(context, requestName, requestData);
                try {
                    // The three arguments are copied in one call before the servant runs.
                    Object[] args = Util.copyObjects(new Object[] { context, requestName, requestData }, _orb());
                    context = ((EISRequestContext)args[0]);
                    requestName = ((String)args[1]);
                    requestData = ((String)args[2]);
                    String $result = ((EISManager)so.servant).processRequestOutbound(context, requestName, requestData);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if (exCopy instanceof EISException) throw (EISException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("processRequestOutbound", true);
                    // Same write order as the inbound call: context, requestName, requestData.
                    out.write_value(context, (requestContextClass != null ? requestContextClass : (requestContextClass = loadClass("com.i2.srm.eis.engine.entities.EISRequestContext"))));
                    out.write_value(requestName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(requestData, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Rebuilds EISException on a matching ID; every other ID ends as
                    // UnexpectedException.
                    if (((id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0")))) throw (EISException)in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Asks the server to refresh the cache selected by cacheType and returns its boolean answer;
     * it declares no EIS exception.
     */
    public boolean refreshCache(int cacheType) throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("refreshCache", (managerClass != null ? managerClass : (managerClass = loadClass("com.i2.srm.eis.engine.requesthandler.EISManager"))));
                if (so == null) return refreshCache(cacheType);
                try {
                    // The int argument is a primitive, so the local path passes it straight to the
                    // servant with no copy.
                    boolean $result = ((EISManager)so.servant).refreshCache(cacheType);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("refreshCache", true);
                    // A Java int maps to a 32-bit IDL long, so for example a cacheType of 3 goes
                    // out as one 4-byte long with the value 3.
                    out.write_long(cacheType);
                    in = _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    /**
     * Removes the bean through EJBObject.remove; the only checked application exception it
     * rebuilds is RemoveException.
     */
    public void remove() throws RemoteException, RemoveException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("remove", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                // Local dispatch was refused, so the call restarts from the top; the explicit
                // return is needed because remove has no result to return.
                if (so == null) {
                    remove();
                    return;
                }
                try {
                    ((EJBObject)so.servant).remove();
                    return;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    // A RemoveException from the servant is rethrown as itself; anything else goes
                    // through Util.wrapException.
                    if (exCopy instanceof RemoveException) throw (RemoveException)exCopy;
                    throw Util.wrapException(exCopy);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    // The reply of a void operation carries no data, so the stream from _invoke is
                    // not kept and nothing is read.
                    _invoke(_request("remove", true));
                    return;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Rebuilds RemoveException when the reply names it; other IDs become
                    // UnexpectedException.
                    if (((id.equals("IDL:javax/ejb/RemoveEx:1.0")))) throw (RemoveException)in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    continue;
                }
                finally {
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }

    }

    // Class objects, resolved lazily through loadClass
    static Class ejbHomeClass;
    /**
     * Each field starts null and is filled on first use by the ternary at the call site; the
     * fields are not synchronized, so racing first calls may each run loadClass for the same name.
     */
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    /**
     * Shared by every EIS call that takes an EISRequestContext.
     */
    static Class requestContextClass;
    /**
     * One Class object serves every String argument and String result of every method.
     */
    static Class stringClass;
    /**
     * Used only to read the EIS exception value out of an application exception reply.
     */
    static Class eisExceptionClass;
    /**
     * Passed to _servant_preinvoke by the EIS methods, while EJBObject methods pass
     * ejbObjectClass.
     */
    static Class managerClass;
    /**
     * Used both to write the item set argument and to read the item set result.
     */
    static Class itemSetClass;
    /**
     * Used only by checkPermission, the one call that takes an EISContext.
     */
    static Class contextClass;

    // Helper methods
    private static Class loadClass(String className) {
        try {
            // Class.forName loads through the class loader of this stub class.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError
            // carrying the same message, so the callers need no extra throws clause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
