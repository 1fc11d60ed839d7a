// Stands in for the application server runtime: the static RMI-IIOP stub of javax.ejb.EJBObject,
// loaded when a reference is read as an EJBObject (e.g. the argument of isIdentical) with static stubs.
package org.omg.stub.javax.ejb;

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

// RMI-IIOP client stub for the EJBObject interface.
public class _EJBObject_Stub extends Stub implements EJBObject {

    private static final String[] _type_ids = {
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _ids() { return _type_ids; }

    public EJBHome getEJBHome() throws RemoteException {
        while (true) {
            if (Util.isLocal(this)) {
                ServantObject so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                if (so == null) return getEJBHome();
                try {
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
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    in = _invoke(_request("_get_EJBHome", true));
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
                    _invoke(_request("remove", true));
                    return;
                }
                catch (ApplicationException ex) {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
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

    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;

    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
