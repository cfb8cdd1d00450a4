/*
 * Stand-in for the application server's SMF records, which can't be had here: builds an SMFIntf,
 * its sections and their lists from a properties file. Each getter answers from the key named
 * after it less "get" or "is" (TotalServlet); a section's getters sit under the section getter's
 * name and a dot (ServerSection.TimeSampleBegin); a list's items under the list getter's name, the
 * index and a dot (BeanSections.0.BeanMethodSections.0.NumInvocation). UUID is comma-separated
 * ints. A missing key makes its getter throw.
 */
package com.welnomex.command;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class SMFStandIn implements InvocationHandler {

	private static final HashMap ITEM_TYPES = new HashMap();

	static {
		ITEM_TYPES.put("BeanSections", BeanSectionIntf.class);
		ITEM_TYPES.put("BeanMethodSections", BeanMethodSectionIntf.class);
		ITEM_TYPES.put("WebApplicationSections", WebApplicationSectionIntf.class);
		ITEM_TYPES.put("ServletSections", ServletSectionIntf.class);
	}

	private Properties _props;
	private String _prefix;

	private SMFStandIn(Properties props, String prefix) {
		_props = props;
		_prefix = prefix;
	}

	public static SMFIntf load(Reader properties) throws IOException {
		Properties props = new Properties();
		props.load(properties);
		return (SMFIntf) create(SMFIntf.class, props, "");
	}

	private static Object create(Class type, Properties props, String prefix) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new SMFStandIn(props, prefix));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		String key = _prefix + method.getName().replaceFirst("^(get|is)", "");
		Class type = method.getReturnType();

		if (type.isInterface())
			return create(type, _props, key + ".");

		if (type == ArrayList.class) {
			ArrayList items = new ArrayList();
			Class itemType = (Class) ITEM_TYPES.get(method.getName().substring(3));
			while (hasKeysUnder(key + "." + items.size() + "."))
				items.add(create(itemType, _props, key + "." + items.size() + "."));
			return items;
		}

		String value = _props.getProperty(key);
		if (value == null)
			throw new Exception("no SMF value " + key);
		value = value.trim();

		// counters are unsigned 32-bit, so 4294967295 and -1 give the same int
		if (type == int.class)
			return Integer.valueOf((int) Long.parseLong(value));
		if (type == long.class)
			return Long.valueOf(value);
		if (type == boolean.class)
			return Boolean.valueOf(value);
		if (type == int[].class) {
			String[] parts = value.split(",");
			int[] ints = new int[parts.length];
			for (int i = 0; i < parts.length; i++)
				ints[i] = (int) Long.parseLong(parts[i].trim());
			return ints;
		}
		return value;
	}

	private boolean hasKeysUnder(String prefix) {
		for (Iterator it = _props.keySet().iterator(); it.hasNext();) {
			if (((String) it.next()).startsWith(prefix))
				return true;
		}
		return false;
	}
}
