package util.xml.sax;

import org.xml.sax.SAXException;

/**
 * <p>An internal <code>SAXException</code>.
 * It is used to rethrow an <code>XMLException</code> as a <code>SAXException</code>.
 * The <code>getXMLException()</code> method returns the original <code>XMLException</code>.
 * <p>This is exposed to callers just as an <code>XMLException</code>
 */
class InternalSAXException extends SAXException {

    private XMLException cause;

    public InternalSAXException(XMLException ex) {
        // The cast selects the SAXException(Exception) constructor, since a bare null would be
        // ambiguous with the String one. The original XMLException is kept only in the field.
        super((Exception) null);
        cause = ex;
    }

    /**
     * Returns the cause of the exception.
     */
    public XMLException getXMLException() {
        return cause;
    }

}
