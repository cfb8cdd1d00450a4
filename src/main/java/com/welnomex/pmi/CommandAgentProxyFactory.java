package com.welnomex.pmi;

import com.welnomex.command.CaiExtended;
import com.welnomex.command.cai;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * Looks a probe's command agent up in the RMI registry where the probe's data collector binds it
 * under the probe id. The registry's host and port are the system properties pmi.registry.host
 * (default localhost) and pmi.registry.port (default 1099).
 */
public class CommandAgentProxyFactory
{
    private static CommandAgentProxyFactory instance = new CommandAgentProxyFactory();

    public static CommandAgentProxyFactory getInstance()
    {
        return instance;
    }

    public cai getCommandAgent(String probeId) throws Exception
    {
        return (cai) LocateRegistry.getRegistry(System.getProperty("pmi.registry.host", "localhost"),
                Integer.getInteger("pmi.registry.port", Registry.REGISTRY_PORT).intValue()).lookup(probeId);
    }

    /**
     * Throws ClassCastException when the probe's agent is a plain cai.
     */
    public CaiExtended getCommandAgentExtended(String probeId) throws Exception
    {
        return (CaiExtended) getCommandAgent(probeId);
    }
}
