/*
 * Remote interface of a probe's command agent, which CommandAgentProxyFactory looks up and
 * PmiAgentFactory calls, as with getApplications, getExecuteQueues and getConnectorConnections in
 * the tests. Each call crosses RMI and may throw, and every result must be serializable, which is
 * why the monitoring classes implement Serializable.
 */
package com.welnomex.command;

import com.welnomex.command.monitoring.ClusterRuntime;
import com.welnomex.command.monitoring.JMSRuntime;
import com.welnomex.command.monitoring.JTARuntime;
import com.welnomex.command.monitoring.ORBData;
import com.welnomex.command.monitoring.PerfSnapshot;
import com.welnomex.command.monitoring.PerfSummary;
import com.welnomex.command.monitoring.ServerRuntime;

import java.rmi.Remote;
import java.util.Set;

/**
 * The command agent that a probe's data collector binds in its RMI registry under the probe id.
 */
public interface cai extends Remote
{
    PerfSummary getPerfSummary(boolean getActivityData) throws Exception;

    PerfSnapshot getPerfSnapshot() throws Exception;

    ClusterRuntime getClusterRuntime() throws Exception;

    ServerRuntime getServerRuntime() throws Exception;

    /**
     * The Set getters are raw, so only the agent that answers fixes the element type.
     */
    Set getEJBComponents() throws Exception;

    Set getServletSessions() throws Exception;

    Set getWebAppComponents() throws Exception;

    Set getApplications() throws Exception;

    Set getConnectorConnectionPools() throws Exception;

    Set getConnectorConnections() throws Exception;

    Set getExecuteQueues() throws Exception;

    Set getJDBCConnectionPools() throws Exception;

    Set getJTARuntimes() throws Exception;

    JMSRuntime getJMSRuntime() throws Exception;

    JTARuntime getJTARuntime() throws Exception;

    ORBData getORBData() throws Exception;

    Object[] getDataSource() throws Exception;
}
