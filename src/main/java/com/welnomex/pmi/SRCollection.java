/*
 * Holds a named, dated tree of measurement records. Each node keeps SRData entries and child
 * SRCollection nodes in two lists, in insertion order. A tree can be built from a live SMFIntf
 * snapshot, whose populate walk copies server, bean, bean method, HTTP session manager and servlet
 * figures into fixed child sections. It can also be built from XML text or a DOM node. toXml
 * writes the tree as nested SRCollection elements, with data before children, and populate(Node)
 * reads that same shape back, so a tree can round-trip through text.
 */
package com.welnomex.pmi;

import com.welnomex.command.BeanMethodSectionIntf;
import com.welnomex.command.BeanSectionIntf;
import com.welnomex.command.HttpSessionManagerSectionIntf;
import com.welnomex.command.SMFIntf;
import com.welnomex.command.ServerSectionIntf;
import com.welnomex.command.ServletSectionIntf;
import com.welnomex.command.WebApplicationSectionIntf;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SRCollection implements Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n\n\n" + "(C) Copyright Example Corp. 2005,2008 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n" + "@(#)52   1.3.1.2   ppe.pmi/src/java/com/welnomex/pmi/SRCollection.java, am_ppe.pmi, itcam61_refresh 11/7/08 12:57:42\n";

	public static final String MAINT = "@(#)  191670.1";

	/**
	 * Serialization finds this field by name and type, so it must stay a static final long to take
	 * part in the stream version check.
	 */
	static final long serialVersionUID = 0L;

	/**
	 * Both lists are handed out live by their getters. The populate methods and callers add
	 * entries through those getters rather than through setters, so changes made by a caller land
	 * in this object.
	 */
	private java.util.ArrayList _dataList = new java.util.ArrayList();
	private java.util.ArrayList _collectionList = new java.util.ArrayList();
	private String _name;
	/**
	 * Stays null after the Date(null) constructor chain until populate(Node) sets it. toXml calls
	 * toGMTString on it, so a tree must have a date before it is written.
	 */
	private java.util.Date _date;

	private static final String INDENT = "  ";
	private static final String XML_BEGIN_PRE = "<SRCollection name=\"";
	private static final String XML_BEGIN_DATE = "\" date=\"";
	private static final String XML_BEGIN_POST = "\">\n";
	private static final String XML_END = "</SRCollection>\n";

	/**
	 * Set only by the SMFIntf constructors. Trees read from XML, or built from a bare Date, keep
	 * null here, because toXml does not write this value.
	 */
	private Date probeStartTime;

	public SRCollection(SMFIntf smf) throws Exception {
		// The snapshot is stamped with the current time. That same Date object is shared by every
		// child collection that populate creates.
		this(smf, new java.util.Date());
	}

	public SRCollection(SMFIntf smf, java.util.Date date) throws Exception {
		this(date);
		
		// Read before populate, so if populate throws, the constructor fails and no partly built
		// object escapes.
		this.probeStartTime = new Date(smf.getProbeStartTime());
		
		populate(smf);
	}

	public SRCollection(Reader xml) {
		// The cast picks the Date constructor. A bare null would match the Date, Reader, Node and
		// SMFIntf overloads alike and would not compile.
		this((Date) null);
		populate(xml);
	}

	public SRCollection(Node node) {
		this((Date) null);
		populate(node);
	}

	public SRCollection(java.util.Date date) {
		_date = date;
	}

	public Date getProbeStartTime() {
		return probeStartTime;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public java.util.Date getDate() {
		return _date;
	}

	private void setDate(Date date) {
		_date = date;
	}

	public java.util.ArrayList getDataList() {
		return _dataList;
	}

	public java.util.ArrayList getCollectionList() {
		return _collectionList;
	}

	/**
	 * Scans only the direct children, without recursion. The first collection whose name equals
	 * key wins, so when names are duplicated (two beans with the same AMC name, say) the later
	 * ones are not reachable here. Returns null when nothing matches.
	 */
	public SRCollection findCollection(String key) {
		for (int i = 0; i < this.getCollectionList().size(); i++) {
			SRCollection col = (SRCollection) this.getCollectionList().get(i);
			if (col.getName().equals(key)) {
				return col;
			}
		}

		return null;
	}

	/**
	 * Same scan as findCollection, but over the data list: first match wins, and the result is
	 * null when no entry has that name.
	 */
	public SRData findData(String key) {
		for (int i = 0; i < this.getDataList().size(); i++) {
			SRData data = (SRData) this.getDataList().get(i);
			if (data.getName().equals(key)) {
				return data;
			}
		}

		return null;
	}

	public String toXml() {
		return toXml("");
	}

	/**
	 * Each nesting level adds INDENT. With toXml(""), this element starts at column 0, its data
	 * and child elements start at two spaces, and a grandchild's data starts at four spaces.
	 * Closing tags line up with their opening tags.
	 */
	public String toXml(String indent) {
		StringBuffer sb = new StringBuffer();

		sb.append(indent);
		sb.append(XML_BEGIN_PRE);
		// A null name is written as an empty attribute, because XmlEncode maps null to "".
		sb.append(XmlEncode(this.getName()));
		sb.append(XML_BEGIN_DATE);
		sb.append(XmlEncode(this.getDate().toGMTString()));
		sb.append(XML_BEGIN_POST);

		// Data is always written before child collections. populate(Node) files each kind into its
		// own list, so this order is the one a round trip reproduces.
		for (int i = 0; i < this.getDataList().size(); i++) {
			SRData data = (SRData) this.getDataList().get(i);
			sb.append(data.toXml(indent + INDENT));
		}

		for (int i = 0; i < this.getCollectionList().size(); i++) {
			SRCollection col = (SRCollection) this.getCollectionList().get(i);
			sb.append(col.toXml(indent + INDENT));
		}

		sb.append(indent);
		sb.append(XML_END);

		return sb.toString();
	}

	/**
	 * Escapes only the four characters that could break a double-quoted attribute or element text.
	 * For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null input yields an empty string.
	 */
	static String XmlEncode(String xmlString) {
		if (xmlString == null)
			return "";

		StringBuffer encoded = new StringBuffer();

		for (int i = 0; i < xmlString.length(); i++) {
			char ch = xmlString.charAt(i);

			switch (ch) {
			case '<':
				encoded.append("&lt;");
				break;
			case '>':
				encoded.append("&gt;");
				break;
			case '&':
				encoded.append("&amp;");
				break;
			case '"':
				encoded.append("&quot;");
				break;
			default:
				encoded.append(ch);
				break;
			}
		}

		return encoded.toString();
	}
	
	/**
	 * Reads the int's bits as an unsigned 32-bit count. The low 31 bits are kept, and 2^31 is
	 * added back when the sign bit is set. For example, -1 gives 2147483647 + 2147483648 =
	 * 4294967295, while 5 stays 5.
	 */
	private long convertIntToLong(int numOfBytes) {
		long numOfBytesL = numOfBytes & 0x7FFFFFFF;
		if ((numOfBytes & 0x80000000) != 0) {
			numOfBytesL += 2147483648L;
		}
		return numOfBytesL;
	}

	/**
	 * Builds a root with an empty name, four top-level data entries, and four child sections in
	 * this order: serversection, beansection, httpsessionmanagersection and servletsection. Keys
	 * inside a section are prefixed with the module name and a dot; the top-level entries carry no
	 * prefix.
	 */
	private void populate(SMFIntf smf) throws Exception {
		String moduleName;

		this.setName("");

		java.util.ArrayList colList = this.getCollectionList();

		moduleName = "";
		try {
			java.util.ArrayList dataList = this.getDataList();

			dataList.add(new SRData("ejbmethodvolume", String.valueOf(smf.getTotalBeanMethodInvocation())));
			dataList.add(new SRData("servletvolume", String.valueOf(smf.getTotalServlet())));
			// Truncating division by 1048576 (2^20). For example, 3000000 becomes 2.
			dataList.add(new SRData("usedmemory", String.valueOf(smf.getUsedMemory() / 1048576L)));
			dataList.add(new SRData("totalmemory", String.valueOf(smf.getTotalMemory() / 1048576L)));
		} catch (Exception cannotignore) {
			throw cannotignore;
		}

		moduleName = "serversection";
		ServerSectionIntf ssi = smf.getServerSection();
		SRCollection ssiCol = new SRCollection(this.getDate());

		ssiCol.setName(moduleName);

		try {
			java.util.ArrayList ssiData = ssiCol.getDataList();

			// The begin time is recorded before it is checked. A zero begin or end time throws,
			// and the rethrow below passes the exception out of the constructor. colList.add is
			// never reached, so no server section is attached.
			ssiData.add(new SRData(moduleName + "." + "timesamplebegin", String.valueOf(new java.util.Date(ssi.getTimeSampleBegin()))));
			if(ssi.getTimeSampleBegin() == 0) {
				throw new Exception("Server Section begin time sample cannot be zero");
			}
			
			ssiData.add(new SRData(moduleName + "." + "timesampleend", String.valueOf(new java.util.Date(ssi.getTimeSampleEnd()))));
			if(ssi.getTimeSampleEnd() == 0) {
				throw new Exception("Server Section end time sample cannot be zero");
			}
			
			// Counters read through convertIntToLong appear as unsigned values, so a counter past
			// 2^31 is written as a large positive number, not a negative one.
			ssiData.add(new SRData(moduleName + "." + "numglobaltransaction", String.valueOf(convertIntToLong(ssi.getNumGlobalTransaction()))));
			ssiData.add(new SRData(moduleName + "." + "numlocaltransaction", String.valueOf(convertIntToLong(ssi.getNumLocalTransaction()))));
			ssiData.add(new SRData(moduleName + "." + "numexistingsession", String.valueOf(convertIntToLong(ssi.getNumExistingSession()))));
			ssiData.add(new SRData(moduleName + "." + "numactivesession", String.valueOf(convertIntToLong(ssi.getNumActiveSession()))));
			ssiData.add(new SRData(moduleName + "." + "numlocalexistingsession", String.valueOf(convertIntToLong(ssi.getNumLocalExistingSession()))));
			ssiData.add(new SRData(moduleName + "." + "numlocalactivesession", String.valueOf(convertIntToLong(ssi.getNumLocalActiveSession()))));
			ssiData.add(new SRData(moduleName + "." + "numremoteexistingsession", String.valueOf(convertIntToLong(ssi.getNumRemoteExistingSession()))));
			ssiData.add(new SRData(moduleName + "." + "numremoteactivesession", String.valueOf(convertIntToLong(ssi.getNumRemoteActiveSession()))));			
			
			ssiData.add(new SRData(moduleName + "." + "numbytereceived", String.valueOf(convertIntToLong(ssi.getNumByteReceived()))));
			ssiData.add(new SRData(moduleName + "." + "numbytesent", String.valueOf(convertIntToLong(ssi.getNumByteSent()))));
			ssiData.add(new SRData(moduleName + "." + "numbytelocalreceived", String.valueOf(convertIntToLong(ssi.getNumByteLocalReceived()))));			
			ssiData.add(new SRData(moduleName + "." + "numbytelocalsent", String.valueOf(convertIntToLong(ssi.getNumByteLocalSent()))));
			ssiData.add(new SRData(moduleName + "." + "numbyteremotereceived", String.valueOf(convertIntToLong(ssi.getNumByteRemoteReceived()))));
			ssiData.add(new SRData(moduleName + "." + "numbyteremotesent", String.valueOf(convertIntToLong(ssi.getNumByteRemoteSent()))));
			
			// These three counts are written as returned, without the unsigned conversion, so
			// their sign is kept.
			ssiData.add(new SRData(moduleName + "." + "numbeansection", String.valueOf(ssi.getNumBeanSection())));
			
			ssiData.add(new SRData(moduleName + "." + "numhttpsessions", String.valueOf(ssi.getNumHTTPSessions())));
			ssiData.add(new SRData(moduleName + "." + "numactivehttpsessions", String.valueOf(ssi.getNumActiveHTTPSessions())));
			
			ssiData.add(new SRData(moduleName + "." + "numbytessenthttp", String.valueOf(convertIntToLong(ssi.getNumBytesSentHTTP()))));
			ssiData.add(new SRData(moduleName + "." + "numbytesreceivedhttp", String.valueOf(convertIntToLong(ssi.getNumBytesReceivedHTTP()))));
			
			// Truncating integer division by 4096000; any remainder is dropped.
			ssiData.add(new SRData(moduleName + "." + "totalcputime", String.valueOf(ssi.getTotalCPUTime() / 4096000L)));
			
		} catch (Exception cannotignore) {
			throw cannotignore;
		}

		// The sections are attached in a fixed order. toXml writes them in that order, and readers
		// that rely on position depend on it.
		colList.add(ssiCol);

		moduleName = "beansection";
		java.util.ArrayList bsiList = smf.getBeanSections();
		SRCollection bsiColCol = new SRCollection(this.getDate());

		bsiColCol.setName(moduleName);

		// Any exception in this block ends the bean walk without being reported. Beans fully
		// processed so far stay in place, and bsiColCol is still attached at the end.
		try {
			java.util.ArrayList bsiColColList = bsiColCol.getCollectionList();

			for (int i = 0; i < bsiList.size(); i++) {
				// Reset on each pass, because the method-level code below sets moduleName to
				// "beanmethodsection".
				moduleName = "beansection";
				BeanSectionIntf bsi = (BeanSectionIntf) bsiList.get(i);
				SRCollection bsiCol = new SRCollection(this.getDate());

				bsiCol.setName(bsi.getAMCName());

				java.util.ArrayList bsiData = bsiCol.getDataList();

				bsiData.add(new SRData(moduleName + "." + "amcname", String.valueOf(bsi.getAMCName())));
				
				// Each UUID int becomes eight upper-case hex digits, so a four-int UUID yields 32
				// characters with no separators.
				int[] uuid = bsi.getUUID();
				StringBuffer sb = new StringBuffer();
				for (int x = 0; x < uuid.length; x++) {
					sb.append(formatHexNum(uuid[x]).toUpperCase());
				}				
				bsiData.add(new SRData(moduleName + "." + "uuid", sb.toString()));
				
				bsiData.add(new SRData(moduleName + "." + "beantype", String.valueOf(bsi.getBeanType())));
				bsiData.add(new SRData(moduleName + "." + "isreentrant", String.valueOf(bsi.isReentrant())));
				bsiData.add(new SRData(moduleName + "." + "numbeanmethods", String.valueOf(bsi.getNumBeanMethods())));

				moduleName = "beanmethodsection";

				java.util.ArrayList bsiColList = bsiCol.getCollectionList();
				java.util.ArrayList bmsiList = bsi.getBeanMethodSections();
				// Each bean gets one beanmethodsection child, which holds one collection per
				// method, each named by its signature.
				SRCollection bmsiColCol = new SRCollection(this.getDate());

				bmsiColCol.setName(moduleName);

				java.util.ArrayList bmsiColColList = bmsiColCol.getCollectionList();

				for (int j = 0; j < bmsiList.size(); j++) {
					BeanMethodSectionIntf bmsi = (BeanMethodSectionIntf) bmsiList.get(j);
					SRCollection bmsiCol = new SRCollection(this.getDate());

					bmsiCol.setName(bmsi.getMethodNameSignature());

					java.util.ArrayList bmsiData = bmsiCol.getDataList();

					bmsiData.add(new SRData(moduleName + "." + "methodnamesignature", String.valueOf(bmsi.getMethodNameSignature())));
					bmsiData.add(new SRData(moduleName + "." + "numinvocation", String.valueOf(bmsi.getNumInvocation())));
					bmsiData.add(new SRData(moduleName + "." + "avgresponsetime", String.valueOf(bmsi.getAvgResponseTime())));
					bmsiData.add(new SRData(moduleName + "." + "maxresponsetime", String.valueOf(bmsi.getMaxResponseTime())));
					bmsiData.add(new SRData(moduleName + "." + "beanmethodtransactionpolicy", String.valueOf(bmsi.getBeanMethodTransactionPolicy())));
					bmsiData.add(new SRData(moduleName + "." + "ejbroles", String.valueOf(bmsi.getEjbRoles())));
					bmsiData.add(new SRData(moduleName + "." + "ejbloadnuminvocation", String.valueOf(bmsi.getEjbLoadNumInvocation())));
					bmsiData.add(new SRData(moduleName + "." + "ejbloadavgexectime", String.valueOf(bmsi.getEjbLoadAvgExecTime())));
					bmsiData.add(new SRData(moduleName + "." + "ejbloadmaxexectime", String.valueOf(bmsi.getEjbLoadMaxExecTime())));
					bmsiData.add(new SRData(moduleName + "." + "ejbstorenuminvocation", String.valueOf(bmsi.getEjbStoreNumInvocation())));
					bmsiData.add(new SRData(moduleName + "." + "ejbstoreavgexectime", String.valueOf(bmsi.getEjbStoreAvgExecTime())));
					bmsiData.add(new SRData(moduleName + "." + "ejbstoremaxexectime", String.valueOf(bmsi.getEjbStoreMaxExecTime())));
					bmsiData.add(new SRData(moduleName + "." + "ejbactivatenuminvocation", String.valueOf(bmsi.getEjbActivateNumInvocation())));
					bmsiData.add(new SRData(moduleName + "." + "ejbactiveavgexectime", String.valueOf(bmsi.getEjbActiveAvgExecTime())));
					bmsiData.add(new SRData(moduleName + "." + "ejbactivemaxexectime", String.valueOf(bmsi.getEjbActiveMaxExecTime())));
					bmsiData.add(new SRData(moduleName + "." + "ejbpassivatenuminvocation", String.valueOf(bmsi.getEjbPassivateNumInvocation())));
					bmsiData.add(new SRData(moduleName + "." + "ejbpassivateavgexectime", String.valueOf(bmsi.getEjbPassivateAvgExecTime())));
					bmsiData.add(new SRData(moduleName + "." + "ejbpassivatemaxexectime", String.valueOf(bmsi.getEjbPassivateMaxExecTime())));
					
					// CPU times are divided by 1000 with truncation, so 1999 becomes 1.
					bmsiData.add(new SRData(moduleName + "." + "avgcputime", String.valueOf(bmsi.getAverageCpuTime() / 1000L)));
					bmsiData.add(new SRData(moduleName + "." + "mincputime", String.valueOf(bmsi.getMinCpuTime() / 1000L)));
					bmsiData.add(new SRData(moduleName + "." + "maxcputime", String.valueOf(bmsi.getMaxCpuTime() / 1000L)));
					bmsiColColList.add(bmsiCol);
				}

				// The bean's collection is attached only after all its methods have been
				// processed. If a method throws, that bean is left out entirely, though earlier
				// beans remain.
				bsiColList.add(bmsiColCol);

				bsiColColList.add(bsiCol);
			}

		} catch (Exception ignore) {
		}

		colList.add(bsiColCol);

		moduleName = "httpsessionmanagersection";
		HttpSessionManagerSectionIntf hsmsi = smf.getHttpSessionManagerSection();
		SRCollection hsmsiCol = new SRCollection(this.getDate());

		hsmsiCol.setName(moduleName);

		// A failure here stops adding entries, but the section is still attached below with
		// whatever it already holds.
		try {
			java.util.ArrayList hsmsiData = hsmsiCol.getDataList();

			hsmsiData.add(new SRData(moduleName + "." + "sessionscreated", String.valueOf(hsmsi.getSessionsCreated())));
			hsmsiData.add(new SRData(moduleName + "." + "sessionsinvalidated", String.valueOf(hsmsi.getSessionsInvalidated())));
			hsmsiData.add(new SRData(moduleName + "." + "activesessions", String.valueOf(hsmsi.getActiveSessions())));
			hsmsiData.add(new SRData(moduleName + "." + "minimumactivesessions", String.valueOf(hsmsi.getMinimumActiveSessions())));
			hsmsiData.add(new SRData(moduleName + "." + "maximumactivesessions", String.valueOf(hsmsi.getMaximumActiveSessions())));
			hsmsiData.add(new SRData(moduleName + "." + "averagesessionlife", String.valueOf(hsmsi.getAverageSessionLife())));
			hsmsiData.add(new SRData(moduleName + "." + "averageinvalidationtime", String.valueOf(hsmsi.getAverageInvalidationTime())));
			hsmsiData.add(new SRData(moduleName + "." + "finalizedsessions", String.valueOf(hsmsi.getFinalizedSessions())));
			hsmsiData.add(new SRData(moduleName + "." + "totalsessions", String.valueOf(hsmsi.getTotalSessions())));
			hsmsiData.add(new SRData(moduleName + "." + "minimumlivesessions", String.valueOf(hsmsi.getMinimumLiveSessions())));
			hsmsiData.add(new SRData(moduleName + "." + "maximumlivesessions", String.valueOf(hsmsi.getMaximumLiveSessions())));
		} catch (Exception ignore) {
		}

		colList.add(hsmsiCol);

		moduleName = "servletsection";
		java.util.ArrayList webAppList = smf.getWebApplicationSections();
		SRCollection servletColCol = new SRCollection(this.getDate());

		servletColCol.setName(moduleName);

		// Servlets from every web application become siblings under one servletsection. Each is
		// named webapp.servlet, so servlets that share a name in different applications stay
		// distinct.
		try {
			java.util.ArrayList servletColColList = servletColCol.getCollectionList();

			for (int i = 0; i < webAppList.size(); i++) {
				WebApplicationSectionIntf wasi = (WebApplicationSectionIntf) webAppList.get(i);
				java.util.ArrayList servletList = wasi.getServletSections();

				for (int j = 0; j < servletList.size(); j++) {
					ServletSectionIntf servlet = (ServletSectionIntf) servletList.get(j);
					SRCollection servletCol = new SRCollection(this.getDate());

					servletCol.setName(wasi.getName() + "." + servlet.getName());

					java.util.ArrayList servletData = servletCol.getDataList();

					servletData.add(new SRData(moduleName + "." + "name", wasi.getName() + "." + servlet.getName()));
					servletData.add(new SRData(moduleName + "." + "requests", String.valueOf(servlet.getRequests())));
					servletData.add(new SRData(moduleName + "." + "averageresponsetime", String.valueOf(servlet.getAverageResponseTime())));
					servletData.add(new SRData(moduleName + "." + "maximumresponsetime", String.valueOf(servlet.getMaximumResponseTime())));
					servletData.add(new SRData(moduleName + "." + "minimumresponsetime", String.valueOf(servlet.getMinimumResponseTime())));
					servletData.add(new SRData(moduleName + "." + "errors", String.valueOf(servlet.getErrors())));
					servletData.add(new SRData(moduleName + "." + "loadtimestamp", String.valueOf(servlet.getLoadTimestamp())));
					
					// The same truncating division by 1000 used for bean methods.
					servletData.add(new SRData(moduleName + "." + "avgcputime", String.valueOf(servlet.getAverageCpuTime() / 1000L)));
					servletData.add(new SRData(moduleName + "." + "mincputime", String.valueOf(servlet.getMinCpuTime() / 1000L)));
					servletData.add(new SRData(moduleName + "." + "maxcputime", String.valueOf(servlet.getMaxCpuTime() / 1000L)));

					servletColColList.add(servletCol);
				}
			}
		} catch (Exception ignore) {
		}

		colList.add(servletColCol);
	}

	/**
	 * Left-pads to eight digits. For example, 0xAB gives "ab", which becomes "000000ab". Negative
	 * values already produce eight digits and are returned unchanged.
	 */
	private String formatHexNum(int hexNum) {
		String hexStr = Integer.toHexString(hexNum);
		int len = hexStr.length();
		String tmpStr = "";
		int zeroNeeded;
		if (len < 8) {
			zeroNeeded = 8 - len;
			for (int i = 0; i < zeroNeeded; i++) {
				tmpStr = tmpStr.concat("0");
			}
		}

		return tmpStr.concat(hexStr);
	}


	public void populate(Reader xml) {
		try {
			// Turning these features off keeps parsing from loading external entities or DTDs, so
			// only the text from the reader is read.
			DOMParser parser = new DOMParser();

			// do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			parser.parse(new InputSource(xml));

			Document doc = parser.getDocument();

			// If the root element is not named SRCollection, populate(Node) does nothing, and this
			// object keeps a null name and date.
			this.populate(doc.getDocumentElement());
		} catch (Exception e) {
			// Any parse or build failure is rethrown unchecked, so callers of the Reader
			// constructor need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Acts only on an element named SRCollection; any other node leaves this object untouched.
	 * Both the name and date attributes must be present. Children are read in document order:
	 * SRCollection children recurse through the Node constructor, SRData children go to the data
	 * list, and all other nodes, such as whitespace text, are skipped. Entries are appended, so
	 * calling this on a populated object adds to its existing lists.
	 */
	public void populate(Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName() != null && node.getNodeName().equals("SRCollection")) {
			NamedNodeMap attributes = node.getAttributes();

			this.setName(attributes.getNamedItem("name").getNodeValue());
			// Parses the date text with the deprecated Date(String) parser, which accepts the GMT
			// form that toXml writes.
			this.setDate(new java.util.Date(attributes.getNamedItem("date").getNodeValue()));

			NodeList children = node.getChildNodes();

			if (children != null) {
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);

					if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName() != null) {
						if (child.getNodeName().equals("SRCollection"))
							this.getCollectionList().add(new SRCollection(child));

						if (child.getNodeName().equals("SRData"))
							this.getDataList().add(new SRData(child));
					}
				}
			}
		}
	}

	public static final void main(String[] args) throws Exception {
	}
}
