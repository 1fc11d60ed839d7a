/*
 * Acts as the client-side RMI-IIOP proxy for the ServiceQueue remote interface, which also carries
 * the EJBObject operations. Each public method first asks Util.isLocal whether the target lives in
 * the same ORB. If it does not, the method marshals the arguments into a stream from _request,
 * sends it with _invoke and unmarshals the reply. If it does, the method gets the servant through
 * _servant_preinvoke, copies values where needed, calls the servant directly and then calls
 * _servant_postinvoke. Checked exceptions arrive in an ApplicationException whose stream starts
 * with a repository id, and the static Class fields are shared caches filled on first use.
 */
package com.i2.srm.eis.engine.service;

import com.i2.srm.eis.engine.entities.EISItemSet;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Holds no instance state of its own; every call goes through the delegate the ORB attaches, so
 * the stub works only once that delegate is set.
 */
public class _ServiceQueue_Stub extends Stub implements com.i2.srm.eis.engine.service.ServiceQueue {


    /**
     * Repository ids reported by _ids, with the ServiceQueue interface first and EJBObject second;
     * the ORB matches references against these strings, so they must keep exactly this form.
     */
    private static final String[] _type_ids = {
            "RMI:com.i2.srm.eis.engine.service.ServiceQueue:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Called only from postResubmittedItems, because write_value takes a Serializable; Java arrays
     * are Serializable, so the cast holds for the EISItemIDCollection array and for null.
     */
    private java.io.Serializable castArray(Object obj) {
        return (java.io.Serializable) obj;
    }


        // Class references for marshalling, loaded on first use
        static Class ejbHomeClass;
        /**
         * Names the EJBObject interface for _servant_preinvoke in the local paths of getEJBHome,
         * getHandle, getPrimaryKey, isIdentical and remove, since those operations come from
         * EJBObject and not from ServiceQueue.
         */
        static Class ejbObjectClass;
        /**
         * Used only by remove, to unmarshal a RemoveException once its repository id has been
         * matched.
         */
        static Class removeExceptionClass;
        /**
         * Type passed to read_abstract_interface in getHandle.
         */
        static Class handleClass;
        /**
         * Value type for the context returned by getServiceContxt and for the context arguments of
         * postInitMessage and processEndService.
         */
        static Class serviceContextClass;
        /**
         * Names the ServiceQueue interface for _servant_preinvoke in the local paths of the
         * interface's own operations.
         */
        static Class serviceQueueClass;
        /**
         * Type used by every write_value call that sends a String argument.
         */
        static Class stringClass;
        /**
         * Value type used to read the result of getMessagesToProcess.
         */
        static Class arrayListClass;
        /**
         * Value type for the item set argument of processEndService.
         */
        static Class itemSetClass;
        /**
         * Used to unmarshal an EISException in deleteFailedItems, getServiceContxt,
         * postResubmittedItems and processEndService after its repository id matches.
         */
        static Class eisExceptionClass;
        /**
         * Loaded by the JVM binary name of the array type, because Class.forName needs the
         * "[L...;" form to resolve an array class.
         */
        static Class itemIdCollectionArrayClass;

        /**
         * Resolves the class with the class loader that defined this stub and turns the checked
         * ClassNotFoundException into NoClassDefFoundError, so the lazy initialisers can run
         * inside expressions without a try block.
         */
        static Class loadClass(String className) {
            try {
                return Class.forName(className);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

        }

    public _ServiceQueue_Stub() {
    }

    /**
     * Sends jobID and itemIdsToRemove and returns the boolean the servant answers; an EISException
     * raised by the servant reaches the caller as an EISException on both paths.
     */
    public boolean deleteFailedItems(java.lang.String jobID, java.lang.String itemIdsToRemove)
            throws java.rmi.RemoteException, com.i2.srm.eis.engine.errorhandler.EISException {
        // A false result means the object lives in another ORB or process, so the call is
        // marshalled; a true result leads to an in-process attempt in the else branch.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // Passing true asks for a reply because the operation returns a value; the
                    // operation name must match the one the server dispatches on.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("deleteFailedItems", true);
                    // The order of these writes must match the order in which the server reads the
                    // arguments; swapping them would swap jobID and itemIdsToRemove.
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(itemIdsToRemove, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                } catch (ApplicationException $ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    // A user-exception reply begins with its repository id, so reading it first
                    // tells which exception type follows in the same stream.
                    String $_id = in.read_string();
                    // Only the EISException id is declared for this method; any other id cannot be
                    // mapped and is reported as java.rmi.UnexpectedException carrying that id.
                    if ($_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (com.i2.srm.eis.engine.errorhandler.EISException) in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    else throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    // RemarshalException means the ORB needs the request sent again, so the whole
                    // call repeats from the start, including the isLocal check.
                    return deleteFailedItems(jobID, itemIdsToRemove);
                } finally {
                    // Returns the reply buffer to the ORB on every exit; in is still null when the
                    // request failed before any reply was read.
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                // CORBA system exceptions are turned into their RemoteException counterparts, so
                // callers see only the exceptions the method declares.
                throw Util.mapSystemException($ex);
            }
        } else {
            // Asks the ORB for the in-process servant that implements this operation on the
            // ServiceQueue interface.
            ServantObject so = _servant_preinvoke("deleteFailedItems", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            // A null result means the servant cannot be used in-process right now, so the method
            // calls itself again; that repeats the isLocal test and may take the remote path.
            if (so == null) {
                return deleteFailedItems(jobID, itemIdsToRemove);
            }
            try {
                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) so.servant;
                // The String arguments reach the servant without copying, which is enough because
                // Strings are immutable.
                boolean $result = servant.deleteFailedItems(jobID, itemIdsToRemove);

                return $result;
            } catch (Throwable ex) {
                // The exception is copied through the ORB, so the caller gets the same value
                // semantics as over the wire and never holds the servant's own exception object.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                // Only a copied EISException is rethrown as itself; anything else goes to
                // Util.wrapException, which turns it into a RemoteException or rethrows it
                // unchecked.
                if (exCopy instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                    throw (com.i2.srm.eis.engine.errorhandler.EISException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Runs on every exit after a successful preinvoke so the ORB can release the
                // servant; it is not reached when so is null, because that branch returns before
                // the try.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the home reference of this bean; the operation comes from EJBObject, so it declares
     * no application exceptions.
     */
    public javax.ejb.EJBHome getEJBHome()
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // The _get_ prefix marks an attribute read in the IDL mapping of the EJBObject
                    // interface.
                    org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
                    in = _invoke(out);
                    // Reading with the EJBHome class makes the ORB return a reference of that
                    // type, so the cast holds.
                    javax.ejb.EJBHome $result = (javax.ejb.EJBHome) in.read_Object((ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
                    return $result;
                } catch (ApplicationException $ex) {
                    in = $ex.getInputStream();
                    String $_id = in.read_string();
                    // No user exception is declared here, so whatever id arrives is reported as
                    // UnexpectedException.
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return getEJBHome();
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            // The servant is requested under the EJBObject interface because getEJBHome is
            // inherited from it.
            ServantObject $so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if ($so == null) {
                return getEJBHome();
            }
            try {

                // The home returned by the servant is copied through the ORB before it reaches the
                // caller, as it would be after a remote call.
                return (javax.ejb.EJBHome) Util.copyObject(((javax.ejb.EJBObject) $so.servant).getEJBHome(), _orb());
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Returns a Handle for this bean, which the caller can use to get the reference again later.
     */
    public javax.ejb.Handle getHandle()
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // read_abstract_interface is used because a Handle may arrive either as an
                    // object reference or as a serialized value, and the stream says which.
                    javax.ejb.Handle $result = (javax.ejb.Handle) in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                    return $result;
                } catch (ApplicationException $ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String $_id = in.read_string();
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return getHandle();
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject $so = _servant_preinvoke("_get_handle", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if ($so == null) {
                return getHandle();
            }
            try {

                // The servant's Handle is copied, so the caller never shares the servant's own
                // instance.
                return (javax.ejb.Handle) Util.copyObject(((javax.ejb.EJBObject) $so.servant).getHandle(), _orb());
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Sends a service name and returns the ArrayList the servant produces for it; no application
     * exception is declared.
     */
    public java.util.ArrayList getMessagesToProcess(String forService)
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getMessagesToProcess", true);
                    out.write_value(forService, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // read_value rebuilds the list and its elements from their serialized form, so
                    // every element class must be loadable on this side or the read fails.
                    java.util.ArrayList $result = (java.util.ArrayList) in.read_value((arrayListClass != null ? arrayListClass : (arrayListClass = loadClass("java.util.ArrayList"))));
                    return $result;
                } catch (ApplicationException $ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String $_id = in.read_string();
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return getMessagesToProcess(forService);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject $so = _servant_preinvoke("getMessagesToProcess", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            if ($so == null) {
                return getMessagesToProcess(forService);
            }
            try {
                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) $so.servant;
                java.util.ArrayList $result = servant.getMessagesToProcess(forService);

                // The list is copied before it is returned, so changes by the caller do not reach
                // the servant's list and the reverse.
                return (java.util.ArrayList) Util.copyObject($result, _orb());
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Returns this bean's primary key, whose type is not fixed by the interface.
     */
    public java.lang.Object getPrimaryKey()
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
                    in = _invoke(out);
                    // The key is sent as a CORBA any because its type is known only at run time;
                    // Util.readAny unpacks the any into a plain Java object.
                    java.lang.Object $result = Util.readAny(in);
                    return $result;
                } catch (ApplicationException $ex) {
                    in = $ex.getInputStream();
                    String $_id = in.read_string();
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject $so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if ($so == null) {
                return getPrimaryKey();
            }
            try {

                // The key is copied through the ORB, so a mutable key object is not shared between
                // caller and servant.
                return Util.copyObject(((javax.ejb.EJBObject) $so.servant).getPrimaryKey(), _orb());
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Fetches the EISServiceContext stored for jobID; it declares EISException and decodes it from
     * the reply like deleteFailedItems.
     */
    public com.i2.srm.eis.engine.entities.EISServiceContext getServiceContxt(String jobID)
            throws java.rmi.RemoteException, com.i2.srm.eis.engine.errorhandler.EISException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getServiceContxt", true);
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // The context arrives as a serialized value type, so a remote caller always
                    // gets its own instance.
                    com.i2.srm.eis.engine.entities.EISServiceContext $result = (com.i2.srm.eis.engine.entities.EISServiceContext) in.read_value((serviceContextClass != null ? serviceContextClass : (serviceContextClass = loadClass("com.i2.srm.eis.engine.entities.EISServiceContext"))));
                    return $result;
                } catch (ApplicationException $ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String $_id = in.read_string();
                    if ($_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (com.i2.srm.eis.engine.errorhandler.EISException) in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    else throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return getServiceContxt(jobID);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("getServiceContxt", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            if (so == null) {
                return getServiceContxt(jobID);
            }
            try {
                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) so.servant;
                com.i2.srm.eis.engine.entities.EISServiceContext $result = servant.getServiceContxt(jobID);

                // The result is copied before return, so the caller cannot change the servant's
                // context object.
                return (com.i2.srm.eis.engine.entities.EISServiceContext) Util.copyObject($result, _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                    throw (com.i2.srm.eis.engine.errorhandler.EISException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Asks whether another EJBObject refers to the same bean as this one.
     */
    public boolean isIdentical(javax.ejb.EJBObject other)
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
                    // other is written as an object reference, not a value, so the server compares
                    // references; Util.writeRemoteObject also handles a local implementation or
                    // null.
                    Util.writeRemoteObject(out, other);
                    in = _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                } catch (ApplicationException $ex) {
                    in = $ex.getInputStream();
                    String $_id = in.read_string();
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return isIdentical(other);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("isIdentical", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if (so == null) {
                return isIdentical(other);
            }
            try {
                // other is copied before the servant sees it, so the in-process path passes the
                // same kind of reference as the remote path.
                javax.ejb.EJBObject copy1 = (javax.ejb.EJBObject) Util.copyObject(other, _orb());
                boolean $result = ((javax.ejb.EJBObject) so.servant).isIdentical(copy1);

                return $result;
            } catch (Throwable ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends three Strings in the order job id, item ids, service name, and returns the servant's
     * boolean; no application exception is declared.
     */
    public boolean postDataMessage(String jobID, String itemIDsCollection, String serviceName)
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // Only the output stream needs the CORBA_2_3 type here, because write_value
                    // with a class is needed to send the Strings, while the reply holds just a
                    // boolean.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("postDataMessage", true);
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(itemIDsCollection, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    out.write_value(serviceName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                } catch (ApplicationException $ex) {
                    in = $ex.getInputStream();
                    String $_id = in.read_string();
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    // The same three arguments are resent unchanged on a remarshal request.
                    return postDataMessage(jobID, itemIDsCollection, serviceName);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("postDataMessage", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            if (so == null) {
                return postDataMessage(jobID, itemIDsCollection, serviceName);
            }
            try {
                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) so.servant;
                // Strings are immutable, so passing them to the servant uncopied keeps the same
                // behaviour as the remote path.
                boolean $result = servant.postDataMessage(jobID, itemIDsCollection, serviceName);

                return $result;
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Posts a whole service context and returns the servant's boolean; no application exception is
     * declared.
     */
    public boolean postInitMessage(com.i2.srm.eis.engine.entities.EISServiceContext svcContext)
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("postInitMessage", true);
                    // The context travels as a value type, so changes the server makes to its copy
                    // never reach the caller's object.
                    out.write_value(svcContext, (serviceContextClass != null ? serviceContextClass : (serviceContextClass = loadClass("com.i2.srm.eis.engine.entities.EISServiceContext"))));
                    in = _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                } catch (ApplicationException $ex) {
                    in = $ex.getInputStream();
                    String $_id = in.read_string();
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return postInitMessage(svcContext);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("postInitMessage", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            if (so == null) {
                return postInitMessage(svcContext);
            }
            try {
                // The copy keeps that rule for in-process calls: the servant works on the copy and
                // the caller's svcContext stays as it was.
                com.i2.srm.eis.engine.entities.EISServiceContext copy1 = (com.i2.srm.eis.engine.entities.EISServiceContext) Util.copyObject(svcContext, _orb());
                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) so.servant;
                boolean $result = servant.postInitMessage(copy1);

                return $result;
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends the job id, an array of item id pages and the service name; it declares EISException
     * and decodes it from the reply.
     */
    public boolean postResubmittedItems(String jobID, com.i2.srm.eis.engine.entities.EISItemIDCollection[] itemIdPages, String serviceName)
            throws java.rmi.RemoteException, com.i2.srm.eis.engine.errorhandler.EISException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("postResubmittedItems", true);
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    // The array goes as one value of its array class, so its length and every
                    // element travel together; a null array is also written as a value.
                    out.write_value(castArray(itemIdPages), (itemIdCollectionArrayClass != null ? itemIdCollectionArrayClass : (itemIdCollectionArrayClass = loadClass("[Lcom.i2.srm.eis.engine.entities.EISItemIDCollection;"))));
                    out.write_value(serviceName, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                } catch (ApplicationException $ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String $_id = in.read_string();
                    if ($_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (com.i2.srm.eis.engine.errorhandler.EISException) in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    else throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    return postResubmittedItems(jobID, itemIdPages, serviceName);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("postResubmittedItems", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            if (so == null) {
                return postResubmittedItems(jobID, itemIdPages, serviceName);
            }
            try {
                // Util.copyObjects copies all three arguments in one call and keeps sharing
                // between them; for example, if two array slots hold the same collection, both
                // slots in the copy still point to one object.
                Object copyArgs[] = Util.copyObjects(new Object[]{jobID, itemIdPages, serviceName}, _orb());
                String servantArg0 = (String) copyArgs[0];
                com.i2.srm.eis.engine.entities.EISItemIDCollection[] servantArg1 = (com.i2.srm.eis.engine.entities.EISItemIDCollection[]) copyArgs[1];
                String servantArg2 = (String) copyArgs[2];
                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) so.servant;
                boolean $result = servant.postResubmittedItems(servantArg0, servantArg1, servantArg2);

                return $result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                    throw (com.i2.srm.eis.engine.errorhandler.EISException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Hands a service context and an item set to the servant; nothing is returned, and
     * EISException is the only application exception decoded.
     */
    public void processEndService(com.i2.srm.eis.engine.entities.EISServiceContext sctxObj, EISItemSet itemSet)
            throws java.rmi.RemoteException, com.i2.srm.eis.engine.errorhandler.EISException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("processEndService", true);
                    out.write_value(sctxObj, (serviceContextClass != null ? serviceContextClass : (serviceContextClass = loadClass("com.i2.srm.eis.engine.entities.EISServiceContext"))));
                    out.write_value(itemSet, (itemSetClass != null ? itemSetClass : (itemSetClass = loadClass("com.i2.srm.eis.engine.entities.EISItemSet"))));
                    // No result is read, because the operation is void; in stays null unless an
                    // exception reply is decoded.
                    _invoke(out);
                } catch (ApplicationException $ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String $_id = in.read_string();
                    if ($_id.equals("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0"))
                        throw (com.i2.srm.eis.engine.errorhandler.EISException) in.read_value((eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException"))));
                    else throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    // After the call is resent the method simply ends, since there is no value to
                    // pass on.
                    processEndService(sctxObj, itemSet);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("processEndService", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            if (so == null) {
                // The return after this call stops execution from going on into the try block with
                // a null ServantObject.
                processEndService(sctxObj, itemSet);
                return;
            }
            try {
                // Both arguments are copied together, so any object shared between the context and
                // the item set stays shared in the copies the servant receives.
                Object copyArgs[] = Util.copyObjects(new Object[]{sctxObj, itemSet}, _orb());
                com.i2.srm.eis.engine.entities.EISServiceContext servantArg0 = (com.i2.srm.eis.engine.entities.EISServiceContext) copyArgs[0];
                EISItemSet servantArg1 = (EISItemSet) copyArgs[1];

                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) so.servant;
                servant.processEndService(servantArg0, servantArg1);

            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof com.i2.srm.eis.engine.errorhandler.EISException) {
                    throw (com.i2.srm.eis.engine.errorhandler.EISException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Removes the bean; RemoveException is the only application exception decoded, because the
     * operation comes from EJBObject.
     */
    public void remove()
            throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream out = _request("remove", true);
                    _invoke(out);
                } catch (ApplicationException $ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String $_id = in.read_string();
                    // The id matched here is the one for RemoveException, not EISException, since
                    // this operation belongs to EJBObject.
                    if ($_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException) in.read_value((removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
                    else throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    remove();
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            // As with the other inherited operations, the servant is requested under the EJBObject
            // interface.
            ServantObject $so = _servant_preinvoke("remove", (ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
            if ($so == null) {
                remove();
                return;
            }
            try {
                ((javax.ejb.EJBObject) $so.servant).remove();
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                // Only RemoveException is rethrown as itself, matching the method's throws clause;
                // everything else is wrapped.
                if (e instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException) e;
                }
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Sends a job id and returns the servant's boolean; no application exception is declared, so
     * any user-exception reply is unexpected.
     */
    public boolean removeInitMessage(String jobID)
            throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                // in keeps the base InputStream type because the reply carries only a boolean,
                // which needs no value-type support.
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // The only argument is the job id, written as a String value type.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("removeInitMessage", true);
                    out.write_value(jobID, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                    in = _invoke(out);
                    boolean $result = in.read_boolean();
                    return $result;
                } catch (ApplicationException $ex) {
                    in = $ex.getInputStream();
                    String $_id = in.read_string();
                    throw new UnexpectedException($_id);
                } catch (RemarshalException $rm) {
                    // A remarshal request repeats the whole call, including the isLocal test.
                    return removeInitMessage(jobID);
                } finally {
                    _releaseReply(in);
                }
            } catch (SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("removeInitMessage", (serviceQueueClass != null ? serviceQueueClass : (serviceQueueClass = loadClass("com.i2.srm.eis.engine.service.ServiceQueue"))));
            if (so == null) {
                return removeInitMessage(jobID);
            }
            try {
                com.i2.srm.eis.engine.service.ServiceQueue servant = (com.i2.srm.eis.engine.service.ServiceQueue) so.servant;
                // jobID reaches the servant uncopied, which matches the remote path because
                // Strings are immutable.
                boolean $result = servant.removeInitMessage(jobID);

                return $result;
            } catch (Throwable $ex) {
                Throwable e = (java.lang.Throwable) Util.copyObject($ex, _orb());
                throw Util.wrapException(e);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }
}
