/*
 * One bean of an SMF record, with its method sections in a raw list.
 */
package com.welnomex.command;

import java.util.ArrayList;

public interface BeanSectionIntf {

	String getAMCName();

	int[] getUUID();

	int getBeanType();

	boolean isReentrant();

	int getNumBeanMethods();

	/** BeanMethodSectionIntf items */
	ArrayList getBeanMethodSections();
}
