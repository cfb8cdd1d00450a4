/*
 * One web application of an SMF record with its servlet sections.
 */
package com.welnomex.command;

import java.util.ArrayList;

public interface WebApplicationSectionIntf {

	String getName();

	/** ServletSectionIntf items */
	ArrayList getServletSections();
}
