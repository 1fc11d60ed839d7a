/*
 * Serves remote RMI-IIOP calls for one EJB object. _invoke receives an operation name and an
 * argument stream, picks a private handler by name, and each handler reads its arguments in the
 * order the caller wrote them. The handler then calls the same-named method on the target given to
 * setTarget and writes either the result or a declared exception into a reply obtained from the
 * ResponseHandler. orb(ORB) connects this servant, and _set_delegate keeps the orb field in step
 * with the delegate so deactivate can later disconnect it. Static Class fields are loaded lazily
 * through classForName and shared by all handlers when reading and writing values.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.entities.EISItemSet;
import com.i2.srm.eis.engine.entities.EISRequestContext;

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
 * Extending ObjectImpl makes this a CORBA object with a delegate, and implementing Tie lets the
 * RMI-IIOP runtime bind it to a Remote target and route incoming requests to _invoke.
 */
public class _EJSRemoteStatelesseis_EISManager_9701b07e_Tie
        extends ObjectImpl
        implements Tie
{
    
    /**
     * Stays null until setTarget runs; every handler dereferences it, so a call before then raises
     * NullPointerException, which _invoke turns into UnknownException.
     */
    private EJSRemoteStatelesseis_EISManager_9701b07e target = null;
    /**
     * Mirrors the delegate: non-null only while a delegate is set, and deactivate uses it to
     * decide whether there is anything to disconnect.
     */
    private ORB orb = null;
    
    /**
     * Repository ids this object reports through _ids for type checks; by CORBA convention the
     * first entry is the most-derived interface, so the order matters.
     */
    private static final String _type_ids [] = {
        "RMI:com.i2.srm.eis.engine.requesthandler.EISManager:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000",
            "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
            "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids() { return _type_ids; }
    
    public OutputStream _invoke(String method,
            org.omg.CORBA.portable.InputStream in,
            ResponseHandler reh)
    throws SystemException
    {
        InputStream inS = null;
        try {
            // The CORBA_2_3 stream type is needed for the read_value(Class) calls the handlers
            // make; if the cast fails, the ClassCastException ends up wrapped as UnknownException
            // below.
            inS = (InputStream) in;
            
            // dispatch on the operation name length first, then on the name itself
            int __method_id = method.length();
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
                    if (method.equals("refreshCache")) {
                        return refreshCache(inS,reh);
                    }     // end if() for method
                    else if (method.equals("getEventType")) {
                        return getEventType(inS,reh);
                    }     // end if() for method
                    else if (method.equals("_get_EJBHome")) {
                        return _get_EJBHome(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 15:
                    if (method.equals("_get_primaryKey")) {
                        return _get_primaryKey(inS,reh);
                    }     // end if() for method
                    else if (method.equals("checkPermission")) {
                        return checkPermission(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 17:
                    if (method.equals("processDataImport")) {
                        return processDataImport(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 18:
                    if (method.equals("initiateDataExport")) {
                        return initiateDataExport(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 20:
                    if (method.equals("appendDataImportPage")) {
                        return appendDataImportPage(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 21:
                    if (method.equals("processRequestInbound")) {
                        return processRequestInbound(inS,reh);
                    }     // end if() for method
                    else if (method.equals("getDataExportNextPage")) {
                        return getDataExportNextPage(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 22:
                    if (method.equals("processRequestOutbound")) {
                        return processRequestOutbound(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 25:
                    if (method.equals("processApplicationInbound")) {
                        return processApplicationInbound(inS,reh);
                    }     // end if() for method
                    else if (method.equals("processApplicationPublish")) {
                        return processApplicationPublish(inS,reh);
                    }     // end if() for method
                    break;
                    
                case 26:
                    if (method.equals("processApplicationOutbound")) {
                        return processApplicationOutbound(inS,reh);
                    }     // end if() for method
                    break;
            }    // end switch __method_id
            // Reached for any name whose length has no case, such as a 13-character name, and for
            // a known length whose names all differ.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            // Passes CORBA system exceptions through unchanged, including the BAD_OPERATION thrown
            // just above, so the client sees the real exception.
            throw ex;
        } catch (Throwable ex) {
            // Anything else, such as a runtime exception from the target or a failed cast, is
            // wrapped so that only a CORBA system exception leaves _invoke.
            throw new UnknownException(ex);
        }
    }
    
    public void _set_delegate(Delegate del)
    {
        // The superclass call comes first so that _orb() reads the new delegate rather than the
        // old one.
        super._set_delegate(del);
        if (del != null) {
            orb = _orb();
        } else {
            // Clearing the field here makes a second deactivate call do nothing.
            orb = null;
        }
    }
    
    /**
     * Reads a request context and then three strings, passes them to appendDataImportPage on the
     * target, and replies with the returned string.
     */
    private OutputStream appendDataImportPage(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        // The String class is loaded once and cached in stringClass; the three reads must follow
        // the order in which the caller wrote the arguments.
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg3 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            // Only EISException is turned into a user exception reply; any other failure
            // propagates to _invoke.
            __ret = target.appendDataImportPage(_arg0, _arg1, _arg2, _arg3);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            // The repository id string is written before the exception value so that the client
            // can tell which declared exception follows before it reads the value.
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        // The cast to the CORBA_2_3 stream gives access to write_value, which the String result
        // needs.
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * Reads one EISContext value and replies with the boolean from the target's checkPermission;
     * EISException is handled as in the other handlers.
     */
    private OutputStream checkPermission(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISContext _arg0 = (EISContext)in.read_value((contextClass != null ? contextClass : (contextClass = classForName("com.i2.srm.eis.engine.entities.EISContext"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        boolean __ret;
        try {
            __ret = target.checkPermission(_arg0);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        // A primitive boolean needs no value type, so the plain OutputStream from createReply is
        // enough and no cast is done.
        OutputStream out = reh.createReply();
        out.write_boolean(__ret);
        return out;
    }
    
    /**
     * Each static Class field is set on first use through classForName inside the handlers and
     * then reused by every later call.
     */
    static Class removeExceptionClass;
    static Class ejbObjectClass;
    
    /**
     * Loads a class by name for value reading and writing.
     */
    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } catch ( ClassNotFoundException e ) {
            // The checked exception is rethrown as an Error, which _invoke wraps in
            // UnknownException like any other non-system Throwable.
            throw new NoClassDefFoundError(e.getMessage());
        }    // end try/catch block
    }
    
    /**
     * Disconnects this servant only if a delegate is present.
     */
    public void deactivate()
    {
        if (orb != null) {
            orb.disconnect(this);
            // Clearing the delegate also sets orb to null through _set_delegate, so repeated
            // deactivate calls are no-ops.
            _set_delegate(null);
        }
    }
    
    /**
     * Reads a request context and one string, calls getDataExportNextPage on the target, and
     * replies with the string it returns or an EISException reply.
     */
    private OutputStream getDataExportNextPage(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            __ret = target.getDataExportNextPage(_arg0, _arg1);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * No checked exception is handled here, so any failure of the target's getEventType reaches
     * _invoke's generic handler rather than producing a user exception reply.
     */
    private OutputStream getEventType(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        String _arg0 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        __ret = target.getEventType(_arg0);        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * Returns null until setTarget has been called.
     */
    public Remote getTarget()
    {
        return target;
    }
    
    /**
     * Same pattern as getDataExportNextPage: a request context and a string go in, and a string or
     * an EISException reply comes out.
     */
    private OutputStream initiateDataExport(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            __ret = target.initiateDataExport(_arg0, _arg1);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * The argument is read with read_Object because an EJBObject travels as an object reference,
     * not as a serialized value; the boolean result is written directly.
     */
    private OutputStream isIdentical(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EJBObject _arg0 = (EJBObject)in.read_Object((ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        boolean __ret;
        __ret = target.isIdentical(_arg0);        
        OutputStream out = reh.createReply();
        out.write_boolean(__ret);
        return out;
    }
    
    /**
     * Reads the ORB through the delegate rather than the cached field; ObjectImpl raises
     * BAD_OPERATION if no delegate is set yet.
     */
    public ORB orb()
    {
        return _orb();
    }
    
    public void orb(ORB orb)
    {
        // Registers this servant with the given ORB; this method does not write the orb field
        // itself, as only _set_delegate does.
        orb.connect(this);
    }
    
    /**
     * Shared lazily loaded classes for request contexts, strings and EISException values.
     */
    static Class requestContextClass;
    static Class stringClass;
    static Class eisExceptionClass;
    
    /**
     * Reads a request context and two strings, calls processApplicationInbound on the target, and
     * replies with its string result or an EISException reply.
     */
    private OutputStream processApplicationInbound(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            __ret = target.processApplicationInbound(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * Used both to read the item set argument and to write the item set result in
     * processApplicationOutbound.
     */
    static Class itemSetClass;
    
    /**
     * The only handler whose argument list and reply both carry an EISItemSet value: it reads a
     * context, a string and an item set, then writes the returned item set.
     */
    private OutputStream processApplicationOutbound(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        EISItemSet _arg2 = (EISItemSet)in.read_value((itemSetClass != null ? itemSetClass : (itemSetClass = classForName("com.i2.srm.eis.engine.entities.EISItemSet"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        EISItemSet __ret;
        try {
            __ret = target.processApplicationOutbound(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(itemSetClass != null ? itemSetClass : (itemSetClass = classForName("com.i2.srm.eis.engine.entities.EISItemSet"))));
        return out;
    }
    
    /**
     * Reads a request context and two strings for processApplicationPublish and replies with a
     * string; an EISException becomes an exception reply carrying its repository id.
     */
    private OutputStream processApplicationPublish(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            __ret = target.processApplicationPublish(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * Reads a request context and two strings for processDataImport and writes back the returned
     * string, or an EISException reply.
     */
    private OutputStream processDataImport(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            __ret = target.processDataImport(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * Reads a request context and two strings for processRequestInbound; its name shares length 21
     * with getDataExportNextPage in the dispatch switch.
     */
    private OutputStream processRequestInbound(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            __ret = target.processRequestInbound(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * Reads a request context and two strings for processRequestOutbound and replies with a string
     * or an EISException reply.
     */
    private OutputStream processRequestOutbound(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        EISRequestContext _arg0 = (EISRequestContext)in.read_value((requestContextClass != null ? requestContextClass : (requestContextClass = classForName("com.i2.srm.eis.engine.entities.EISRequestContext"))));
        String _arg1 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        String _arg2 = (String)in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        
        // (un-stub) part. Invoke on the local instance and get results.
        String __ret;
        try {
            __ret = target.processRequestOutbound(_arg0, _arg1, _arg2);
        } catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
            String id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
                    (org.omg.CORBA_2_3.portable.OutputStream)reh.createExceptionReply();
            out.write_string(id);
            out.write_value(ex,(eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = classForName("com.i2.srm.eis.engine.errorhandler.EISException"))));
            return out;
        }        
        org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)reh.createReply();
        out.write_value(__ret,(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));
        return out;
    }
    
    /**
     * A CORBA long is 32 bits, so read_long yields the Java int argument; the boolean result is
     * written directly, and failures are not caught here.
     */
    private OutputStream refreshCache(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (stub part)
        int _arg0 = in.read_long();
        
        // (un-stub) part. Invoke on the local instance and get results.
        boolean __ret;
        __ret = target.refreshCache(_arg0);
        
        OutputStream out = reh.createReply();
        out.write_boolean(__ret);
        return out;
    }
    
    /**
     * No arguments are read; success gives an empty reply, while a RemoveException becomes an
     * exception reply with its own repository id.
     */
    private OutputStream remove(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (un-stub) part. Invoke on the local instance and get results.
        try {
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
    
    /**
     * The cast raises ClassCastException for any Remote that is not the expected target type, and
     * the field is left unchanged in that case.
     */
    public void setTarget(Remote target)
    {
        this.target = (EJSRemoteStatelesseis_EISManager_9701b07e) target;
    }
    
    static Class contextClass;
    
    /**
     * The servant is its own CORBA object, so it returns itself.
     */
    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }
    
    /**
     * Handles the attribute-style operation name "_get_EJBHome" by calling getEJBHome and writing
     * the home as a remote reference.
     */
    private OutputStream _get_EJBHome(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (un-stub) part. Invoke on the local instance and get results.
        EJBHome __ret;
        __ret = target.getEJBHome();        
        OutputStream out = reh.createReply();
        Util.writeRemoteObject(out, __ret);
        return out;
    }
    
    /**
     * The handle is written with writeAbstractObject, which sends either a reference or a value
     * depending on the object's runtime type.
     */
    private OutputStream _get_handle(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (un-stub) part. Invoke on the local instance and get results.
        Handle __ret;
        __ret = target.getHandle();        
        OutputStream out = reh.createReply();
        Util.writeAbstractObject(out, __ret);
        return out;
    }
    
    /**
     * The primary key's static type is Object, so it is written as a CORBA any that carries its
     * own type code.
     */
    private OutputStream _get_primaryKey(InputStream in,
            ResponseHandler reh)
    throws Throwable
    {
        // (un-stub) part. Invoke on the local instance and get results.
        Object __ret;
        __ret = target.getPrimaryKey();        
        OutputStream out = reh.createReply();
        Util.writeAny(out, __ret);
        return out;
    }
    
}    // end class _EJSRemoteStatelesseis_EISManager_9701b07e_Tie
