/*
 * Element handler whose four callbacks all do nothing, shared through the one NULL instance.
 * Mediator uses it for elements with no registered handler, so their events are dropped.
 */
package util.xml.sax;

import org.xml.sax.Attributes;

import util.Stack;

/**
 * <p>Singleton handler that does nothiong but ignore SAX event</p>
 */
public final class NullHandler implements ElementHandler {

    public static final NullHandler NULL = new NullHandler();

    public void setParseStack(Stack context) {

    }

    public void characters(String data) throws XMLException {

    }

    public void startElement(String name, Attributes atts) throws XMLException {

    }

    public void endElement(String name) throws XMLException {

    }



}
