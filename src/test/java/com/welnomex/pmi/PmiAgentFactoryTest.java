package com.welnomex.pmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnomex.command.CaiExtended;
import com.welnomex.command.DataCollectorStandIn;
import com.welnomex.model.JMXEngineStatRecord;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs against the stand-in data collector serving the example's folder example/probe1 as probe1,
 * in a registry on a free loopback port.
 */
class PmiAgentFactoryTest
{
    private static final Logger MESSAGES = Logger.getLogger("CYN.msg.pmi");

    private static final List messages = new ArrayList();

    private static int port;

    /**
     * Shared by all tests, so state such as the creation time carries over from one test to the
     * next.
     */
    private static PmiAgentFactory factory = PmiAgentFactory.getInstance();

    @BeforeAll
    static void startCollector() throws Exception
    {
        // Port 0 gets a free port, which is closed again so the registry can take it.
        ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        port = free.getLocalPort();
        free.close();
        System.setProperty("pmi.registry.port", String.valueOf(port));
        DataCollectorStandIn.serve("probe1", new File("example/probe1"));

        MESSAGES.addHandler(new Handler()
        {
            public void publish(LogRecord record)
            {
                // The text arrives already formatted, so tests can check its message code prefix.
                messages.add(record.getMessage());
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        });
    }

    @BeforeEach
    void clearMessages()
    {
        messages.clear();
    }

    @Test
    void buildsOneRecordForCategory()
    {
        Date time = new Date();
        factory.setCreationTime(time);

        // With no fourth argument the attributes hold only the JVM group's properties, and the
        // record is named JVM_PS rather than JVM.
        JMXEngineStatRecord record = factory.getJmxEngineStat("probe1", false, "JVM", null);

        assertEquals("probe1", record.getProbeId());
        assertEquals("JVM_PS", record.getCategory());
        assertSame(time, record.getCreationTime());
        assertEquals("<properties>"
                + "<property name=\"jvmname\" value=\"jvm\"></property>"
                + "<property name=\"jvmHeapSize\" value=\"524288\"></property>"
                + "<property name=\"jvmHeapSizecurrent\" value=\"393216\"></property>"
                + "<property name=\"jvmHeapSizestarttime\" value=\"1765900000000\"></property>"
                + "<property name=\"jvmHeapSizelastsampletime\" value=\"1765900060000\"></property>"
                + "<property name=\"jvmUpTime\" value=\"60\"></property>"
                + "</properties>", record.getAttributes());
    }

    @Test
    void addsPercentUsedFromEmbeddedStats()
    {
        // Naming CONNECTIONPOOLMODULE adds a percentUsed property first, whose value holds
        // Value=40 from the embedded stats.
        String attributes = factory.getJmxEngineStat("probe1", false, "CONNECTIONPOOLMODULEPERF", "CONNECTIONPOOLMODULE")
                .getAttributes();

        assertTrue(attributes.startsWith("<properties><property name=\""
                + "CONNECTIONPOOLMODULEPERF.connectionPoolModule.percentUsed\" value=\"{"), attributes);
        assertTrue(attributes.contains("Value=40"), attributes);
        assertTrue(attributes.endsWith("<property name=\"ordersDSPoolSize\" value=\"10\"></property></properties>"), attributes);
    }

    @Test
    void fillsFixedSlotsAndMapSlots()
    {
        // The two-argument form gives ten fixed slots, and only slots 4 and 6 are filled for
        // probe1.
        JMXEngineStatRecord[] slots = factory.getJmxEngineStats("probe1", false);

        assertEquals(10, slots.length);
        for (int i = 0; i < slots.length; i++)
        {
            assertEquals(i == 4 || i == 6, slots[i] != null, "slot " + i);
        }
        assertEquals("JVM_PS", slots[4].getCategory());
        assertEquals("CONNECTIONPOOLMODULEPERF", slots[6].getCategory());

        HashMap map = new HashMap();
        map.put("JVM", "");
        map.put("ORB", null);
        // With a map there is one slot per key; HashMap order is not fixed, so JVM_PS may sit in
        // either slot and the ORB slot must be null.
        JMXEngineStatRecord[] mapped = factory.getJmxEngineStats("probe1", false, map);

        assertEquals(2, mapped.length);
        assertEquals("JVM_PS", (mapped[0] != null ? mapped[0] : mapped[1]).getCategory());
        assertTrue(mapped[0] == null || mapped[1] == null);
    }

    @Test
    void forwardsGetterOrAnswersNull()
    {
        assertEquals(Set.of("shop", "admin"), factory.getApplications("probe1"));
        assertTrue(messages.isEmpty());

        // the collector has no ExecuteQueues.txt
        assertNull(factory.getExecuteQueues("probe1"));
        assertEquals(1, messages.size());
        assertTrue(((String) messages.get(0)).startsWith("CYNI0010E"), messages.toString());
    }

    @Test
    void unknownProbeGivesNullAndMessage()
    {
        assertNull(factory.getConnectorConnections("nosuch"));

        // No agent is bound as nosuch; two CYNI0001E messages naming the probe are expected.
        assertEquals(2, messages.size());
        for (int i = 0; i < messages.size(); i++)
        {
            String message = (String) messages.get(i);
            assertTrue(message.startsWith("CYNI0001E") && message.contains("nosuch"), message);
        }
    }

    @Test
    void olderCollectorGivesNullWithoutMessage() throws Exception
    {
        // Every method of this agent throws the exception an older collector gives for an unknown
        // function.
        CaiExtended older = (CaiExtended) Proxy.newProxyInstance(CaiExtended.class.getClassLoader(),
                new Class[] { CaiExtended.class }, (proxy, method, args) -> {
                    throw new Exception("argument function is not correct");
                });
        LocateRegistry.getRegistry("localhost", port)
                .rebind("older", UnicastRemoteObject.exportObject(older, 0, null, DataCollectorStandIn.LOOPBACK));

        // That exception gives null with nothing logged.
        assertNull(factory.getJmxEngineStat("older", false, "JVM", null));
        assertTrue(messages.isEmpty(), messages.toString());
    }
}
