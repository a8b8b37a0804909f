/*
 * Checks that Reflector builds objects from a class name, with or without an explicit class
 * loader. It covers both default and argument constructors and sets properties through setters. It
 * also checks the errors for an unknown class and for an interface.
 */
package util.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ReflectorTest {

    /**
     * The fields are package-private so the tests can read them directly. name has no setter and
     * is set only through the constructor.
     */
    public static class Person {
        String name;
        int age;

        public Person() {
        }

        public Person(String name) {
            this.name = name;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }

    @Test
    public void buildsObjectByClassNameAndSetsProperties() {
        Reflector reflector = new Reflector(Person.class.getName());
        // setProperty afterwards acts on this same instance, as the assertion on person.age shows.
        Person person = (Person) reflector.newInstance();
        // Integer.TYPE selects setAge(int).
        reflector.setProperty("age", Integer.TYPE, Integer.valueOf(18));
        assertEquals(18, person.age);

        reflector = new Reflector(Person.class.getName(), getClass().getClassLoader());
        // The parameter types select the Person(String) constructor.
        person = (Person) reflector.newInstance(new Class[]{String.class}, new Object[]{"Ada"});
        reflector.setProperty("age", Integer.TYPE, Integer.valueOf(36));
        assertEquals("Ada", person.name);
        assertEquals(36, person.age);
    }

    @Test
    public void unknownOrAbstractClassFails() {
        try {
            // The error comes from the Reflector constructor, which already loads the class.
            new Reflector("no.such.Klass");
            fail();
        } catch (ReflectionException ex) {
            assertEquals("Error loading Class: no.such.Klass.", ex.getMessage());
            assertTrue(ex.getCause() instanceof ClassNotFoundException);
        }
        try {
            // Runnable loads fine, so the error comes only from newInstance on an interface.
            new Reflector("java.lang.Runnable").newInstance();
            fail();
        } catch (ReflectionException ex) {
            assertEquals("Error instantiating java.lang.Runnable.", ex.getMessage());
        }
    }
}
