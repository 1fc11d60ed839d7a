// Stands in for the application server (IBM WebSphere naming service): one flat JNDI namespace per JVM.
package com.ibm.ejs.container;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * InitialContextFactory of the server's naming service: every context it makes shares one map in
 * this JVM (bind, rebind, lookup, unbind). Context.PROVIDER_URL is accepted and ignored (one
 * server). Homes are bound as their stubs, so PortableRemoteObject.narrow works on them.
 */
public class NamingContextFactory implements InitialContextFactory {

    private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new NamingContext(environment);
    }

    /**
     * Drops every binding (the server's stop).
     */
    public static void clear() {
        BINDINGS.clear();
    }

    static class NamingContext implements Context {

        private final Hashtable<Object, Object> env = new Hashtable<Object, Object>();

        NamingContext(Hashtable<?, ?> environment) {
            if (environment != null) {
                env.putAll(environment);
            }
        }

        /**
         * Names are looked up as whole strings, so a name such as "ejb/Account" is never resolved
         * through a subcontext. The empty name also throws NameNotFoundException unless it was
         * bound, where JNDI's Context.lookup returns a new context for it.
         */
        public Object lookup(String name) throws NamingException {
            Object value = BINDINGS.get(name);
            if (value == null) {
                throw new NameNotFoundException(name);
            }
            return value;
        }

        public Object lookup(Name name) throws NamingException {
            return lookup(name.toString());
        }

        public void bind(String name, Object obj) throws NamingException {
            // ConcurrentHashMap rejects null values, so binding or rebinding a null object throws
            // NullPointerException, although JNDI allows binding null.
            if (BINDINGS.putIfAbsent(name, obj) != null) {
                throw new NameAlreadyBoundException(name);
            }
        }

        public void bind(Name name, Object obj) throws NamingException {
            bind(name.toString(), obj);
        }

        public void rebind(String name, Object obj) throws NamingException {
            BINDINGS.put(name, obj);
        }

        public void rebind(Name name, Object obj) throws NamingException {
            rebind(name.toString(), obj);
        }

        public void unbind(String name) throws NamingException {
            BINDINGS.remove(name);
        }

        public void unbind(Name name) throws NamingException {
            unbind(name.toString());
        }

        public void close() throws NamingException {
        }

        public Hashtable<?, ?> getEnvironment() throws NamingException {
            return (Hashtable<?, ?>) env.clone();
        }

        public Object addToEnvironment(String propName, Object propVal) throws NamingException {
            return env.put(propName, propVal);
        }

        public Object removeFromEnvironment(String propName) throws NamingException {
            return env.remove(propName);
        }

        public String getNameInNamespace() throws NamingException {
            return "";
        }

        public void rename(String oldName, String newName) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public void rename(Name oldName, Name newName) throws NamingException {
            throw new OperationNotSupportedException();
        }

        /**
         * Listing, listBindings, subcontexts, rename and name parsing are not implemented and
         * always throw OperationNotSupportedException.
         */
        public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public NamingEnumeration<javax.naming.Binding> listBindings(String name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public NamingEnumeration<javax.naming.Binding> listBindings(Name name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public void destroySubcontext(String name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public void destroySubcontext(Name name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public Context createSubcontext(String name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public Context createSubcontext(Name name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        /**
         * Links are not followed: lookupLink is a plain lookup.
         */
        public Object lookupLink(String name) throws NamingException {
            return lookup(name);
        }

        public Object lookupLink(Name name) throws NamingException {
            return lookup(name);
        }

        public NameParser getNameParser(String name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public NameParser getNameParser(Name name) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public Name composeName(Name name, Name prefix) throws NamingException {
            throw new OperationNotSupportedException();
        }

        public String composeName(String name, String prefix) throws NamingException {
            throw new OperationNotSupportedException();
        }
    }
}
