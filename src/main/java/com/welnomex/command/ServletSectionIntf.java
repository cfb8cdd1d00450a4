/*
 * Requests, errors, response and CPU times and load time of one servlet of a web application.
 */
package com.welnomex.command;

public interface ServletSectionIntf {

	String getName();

	int getRequests();

	long getAverageResponseTime();

	long getMaximumResponseTime();

	long getMinimumResponseTime();

	int getErrors();

	long getLoadTimestamp();

	long getAverageCpuTime();

	long getMinCpuTime();

	long getMaxCpuTime();
}
