package util.xml.sax;

import org.xml.sax.Attributes;

/**
 * <p>An <code>AbstractHandler</code> subclass that caches characters
 * found between the opening and closing tags.</p>
 */
public abstract class AbstractCharacterHandler extends AbstractHandler {

    private StringBuffer buffer;



    public void characters(String data) throws XMLException {
        buffer.append(data);
    }

    public void startElement(String name, Attributes atts) throws XMLException {
        // Each start tag replaces the buffer, so getData returns only text received since this
        // handler's latest startElement.
        buffer = new StringBuffer();
    }

    protected StringBuffer getData() {
        return buffer;
    }



}
