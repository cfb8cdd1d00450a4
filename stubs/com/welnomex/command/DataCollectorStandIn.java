/*
 * Stand-in for a probe's data collector inside the monitored application server, which can't be
 * had here. main(probeId, folder) exports a CaiExtended agent on the loopback name, binds it under
 * the probe id in an RMI registry that it creates on loopback at the port of pmi.registry.port
 * (default 1099), and serves until stopped. It answers from the folder:
 * returnData("getCategories") gives the names of the folder's <CATEGORY>.xml files,
 * returnData("getDataInXML", {category}) a one-element Set holding that file's text (null when there
 * is no such file), and any other function throws "argument function is not correct", as an older
 * collector does. A Set getter answers the lines of the file named after it less "get"
 * (Applications.txt), getDataSource those of DataSource.txt, a missing file making the call throw;
 * the other getters answer a new object of their class.
 */
package com.welnomex.command;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DataCollectorStandIn implements InvocationHandler
{
    /** Listens on the loopback address only. */
    public static final RMIServerSocketFactory LOOPBACK = port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());

    /** Keeps the registries and agents that serve reachable. */
    private static final ArrayList SERVED = new ArrayList();

    private File folder;

    private DataCollectorStandIn(File folder)
    {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception
    {
        int port = serve(args[0], new File(args[1]));
        System.out.println("Serving the agent of probe " + args[0] + " from " + args[1] + " on localhost:"
                + port + "; stop with Ctrl-C");
        Thread.currentThread().join();
    }

    /** Returns the registry's port. */
    public static int serve(String probeId, File folder) throws Exception
    {
        if (System.getProperty("java.rmi.server.hostname") == null)
            System.setProperty("java.rmi.server.hostname", "localhost");
        int port = Integer.getInteger("pmi.registry.port", Registry.REGISTRY_PORT).intValue();
        Registry registry = LocateRegistry.createRegistry(port, null, LOOPBACK);
        Remote agent = (Remote) Proxy.newProxyInstance(CaiExtended.class.getClassLoader(),
                new Class[] { CaiExtended.class }, new DataCollectorStandIn(folder));
        registry.rebind(probeId, UnicastRemoteObject.exportObject(agent, 0, null, LOOPBACK));
        SERVED.add(registry);
        SERVED.add(agent);
        return port;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Exception
    {
        Class type = method.getReturnType();
        if (method.getName().equals("returnData"))
            return returnData((String) args[0], (HashMap) args[1]);
        if (type == Set.class)
            return new LinkedHashSet(lines(method.getName().substring(3)));
        if (type == Object[].class)
            return lines(method.getName().substring(3)).toArray();
        return type.getDeclaredConstructor().newInstance();
    }

    private Set returnData(String function, HashMap args) throws Exception
    {
        Set answer = new LinkedHashSet();
        if (function.equals("getCategories"))
        {
            String[] names = folder.list();
            for (int i = 0; i < names.length; i++)
            {
                if (names[i].endsWith(".xml"))
                    answer.add(names[i].substring(0, names[i].length() - 4));
            }
        }
        else if (function.equals("getDataInXML"))
        {
            File file = new File(folder, args.get("category") + ".xml");
            if (!file.exists())
                return null;
            answer.add(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
        else
        {
            throw new Exception("argument function is not correct");
        }
        return answer;
    }

    private List lines(String name) throws Exception
    {
        return Files.readAllLines(new File(folder, name + ".txt").toPath());
    }
}
