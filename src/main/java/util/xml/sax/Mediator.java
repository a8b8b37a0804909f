package util.xml.sax;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import util.Stack;
import util.io.Loader;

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
public class Mediator {

	/**
	 * Raised if the specified file was not found on the classpath.
	 */
	private static final String FILE_NOT_FOUND = "File {0} not found.";

	private static final String PARSING_ERROR = "Parsing error";

    /**
     * Mappings from tags to listeners.
     */
    private HashMap handlers = new HashMap();




	/**
	 * Parses the file found on the classpath.
	 * @param fileName The XML file to parse.
	 * @throws IOException if parsing problem.
	 * @throws XMLException if parsing problem, possessing enhanced information (e.g. xml element name).
     * @return Object the object constructed from the XML.
	 */
	public Object parse(String fileName) throws IOException  {
		// Loader tries the context, own and system class loaders in turn. A missing file raises
		// XMLException, which is also an IOException.
		URL path = Loader.getResource(fileName);
		if (path == null) {
			throw new XMLException(MessageFormat.format(FILE_NOT_FOUND,fileName));
		}
		return parse(path);
	}

	/**
	 * Parses the file at the given address.
	 * @param url <code>URL</code> address of the XML file to parse.
	 * @throws IOException if parsing problem.
	 * @throws XMLException if parsing problem, possessing enhanced information (e.g. xml element name).
     * @return Object the object constructed from the XML.
	 */
	public Object parse(URL url) throws IOException {
		InputStream in = url.openStream();
		try {
			return parse(in);
		}
		finally {
			//prevent resource leak
			in.close();
		}
	}

	/**
 	 * <p>Parses the file.</p>
	 * @param in InputStream stream containing XML.
	 * @throws IOException if parsing problem.
	 * @throws XMLException if parsing problem, possessing enhanced information (e.g. xml element name).
     * @return Object the object constructed from the XML.
	 */
	public Object parse(InputStream in) throws IOException {
		try {
			// A new factory and parser are made per call, so one Mediator can parse several
			// documents. If a feature is unsupported, setFeature throws, which surfaces as
			// "Parsing error".
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      		SAXParser parser = factory.newSAXParser();
      		// A fresh SAXHandler per parse keeps the stacks of one document out of the next.
      		SAXHandler handler = new SAXHandler();
      		parser.parse(in, handler);
            return handler.getResult();
		}
		catch (InternalSAXException ex) {
			// Handler failures are unwrapped so callers get the XMLException with its element name
			// and location.
			throw ex.getXMLException();
		}
		catch (Exception ex) {
			// Every other failure, including an IOException from the stream, becomes a generic
			// XMLException with the original as cause.
			throw new XMLException(PARSING_ERROR, ex);
		}
	}

    /**
     * <p>Associates a handler with an element name.</p>
     */
    public void registerHandler(ElementHandler handler, String tagName) {
        // A later registration for the same tag replaces the earlier handler.
        handlers.put(tagName, handler);
    }


    /**
     * <p>Gets the handler for an element that has no registered handler.
     * By default returns <code>NullHandler.NULL</code> (that ignores all events).</p>
     */
    public ElementHandler getUndefinedHandler(String handlerName) {
        // Override to supply a fallback for unregistered tags. The default ignores the element,
        // but its children are still dispatched to their own handlers.
        return NullHandler.NULL;
    }


    /**
     * <p>Retrieves the <code>ElementHandler</code> associated with a tag name.</p>
     */
    private ElementHandler getHandler(String handlerName) {
        ElementHandler handler = (ElementHandler) handlers.get(handlerName);
        return handler == null ? getUndefinedHandler(handlerName) : handler;
    }




	// ------------------------------ PRIVATE INNER CLASS ------------------------------ //


    /**
     * <p>This class translates SAX events into calls to registered listeners,
     * taking into account a stack context.</p>
     */
    private class SAXHandler extends DefaultHandler {

		private static final String UNEXPECTED_EXCEPTION = "Unexpected error";
		private static final String COLUMN = ", column";
		private static final String LINE = "line ";
		private Locator docLocator;
        /**
         * handlerStack keeps each enclosing element's handler for restoring at the end tag.
         * elementStack keeps open element names for error messages. parseStack is shared by all
         * handlers to pass built objects upward.
         */
        private Stack handlerStack = new Stack();
        private Stack parseStack = new Stack();
        private Stack elementStack = new Stack();
        /**
         * Starting with NullHandler means currentHandler is never null.
         */
        private ElementHandler currentHandler = NullHandler.NULL;



        public SAXHandler() {
        }

    	public void setDocumentLocator(Locator locator) {
    		docLocator = locator;
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            try {
                // SAX may split one text run into several calls, so handlers must append rather
                // than replace.
                currentHandler.characters(new StringBuffer().append(ch,start,length).toString());
            } catch (XMLException ex) {
            	// SAX callbacks may only throw SAXException, so location and element name are
            	// added first and the exception is then wrapped.
            	setLocationInDocument(ex);
            	setElementName(ex);
                throw new InternalSAXException(ex);
            } catch (Throwable th) {
            	// Any other failure, including runtime errors, is reported the same way with the
            	// original as cause.
            	XMLException ex = new XMLException(UNEXPECTED_EXCEPTION, th);
            	setLocationInDocument(ex);
            	setElementName(ex);
                throw new InternalSAXException(ex);
            }
        }



        public void startElement(String uri, String localName, String qname, Attributes atts)  throws SAXException {
            try {
                String name = getElementName(uri, localName, qname);
                // Order matters. The name is pushed first so handler failures can report it, and
                // the current handler is saved before being replaced so endElement can restore it.
                elementStack.push(name);
                handlerStack.push(currentHandler);
                currentHandler = Mediator.this.getHandler(name);
                // Handing over the stack on every start means a handler always works on the stack
                // of the document being parsed.
                currentHandler.setParseStack(parseStack);
                currentHandler.startElement(name, atts);
            } catch (XMLException ex) {
            	setLocationInDocument(ex);
            	setElementName(ex);
                throw new InternalSAXException(ex);  
            }  catch (Throwable th) {
            	XMLException ex = new XMLException(UNEXPECTED_EXCEPTION, th);
            	setLocationInDocument(ex);
            	setElementName(ex);
                throw new InternalSAXException(ex);
            }
        }


        public void endElement(String uri, String localName, String qname) throws SAXException {
            try {
                // The element's own handler sees the end tag before the enclosing element's
                // handler is restored.
                currentHandler.endElement(getElementName(uri, localName, qname));
                currentHandler = (ElementHandler) handlerStack.pop();
            } catch (XMLException ex) {
            	setLocationInDocument(ex);
            	setElementName(ex);
                throw new InternalSAXException(ex);
            }  catch (Throwable th) {
            	XMLException ex = new XMLException(UNEXPECTED_EXCEPTION, th);
            	setLocationInDocument(ex);
            	setElementName(ex);
                throw new InternalSAXException(ex);
            } finally {
                // Runs after the catch blocks, which have already used the name via peek, so the
                // failing element is still reported.
                elementStack.pop();
            }
        }


        /**
         * Gets the object after parsing of the XML has been completed.
         */
        public Object getResult() {
            // The object left on the stack after the root closes is the result. If nothing was
            // pushed, the result is null.
            return parseStack.isEmpty() ? null : parseStack.pop();
        }




        /**
         * <p>Gets the element name.</p>
         */
        private String getElementName(String namespaceURI, String localName, String qname) {
            // The factory is not made namespace-aware, so the URI is normally empty. The qualified
            // name, prefix included, is then what registered tags must match.
            return namespaceURI != null && namespaceURI.trim().length() != 0 ? localName : qname;
        }



      	/**
     	* Sets the element name on the XMLException.
     	*/
    	private void setElementName(XMLException ex) {
    		// An element name already set by a handler is kept. Otherwise the innermost open
    		// element is used.
    		if (ex.getElementName()==null) {
    			ex.setElementName((String)elementStack.peek());
    		}
    	}


    	/**
    	 * Sets the location in the document of SAX parser.
    	 */
    	private void setLocationInDocument(XMLException ex) {
    		 // Each part is added only when the locator knows it; negative values mean unknown.
    		 int line = docLocator.getLineNumber();
    		 int col = docLocator.getColumnNumber();
    		 StringBuffer location = new StringBuffer();
    		 if (line >= 0) {
    			location.append(LINE);
    			location.append(line);
    		 }
    		 if (col >= 0) {
    			 location.append(COLUMN);
    			 location.append(col);
    		 }
    		 ex.setLocationInDocument(location.toString());
    	}


    }

}
