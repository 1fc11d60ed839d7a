/*
 * Acts as the client-side proxy for the export helper bean, sending each operation either over
 * IIOP or, when the bean lives in the same virtual machine, straight to the servant. Every method
 * runs a while (true) loop that asks Util.isLocal on each pass, so a retry after
 * RemarshalException can switch between the remote and local paths. The remote path writes the
 * arguments using Class objects cached in static fields, reads the reply, and maps user exceptions
 * by repository id and system exceptions through Util.mapSystemException. The local path brackets
 * the servant call with preinvoke and postinvoke and copies mutable arguments, results and
 * exceptions through the ORB. The bean's own operations and the inherited EJBObject ones follow
 * this one pattern, differing only in how values are marshalled and which exceptions are declared.
 */
package com.i2.srm.eis.engine.requesthandler;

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

// RMI-IIOP client stub for the ExportHelper remote interface.
public class _ExportHelper_Stub extends Stub
                                implements com.i2.srm.eis.engine.requesthandler.ExportHelper {

    /**
     * Repository ids for ExportHelper and its EJBObject base that the ORB checks when narrowing or
     * testing this object's type.
     */
    private static final String[] _type_ids = {
        "RMI:com.i2.srm.eis.engine.requesthandler.ExportHelper:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the shared array itself, not a copy, so changing it would change the type every
     * instance reports.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * The two send overloads travel under mangled operation names that carry their parameter
     * types: byte[] is the boxed sequence of octet, String is CORBA::WStringValue.
     */
    public boolean send(byte[] zipFileContents, String eventName, String newLineVal) throws RemoteException {
        // The loop repeats only when a RemarshalException asks for a resend; every other outcome
        // returns or throws, and each pass repeats the isLocal test.
        while (true) {
            if (Util.isLocal(this)) {
                // Preinvoke is checked against ExportHelper, the interface declaring this
                // operation, under the same mangled name the remote path sends.
                ServantObject so = _servant_preinvoke("send__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue__CORBA_WStringValue", (helperClass != null ? helperClass : (helperClass = loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper"))));
                // Null means the servant cannot serve this call locally; the recursive call starts
                // again from the isLocal test and may go remote.
                if (so == null) return send(zipFileContents, eventName, newLineVal);
                try {
                    // The three arguments are copied in one call, so the servant works on its own
                    // byte array and cannot alter the caller's; the parameters are then rebound to
                    // the copies.
                    Object[] args = Util.copyObjects(new Object[] { zipFileContents, eventName, newLineVal }, _orb());
                    zipFileContents = ((byte[])args[0]);
                    eventName = ((String)args[1]);
                    newLineVal = ((String)args[2]);
                    // The boolean result is a primitive and needs no copy on the way back.
                    boolean $result = ((ExportHelper)so.servant).send(zipFileContents, eventName, newLineVal);
                    return $result;
                }
                catch (Throwable ex) {
                    // Thrown objects are copied as well; this overload declares only
                    // RemoteException, so every throwable goes through Util.wrapException.
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                }
                finally {
                    // Runs on every exit to release what preinvoke acquired.
                    _servant_postinvoke(so);
                }
            }
            try {
                InputStream in = null;
                try {
                    // A two-way request: _invoke waits for the reply, which carries the boolean
                    // result.
                    OutputStream out = (OutputStream)_request("send__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue__CORBA_WStringValue", true);
                    // Written as a value of class byte[], the form named by the boxed octet
                    // sequence in the operation name; each String then goes out as a wide-string
                    // value in parameter order.
                    out.write_value(zipFileContents, (byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B"))));
                    out.write_value(eventName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(newLineVal, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    // A user-exception reply begins with its repository id; this overload declares
                    // none, so every id becomes UnexpectedException.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch (RemarshalException ex) {
                    // The ORB asked for a resend; continue rebuilds the whole request on the next
                    // pass.
                    continue;
                }
                finally {
                    // Releases the reply stream whether the call returned, threw or is being
                    // retried.
                    _releaseReply(in);
                }
            }
            catch (SystemException ex) {
                // CORBA system exceptions, such as communication failures, reach the caller as the
                // matching RemoteException type.
                throw Util.mapSystemException(ex);
            }
        }
    }

    /**
     * String overload of send; its mangled name differs from the byte[] one only in the first
     * parameter's type, and unlike that overload it declares EISException.
     */
    public boolean send(String fileContents, String eventName, String newLineVal) throws RemoteException, EISException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("send__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (helperClass != null ? helperClass : (helperClass = loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper"))));
                if (so == null) return send(fileContents, eventName, newLineVal);
                try {
                    // Strings are immutable, so unlike the byte[] overload the arguments reach the
                    // servant without copying.
                    boolean $result = ((ExportHelper)so.servant).send(fileContents, eventName, newLineVal);
                    return $result;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    // EISException is the one declared checked exception here and is rethrown as
                    // is; any other throwable goes through Util.wrapException.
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
                    // All three parameters share the cached String class, which the first write
                    // fills if no earlier call has.
                    OutputStream out = (OutputStream)_request("send__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
                    out.write_value(fileContents, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(eventName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(newLineVal, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (InputStream)_invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only the EISException repository id is unmarshalled into that exception; any
                    // other id ends as UnexpectedException carrying the id.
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
     * Attribute read: getErrorString travels as _get_errorString, and the failed-data and
     * unprocessed-data getters below follow the same shape.
     */
    public String getErrorString() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_errorString", (helperClass != null ? helperClass : (helperClass = loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper"))));
                if (so == null) return getErrorString();
                try {
                    // The servant's String is returned without a copy, as Strings are immutable.
                    String $result = ((ExportHelper)so.servant).getErrorString();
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
                    in = (InputStream)_invoke(_request("_get_errorString", true));
                    // The reply holds a wide-string value, read back with read_value as a String.
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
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

    public String getFailedData() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                // Same local pattern as getErrorString, under the _get_failedData attribute name.
                ServantObject so = _servant_preinvoke("_get_failedData", (helperClass != null ? helperClass : (helperClass = loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper"))));
                if (so == null) return getFailedData();
                try {
                    String $result = ((ExportHelper)so.servant).getFailedData();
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
                    in = (InputStream)_invoke(_request("_get_failedData", true));
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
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

    public String getUnProcessedData() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                // Same local pattern as getErrorString, under the _get_unProcessedData attribute
                // name.
                ServantObject so = _servant_preinvoke("_get_unProcessedData", (helperClass != null ? helperClass : (helperClass = loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper"))));
                if (so == null) return getUnProcessedData();
                try {
                    String $result = ((ExportHelper)so.servant).getUnProcessedData();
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
                    in = (InputStream)_invoke(_request("_get_unProcessedData", true));
                    String $result = (String)in.read_value((stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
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

    public void sendAllModifiedData(String eventname, String exportLastDate) throws RemoteException, EISException {
        while (true) {
            if (Util.isLocal(this)) {
                // Operations without overloads are sent under their plain name, with no parameter
                // types appended.
                ServantObject so = _servant_preinvoke("sendAllModifiedData", (helperClass != null ? helperClass : (helperClass = loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper"))));
                // No local servant: re-entering retries the call from the isLocal test, and the
                // explicit return is needed because there is no result to pass back.
                if (so == null) {
                    sendAllModifiedData(eventname, exportLastDate);
                    return;
                }
                try {
                    ((ExportHelper)so.servant).sendAllModifiedData(eventname, exportLastDate);
                    return;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    // EISException is rethrown as declared; every other throwable is wrapped.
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
                    OutputStream out = (OutputStream)_request("sendAllModifiedData", true);
                    // Both Strings are written in parameter order, the order the server reads them
                    // back.
                    out.write_value(eventname, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(exportLastDate, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    // The reply carries no result; reaching return means the server finished
                    // without raising a user exception.
                    _invoke(out);
                    return;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only the EISException repository id is unmarshalled; any other id becomes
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
     * Same shape as sendAllModifiedData, with three String parameters sent in order under the
     * unmangled name sendModifiedRecord.
     */
    public void sendModifiedRecord(String eventname, String objectid, String operation) throws RemoteException, EISException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("sendModifiedRecord", (helperClass != null ? helperClass : (helperClass = loadClass("com.i2.srm.eis.engine.requesthandler.ExportHelper"))));
                if (so == null) {
                    sendModifiedRecord(eventname, objectid, operation);
                    return;
                }
                try {
                    ((ExportHelper)so.servant).sendModifiedRecord(eventname, objectid, operation);
                    return;
                }
                catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    // EISException is rethrown as declared; every other throwable is wrapped.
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
                    OutputStream out = (OutputStream)_request("sendModifiedRecord", true);
                    out.write_value(eventname, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(objectid, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(operation, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    _invoke(out);
                    return;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only the EISException repository id is unmarshalled; any other id becomes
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
     * Operations inherited from EJBObject preinvoke against EJBObject rather than ExportHelper and
     * read their values with their own cached classes.
     */
    public EJBHome getEJBHome() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return getEJBHome();
                try {
                    // The home reference is copied through the ORB before it reaches the caller,
                    // as a remote reply would give a fresh reference.
                    EJBHome $result = ((EJBHome)Util.copyObject(((EJBObject)so.servant).getEJBHome(), _orb()));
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
                // read_Object and read_string are on the base CORBA stream type, so this method
                // uses that type rather than the CORBA_2_3 stream.
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    in = _invoke(_request("_get_EJBHome", true));
                    // The home comes back as an object reference, narrowed to the EJBHome class.
                    EJBHome $result = (EJBHome)in.read_Object((ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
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

    public Handle getHandle() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_handle", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return getHandle();
                try {
                    // The handle is copied so the caller does not share the servant's instance.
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
                InputStream in = null;
                try {
                    in = (InputStream)_invoke(_request("_get_handle", true));
                    // Handle is an abstract interface; the reply may hold a reference or a value,
                    // and read_abstract_interface accepts either.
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

    public Object getPrimaryKey() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return getPrimaryKey();
                try {
                    // The key is copied so the caller cannot change the servant's own key object.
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
                    // The key's type is not fixed, so it travels as a CORBA any and Util.readAny
                    // rebuilds the Java object from the type it carries.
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

    public boolean isIdentical(EJBObject other) throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("isIdentical", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return isIdentical(other);
                try {
                    // The argument is copied before the servant compares against it, keeping
                    // by-value behaviour.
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
                    org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
                    // The other bean goes out as a remote object reference, not a value.
                    Util.writeRemoteObject(out, other);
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

    public void remove() throws RemoteException, RemoveException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("remove", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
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
                    // RemoveException is rethrown as declared; anything else is wrapped.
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
                    // No arguments and no result: only a user exception or a system exception in
                    // the reply changes the outcome.
                    _invoke(_request("remove", true));
                    return;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Only the RemoveException repository id is unmarshalled; any other id becomes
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

    /**
     * Class caches filled on first use by loadClass and shared by all stub instances; stringClass
     * serves every String parameter and result, and byteArrayClass serves the byte[] parameter.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class byteArrayClass;
    static Class eisExceptionClass;
    static Class helperClass;

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, which is unchecked, so the
     * cache-filling expressions need no try block.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
