/*
 * Serves CORBA requests for the home of a remote stateless import business controller by
 * forwarding each one to a Java target. _invoke routes create, the two remove overloads and the
 * home handle and metadata getters to private handlers. Each handler reads arguments, calls the
 * target, and writes a reply. CreateException and RemoveException are sent back as exception
 * replies, and other failures as UnknownException. Connection state lives in orb, which
 * _set_delegate sets and deactivate clears.
 */
package com.i2.srm.eis.engine.jobcontroller;

import java.rmi.Remote;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.UnknownException;

public class _EJSRemoteStatelessImportBusinessControllerHome_560b3105_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

	/**
	 * Null until setTarget runs; every handler calls it without a check.
	 */
	private com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessImportBusinessControllerHome_560b3105 target = null;
	/**
	 * Non-null only while a delegate is attached.
	 */
	private org.omg.CORBA.ORB orb = null;
	private static final java.lang.String _type_ids[] = {
	    "RMI:com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerHome:0000000000000000",
	    "RMI:javax.ejb.EJBHome:0000000000000000",
	    "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
	    "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };
	/**
	 * Class caches filled lazily by class$ on first use and reused afterwards.
	 */
	static java.lang.Class class$javax$ejb$Handle;
	static java.lang.Class class$javax$ejb$RemoveException;
	static java.lang.Class class$javax$ejb$EJBMetaData;
	static java.lang.Class class$javax$ejb$CreateException;

			// Constructor
	public _EJSRemoteStatelessImportBusinessControllerHome_560b3105_Tie() {
	}

	public java.lang.String[] _ids() {
	    return _type_ids;
	}

	/**
	 * Acts only when connected; clearing the delegate also resets orb.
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
			switch( s.length() )
			{
				case 6: // '\006'
					if( s.equals( "create" ) )
						return create( in, handler );
					break;
			
				// Both remove overloads are 24 characters long, so equals picks between the
				// primary-key and handle forms.
				case 24: // '\030'
					if( s.equals( "remove__java_lang_Object" ) )
						return remove__java_lang_Object( in, handler );
					if( s.equals( "remove__javax_ejb_Handle" ) )
						return remove__javax_ejb_Handle( in, handler );
					break;
			
				case 15: // '\017'
					if( s.equals( "_get_homeHandle" ) )
						return _get_homeHandle( in, handler );
					break;
			
				case 16: // '\020'
					if( s.equals( "_get_EJBMetaData" ) )
						return _get_EJBMetaData( in, handler );
					break;
			}
			// Thrown when neither the length nor the exact name matches any operation.
			throw new BAD_OPERATION();
		}
		catch(SystemException systemexception)
		{
			// System exceptions pass through unchanged; any other throwable is wrapped as
			// UnknownException.
			throw systemexception;
		}
		catch(Throwable throwable)
		{
			throw new UnknownException(throwable);
		}
	}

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
	 * A missing class becomes NoClassDefFoundError, which _invoke wraps as UnknownException.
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


	
	private org.omg.CORBA.portable.OutputStream _get_EJBMetaData(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		javax.ejb.EJBMetaData result = target.getEJBMetaData();
		
		org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
		// The metadata is cast to Serializable so it can be written by value; a result that does
		// not implement it throws ClassCastException here.
		_out.write_value( (java.io.Serializable) result, class$javax$ejb$EJBMetaData != null ? class$javax$ejb$EJBMetaData : (class$javax$ejb$EJBMetaData = class$( "javax.ejb.EJBMetaData" ) ) );
		return _out;
	}

	private org.omg.CORBA.portable.OutputStream _get_homeHandle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		// Written as an abstract interface, which lets the stream send either a reference or a
		// value.
		javax.ejb.HomeHandle result = target.getHomeHandle();
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		javax.rmi.CORBA.Util.writeAbstractObject( _out, result );
		return _out;
	}

	
	private org.omg.CORBA.portable.OutputStream create(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		com.i2.srm.eis.engine.jobcontroller.ImportBusinessController result;
		try
		{
			// The new controller is sent back as a remote object reference after the target
			// creates it.
			result = target.create();
		}
		catch(javax.ejb.CreateException _ex)
		{
			// The repository id comes before the exception value so the caller knows which type to
			// read.
			java.lang.String _id = "IDL:javax/ejb/CreateEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
			_out.write_string( _id );
			_out.write_value( _ex, class$javax$ejb$CreateException != null ? class$javax$ejb$CreateException : (class$javax$ejb$CreateException = class$( "javax.ejb.CreateException" ) ) );
			return _out;
		}
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		javax.rmi.CORBA.Util.writeRemoteObject( _out, result );
		return _out;
	}

	public org.omg.CORBA.ORB orb()
	{
		return _orb();
	}
	/**
	 * Registers this object with the given ORB; the parameter hides the field of the same name.
	 */
	public void orb(org.omg.CORBA.ORB orb)
	{
		orb.connect( this );
	}
	
	private org.omg.CORBA.portable.OutputStream remove__java_lang_Object(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		// The primary key is read as an any, so its Java type is carried in the stream itself.
		java.lang.Object primaryKey = javax.rmi.CORBA.Util.readAny(in);
		try
		{
			target.remove( primaryKey );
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

	
	private org.omg.CORBA.portable.OutputStream remove__javax_ejb_Handle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
		throws java.lang.Throwable
	{
		// The handle is read as an abstract interface, matching how _get_homeHandle writes
		// handles.
		javax.ejb.Handle handle = (javax.ejb.Handle) in.read_abstract_interface( class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$( "javax.ejb.Handle" ) ) );
		try
		{
			target.remove( handle );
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
	 * The cast throws ClassCastException for any other Remote type.
	 */
	public void setTarget( Remote target )
	{
	    this.target = (com.i2.srm.eis.engine.jobcontroller.EJSRemoteStatelessImportBusinessControllerHome_560b3105)target;
	}
	
	public Remote getTarget()
	{
	    return target;
	}

	public org.omg.CORBA.Object thisObject()
	{
	    return this;
	}

}
