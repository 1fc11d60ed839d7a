/*
 * Serves CORBA requests for a remote stateless export business controller by forwarding each one
 * to a Java target object. _invoke picks a private handler from the operation name. Each handler
 * reads its arguments from the input stream, calls the target, and writes a normal reply or an
 * exception reply through the ResponseHandler. Declared checked exceptions go back as an exception
 * reply holding a repository id and the exception value. Other throwables become UnknownException,
 * and unknown names become BAD_OPERATION. The orb field follows the delegate, so setTarget must
 * run before any request arrives.
 */
package com.i2.srm.eis.engine.jobcontroller;

import java.rmi.Remote;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.UnknownException;

public class _EJSRemoteStatelessExportBusinessController_55bb11e0_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

	/**
	 * Stays null until setTarget runs; handlers call it without a check, so an early request
	 * throws NullPointerException, which _invoke wraps as UnknownException.
	 */
	private com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessExportBusinessController_55bb11e0 target = null;
	/**
	 * Non-null only while a delegate is attached; deactivate relies on this to decide whether
	 * there is anything to disconnect.
	 */
	private org.omg.CORBA.ORB orb = null;
	/**
	 * Repository ids handed out by _ids, one for each interface this object reports that it
	 * supports.
	 */
	private static final java.lang.String _type_ids[] = {
	    "RMI:com.i2.srm.eis.engine.jobcontroller.ExportBusinessController:0000000000000000",
	    "RMI:com.i2.srm.eis.engine.jobcontroller.BusinessController:0000000000000000",
	    "RMI:javax.ejb.EJBObject:0000000000000000",
	    "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
	    "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };
	/**
	 * Class caches that start null and are filled by class$ the first time a handler needs the
	 * type, then reused on later requests.
	 */
	static java.lang.Class class$javax$ejb$RemoveException;
	static java.lang.Class class$javax$ejb$EJBObject;
	static java.lang.Class class$com$i2$srm$eis$engine$entities$EISEventContext;
	static java.lang.Class class$com$i2$srm$eis$engine$errorhandler$EISException;
	static java.lang.Class class$com$i2$srm$eis$engine$entities$EISItemSet;
	static java.lang.Class class$com$i2$srm$eis$transports$Transport;

			// Constructor
	public _EJSRemoteStatelessExportBusinessController_55bb11e0_Tie() {
	}

	public java.lang.String[] _ids() {
	    return _type_ids;
	}

	/**
	 * Does nothing unless connected; clearing the delegate also resets orb through _set_delegate,
	 * so a second call is a no-op.
	 */
	public void deactivate()
		{
	    if( orb != null )
			{
		orb.disconnect( this );
		_set_delegate( null );
			}
		}
	public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String s, org.omg.CORBA.portable.InputStream instream, org.omg.CORBA.portable.ResponseHandler handler)
		throws SystemException
	{
		try
		{
			org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) instream;
			// Switching on the length first narrows the choice, and equals then tells apart names
			// of equal length, such as "_get_handle" and "isIdentical" (both 11) or
			// "_get_primaryKey" and "handleSyncEvent" (both 15).
			switch( s.length() )
			{
				case 6: // '\006'
					if( s.equals( "remove" ) )
						return remove( in, handler );
					break;
			
				case 11: // '\013'
					if( s.equals( "_get_handle" ) )
						return _get_handle( in, handler );
					if( s.equals( "isIdentical" ) )
						return isIdentical( in, handler );
					break;
			
				case 12: // '\f'
					if( s.equals( "_get_EJBHome" ) )
						return _get_EJBHome( in, handler );
					break;
			
				case 15: // '\017'
					if( s.equals( "_get_primaryKey" ) )
						return _get_primaryKey( in, handler );
					if( s.equals( "handleSyncEvent" ) )
						return handleSyncEvent( in, handler );
					break;
			
				case 16: // '\020'
					if( s.equals( "handleAsyncEvent" ) )
						return handleAsyncEvent( in, handler );
					break;
			}
			// Reached when no length matched or when a length matched but no name did.
			throw new BAD_OPERATION();
		}
		catch(SystemException systemexception)
		{
			// System exceptions, including the BAD_OPERATION above, pass up unchanged; everything
			// else is wrapped so the ORB only ever sees CORBA system exceptions.
			throw systemexception;
		}
		catch(Throwable throwable)
		{
			throw new UnknownException(throwable);
		}
	}

	/**
	 * Keeps the cached orb in step with the delegate: set when one is attached, null when it is
	 * removed.
	 */
	public void _set_delegate( org.omg.CORBA.portable.Delegate delegate )
	{
	    super._set_delegate( delegate );
	    if ( delegate != null )
			{
		orb = _orb();
			}
	    else
			{
		orb = null;
			}
	}
	
	/**
	 * Loads a class by name for the lazy caches; a missing class becomes NoClassDefFoundError,
	 * which _invoke then wraps as UnknownException.
	 */
	static java.lang.Class class$( java.lang.String s )
	{
		try
		{
			return java.lang.Class.forName( s );
		}
		catch(java.lang.ClassNotFoundException classnotfoundexception)
		{
			throw new java.lang.NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}


	/**
	 * The reply carries no value, only success or a marshalled EISException.
	 */
	private org.omg.CORBA.portable.OutputStream handleAsyncEvent(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		// The context is read outside the try, so an unmarshalling failure is not turned into an
		// EISException reply but goes up to _invoke.
		com.i2.srm.eis.engine.entities.EISEventContext context = (com.i2.srm.eis.engine.entities.EISEventContext) in.read_value( class$com$i2$srm$eis$engine$entities$EISEventContext != null ? class$com$i2$srm$eis$engine$entities$EISEventContext : (class$com$i2$srm$eis$engine$entities$EISEventContext = class$( "com.i2.srm.eis.engine.entities.EISEventContext" ) ) );
		try
		{
			target.handleAsyncEvent( context );
		}
		catch(com.i2.srm.eis.engine.errorhandler.EISException _ex)
		{
			// The repository id is written before the exception value so the caller can tell which
			// exception type follows.
			java.lang.String _id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
			_out.write_string( _id );
			_out.write_value( _ex, class$com$i2$srm$eis$engine$errorhandler$EISException != null ? class$com$i2$srm$eis$engine$errorhandler$EISException : (class$com$i2$srm$eis$engine$errorhandler$EISException = class$( "com.i2.srm.eis.engine.errorhandler.EISException" ) ) );
			return _out;
		}
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		return _out;
	}

	private org.omg.CORBA.portable.OutputStream handleSyncEvent(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		com.i2.srm.eis.engine.entities.EISEventContext context = (com.i2.srm.eis.engine.entities.EISEventContext) in.read_value( class$com$i2$srm$eis$engine$entities$EISEventContext != null ? class$com$i2$srm$eis$engine$entities$EISEventContext : (class$com$i2$srm$eis$engine$entities$EISEventContext = class$( "com.i2.srm.eis.engine.entities.EISEventContext" ) ) );
		// Arguments are read in the order the caller wrote them, context then item set; swapping
		// the reads would misread the stream.
		com.i2.srm.eis.engine.entities.EISItemSet itemSet = (com.i2.srm.eis.engine.entities.EISItemSet) in.read_value( class$com$i2$srm$eis$engine$entities$EISItemSet != null ? class$com$i2$srm$eis$engine$entities$EISItemSet : (class$com$i2$srm$eis$engine$entities$EISItemSet = class$( "com.i2.srm.eis.engine.entities.EISItemSet" ) ) );
		com.i2.srm.eis.transports.Transport result;
		try
		{
			result = target.handleSyncEvent( context, itemSet );
		}
		catch(com.i2.srm.eis.engine.errorhandler.EISException _ex)
		{
			java.lang.String _id = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
			_out.write_string( _id );
			_out.write_value( _ex, class$com$i2$srm$eis$engine$errorhandler$EISException != null ? class$com$i2$srm$eis$engine$errorhandler$EISException : (class$com$i2$srm$eis$engine$errorhandler$EISException = class$( "com.i2.srm.eis.engine.errorhandler.EISException" ) ) );
			return _out;
		}
		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
		// The result is written as a value type.
		_out.write_value( result, class$com$i2$srm$eis$transports$Transport != null ? class$com$i2$srm$eis$transports$Transport : (class$com$i2$srm$eis$transports$Transport = class$( "com.i2.srm.eis.transports.Transport" ) ) );
		return _out;
	}

	private org.omg.CORBA.portable.OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		// The argument arrives as an object reference, not a value, and the comparison is left
		// wholly to the target.
		javax.ejb.EJBObject other = (javax.ejb.EJBObject) in.read_Object( class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$( "javax.ejb.EJBObject" ) ) );
		boolean result = target.isIdentical( other );
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		_out.write_boolean( result );
		return _out;
	}

	public org.omg.CORBA.ORB orb()
	{
		return _orb();
	}
	/**
	 * Registers this object with the given ORB; the parameter hides the field, and the field
	 * itself only changes when a delegate is set.
	 */
	public void orb(org.omg.CORBA.ORB orb)
	{
		orb.connect( this );
	}
	
	/**
	 * No arguments are read; a RemoveException from the target becomes an exception reply and not
	 * a thrown error.
	 */
	private org.omg.CORBA.portable.OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		try
		{
			target.remove();
		}
		catch(javax.ejb.RemoveException _ex)
		{
			java.lang.String _id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
			_out.write_string( _id );
			_out.write_value( _ex, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$( "javax.ejb.RemoveException" ) ) );
			return _out;
		}
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		return _out;
	}
	
	/**
	 * The home is written as a remote object reference, the handle below as an abstract interface,
	 * and the primary key as an any, each matching its declared type.
	 */
	private org.omg.CORBA.portable.OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		javax.ejb.EJBHome result = target.getEJBHome();
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		javax.rmi.CORBA.Util.writeRemoteObject( _out, result );
		return _out;
	}

	private org.omg.CORBA.portable.OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		javax.ejb.Handle result = target.getHandle();
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		javax.rmi.CORBA.Util.writeAbstractObject( _out, result );
		return _out;
	}

	private org.omg.CORBA.portable.OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		java.lang.Object result = target.getPrimaryKey();
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		javax.rmi.CORBA.Util.writeAny( _out, result );
		return _out;
	}

	/**
	 * The cast throws ClassCastException for any other Remote type, which leaves the earlier
	 * target in place.
	 */
	public void setTarget( Remote target )
	{
	    this.target = (com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessExportBusinessController_55bb11e0)target;
	}
	
	public Remote getTarget()
	{
	    return target;
	}

	/**
	 * The tie is itself the CORBA object the ORB dispatches to.
	 */
	public org.omg.CORBA.Object thisObject()
	{
	    return this;
	}

}
