/*
 * Counters of one bean method in an SMF bean section: invocations, average and maximum times of
 * the method and its lifecycle calls, and CPU times.
 */
package com.welnomex.command;

public interface BeanMethodSectionIntf {

	String getMethodNameSignature();

	/**
	 * When the record can't supply this value, SRCollection drops the whole bean, as
	 * SRCollectionTest shows.
	 */
	int getNumInvocation();

	long getAvgResponseTime();

	long getMaxResponseTime();

	int getBeanMethodTransactionPolicy();

	String getEjbRoles();

	int getEjbLoadNumInvocation();

	long getEjbLoadAvgExecTime();

	long getEjbLoadMaxExecTime();

	int getEjbStoreNumInvocation();

	long getEjbStoreAvgExecTime();

	long getEjbStoreMaxExecTime();

	int getEjbActivateNumInvocation();

	long getEjbActiveAvgExecTime();

	long getEjbActiveMaxExecTime();

	int getEjbPassivateNumInvocation();

	long getEjbPassivateAvgExecTime();

	long getEjbPassivateMaxExecTime();

	long getAverageCpuTime();

	long getMinCpuTime();

	long getMaxCpuTime();
}
