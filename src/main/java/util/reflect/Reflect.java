/*
 * Static helpers that run reflection lookups and calls and turn their checked failures into
 * ReflectionException. Each message is built with MessageFormat from the templates below.
 * getMethod searches a class and then its superclasses, and getDescription lists parameter types
 * for the messages.
 */
package util.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;

/**
 * <p>Provides utilities to simplify reflection.</p>
 */
public final class Reflect {

    /**
     * In each template, {0} takes the first element of the params array and {1} takes the second.
     */
    private static final String INVOKE_ERROR = "Error invoking method {0}";
    private static final String NO_CLASS2 = "Error loading Class: {0} using {1}.";
    private static final String NO_CLASS1 = "Error loading Class: {0}.";
    private static final String NO_CTOR = "Error getting constructor with parameters: {0}.";
    private static final String NO_METHOD = "Method {0} not found with parameters: {1}.";


    public static Class loadClass(String className) throws ReflectionException {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            Object[] params = new Object[]{className};
            throw new ReflectionException(MessageFormat.format(NO_CLASS1, params), ex);
        }
    }


    public static Class loadClass(String className, ClassLoader loader) {
        try {
            return loader.loadClass(className);
        } catch (ClassNotFoundException ex) {
            Object[] params = new Object[]{className, loader.getClass().getName()};
            throw new ReflectionException(MessageFormat.format(NO_CLASS2, params), ex);
        }
    }


    /**
     * getDeclaredMethod sees only the methods declared on cls, so on NoSuchMethodException the
     * search recurses into the superclass. This finds private and protected methods too, but
     * interfaces are never visited. Going past Object gives a null cls, which ends the search with
     * a NO_METHOD error.
     */
    public static Method getMethod(Class cls, String name, Class[] parameterTypes) throws ReflectionException {
        if (cls == null) {
            Object[] params = new Object[]{name, getDescription(parameterTypes)};
            throw new ReflectionException(MessageFormat.format(NO_METHOD, params));
        }
        try {
            return cls.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException ex) {
            return getMethod(cls.getSuperclass(), name, parameterTypes);
        }
    }


    /**
     * Looks only at constructors declared on cls itself. Both lookup failures become the same
     * NO_CTOR message, which lists the requested types.
     */
    public static Constructor getConstructor(Class cls, Class[] types) {
        try {
            return cls.getDeclaredConstructor(types);
        }
        catch (SecurityException ex) {
            Object[] params  = new Object[]{getDescription(types)};
            throw new ReflectionException(MessageFormat.format(NO_CTOR, params), ex);
        } catch (NoSuchMethodException ex) {
            Object[] params  = new Object[]{getDescription(types)};
            throw new ReflectionException(MessageFormat.format(NO_CTOR, params), ex);
        }
    }



    /**
     * The return value is discarded. A bad argument, a failed access check or an exception thrown
     * by the method itself is wrapped under the method's name.
     */
    public static void invoke(Method m, Object target, Object[] params) {
        try {
            m.invoke(target, params);
        } catch (IllegalArgumentException ex) {
            Object[] args = new Object[] {m.getName()};
            throw new ReflectionException(MessageFormat.format(INVOKE_ERROR, args), ex);
        } catch (IllegalAccessException ex) {
            Object[] args = new Object[] {m.getName()};
            throw new ReflectionException(MessageFormat.format(INVOKE_ERROR, args), ex);
        } catch (InvocationTargetException ex) {
           Object[] args = new Object[] {m.getName()};
            throw new ReflectionException(MessageFormat.format(INVOKE_ERROR, args), ex);
        }
    }

    public static String setterName(String propertyName) {
        return prefixPropertyName(propertyName, "set");
    }

    public static String getterName(String propertyName) {
        return prefixPropertyName(propertyName, "get");
    }

    /**
     * Upper-cases only the first character, so "age" with "set" gives "setAge". An empty name
     * makes substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    private static String prefixPropertyName(String propertyName, String prefix) {
        StringBuffer accessorName = new StringBuffer();
        accessorName.append(prefix);
        accessorName.append(propertyName.substring(0, 1).toUpperCase());
        accessorName.append(propertyName.substring(1));
        return accessorName.toString();
    }

    /**
     * Separates names with " ,", so {Integer.TYPE, String.class} gives "int ,java.lang.String". A
     * null or empty array gives "".
     */
    private static String getDescription(Class[] types) {
        if (types == null || types.length == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(types[0].getName());
        for (int i = 1; i < types.length; i++) {
            buffer.append(" ,");
            buffer.append(types[i].getName());
        } 
        return buffer.toString();
    }

}
