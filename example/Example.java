/*
 * Registers one handler per element name with a Mediator, parses a people XML file and prints each
 * Person it yields. PeopleHandler pushes an empty list, and PersonHandler pushes a Reflector
 * around a new Person. Each PropertyHandler sets a property on the Reflector at the top of the
 * shared stack, and PersonHandler's end tag pops that Reflector and adds its Person to the list
 * beneath. This push and pop order only works when person elements sit inside people and name and
 * age sit inside person.
 */
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import util.reflect.Reflector;
import util.xml.sax.AbstractCharacterHandler;
import util.xml.sax.AbstractHandler;
import util.xml.sax.Mediator;

/**
 * <p>Builds a list of <code>Person</code> objects from people.xml, found on the class path.</p>
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Mediator mediator = new Mediator();
        mediator.registerHandler(new PeopleHandler(), "people");
        mediator.registerHandler(new PersonHandler(), "person");
        // One handler class serves both names because it passes the element name on as the
        // property name, so "name" reaches setName and "age" reaches setAge.
        mediator.registerHandler(new PropertyHandler(), "name");
        mediator.registerHandler(new PropertyHandler(), "age");
        // With no argument the file name is people.xml. The cast relies on parse returning the
        // list that PeopleHandler left on the stack.
        List people = (List) mediator.parse(args.length > 0 ? args[0] : "people.xml");
        for (int i = 0; i < people.size(); i++) {
            System.out.println(people.get(i));
        }
    }

    /**
     * <p>Starts the list that receives each person.</p>
     */
    public static class PeopleHandler extends AbstractHandler {
        public void startElement(String name, Attributes atts) {
            push(new ArrayList());
        }
    }

    /**
     * <p>Creates a person, which its property elements fill, and adds it to the list.</p>
     */
    public static class PersonHandler extends AbstractHandler {
        public void startElement(String name, Attributes atts) {
            Reflector person = new Reflector(Person.class);
            person.newInstance();
            push(person);
        }

        public void endElement(String name) {
            // Popping the person first is what lets peek reach the list below it.
            Reflector person = (Reflector) pop();
            ((List) peek()).add(person.getTarget());
        }
    }

    /**
     * <p>Sets the property named by the element to the element's text.</p>
     */
    public static class PropertyHandler extends AbstractCharacterHandler {
        public void endElement(String name) {
            // Trimming keeps surrounding whitespace away from Integer.valueOf, so " 42 " becomes
            // 42. Non-numeric age text still throws NumberFormatException.
            String text = getData().toString().trim();
            Reflector person = (Reflector) peek();
            if (name.equals("age")) {
                // Integer.TYPE selects setAge(int) rather than a method taking Integer.
                person.setProperty(name, Integer.TYPE, Integer.valueOf(text));
            } else {
                // Every element name other than "age", including "name", is set as a String.
                person.setProperty(name, String.class, text);
            }
        }
    }

    public static class Person {
        private String name;
        private int age;

        public void setName(String name) {
            this.name = name;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String toString() {
            // A person with name Ada and age 36 prints as "Ada, 36". Unset fields print as "null,
            // 0".
            return name + ", " + age;
        }
    }
}
