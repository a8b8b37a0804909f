package util.xml.sax;

import org.xml.sax.Attributes;

import util.Stack;

/**
 * <p>A mediating listeners which separates registration from SAX (similar to the CHAIN of RESPONSIBILITY pattern).
 * Use it for handling of XML events.</p>
 * <p>Handlers must first be registered witht the <code>Mediator</code>:</p>
 * <pre>
 * <code>
 *  ElementHandler h  = new MyElementHandler();
 *  Mediator m = new Mediator();
 *  m.registerHandler(h,"myelement");
 * </code>
 * </pre>
 * <p>Then each element has an <code>endElement(...)</code>. This method retrieves the object
 * that was on the stack during <code>startElement(...)</code> and builds an instance, along with it's properties.
 * This object is pushed onto the stack, so the next elements higher up the hiearchy
 * will grab this child object and use it to build itself.</p>
 * <p>When the root element is closed, then the object remaining on the stack is
 * the resulting object that contains all the elements.</p>
 */
public interface ElementHandler {

    /**
     * Receive the stack shared by all handlers while parsing a document.
     * @param context The parse stack.
     */
    public void setParseStack(Stack context);

    /**
     * <p>Receive notification of character data.</p>
     */
    public void characters(String data) throws XMLException ;

    /**
     * <p>Receive notification of the start of an element.</p>
     */
    public void startElement(String name, Attributes atts) throws XMLException ;

    /**
     * <p>Receive notification of the end of an element.</p>
     */
    public void endElement(String name) throws XMLException ;

}
