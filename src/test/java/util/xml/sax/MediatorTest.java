/*
 * Checks that Mediator dispatches SAX elements to handlers registered by name. ListHandler,
 * BoxHandler and ItemHandler build nested lists on the shared stack. The tests cover a class path
 * file, the fallback for unregistered names, and re-registration of a name. They also cover how
 * handler errors, missing files and malformed XML surface as XMLException messages.
 */
package util.xml.sax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.List;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public class MediatorTest {

    /** Pushes a new list at the start tag. */
    static class ListHandler extends AbstractHandler {
        public void startElement(String name, Attributes atts) {
            push(new ArrayList());
        }
    }

    /** A list that is added to the enclosing list at the end tag. */
    static class BoxHandler extends ListHandler {
        /**
         * Popping the box first lets peek reach the enclosing list that receives it.
         */
        public void endElement(String name) {
            Object box = pop();
            ((List) peek()).add(box);
        }
    }

    /** Adds the element's text to the enclosing list. */
    static class ItemHandler extends AbstractCharacterHandler {
        /**
         * The text is added untrimmed, so any whitespace inside the element is kept.
         */
        public void endElement(String name) {
            ((List) peek()).add(getData().toString());
        }
    }

    private static Object parse(Mediator mediator, String xml) throws IOException {
        // The XML string is encoded as UTF-8 bytes and parsed from a stream instead of a file
        // name.
        return mediator.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    @Test
    public void buildsObjectsFromClassPathFile() throws IOException {
        Mediator mediator = new Mediator();
        mediator.registerHandler(new ListHandler(), "order");
        mediator.registerHandler(new BoxHandler(), "box");
        mediator.registerHandler(new ItemHandler(), "item");
        // <wrap> has no handler, yet the box inside it is built
        List expected = Arrays.asList(new Object[]{Arrays.asList(new String[]{"apple", "pear"}),
            Arrays.asList(new String[]{"plum"})});
        // order.xml must be on the test class path and describe two boxes: apple and pear, then
        // plum.
        assertEquals(expected, mediator.parse("order.xml"));
    }

    @Test
    public void unregisteredTagsGoToUndefinedHandlerAndLaterRegistrationWins() throws IOException {
        // Names with no registered handler, here "other", get a fresh ItemHandler, so "b" is added
        // as text.
        Mediator mediator = new Mediator() {
            public ElementHandler getUndefinedHandler(String handlerName) {
                return new ItemHandler();
            }
        };
        mediator.registerHandler(new ListHandler(), "order");
        mediator.registerHandler(new ListHandler(), "item");
        // The second registration replaces the first. Otherwise item would push a list and "a"
        // would not be added as a string.
        mediator.registerHandler(new ItemHandler(), "item");
        assertEquals(Arrays.asList(new String[]{"a", "b"}),
            parse(mediator, "<order><item>a</item><other>b</other></order>"));
    }

    @Test
    public void handlerFailuresNameElementAndLine() throws IOException {
        Mediator mediator = new Mediator();
        mediator.registerHandler(new AbstractHandler() {
            // Throws at the start tag, before anything is pushed.
            public void startElement(String name, Attributes atts) throws XMLException {
                throw new XMLException("Bad item");
            }
        }, "item");
        try {
            parse(mediator, "<order>\n<item/>\n</order>");
            fail();
        } catch (XMLException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Bad item parsing <item> at line 2"));
        }

        // This replaces the failing handler. Since order has no handler here, the stack is empty
        // when ItemHandler peeks, giving EmptyStackException.
        mediator.registerHandler(new ItemHandler(), "item");
        try {
            parse(mediator, "<order><item>a</item></order>");
            fail();
        } catch (XMLException ex) {
            // Exceptions that are not XMLException are wrapped under "Unexpected error" with the
            // element and line.
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Unexpected error parsing <item> at line 1"));
            assertTrue(ex.getCause() instanceof EmptyStackException);
        }
    }

    @Test
    public void missingFileAndMalformedXmlFail() throws IOException {
        try {
            // A name not found on the class path gives the "not found" message.
            new Mediator().parse("no-such-file.xml");
            fail();
        } catch (XMLException ex) {
            assertEquals("File no-such-file.xml not found.", ex.getMessage());
        }
        try {
            // The item tag is never closed before order ends, so the SAX parser fails and its
            // exception becomes the cause.
            parse(new Mediator(), "<order><item></order>");
            fail();
        } catch (XMLException ex) {
            assertEquals("Parsing error", ex.getMessage());
            assertTrue(ex.getCause() instanceof SAXParseException);
        }
    }
}
