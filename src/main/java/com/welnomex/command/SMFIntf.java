package com.welnomex.command;

import java.util.ArrayList;

/**
 * One SMF record of the application server, as SRCollection reads it.
 */
public interface SMFIntf {

	long getProbeStartTime();

	int getTotalBeanMethodInvocation();

	int getTotalServlet();

	long getUsedMemory();

	long getTotalMemory();

	ServerSectionIntf getServerSection();

	/** BeanSectionIntf items */
	ArrayList getBeanSections();

	HttpSessionManagerSectionIntf getHttpSessionManagerSection();

	/** WebApplicationSectionIntf items */
	ArrayList getWebApplicationSections();
}
