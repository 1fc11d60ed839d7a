/*
 * Serves remote IIOP calls for an import business controller by decoding each request's arguments
 * from a CORBA input stream, calling the matching method on the target object, and encoding the
 * result or a declared exception into a reply. _invoke maps the operation name to a private
 * handler. Each handler reads its arguments in order, calls target, and writes the return value
 * with the writer that suits its type. Value-type Class objects are loaded on first use and cached
 * in static fields. setTarget must run before requests arrive, and the orb field tracks the
 * delegate set through _set_delegate.
 */
package com.i2.srm.eis.engine.jobcontroller;

import com.i2.srm.eis.transports.Transport;

import java.rmi.Remote;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;

public class _EJSRemoteStatelessImportBusinessController_560b3105_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {
	
	/**
	 * Set only by setTarget; until then every handler dereferences null, and _invoke wraps the
	 * resulting NullPointerException in UnknownException.
	 */
	private EJSRemoteStatelessImportBusinessController_560b3105 target = null;
	private ORB orb = null;
	/**
	 * Repository ids reported by _ids, naming the remote interfaces this servant answers to.
	 */
	private static final String[] _type_ids = { 
			"RMI:com.i2.srm.eis.engine.jobcontroller.ImportBusinessController:0000000000000000", 
			"RMI:com.i2.srm.eis.engine.jobcontroller.BusinessController:0000000000000000", 
			"RMI:javax.ejb.EJBObject:0000000000000000", 
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", 
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	/**
	 * Lazily filled caches used in the form field != null ? field : (field = loadClass(...));
	 * there is no lock, so two first calls may both load and store the class.
	 */
	static java.lang.Class removeExceptionClass;
	static java.lang.Class ejbObjectClass;
	static java.lang.Class eisEventContextClass;
	static java.lang.Class eisExceptionClass;
	static java.lang.Class eisItemSetClass;
	static java.lang.Class transportClass;

	public String[] _ids() {
		return _type_ids;
	}

	public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException {
		try {
			org.omg.CORBA_2_3.portable.InputStream _in = (org.omg.CORBA_2_3.portable.InputStream) in;
			// dispatch on the operation name length first, then on the exact name
			switch (method.length()) {
			case 6:
				// public void javax.ejb.EJBObject.remove()
				if (method.equals("remove"))
					return remove(_in, reply);
				break;

			case 11:
				// public javax.ejb.Handle javax.ejb.EJBObject.getHandle()
				if (method.equals("_get_handle"))
					return _get_handle(_in, reply);
				// public boolean javax.ejb.EJBObject.isIdentical( javax.ejb.EJBObject x )
				if (method.equals("isIdentical"))
					return isIdentical(_in, reply);
				break;

			case 12:
				// public javax.ejb.EJBHome javax.ejb.EJBObject.getEJBHome()
				if (method.equals("_get_EJBHome"))
					return _get_EJBHome(_in, reply);
				break;

			// Two operations share length 15, for example "_get_primaryKey" and "handleSyncEvent",
			// so the equals checks tell them apart inside one case.
			case 15:
				// public java.lang.Object javax.ejb.EJBObject.getPrimaryKey()
				if (method.equals("_get_primaryKey"))
					return _get_primaryKey(_in, reply);
				// Transport handleSyncEvent( EISEventContext context, EISItemSet itemSet )
				if (method.equals("handleSyncEvent"))
					return handleSyncEvent(_in, reply);
				break;

			case 16:
				// void handleAsyncEvent( EISEventContext context )
				if (method.equals("handleAsyncEvent"))
					return handleAsyncEvent(_in, reply);
				break;
			}
			// Reached by any name that matches no case, including one with a known length but
			// different text.
			throw new org.omg.CORBA.BAD_OPERATION();
		} catch (org.omg.CORBA.SystemException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new org.omg.CORBA.portable.UnknownException(ex);
		}
	}

	/**
	 * Keeps orb non-null only while a delegate is attached, which deactivate uses to decide
	 * whether there is anything to disconnect.
	 */
	public void _set_delegate(Delegate delegate) {
		super._set_delegate(delegate);
		if (delegate != null)
			orb = _orb();
		else
			orb = null;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError; during a request,
	 * _invoke's Throwable catch then reports it as UnknownException.
	 */
	static java.lang.Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException cnf) {
			throw new java.lang.NoClassDefFoundError(cnf.getMessage());
		}
	}

	/**
	 * Disconnects and then clears the delegate, which also nulls orb, so a second call does
	 * nothing.
	 */
	public void deactivate() {
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	public Remote getTarget() {
		return target;
	}

	private OutputStream handleAsyncEvent(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		com.i2.srm.eis.engine.entities.EISEventContext context = (com.i2.srm.eis.engine.entities.EISEventContext) in.read_value(eisEventContextClass != null ? eisEventContextClass : (eisEventContextClass = loadClass("com.i2.srm.eis.engine.entities.EISEventContext")));

		try {
			target.handleAsyncEvent(context);
		} catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
			// An exception reply carries the repository id string first and the exception value
			// second. Only EISException is mapped here; other throwables propagate to _invoke.
			String exId = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			out.write_string(exId);
			out.write_value(ex, eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException")));
			return out;
		}

		return reply.createReply();
	}

	private OutputStream handleSyncEvent(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		com.i2.srm.eis.engine.entities.EISEventContext context = (com.i2.srm.eis.engine.entities.EISEventContext) in.read_value(eisEventContextClass != null ? eisEventContextClass : (eisEventContextClass = loadClass("com.i2.srm.eis.engine.entities.EISEventContext")));

		// Arguments must be read in the order the client wrote them, context first and then
		// itemSet, or the stream would be decoded wrongly.
		com.i2.srm.eis.engine.entities.EISItemSet itemSet = (com.i2.srm.eis.engine.entities.EISItemSet) in.read_value(eisItemSetClass != null ? eisItemSetClass : (eisItemSetClass = loadClass("com.i2.srm.eis.engine.entities.EISItemSet")));

		Transport $result;

		try {
			$result = target.handleSyncEvent(context, itemSet);
		} catch (com.i2.srm.eis.engine.errorhandler.EISException ex) {
			String exId = "IDL:com/i2/srm/eis/engine/errorhandler/EISEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			out.write_string(exId);
			out.write_value(ex, eisExceptionClass != null ? eisExceptionClass : (eisExceptionClass = loadClass("com.i2.srm.eis.engine.errorhandler.EISException")));
			return out;
		}

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
		// A null result is still written, because write_value encodes null values.
		out.write_value($result, transportClass != null ? transportClass : (transportClass = loadClass("com.i2.srm.eis.transports.Transport")));
		return out;
	}

	private OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		// Reads the other EJB reference as an object reference of the EJBObject interface, not as
		// a value.
		javax.ejb.EJBObject x = (javax.ejb.EJBObject) in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

		boolean $result = target.isIdentical(x);

		OutputStream out = reply.createReply();
		out.write_boolean($result);
		return out;
	}

	public ORB orb() {
		return _orb();
	}

	/**
	 * Registers this servant with the given ORB; the orb field is not assigned here directly.
	 */
	public void orb(ORB orb) {
		orb.connect(this);
	}

	private OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		try {
			target.remove();
		} catch (javax.ejb.RemoveException ex) {
			String exId = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
			out.write_string(exId);
			out.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
			return out;
		}

		return reply.createReply();
	}

	public void setTarget(Remote target) {
		// Throws ClassCastException if the Remote passed in is not the expected controller type.
		this.target = (EJSRemoteStatelessImportBusinessController_560b3105) target;
	}

	public org.omg.CORBA.Object thisObject() {
		return this;
	}

	private OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		javax.ejb.EJBHome $result = target.getEJBHome();

		OutputStream out = reply.createReply();
		// The home is sent as a remote object reference.
		Util.writeRemoteObject(out, $result);
		return out;
	}

	private OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		javax.ejb.Handle $result = target.getHandle();

		OutputStream out = reply.createReply();
		// The handle's static type is an interface, so it is written as an abstract object, which
		// may go out as either a reference or a value.
		Util.writeAbstractObject(out, $result);
		return out;
	}

	private OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		java.lang.Object $result = target.getPrimaryKey();

		OutputStream out = reply.createReply();
		// The primary key's static type is Object, so it is sent as a CORBA any that carries its
		// own type code.
		Util.writeAny(out, $result);
		return out;
	}
}
