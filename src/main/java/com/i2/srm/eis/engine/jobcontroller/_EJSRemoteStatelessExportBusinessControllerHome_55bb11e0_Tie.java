/*
 * Server-side CORBA tie for the export controller home. It receives remote requests, dispatches
 * them by operation name to the home object set as its target, and writes the results or
 * exceptions into the reply stream. create returns a remote reference to a new
 * ExportBusinessController. The two remove operations take either a key or an EJB handle, and the
 * getters return the home handle and the EJB metadata. Application exceptions are written as
 * exception replies tagged with a repository ID, and other failures become CORBA system
 * exceptions. Class objects needed for marshalling are looked up by name on first use and cached
 * in static fields.
 */
package com.i2.srm.eis.engine.jobcontroller;

import java.rmi.Remote;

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

public class _EJSRemoteStatelessExportBusinessControllerHome_55bb11e0_Tie extends ObjectImpl implements Tie {

    private EJSRemoteStatelessExportBusinessControllerHome_55bb11e0 target = null;
    private ORB orb = null;

    /**
     * These are the repository IDs this object reports through _ids, beginning with the export
     * home interface and then the EJBHome type.
     */
    private static final String _type_ids[] = {"RMI:com.i2.srm.eis.engine.jobcontroller.ExportBusinessControllerHome:0000000000000000","RMI:javax.ejb.EJBHome:0000000000000000","RMI:com.ibm.websphere.csi.CSIServant:0000000000000000","RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

    public void setTarget(Remote target) {
        // The cast fails with ClassCastException for any target that is not the export home
        // implementation.
        this.target = (EJSRemoteStatelessExportBusinessControllerHome_55bb11e0) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Disconnecting is skipped when no ORB is recorded. The orb field is set only through
     * _set_delegate, so it tracks whether a delegate is present.
     */
    public void deactivate() {
        if (orb != null) {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public ORB orb() {
        return _orb();
    }

    public void orb(ORB orb) {
        orb.connect(this);
    }

    public void _set_delegate(Delegate delegate) {
        super._set_delegate(delegate);
        if (delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    public Remote getTarget() {
        return target;
    }

    public String[] _ids() {
        return _type_ids;
    }

    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, ResponseHandler reply) throws SystemException {
        try{
            InputStream in = (InputStream) _input;
            // Dispatch switches first on the length of the operation name, then confirms with
            // equals. Both remove variants are 24 characters long, so that case tests each one.
            switch(method.length()){
            case 6 : 
                if (method.equals("create")) 
                    return this.create(in, reply);
                break;
            case 15 : 
                if (method.equals("_get_homeHandle")) 
                    return this._get_homeHandle(in, reply);
                break;
            case 16 : 
                if (method.equals("_get_EJBMetaData")) 
                    return this._get_EJBMetaData(in, reply);
                break;
            case 24 : 
                if (method.equals("remove__java_lang_Object")) 
                    return this.remove__java_lang_Object(in, reply);
                if (method.equals("remove__javax_ejb_Handle")) 
                    return this.remove__javax_ejb_Handle(in, reply);
                break;
            }
            // An unknown operation name raises BAD_OPERATION. System exceptions pass through
            // unchanged, while any other Throwable that escapes a handler is wrapped in
            // UnknownException.
            throw new BAD_OPERATION();
        }catch(SystemException ex){
            throw ex;
        }catch(Throwable ex){
            throw new UnknownException(ex);
        }
    }// _invoke()

    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply) throws Throwable{
        javax.ejb.EJBMetaData _result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // EJBMetaData is written as a value type, with its class resolved once and then cached.
        out.write_value((java.io.Serializable)_result,ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
        return out;
    } //_get_EJBMetaData

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply) throws Throwable{
        javax.ejb.HomeHandle _result = target.getHomeHandle();
        OutputStream out = reply.createReply();
        Util.writeAbstractObject(out, _result);
        return out;
    } //_get_homeHandle

    static Class ejbMetaDataClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class createExceptionClass;
    

    /**
     * A missing class is reported as NoClassDefFoundError. Because that is an Error, it reaches
     * the Throwable handler in _invoke and becomes an UnknownException.
     */
    static Class classForName(String s){
        try{
            return Class.forName(s);
        }catch(ClassNotFoundException cnf){
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    } //classForName

    private OutputStream create(InputStream in, ResponseHandler reply) throws Throwable{
        ExportBusinessController _result = null;
        try{
            _result = target.create();
        } catch(javax.ejb.CreateException ex) {
            String _id = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex,createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
            return _out;
        }
        OutputStream out = reply.createReply();
        // On success the new bean is written as a remote object reference, not as a value.
        Util.writeRemoteObject(out, _result);
        return out;
    } //create

    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply) throws Throwable{
        // The key for the bean to remove arrives as a CORBA any and is passed unchanged to the
        // target.
        java.lang.Object key = Util.readAny(in);
        try{
            target.remove(key);
        } catch(javax.ejb.RemoveException ex) {
            String _id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex,removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return _out;
        }
        return reply.createReply();
    } //remove__java_lang_Object

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply) throws Throwable{
        // The handle is read as an abstract interface, which may arrive either as an object
        // reference or as a value.
        javax.ejb.Handle hand = (javax.ejb.Handle)in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
        try{
            target.remove(hand);
        } catch(javax.ejb.RemoveException ex) {
            String _id = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
            _out.write_string(_id);
            _out.write_value(ex,removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return _out;
        }
        return reply.createReply();
    } //remove__javax_ejb_Handle

}
