/*
 * Session counts and times of the HTTP session manager section that
 * SMFIntf.getHttpSessionManagerSection returns.
 */
package com.welnomex.command;

public interface HttpSessionManagerSectionIntf {

	int getSessionsCreated();

	int getSessionsInvalidated();

	int getActiveSessions();

	int getMinimumActiveSessions();

	int getMaximumActiveSessions();

	long getAverageSessionLife();

	long getAverageInvalidationTime();

	int getFinalizedSessions();

	int getTotalSessions();

	int getMinimumLiveSessions();

	int getMaximumLiveSessions();
}
