/*
 * Server-wide figures of one SMF record: sample begin and end times, transaction, session and byte
 * counts, and total CPU time.
 */
package com.welnomex.command;

public interface ServerSectionIntf {

	/**
	 * SRCollection throws for a record whose begin time is zero.
	 */
	long getTimeSampleBegin();

	long getTimeSampleEnd();

	int getNumGlobalTransaction();

	int getNumLocalTransaction();

	int getNumExistingSession();

	int getNumActiveSession();

	int getNumLocalExistingSession();

	int getNumLocalActiveSession();

	int getNumRemoteExistingSession();

	int getNumRemoteActiveSession();

	int getNumByteReceived();

	int getNumByteSent();

	int getNumByteLocalReceived();

	int getNumByteLocalSent();

	int getNumByteRemoteReceived();

	int getNumByteRemoteSent();

	int getNumBeanSection();

	int getNumHTTPSessions();

	int getNumActiveHTTPSessions();

	int getNumBytesSentHTTP();

	int getNumBytesReceivedHTTP();

	long getTotalCPUTime();
}
