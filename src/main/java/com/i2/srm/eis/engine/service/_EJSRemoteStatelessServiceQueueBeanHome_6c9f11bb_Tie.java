/*
 * Receives remote CORBA calls made on the ServiceQueue home and forwards them to a target home
 * object. _invoke picks the operation by name. The matching private method reads its arguments
 * from the input stream and calls the target. It then writes the result, or a declared EJB
 * exception, into a reply made by the ResponseHandler. setTarget must run before any call is
 * dispatched. The cached ORB is filled through _set_delegate and used by deactivate, and the Class
 * objects needed for marshalling are looked up once and kept in static fields.
 */
package com.i2.srm.eis.engine.service;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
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

public class _EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb_Tie extends ObjectImpl implements Tie
{

    /**
     * Stays null until setTarget runs; a call dispatched before then throws NullPointerException,
     * which _invoke wraps in UnknownException.
     */
    private EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb target = null;
    /**
     * Non-null only while a delegate is attached, because _set_delegate keeps it in step with the
     * delegate.
     */
    private ORB orb = null;
    /**
     * Returned by _ids so a client ORB can tell which interfaces this object supports.
     */
    private static final String _type_ids[] = {
        "RMI:com.i2.srm.eis.engine.service.ServiceQueueHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    public _EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb_Tie()
    {
    }

    public void deactivate()
    {
        // An instance that was never connected, or was already deactivated, has a null orb, so
        // this is skipped; clearing the delegate resets orb to null, which makes a second
        // deactivate a no-op.
        if(orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public String[] _ids()
    {
        return _type_ids;
    }

    public void setTarget(Remote target)
    {
        // Passing a Remote of any other type fails here with ClassCastException.
        this.target = (EJSRemoteStatelessServiceQueueBeanHome_6c9f11bb)target;
    }

    public void _set_delegate(Delegate del)
    {
        super._set_delegate(del);
        if(del != null)
            orb = _orb();
        else
            orb = null;
    }

    public void orb(ORB orb)
    {
        // The orb field is not set here; it changes only when a delegate reaches _set_delegate.
        orb.connect(this);
    }

    public ORB orb()
    {
        return _orb();
    }

    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        EJBMetaData result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        // The metadata is sent by value, with its Class resolved on first use and then cached.
        out.write_value((Serializable)result, class$javax$ejb$EJBMetaData != null ? class$javax$ejb$EJBMetaData : (class$javax$ejb$EJBMetaData = class$("javax.ejb.EJBMetaData")));
        return out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        HomeHandle result = target.getHomeHandle();
        OutputStream out = rh.createReply();
        Util.writeAbstractObject(out, result);
        return out;
    }

    private OutputStream create(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        ServiceQueue result;
        try
        {
            result = target.create();
        }
        catch(CreateException ex)
        {
            // The exception's repository id is written before the exception value so the client
            // can tell which declared exception came back.
            String reId = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(reId);
            out.write_value(ex, class$javax$ejb$CreateException != null ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = class$("javax.ejb.CreateException")));
            return out;
        }
        OutputStream out = rh.createReply();
        // The new bean is sent as a remote reference, not as a serialized copy.
        Util.writeRemoteObject(out, result);
        return out;
    }

    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // The primary key arrives as a CORBA any, because its type is not fixed by the remove
        // signature.
        Object arg0 = Util.readAny(in);
        try
        {
            target.remove(arg0);
        }
        catch(RemoveException ex)
        {
            String reId = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(reId);
            out.write_value(ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
            return out;
        }
        OutputStream out = rh.createReply();
        return out;
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        Handle arg0 = (Handle)in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
        try
        {
            target.remove(arg0);
        }
        catch(RemoveException ex)
        {
            String reId = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(reId);
            out.write_value(ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
            return out;
        }
        OutputStream out = rh.createReply();
        return out;
    }

    public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, ResponseHandler rh)
        throws SystemException
    {
        try
        {
            InputStream in = (InputStream)_in;
            // Switching on length first leaves few names to compare; "create" has 6 characters, so
            // only case 6 checks it, while both remove overloads are 24 characters long and are
            // both tested under case 24.
            switch(opName.length())
            {
            case 16: // '\020'
                if(opName.equals("_get_EJBMetaData"))
                    return _get_EJBMetaData(in, rh);
                break;

            case 15: // '\017'
                if(opName.equals("_get_homeHandle"))
                    return _get_homeHandle(in, rh);
                break;

            case 6: // '\006'
                if(opName.equals("create"))
                    return create(in, rh);
                break;

            case 24: // '\030'
                if(opName.equals("remove__java_lang_Object"))
                    return remove__java_lang_Object(in, rh);
                if(opName.equals("remove__javax_ejb_Handle"))
                    return remove__javax_ejb_Handle(in, rh);
                break;
            }
            // Reached for any name that matches no case, or that has a known length but a
            // different spelling.
            throw new BAD_OPERATION();
        }
        catch(SystemException ex)
        {
            // CORBA system exceptions, including the BAD_OPERATION above, go back unchanged; any
            // other Throwable, such as a runtime error from the target, becomes an
            // UnknownException.
            throw ex;
        }
        catch(Throwable ex)
        {
            throw new UnknownException(ex);
        }
    }

    public Remote getTarget()
    {
        return target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }

    /**
     * Resolves a class by name, and turns a missing class into NoClassDefFoundError so callers
     * need not handle a checked exception.
     */
    static Class class$(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * Each field starts null and is filled the first time a conditional expression above needs it;
     * the access is unsynchronized, so two first calls may both resolve the class.
     */
    static Class class$javax$ejb$Handle;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$EJBMetaData;
    static Class class$javax$ejb$CreateException;
}
