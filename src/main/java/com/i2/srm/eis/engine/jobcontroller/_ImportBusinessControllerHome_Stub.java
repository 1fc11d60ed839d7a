/*
 * Client-side proxy that carries calls on the import business controller home interface over
 * RMI-IIOP. Each method first asks whether the target is colocated in this ORB. If not, it sends a
 * request by operation name, reads the reply, and turns a declared exception, identified by its
 * repository id, back into a Java exception. If so, it calls the servant directly and copies
 * arguments, results and exceptions through the ORB so that they behave as values, as they would
 * in a remote call. Class objects needed for unmarshalling are cached in static fields that
 * loadClass fills on first use.
 */
package com.i2.srm.eis.engine.jobcontroller;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

public class _ImportBusinessControllerHome_Stub
		extends Stub
		implements ImportBusinessControllerHome
	{
	/**
	 * Repository ids returned by _ids, with the most derived interface first and then EJBHome;
	 * type checks against this stub match against this list.
	 */
	private static final String[] _type_ids = {
		"RMI:com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerHome:0000000000000000",
		"RMI:javax.ejb.EJBHome:0000000000000000" };

	public String[] _ids()
	{
		return _type_ids;
	}

/**
 * Takes no arguments and reads the reply as an object reference narrowed to
 * ImportBusinessController.
 */
public ImportBusinessController create() throws RemoteException, CreateException {
		// True when the stub's servant lives in the same ORB, so the call can skip marshalling.
		if( !Util.isLocal(this) )
		{
		  try {
		    org.omg.CORBA_2_3.portable.InputStream in = null;
		    try {
		      // The second argument asks for a reply; without it, _invoke would return no stream
		      // to read the result from.
		      org.omg.CORBA.portable.OutputStream out = _request( "create", true );
		      in = (org.omg.CORBA_2_3.portable.InputStream)_invoke( out );
		      return (ImportBusinessController)in.read_Object( (importBusinessControllerClass != null) ? importBusinessControllerClass : (importBusinessControllerClass = loadClass("com.i2.srm.eis.engine.jobcontroller.ImportBusinessController")));
		    } catch( org.omg.CORBA.portable.ApplicationException __ex ) {
		      in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream() ;
		      // A user exception reply starts with its repository id, which decides how the rest
		      // of the stream is read.
		      String _id = in.read_string();
		      // CreateException is the only declared exception; any other id becomes an
		      // UnexpectedException carrying that id as its message.
		      if (_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
		        throw (CreateException)in.read_value((createExceptionClass != null) ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
		      } else
		      throw new UnexpectedException(_id);
		    } catch( org.omg.CORBA.portable.RemarshalException __rm ) {
		      // The ORB asks for the request to be sent again, for example after being redirected,
		      // so the whole call is repeated.
		      return create();
		    } finally {
		      // Runs on success and on failure; in is still null if _invoke failed before a reply
		      // stream was assigned.
		      _releaseReply(in);
		    }
		  } catch( org.omg.CORBA.SystemException __ex ) {
		    // Turns CORBA system exceptions into the RemoteException forms callers expect.
		    throw javax.rmi.CORBA.Util.mapSystemException(__ex);
		  }
		} else {
		  // Gets the colocated servant for direct use, checked against the home interface that
		  // declares create.
		  org.omg.CORBA.portable.ServantObject so = _servant_preinvoke( "create", (importBusinessControllerHomeClass != null) ? importBusinessControllerHomeClass : (importBusinessControllerHomeClass = loadClass("com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerHome")));
		  // A null result means the direct path is not available right now, so the call starts
		  // over from the top.
		  if (so == null)
		    return create();
		  try {
		    com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerHome servant = 
		      (com.i2.srm.eis.engine.jobcontroller.ImportBusinessControllerHome)so.servant;
		    // Copying the result keeps the caller from sharing the object the servant returned.
		    return (com.i2.srm.eis.engine.jobcontroller.ImportBusinessController)javax.rmi.CORBA.Util.copyObject(servant.create(), _orb());
		} catch (Throwable ex) {
		  // The exception is copied as well; a CreateException is rethrown unchanged, and anything
		  // else is converted into its client-side form by wrapException.
		  ex = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
		  if (ex instanceof CreateException) {
		    throw (CreateException)ex;
		  } else
		    throw javax.rmi.CORBA.Util.wrapException(ex);
		} finally {
		  // Releases the servant obtained by _servant_preinvoke; it must run on every path after a
		  // non-null preinvoke.
		  _servant_postinvoke(so);
		}
		}
	}

/**
 * The operation name uses the attribute getter form; the metadata is read as a value type, and no
 * user exceptions are declared, so any exception id is unexpected.
 */
public EJBMetaData getEJBMetaData() throws RemoteException {
		if( !Util.isLocal(this) )
		{
		  try {
		    org.omg.CORBA_2_3.portable.InputStream in = null;
		    try {
		      org.omg.CORBA.portable.OutputStream out = _request( "_get_EJBMetaData", true );
		      in = (org.omg.CORBA_2_3.portable.InputStream)_invoke( out );
		      return (EJBMetaData)in.read_value( (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
		    } catch( org.omg.CORBA.portable.ApplicationException __ex ) {
		      in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream() ;
		      String _id = in.read_string();
		    throw new UnexpectedException(_id);
		    } catch( org.omg.CORBA.portable.RemarshalException __rm ) {
		      return getEJBMetaData();
		    } finally {
		      _releaseReply(in);
		    }
		  } catch( org.omg.CORBA.SystemException __ex ) {
		    throw javax.rmi.CORBA.Util.mapSystemException(__ex);
		  }
		} else {
		  // The servant is checked against EJBHome because this operation comes from that
		  // interface rather than the home interface declared here.
		  org.omg.CORBA.portable.ServantObject so = _servant_preinvoke( "_get_EJBMetaData", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
		  if (so == null)
		    return getEJBMetaData();
		  try {
		    javax.ejb.EJBHome servant = 
		      (javax.ejb.EJBHome)so.servant;
		    return (javax.ejb.EJBMetaData)javax.rmi.CORBA.Util.copyObject(servant.getEJBMetaData(), _orb());
		} catch (Throwable ex) {
		  ex = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
		    throw javax.rmi.CORBA.Util.wrapException(ex);
		} finally {
		  _servant_postinvoke(so);
		}
		}
	}

/**
 * The handle is read as an abstract interface, so the reply may carry either an object reference
 * or a value.
 */
public HomeHandle getHomeHandle() throws RemoteException {
		if( !Util.isLocal(this) )
		{
		  try {
		    org.omg.CORBA_2_3.portable.InputStream in = null;
		    try {
		      org.omg.CORBA.portable.OutputStream out = _request( "_get_homeHandle", true );
		      in = (org.omg.CORBA_2_3.portable.InputStream)_invoke( out );
		      return (HomeHandle)in.read_abstract_interface( (homeHandleClass != null) ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
		    } catch( org.omg.CORBA.portable.ApplicationException __ex ) {
		      in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream() ;
		      String _id = in.read_string();
		    throw new UnexpectedException(_id);
		    } catch( org.omg.CORBA.portable.RemarshalException __rm ) {
		      return getHomeHandle();
		    } finally {
		      _releaseReply(in);
		    }
		  } catch( org.omg.CORBA.SystemException __ex ) {
		    throw javax.rmi.CORBA.Util.mapSystemException(__ex);
		  }
		} else {
		  org.omg.CORBA.portable.ServantObject so = _servant_preinvoke( "_get_homeHandle", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
		  if (so == null)
		    return getHomeHandle();
		  try {
		    javax.ejb.EJBHome servant = 
		      (javax.ejb.EJBHome)so.servant;
		    return (javax.ejb.HomeHandle)javax.rmi.CORBA.Util.copyObject(servant.getHomeHandle(), _orb());
		} catch (Throwable ex) {
		  ex = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
		    throw javax.rmi.CORBA.Util.wrapException(ex);
		} finally {
		  _servant_postinvoke(so);
		}
		}
	}

/**
 * Removes by primary key; the operation name includes the parameter type so the server can tell
 * the two remove overloads apart.
 */
public void remove(Object primaryKey) throws RemoteException, RemoveException {
		if( !Util.isLocal(this) )
		{
		  try {
		    org.omg.CORBA_2_3.portable.InputStream in = null;
		    try {
		      org.omg.CORBA.portable.OutputStream out = _request( "remove__java_lang_Object", true );
		      // The key's static type is Object, so it is written as a self-describing any.
		      javax.rmi.CORBA.Util.writeAny( out, primaryKey );
		      _invoke( out );
		      // No result is read; a normal return from _invoke means the removal succeeded.
		      return;
		    } catch( org.omg.CORBA.portable.ApplicationException __ex ) {
		      in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream() ;
		      String _id = in.read_string();
		      if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
		        // RemoveException is the only declared exception for this operation and is rebuilt
		        // from the stream as a value.
		        throw (RemoveException)in.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
		      } else
		      throw new UnexpectedException(_id);
		    } catch( org.omg.CORBA.portable.RemarshalException __rm ) {
		      // Retries after a remarshal request; since there is no return value, control then
		      // passes through finally and leaves the method.
		      remove(primaryKey);
		    } finally {
		      _releaseReply(in);
		    }
		  } catch( org.omg.CORBA.SystemException __ex ) {
		    throw javax.rmi.CORBA.Util.mapSystemException(__ex);
		  }
		} else {
		  org.omg.CORBA.portable.ServantObject so = _servant_preinvoke( "remove__java_lang_Object", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
		  if (so == null) {
		    remove(primaryKey);
		    return;
		  }
		  try {
		    // The key is copied before the servant sees it, so changes the servant makes cannot
		    // reach the caller's object.
		    Object primaryKeyCopy = javax.rmi.CORBA.Util.copyObject(primaryKey, _orb());
		    javax.ejb.EJBHome servant = 
		      (javax.ejb.EJBHome)so.servant;
		    servant.remove(primaryKeyCopy);
		} catch (Throwable ex) {
		  ex = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
		  if (ex instanceof RemoveException) {
		    throw (RemoveException)ex;
		  } else
		    throw javax.rmi.CORBA.Util.wrapException(ex);
		} finally {
		  _servant_postinvoke(so);
		}
		}
	}

/**
 * Removes by handle; the handle is written as an abstract object, matching how getHomeHandle reads
 * handles.
 */
public void remove(Handle handle) throws RemoteException, RemoveException {
		if( !Util.isLocal(this) )
		{
		  try {
		    org.omg.CORBA_2_3.portable.InputStream in = null;
		    try {
		      org.omg.CORBA.portable.OutputStream out = _request( "remove__javax_ejb_Handle", true );
		      javax.rmi.CORBA.Util.writeAbstractObject( out, handle );
		      _invoke( out );
		      return;
		    } catch( org.omg.CORBA.portable.ApplicationException __ex ) {
		      in = (org.omg.CORBA_2_3.portable.InputStream) __ex.getInputStream() ;
		      String _id = in.read_string();
		      if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
		        throw (RemoveException)in.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
		      } else
		      throw new UnexpectedException(_id);
		    } catch( org.omg.CORBA.portable.RemarshalException __rm ) {
		      remove(handle);
		    } finally {
		      _releaseReply(in);
		    }
		  } catch( org.omg.CORBA.SystemException __ex ) {
		    throw javax.rmi.CORBA.Util.mapSystemException(__ex);
		  }
		} else {
		  org.omg.CORBA.portable.ServantObject so = _servant_preinvoke( "remove__javax_ejb_Handle", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
		  if (so == null) {
		    remove(handle);
		    return;
		  }
		  try {
		    // As with the key overload, the handle is copied so that the servant works on its own
		    // instance.
		    Handle handleCopy = (Handle)javax.rmi.CORBA.Util.copyObject(handle, _orb());
		    javax.ejb.EJBHome servant = 
		      (javax.ejb.EJBHome)so.servant;
		    servant.remove(handleCopy);
		} catch (Throwable ex) {
		  ex = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
		  if (ex instanceof RemoveException) {
		    throw (RemoveException)ex;
		  } else
		    throw javax.rmi.CORBA.Util.wrapException(ex);
		} finally {
		  _servant_postinvoke(so);
		}
		}
	}
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the stub methods need
   * not declare ClassNotFoundException.
   */
  static Class loadClass(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }
  }

  // Lazily resolved class references, filled in by loadClass on first use
  static Class removeExceptionClass;
  static Class ejbHomeClass;
  static Class ejbMetaDataClass;
  static Class homeHandleClass;
  static Class importBusinessControllerClass;
  static Class createExceptionClass;
  static Class importBusinessControllerHomeClass;
}
