package util.xml.sax;

import java.io.IOException;

/**
 * <p>A specialization of <code>IOException</code> for XML processing.
 */
public class XMLException extends IOException {


	private String location;
	private String elementName;



	public XMLException(String msg) {
		super(msg);
	}


	public XMLException(String msg, Throwable cause) {
		super(msg);
		// initCause can be called only once, so the cause cannot be replaced later.
		initCause(cause);
	}


	/**
	 * Sets the location of the exception.
	 * @param value The location of the exception.
	 */
	public void setLocationInDocument(String value) {
		// Repeated calls append rather than replace: "line 3", then "line 7" gives "line 3 : line
		// 7".
		location = (location==null) ? value : (new StringBuffer().append(location).append(" : ").append(value)).toString();
	}


	/**
	 * Sets the name of the element under which this exception is occuring.
	 */
	public void setElementName(String name) {
		elementName = name;
	}


	/**
	 * @return The name of the element under which this exception is occuring.
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	* The location in the document where this exception occurred.
	*/
	public String getLocationInDocument() {
		return  location;
	}


	public String getMessage() {
		String prefix = super.getMessage();
		// Example: "Parsing error" with element "item" and location "line 4" gives "Parsing error
		// parsing <item> at line 4".
		String msg1 = elementName ==null ? prefix : (new StringBuffer().append(prefix).append(" parsing <").append(elementName).append(">")).toString();
		return location==null ? msg1 : (new StringBuffer().append(msg1).append(" at ").append(location)).toString();
	}




}
