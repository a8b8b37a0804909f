/*
 * Checks Reflect's static helpers for method and constructor lookup, invocation and accessor
 * naming. It also pins down the exact message of the ReflectionException each failure raises.
 */
package util.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ReflectTest {

    @Test
    public void getMethodSearchesSuperclassesForNonPublicMethods() {
        // clone is protected in Object, so it is found only because the search climbs to the
        // superclass.
        assertEquals(Object.class, Reflect.getMethod(ReflectorTest.Person.class, "clone", new Class[0]).getDeclaringClass());
        try {
            // setAge takes int, so asking with Integer.class does not match.
            Reflect.getMethod(ReflectorTest.Person.class, "setAge", new Class[]{Integer.class});
            fail();
        } catch (ReflectionException ex) {
            assertEquals("Method setAge not found with parameters: java.lang.Integer.", ex.getMessage());
        }
    }

    @Test
    public void getConstructorWithWrongArgumentsFails() {
        try {
            // Person declares no constructor taking a String and an int.
            Reflect.getConstructor(ReflectorTest.Person.class, new Class[]{String.class, Integer.TYPE});
            fail();
        } catch (ReflectionException ex) {
            assertEquals("Error getting constructor with parameters: java.lang.String ,int.", ex.getMessage());
        }
    }

    @Test
    public void invokeWrapsExceptionThrownByMethod() throws Exception {
        try {
            // parseInt("x") throws NumberFormatException, which the assertion below finds two
            // causes down.
            Reflect.invoke(Integer.class.getMethod("parseInt", new Class[]{String.class}), null, new Object[]{"x"});
            fail();
        } catch (ReflectionException ex) {
            assertEquals("Error invoking method parseInt", ex.getMessage());
            assertTrue(ex.getCause().getCause() instanceof NumberFormatException);
        }
    }

    @Test
    public void accessorNamesCapitaliseProperty() {
        // The first letter of the property is capitalised, so "age" becomes "setAge" and "getAge".
        assertEquals("setAge", Reflect.setterName("age"));
        assertEquals("getAge", Reflect.getterName("age"));
    }
}
