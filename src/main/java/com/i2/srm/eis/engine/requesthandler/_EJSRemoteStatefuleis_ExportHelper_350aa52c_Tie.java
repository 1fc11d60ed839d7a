/*
 * Routes IIOP requests for a stateful export helper bean's remote interface to its server-side
 * wrapper. _invoke narrows the incoming stream to the CORBA 2.3 form so value types can be read,
 * matches the operation name and hands off to one private marshalling method per operation. Each
 * of those methods reads the arguments in declaration order, calls target and writes either a
 * reply or, for declared checked exceptions, an exception reply led by a repository ID. Class
 * objects used for value marshalling are loaded on first use into static fields shared by all
 * instances. ORB wiring works as it does for the home ties: setting the delegate caches the ORB,
 * and deactivate disconnects through it.
 */
package com.i2.srm.eis.engine.requesthandler;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Server-side tie for the ExportHelper remote interface: unmarshals each IIOP request, runs it on
 * the stateful wrapper and writes the reply or the exception reply.
 */
public class _EJSRemoteStatefuleis_ExportHelper_350aa52c_Tie
        extends ObjectImpl
        implements Tie
{
    
    /**
     * Null until setTarget; every operation dereferences it, so requests before that point end as
     * UnknownException.
     */
    private EJSRemoteStatefuleis_ExportHelper_350aa52c target = null;
    /**
     * Non-null exactly while a delegate is installed, as maintained by _set_delegate.
     */
    private ORB orb = null;
    
    /**
     * The bean's own remote interface comes first, ahead of the EJB object and container
     * interfaces it also answers to.
     */
    private static final String _type_ids [] = {
        "RMI:com.i2.srm.eis.engine.requesthandler.ExportHelper:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };
    
    public String[] _ids() { return _type_ids; }
    
    public OutputStream _invoke(String method,
            org.omg.CORBA.portable.InputStream in,
            ResponseHandler reh)
    throws SystemException
    {
        InputStream inS = null;
        try {
            inS = (InputStream) in;
            
            // dispatch on the operation name length first, then on the name itself
            int __method_id = method.length();
            // Example: "isIdentical" and "_get_handle" are both 11 characters, so case 11 compares
            // against both names in turn.
            switch (__method_id) {
                case 6:
                    if (method.equals("remove")) {
                        return remove(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 11:
                    if (method.equals("_get_handle")) {
                        return _get_handle(inS,reh);
                    }     // end if() for method
                    else if (method.equals("isIdentical")) {
                        return isIdentical(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 12:
                    if (method.equals("_get_EJBHome")) {
                        return _get_EJBHome(inS,reh);
                    }     // end if() for method
                    break;
                    
                // "_get_primaryKey" and "_get_failedData" share length 15; a name of a listed
                // length that matches neither still falls to BAD_OPERATION.
                case 15:
                    if (method.equals("_get_primaryKey")) {
                        return _get_primaryKey(inS,reh);
                    }     // end if() for method
                    else if (method.equals("_get_failedData")) {
                        return _get_failedData(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 16:
                    if (method.equals("_get_errorString")) {
                        return _get_errorString(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 18:
                    if (method.equals("sendModifiedRecord")) {
                        return sendModifiedRecord(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 19:
                    if (method.equals("sendAllModifiedData")) {
                        return sendAllModifiedData(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 20:
                    if (method.equals("_get_unProcessedData")) {
                        return _get_unProcessedData(inS,reh);
                    }     // end if() for method
                    break;
                    
                // The overloaded send operations carry mangled names that encode their parameter
                // types; this three-string overload is 64 characters: "send" plus three
                // 20-character parts.
                case 64:
                    if (method.equals("send__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue")) {
                        return send__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(inS,reh);
                    }     // end if() for method
                    break;
                    
                // The byte-array overload is 73 characters: "send", a 29-character octet-sequence
                // part, then two 20-character string parts.
                case 73:
                    if (method.equals("send__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue__CORBA_WStringValue")) {
                        return send__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue__CORBA_WStringValue(inS,reh);
                    }     // end if() for method
                    break;
            }    // end switch __method_id
            // Reached for any unmatched name, including names whose length has no case at all.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Wrapping keeps every failure inside the CORBA exception model the caller expects; a
            // checked EISException is only turned into an exception reply by the methods that
            // catch it.
            throw new UnknownException(ex);
        }
    }
    
    public void _set_delegate(Delegate del)
    {
        // The ORB is recorded only after the superclass holds the delegate, because _orb() reads
        // it from there.
        super._set_delegate(del);
        if (del != null) {
            orb = _orb();
        } else {
            orb = null;
        }
    }
    
    private OutputStream send__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue__CORBA_WStringValue(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        byte[] _arg0 = (byte[])in.read_value((byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))));
        // Arguments must be read in the same order the client stub wrote them; the strings travel
        // as value types and may therefore be null.
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        boolean __ret;
        // No EISException is caught for this overload, so any exception from send reaches _invoke
        // and comes back as UnknownException.
        __ret = target.send(_arg0, _arg1, _arg2);
        
        OutputStream out = reh.createReply();
        // The boolean result is written as a plain primitive with no value header.
        out.write_boolean(__ret);
        return out;
    }
    
    private OutputStream send__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        String _arg0 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        boolean __ret;
        try {
            __ret = target.send(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            // The repository ID goes out before the exception value so the client can pick the
            // matching Java exception class to rebuild.
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        // Reached only when send returned normally; the exception path has already returned its
        // own reply.
        OutputStream out = reh.createReply();
        out.write_boolean(__ret);
        return out;
    }
    
    private OutputStream _get_errorString(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        __ret = target.getErrorString();        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        // The error string is written as a value type, which keeps a null result distinct from an
        // empty string.
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    private OutputStream _get_failedData(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        // Attribute-style getter: the operation name carries the _get_ prefix and no arguments are
        // read.
        __ret = target.getFailedData();        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    private OutputStream _get_unProcessedData(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        // As with the other string getters, the result is marshalled as a value, so null survives
        // the trip.
        __ret = target.getUnProcessedData();        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    private OutputStream sendAllModifiedData(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        String _arg0 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        try {
            // On EISException the reply becomes an exception reply; any other Throwable is left
            // for _invoke to wrap.
            target.sendAllModifiedData(_arg0, _arg1);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        // A void operation still sends an empty reply so the client knows it completed.
        OutputStream out = reh.createReply();
        return out;
    }
    
    private OutputStream sendModifiedRecord(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        String _arg0 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        try {
            // Same exception handling as sendAllModifiedData, but with three string arguments read
            // first.
            target.sendModifiedRecord(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        OutputStream out = reh.createReply();
        return out;
    }
    
    private OutputStream isIdentical(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // The argument is read as an object reference and narrowed to EJBObject, so comparison
        // happens against a stub rather than a copy.
        EJBObject _arg0 = (EJBObject)in.read_Object((ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))));
        
        boolean __ret;
        __ret = target.isIdentical(_arg0);        
        OutputStream out = reh.createReply();
        out.write_boolean(__ret);
        return out;
    }
    
    /**
     * Lazily filled Class caches shared by every request; each stays null until the first call
     * that marshals that type.
     */
    static Class removeExceptionClass;
    static Class ejbObjectClass;
    static Class stringClass;
    static Class byteArrayClass;
    static Class eisExceptionClass;
    
    /**
     * Converts a missing class into NoClassDefFoundError; being an Error, it is caught as
     * Throwable in _invoke and reported as UnknownException.
     */
    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError(e.getMessage());
        }    // end try/catch block
    }
    
    public void deactivate()
    {
        // Does nothing when no ORB is cached; once disconnected, clearing the delegate also clears
        // orb, so repeat calls are harmless.
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }
    
    public Remote getTarget()
    {
        return target;
    }
    
    public ORB orb()
    {
        return _orb();
    }
    
    public void orb(ORB orb)
    {
        // Registers the servant with the given ORB; the orb field is set only when the ORB later
        // installs a delegate.
        orb.connect(this);
    }
    
    private OutputStream remove(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        try {
            // Ends the bean instance; a RemoveException is returned to the caller as an exception
            // reply instead of a system error.
            target.remove();
        } catch (javax.ejb.RemoveException ex) {
            String id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
            return out;
        }        
        
        OutputStream out = reh.createReply();
        return out;
    }
    
    public void setTarget(Remote target)
    {
        // Throws ClassCastException unless the Remote is this bean's stateful wrapper type.
        this.target = (EJSRemoteStatefuleis_ExportHelper_350aa52c) target;
    }
    
    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }
    
    private OutputStream _get_EJBHome(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        EJBHome __ret;
        __ret = target.getEJBHome();        
        OutputStream out = reh.createReply();
        // The home is sent as a remote reference so the client can call it.
        Util.writeRemoteObject(out, __ret);
        return out;
    }
    
    private OutputStream _get_handle(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        Handle __ret;
        __ret = target.getHandle();        
        OutputStream out = reh.createReply();
        // Written as an abstract interface, so the handle's runtime type decides between a
        // reference and a value.
        Util.writeAbstractObject(out, __ret);
        return out;
    }
    
    private OutputStream _get_primaryKey(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        Object __ret;
        __ret = target.getPrimaryKey();        
        OutputStream out = reh.createReply();
        // The primary key's type is only known at runtime, so it is sent as an IDL any.
        Util.writeAny(out, __ret);
        return out;
    }
    
}    // end class _EJSRemoteStatefuleis_ExportHelper_350aa52c_Tie
