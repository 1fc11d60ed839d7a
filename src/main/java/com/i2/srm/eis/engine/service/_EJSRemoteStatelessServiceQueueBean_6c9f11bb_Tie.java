/*
 * Serves remote RMI-IIOP calls for a service-queue stateless bean by acting as a server-side tie
 * between the ORB and a target wrapper object. The ORB hands each request to _invoke, which picks
 * a handler by operation name. Each handler reads its arguments from the input stream in
 * declaration order, calls the matching method on the target, and writes either a normal reply or
 * an exception reply. setTarget must run before any request arrives. The ORB link lives in the
 * inherited delegate, and the _set_delegate override keeps the orb field in step with it. Static
 * lazy caches supply the Class objects that value-type reads and writes need.
 */
package com.i2.srm.eis.engine.service;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Extends the CORBA 2.3 ObjectImpl so that its streams can be cast to the 2.3 versions that read
 * and write value types, and implements Tie so an ORB can bind it to a servant object.
 */
public class _EJSRemoteStatelessServiceQueueBean_6c9f11bb_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

    /**
     * Stays null until setTarget runs; a request that arrives before then fails with
     * NullPointerException, which _invoke wraps in UnknownException.
     */
    private EJSRemoteStatelessServiceQueueBean_6c9f11bb target = null;
    /**
     * Assigned only through _set_delegate, so it is non-null exactly while a delegate is
     * installed; deactivate uses this to decide whether there is anything to disconnect.
     */
    private ORB orb = null;

    /**
     * Repository ids returned by _ids, with the most derived remote interface first; the inherited
     * _is_a checks a requested type against this list.
     */
    private static final String[] _type_ids = {"RMI:com.i2.srm.eis.engine.service.ServiceQueue:0000000000000000",
                                               "RMI:javax.ejb.EJBObject:0000000000000000",
                                               "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
                                               "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    public void deactivate() 
    {
        // Checking the field makes a second call, or a call on a tie that was never connected, do
        // nothing.
        if (orb != null) 
        {
            orb.disconnect(this);
            // Clearing the delegate also resets the orb field to null through the override below,
            // so the tie returns to its unconnected state.
            _set_delegate(null);
        }
    }

    public ORB orb() 
    {
        // Reads the ORB from the delegate, not from the cached field, so it depends on a delegate
        // being installed.
        return _orb();
    }

    public void orb(ORB orb) 
    {
        // The parameter shadows the field and nothing is assigned here; the field is filled only
        // when connecting installs a delegate through _set_delegate.
        orb.connect(this);
    }

    public void setTarget(java.rmi.Remote target) 
    {
        // The cast requires the concrete wrapper type; any other Remote fails here with
        // ClassCastException, not later during a request.
        this.target = (EJSRemoteStatelessServiceQueueBean_6c9f11bb) target;
    }

    public java.rmi.Remote getTarget() 
    {
        return target;
    }

    public org.omg.CORBA.Object thisObject() 
    {
        return this;
    }

    /**
     * Overridden so that every change of delegate, including the clearing done by deactivate, also
     * updates the cached orb field.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) 
    {
        super._set_delegate(delegate);
        if (delegate != null) 
            orb = _orb();
        else
            orb = null;
    }

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Handlers catch only the application exceptions they declare and turn them into exception
     * replies, so only system and unexpected failures reach the catch blocks below.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply) throws org.omg.CORBA.SystemException {
        try {
            // The cast is needed because the handlers read value types with read_value(Class),
            // which exists only on the 2.3 stream.
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
            // Branching on name length first limits the string comparisons; for example
            // "postDataMessage" has 15 characters, so it is compared only against the three names
            // in case 15.
            switch (method.length()) {
                case 6:
                    // remove:()
                    if (method.equals("remove"))
                        return this.remove(in, reply);
                    else break;
                case 11:
                    // _get_handle:()
                    if (method.equals("_get_handle"))
                        return this._get_handle(in, reply);
                    // isIdentical:(Ljavax/ejb/EJBObject;)Z
                    else if (method.equals("isIdentical"))
                        return this.isIdentical(in, reply);
                    else break;
                case 12:
                    // _get_EJBHome:()
                    if (method.equals("_get_EJBHome"))
                        return this._get_EJBHome(in, reply);
                    else break;
                case 15:
                    // _get_primaryKey:()
                    if (method.equals("_get_primaryKey"))
                        return this._get_primaryKey(in, reply);
                    // postInitMessage:(Lcom/i2/srm/eis/engine/entities/EISServiceContext;)Z
                    else if (method.equals("postInitMessage"))
                        return this.postInitMessage(in, reply);
                    // postDataMessage:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z
                    else if (method.equals("postDataMessage"))
                        return this.postDataMessage(in, reply);
                    else break;
                case 16:
                    // getServiceContxt:(Ljava/lang/String;)Lcom/i2/srm/eis/engine/entities/EISServiceContext;
                    if (method.equals("getServiceContxt"))
                        return this.getServiceContxt(in, reply);
                    else break;
                case 17:
                    // removeInitMessage:(Ljava/lang/String;)Z
                    if (method.equals("removeInitMessage"))
                        return this.removeInitMessage(in, reply);
                    // processEndService:(Lcom/i2/srm/eis/engine/entities/EISServiceContext;Lcom/i2/srm/eis/engine/entities/EISItemSet;)V
                    else if (method.equals("processEndService"))
                        return this.processEndService(in, reply);
                    // deleteFailedItems:(Ljava/lang/String;Ljava/lang/String;)Z
                    else if (method.equals("deleteFailedItems"))
                        return this.deleteFailedItems(in, reply);
                    else break;
                case 20:
                    // getMessagesToProcess:(Ljava/lang/String;)Ljava/util/ArrayList;
                    if (method.equals("getMessagesToProcess"))
                        return this.getMessagesToProcess(in, reply);
                    // postResubmittedItems:(Ljava/lang/String;[Lcom/i2/srm/eis/engine/entities/EISItemIDCollection;Ljava/lang/String;)Z
                    else if (method.equals("postResubmittedItems"))
                        return this.postResubmittedItems(in, reply);
                    else break;
            }
            // Reached both for a length that has no case and for a length that matches a case but
            // no name in it.
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException ex) {
            // CORBA system exceptions, including the BAD_OPERATION above, are passed to the ORB
            // unchanged so the client sees their own minor code and status.
            throw ex;
        } catch (java.lang.Throwable ex) {
            // Anything else, such as a runtime exception from the target or an error while
            // decoding arguments, is wrapped so it reaches the client as an unknown exception.
            throw new org.omg.CORBA.portable.UnknownException(ex);
        }
    }

        /**
         * The attribute accessor arrives under the name _get_EJBHome but calls getEJBHome on the
         * target; no arguments are read from the stream.
         */
        private org.omg.CORBA.portable.OutputStream _get_EJBHome (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            EJBHome result = null ;
            result = target.getEJBHome();
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            // The home is written as a remote reference, so the client receives a stub and not a
            // copy.
            Util.writeRemoteObject(out,result);
            return out;
        }
        private org.omg.CORBA.portable.OutputStream _get_handle (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            Handle result = null ;
            result = target.getHandle();
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            // Writing as an abstract interface lets the handle go out either as an object
            // reference or as a serialized value, whichever fits its runtime type.
            Util.writeAbstractObject(out,result);
            return out;
        }
        private org.omg.CORBA.portable.OutputStream _get_primaryKey (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            Object result = null ;
            result = target.getPrimaryKey();
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            // Written as a CORBA any because the declared type is Object, so the type code travels
            // with the value.
            Util.writeAny(out,result);
            return out;
        }

        /**
         * Each cache below starts null and is filled on first use with the Class for one argument,
         * result or exception type, and later calls return the stored value.
         */
        static java.lang.Class removeExceptionClass;
        static java.lang.Class class$javax$ejb$RemoveException(){
            java.lang.Class cl;
            if((cl = removeExceptionClass)==null){
                cl =removeExceptionClass= javax.ejb.RemoveException.class;
            }
            return cl;
        }
        static java.lang.Class ejbObjectClass;
        static java.lang.Class class$javax$ejb$EJBObject(){
            java.lang.Class cl;
            if((cl = ejbObjectClass)==null){
                cl = ejbObjectClass= javax.ejb.EJBObject.class;
            }
            return cl;
        }
        static java.lang.Class serviceContextClass;
        static java.lang.Class class$com$i2$srm$eis$engine$entities$EISServiceContext(){
            java.lang.Class cl;
            if((cl = serviceContextClass)==null){
                cl = serviceContextClass= com.i2.srm.eis.engine.entities.EISServiceContext.class;
            }
            return cl;
        }
        static java.lang.Class stringClass;
        static java.lang.Class class$java$lang$String(){
            java.lang.Class cl;
            if((cl = stringClass)==null){
                cl =stringClass= java.lang.String.class;
            }
            return cl;
        }
        static java.lang.Class arrayListClass;
        static java.lang.Class class$java$util$ArrayList(){
            java.lang.Class cl;
            if((cl = arrayListClass)==null){
                cl =arrayListClass= java.util.ArrayList.class;
            }
            return cl;
        }
        static java.lang.Class itemSetClass;
        static java.lang.Class class$com$i2$srm$eis$engine$entities$EISItemSet(){
            java.lang.Class cl;
            if((cl = itemSetClass)==null){
                cl = itemSetClass= com.i2.srm.eis.engine.entities.EISItemSet.class;
            }
            return cl;
        }
        static java.lang.Class eisExceptionClass;
        static java.lang.Class class$com$i2$srm$eis$engine$errorhandler$EISException(){
            java.lang.Class cl;
            if((cl = eisExceptionClass)==null){
                cl = eisExceptionClass= com.i2.srm.eis.engine.errorhandler.EISException.class;
            }
            return cl;
        }
        static java.lang.Class itemIdCollectionArrayClass;
        static java.lang.Class class$0$com$i2$srm$eis$engine$entities$EISItemIDCollection(){
            java.lang.Class cl;
            if((cl = itemIdCollectionArrayClass)==null){
                // The array type is resolved by its JVM descriptor name through loadClass, so a
                // missing element class surfaces as NoClassDefFoundError.
                cl = itemIdCollectionArrayClass= loadClass("[Lcom.i2.srm.eis.engine.entities.EISItemIDCollection;");
            }
            return cl;
        }
        private org.omg.CORBA.portable.OutputStream remove (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
        // A void call: on success the reply carries no body, and only RemoveException becomes a
        // typed exception reply.
        try {
            target.remove();
        } catch (javax.ejb.RemoveException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            // The repository id has to be written before the exception value, because the client
            // reads it first to choose which exception to rebuild.
            out.write_string("IDL:javax/ejb/RemoveEx:1.0");
            out.write_value(ex, class$javax$ejb$RemoveException());
            return out;
        }
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            return out;
        }
        private org.omg.CORBA.portable.OutputStream isIdentical (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            javax.ejb.EJBObject arg0 = null;
            // Passing the interface class lets the stream narrow the incoming reference to an
            // EJBObject stub before isIdentical compares it.
            arg0 = (javax.ejb.EJBObject) in.read_Object(class$javax$ejb$EJBObject());
            boolean result = false ;
            result = target.isIdentical(arg0);
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            out.write_boolean(result);
            return out;
        }
        private org.omg.CORBA.portable.OutputStream postInitMessage (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            com.i2.srm.eis.engine.entities.EISServiceContext arg0 = null;
            // The service context arrives as a value type, so the target gets a local copy and
            // changes to it are not seen by the caller.
            arg0 = (com.i2.srm.eis.engine.entities.EISServiceContext) in.read_value(class$com$i2$srm$eis$engine$entities$EISServiceContext());
            boolean result = false ;
            result = target.postInitMessage(arg0);
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            out.write_boolean(result);
            return out;
        }
        private org.omg.CORBA.portable.OutputStream removeInitMessage (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            java.lang.String arg0 = null;
            // The string is read as a value type, matching how the client wrote it, and may be
            // null.
            arg0 = (java.lang.String) in.read_value(class$java$lang$String());
            boolean result = false ;
            result = target.removeInitMessage(arg0);
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            out.write_boolean(result);
            return out;
        }
        private org.omg.CORBA.portable.OutputStream postDataMessage (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            java.lang.String arg0 = null;
            // The three strings are read in the order the client wrote them; reordering these
            // reads would shift every argument by one position.
            arg0 = (java.lang.String) in.read_value(class$java$lang$String());
            java.lang.String arg1 = null;
            arg1 = (java.lang.String) in.read_value(class$java$lang$String());
            java.lang.String arg2 = null;
            arg2 = (java.lang.String) in.read_value(class$java$lang$String());
            boolean result = false ;
            result = target.postDataMessage(arg0,arg1,arg2);
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            out.write_boolean(result);
            return out;
        }
        private org.omg.CORBA.portable.OutputStream processEndService (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            com.i2.srm.eis.engine.entities.EISServiceContext arg0 = null;
            // Both arguments are decoded outside the try, so a decoding failure is not turned into
            // an EIS exception reply but goes to _invoke's generic handling.
            arg0 = (com.i2.srm.eis.engine.entities.EISServiceContext) in.read_value(class$com$i2$srm$eis$engine$entities$EISServiceContext());
            com.i2.srm.eis.engine.entities.EISItemSet arg1 = null;
            arg1 = (com.i2.srm.eis.engine.entities.EISItemSet) in.read_value(class$com$i2$srm$eis$engine$entities$EISItemSet());
        try {
            // Nothing is returned, so on success the reply is created with no body.
            target.processEndService(arg0,arg1);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0");
            out.write_value(ex, class$com$i2$srm$eis$engine$errorhandler$EISException());
            return out;
        }
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            return out;
        }
        private org.omg.CORBA.portable.OutputStream getServiceContxt (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            java.lang.String arg0 = null;
            arg0 = (java.lang.String) in.read_value(class$java$lang$String());
            com.i2.srm.eis.engine.entities.EISServiceContext result = null ;
        try {
            // Only EISException thrown by the target becomes a typed exception reply; other
            // exceptions propagate to _invoke.
            result = target.getServiceContxt(arg0);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0");
            out.write_value(ex, class$com$i2$srm$eis$engine$errorhandler$EISException());
            return out;
        }
            // The 2.3 output stream is needed for write_value, which also encodes a null result as
            // a null value.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
            out.write_value(result, class$com$i2$srm$eis$engine$entities$EISServiceContext());
            return out;
        }
        private org.omg.CORBA.portable.OutputStream getMessagesToProcess (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            java.lang.String arg0 = null;
            arg0 = (java.lang.String) in.read_value(class$java$lang$String());
            java.util.ArrayList result = null ;
            result = target.getMessagesToProcess(arg0);
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
            // The list travels as a serialized value, so its elements must themselves be
            // serializable for the write to succeed.
            out.write_value(result, class$java$util$ArrayList());
            return out;
        }
        private org.omg.CORBA.portable.OutputStream postResubmittedItems (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            java.lang.String arg0 = null;
            arg0 = (java.lang.String) in.read_value(class$java$lang$String());
            com.i2.srm.eis.engine.entities.EISItemIDCollection[] arg1 = null;
            // The array class from the cache tells read_value which array type to rebuild from the
            // stream.
            arg1 = (com.i2.srm.eis.engine.entities.EISItemIDCollection[]) in.read_value(class$0$com$i2$srm$eis$engine$entities$EISItemIDCollection());
            java.lang.String arg2 = null;
            arg2 = (java.lang.String) in.read_value(class$java$lang$String());
            boolean result = false ;
        try {
            // A false result is sent as a normal boolean reply; only a thrown EISException
            // produces an exception reply.
            result = target.postResubmittedItems(arg0,arg1,arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0");
            out.write_value(ex, class$com$i2$srm$eis$engine$errorhandler$EISException());
            return out;
        }
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            out.write_boolean(result);
            return out;
        }
        private org.omg.CORBA.portable.OutputStream deleteFailedItems (
            org.omg.CORBA_2_3.portable.InputStream in,
            ResponseHandler reply
        ) throws java.lang.Throwable
        {
            java.lang.String arg0 = null;
            // Two strings are read in order before the call; the result boolean is written only
            // when the target returns without an EISException.
            arg0 = (java.lang.String) in.read_value(class$java$lang$String());
            java.lang.String arg1 = null;
            arg1 = (java.lang.String) in.read_value(class$java$lang$String());
            boolean result = false ;
        try {
            result = target.deleteFailedItems(arg0,arg1);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string("IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0");
            out.write_value(ex, class$com$i2$srm$eis$engine$errorhandler$EISException());
            return out;
        }
            org.omg.CORBA.portable.OutputStream out = reply.createReply();
            out.write_boolean(result);
            return out;
        }

    /**
     * Static helper method that loads a class.
     */
    static Class loadClass(String name){
        // Resolves names through Class.forName, so array descriptors such as the one for
        // EISItemIDCollection work as well as plain class names.
        try{
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Converting the checked exception to an Error lets callers that do not declare it
            // still fail; inside a handler the error reaches _invoke and is wrapped as
            // UnknownException.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
