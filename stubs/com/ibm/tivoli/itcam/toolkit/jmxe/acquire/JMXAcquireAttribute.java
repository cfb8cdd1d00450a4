/*
 * Stand-in for the JMX engine's attribute reader, which can't be had here. initialize parses the
 * XML text of a getDataInXML answer, laid out as
 *   <jmx>
 *     <group category="JVM"><entry Name="HeapSize" Value="512" Current="400"/></group>
 *     <group statsParent="cp" statsName="pool1"><entry Name="PercentUsed" Value="42"/></group>
 *   </jmx>
 * A lookup returns one Properties[] for each matching group, one Properties for each of its
 * entries, holding that entry's attributes.
 */
package com.ibm.tivoli.itcam.toolkit.jmxe.acquire;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JMXAcquireAttribute
{
    private Document document;

    public void initialize(Object xml) throws Exception
    {
        document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader((String) xml)));
    }

    /** Returns null when no group has the category. */
    public ArrayList getAttribute(String category)
    {
        ArrayList groups = find("category", category, null, null);
        return groups.isEmpty() ? null : groups;
    }

    public ArrayList getEmbeddedStatsAttribute(String statsParent, String statsName)
    {
        return find("statsParent", statsParent, "statsName", statsName);
    }

    public ArrayList getEmbeddedAttribute(String value, String objectName)
    {
        return find("embedded", value, "objectName", objectName);
    }

    public ArrayList getJavaBeanAttribute(String value)
    {
        return find("javaBean", value, null, null);
    }

    private ArrayList find(String key1, String value1, String key2, String value2)
    {
        ArrayList groups = new ArrayList();
        NodeList list = document.getElementsByTagName("group");
        for (int i = 0; i < list.getLength(); i++)
        {
            Element group = (Element) list.item(i);
            if (!group.getAttribute(key1).equals(value1) || (key2 != null && !group.getAttribute(key2).equals(value2)))
                continue;
            NodeList entries = group.getElementsByTagName("entry");
            Properties[] props = new Properties[entries.getLength()];
            for (int j = 0; j < props.length; j++)
            {
                props[j] = new Properties();
                NamedNodeMap attributes = entries.item(j).getAttributes();
                for (int k = 0; k < attributes.getLength(); k++)
                    props[j].setProperty(attributes.item(k).getNodeName(), attributes.item(k).getNodeValue());
            }
            groups.add(props);
        }
        return groups;
    }
}
