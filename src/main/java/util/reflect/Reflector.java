package util.reflect;

import java.lang.reflect.Method;
import java.text.MessageFormat;

/**
 * <p>A class providing API's to simplify use of reflection by
 * provding default instantiation mechanism,
 * and by providing methods to simplify reflection. In particular, this class
 * performs 2 functions:
 * <ul>
 * <li>It simplifies instantiation of objects.</li>
 * <li>It simplifies peforming reflection actions on object.</li>
 * </ul>
 * <p>Instantiate using the classname:</p>
 * <pre>
 * <code>
 * Reflector ref = new Reflector("org.acme.Skywalker");
 * ref.newInstance();
 * ref.setProperty("age", Integer.TYPE, new Integer(18));
 * </code>
 * </pre>
 */
public class Reflector {

	private static final String NULL_TARGET = "The current target object is null.";
	private static final String CREATE_ERROR = "Error instantiating {0}.";
	private Class cls;
	private Object target;


	/**
	 * Instantiate a Relector from a class.
	 * @param cls The class to instantiate.
	 */
	public Reflector(Class cls) {
		this.cls = cls;
	}


	/**
	 * Instantiate a Relector from a classname.
	 * @param className The classname to instantiate.
	 */
	public Reflector(String className) {
		// An unknown class name fails here with ReflectionException rather than at instantiation.
		cls = Reflect.loadClass(className);
	}

	/**
	 * Instantiate a Relector from a classname.
	 * @param className The classname to instantiate.
	 */
	public Reflector(String className, ClassLoader loader) {
		cls = Reflect.loadClass(className, loader);
	}


	/**
	 * Instantiates an instance.
	 */
	public Object newInstance() throws ReflectionException {
		try {
            // Needs an accessible no-argument constructor. Any failure, including one thrown by
            // the constructor, becomes ReflectionException.
            target = cls.newInstance();
			return target;
		}  catch (Exception ex) {
			throw new ReflectionException(MessageFormat.format(CREATE_ERROR, getClassName()), ex);
		}
	}

    public Object newInstance(Class[] argTypes, Object[] argValues) throws ReflectionException {
        try {
            // target changes only if construction succeeds. On failure the previous target is
            // kept.
            target = Reflect.getConstructor(cls, argTypes).newInstance(argValues);
            return target;
        }  catch (Exception ex) {
            throw new ReflectionException(MessageFormat.format(CREATE_ERROR, getClassName()), ex);
        }
    }

	public void setProperty(String propertyName, Class type, Object propertyValue) throws ReflectionException {
		// This check runs only with assertions enabled. Otherwise a null target is passed on to
		// the setter call.
		assert target != null : NULL_TARGET;
		// The setter must take exactly this type, so pass Integer.TYPE for an int parameter, not
		// Integer.class.
		Method m = Reflect.getMethod(cls, Reflect.setterName(propertyName), new Class[]{type});
		Reflect.invoke(m,target,new Object[] {propertyValue});
	}


	public String getClassName() {
		return cls.getName();
	}

    public void setTarget(Object target) {
        this.target=target;
    }

    public Object getTarget() {
        return target;
    }


}
