package util.xml.sax;

import org.xml.sax.Attributes;

import util.Stack;

/**
 * <p>An Abstract hanlder of SAX events that provides a boilerplate implementation.
 * This handler only needs to implement those events in which it has an interest.</p>
 */
public abstract class AbstractHandler implements ElementHandler {


    private Stack parseStack;



    public void characters(String data) throws XMLException {

    }

    public void endElement(String name) throws  XMLException {

    }

    /**
     * Mediator sets the shared parse stack before every startElement. push, pop and peek need it
     * to be set.
     */
    public void setParseStack(Stack parseStack) {
        this.parseStack = parseStack;
    }

    public void startElement(String name, Attributes atts) throws XMLException {

    }

    /**
     * <p>Pushes an object onto the stack.</p>
     */
    public void push(Object obj) {
        parseStack.push(obj);
    }



    /**
     * <p>Pops an object from the stack.</p>
     */
    public Object pop() {
        // pop and peek throw EmptyStackException when the stack holds nothing.
        return parseStack.pop();
    }

    /**
     * <p>Gets the object at the top of the stack, but does not remove it.</p>
     */
    public Object peek() {
        return parseStack.peek();
    }


}
