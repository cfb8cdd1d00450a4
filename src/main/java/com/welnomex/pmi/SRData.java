package com.welnomex.pmi;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One name/value entry of an SRCollection, written as a single SRData element.
 */
public class SRData implements Serializable {

	static final long serialVersionUID = 0L;

	private static final String XML_BEGIN_PRE = "<SRData name=\"";
	private static final String XML_BEGIN_VALUE = "\" value=\"";
	private static final String XML_END = "\"/>\n";

	private String _name;
	private String _value;

	public SRData(String name, String value) {
		_name = name;
		_value = value;
	}

	/**
	 * Reads back what toXml wrote. A missing name or value attribute throws NullPointerException,
	 * as SRCollection.populate(Node) does.
	 */
	public SRData(Node node) {
		NamedNodeMap attributes = node.getAttributes();

		_name = attributes.getNamedItem("name").getNodeValue();
		_value = attributes.getNamedItem("value").getNodeValue();
	}

	public String getName() {
		return _name;
	}

	public String getValue() {
		return _value;
	}

	public String toXml(String indent) {
		StringBuffer sb = new StringBuffer();

		sb.append(indent);
		sb.append(XML_BEGIN_PRE);
		sb.append(SRCollection.XmlEncode(this.getName()));
		sb.append(XML_BEGIN_VALUE);
		sb.append(SRCollection.XmlEncode(this.getValue()));
		sb.append(XML_END);

		return sb.toString();
	}
}
