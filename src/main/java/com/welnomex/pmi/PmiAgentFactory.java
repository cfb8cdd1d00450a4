/*
 * Resolves a command agent for each probe through CommandAgentProxyFactory and forwards monitoring
 * requests to it, mostly turning failures into logged errors and null results. A lazily created
 * singleton holds no per-probe state. The only shared state is the static creation time: the
 * caller sets it, and it is stamped on each JMX engine record. The JMX path asks the extended
 * agent for its category list, fetches one category's XML, parses it with JMXAcquireAttribute and
 * flattens the result into a properties string. getJmxEngineStats repeats that for a fixed or
 * caller-given set of categories, while the other getters each make one call on the plain agent.
 */
package com.welnomex.pmi;

import com.welnomex.command.CaiExtended;
import com.welnomex.command.cai;
import com.welnomex.command.monitoring.ClusterRuntime;
import com.welnomex.command.monitoring.JMSRuntime;
import com.welnomex.command.monitoring.JTARuntime;
import com.welnomex.command.monitoring.ORBData;
import com.welnomex.command.monitoring.PerfSnapshot;
import com.welnomex.command.monitoring.PerfSummary;
import com.welnomex.command.monitoring.ServerRuntime;
import com.welnomex.common.log.Log;
import com.welnomex.model.JMXEngineStatRecord;
import com.ibm.tivoli.cyn.logging.util.LogUtil;
import com.ibm.tivoli.itcam.toolkit.jmxe.acquire.JMXAcquireAttribute;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * A factory to create agent proxies based on the type of pmi probe
 */
public class PmiAgentFactory
{

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-L62\n\n(C) Copyright Example Vendor 2004 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n@(#)49  1.13  ppe.pmi/src/java/com/welnomex/pmi/PmiAgentFactory.java, am_ppe.pmi, itcam61_refresh 3/20/08 11:58:27\n";

    public static final String ID = "@(#)49  1.13  ppe.pmi/src/java/com/welnomex/pmi/PmiAgentFactory.java, am_ppe.pmi, itcam61_refresh 3/20/08 11:58:27";

    public static final String MAINT = "@(#) PK59699 PK81336 PK79516";

    private static final String copyright = "(c) 2002 Example Vendor\nAll Rights Reserved\n";

    /**
     * Message logger whose entries are looked up by message keys such as CYNI0001E; most error
     * paths below log both a trace entry and one of these keys with the probe id.
     */
    private static final IExtendedLogger MSG_LOGGER = LogUtil
            .getMessageLogger("CYN.msg.pmi", "com.ibm.tivoli.pmi.resource.LogMessages");

    /**
     * Trace logger; the DEBUG_MAX entries in getJmxEngineStat are guarded by isLogging, so their
     * strings are only built when that level is enabled.
     */
    private static final IExtendedLogger TRC_LOGGER = LogUtil
            .getTraceLogger("CYN.trc.pmi");

    /**
     * Static, so one value is shared by every caller in the JVM no matter which instance set it;
     * it stays null until setCreationTime is called, and each record built by getJmxEngineStat
     * copies whatever value is current at that moment.
     */
    private static Date creationTime; 

    /**
     * Separate logger used for the plain-text error written when an agent lookup gives null.
     */
    private static Log _log = new Log(PmiAgentFactory.class);

    /**
     * Created on first use by getInstance and never reset, so all callers share one factory.
     */
    private static PmiAgentFactory instance = null;

    /**
     * Synchronized and rechecks null, so two threads that both pass the unsynchronized check in
     * getInstance still end up with a single instance.
     */
    private static synchronized void createInstance()
    {
        if (instance == null)
        {
            instance = new PmiAgentFactory();
        }
    }

    /**
     * The unsynchronized null test avoids taking the lock once the instance exists; only the
     * earliest calls fall through to createInstance.
     */
    public static PmiAgentFactory getInstance()
    {
        if (instance == null)
        {
            createInstance();
        }
        return instance;
    }

    /**
     * Looks up the plain command agent for the probe. Any exception from the proxy factory is
     * logged at trace level and as message CYNI0001E and turned into null, so every caller below
     * treats null as having no agent.
     */
    public cai getCommandAgent(String probeId)
    {
        String METHOD = "getCommandAgent(String probeId)";
        try
        {
            return CommandAgentProxyFactory.getInstance()
                    .getCommandAgent(probeId);
        }
        catch (Exception e)
        {
            TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                    "Exception while getting command agent for the probe " + probeId);
            TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            return null;
        }
    }
    
   
	/**
	 * Same lookup for the extended agent, which offers the generic returnData call used by
	 * getJmxEngineStat; failures likewise become null after logging CYNI0001E.
	 */
	public CaiExtended getCommandAgentExtended(String probeId)
    {
        String METHOD = "getCommandAgentExtended(String probeId)";
        try
        {
            return CommandAgentProxyFactory.getInstance()
                    .getCommandAgentExtended(probeId);
        }
        catch (Exception e)
        {
            TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                    "Exception while getting command agent for the probe " + probeId);
            TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            return null;
        }
    }
    /**
     * Writes the shared static field, so the value is seen by every record built afterwards,
     * whichever instance builds it.
     */
    public void setCreationTime(Date aTime)
    {
      creationTime=aTime; 
    }
    
    /**
     * Returns the shared static value, which is null until set.
     */
    public Date getCreationTime()
    {
      return creationTime;
    } 

   /**
    * Fetches one JMX category from the probe and packs its values into a JMXEngineStatRecord whose
    * attributes are a flat <properties> string of name and value pairs. Returns null when there is
    * no agent, when the agent returns no categories or no data, or when the category yields no
    * attribute list. The stats argument is only passed on for the connection pool and J2C
    * categories.
    */
   public JMXEngineStatRecord getJmxEngineStat(String probeId,boolean getActivityData, String category,String stats )
   {
	String METHOD = "getJmxEngineStats(String probeId, boolean getActivityData)";
	// The extended agent is needed because the data is fetched through its returnData calls, which
	// take a function name and an argument map.
	CaiExtended agent = getCommandAgentExtended(probeId);
	if ( null != agent ) 
	{
		try {
			HashMap noArgs = new HashMap();
			// The category list is fetched first, both to stop early when the agent returns
			// nothing and to decide below whether a _PS variant of the category exists.
			Set categorylist = agent.returnData("getCategories", noArgs);
			if ( null == categorylist ) {
				if(TRC_LOGGER.isLogging(LogLevel.DEBUG_MAX)){
					TRC_LOGGER.log(LogLevel.DEBUG_MAX,this,METHOD,"CommandAgent.returnData(CaiServiceDefinition.GET_MBEAN_CATEGORY_FUNCTION) " +
							"returned null for the probe " +probeId);
				}
				return null;	
			}
			
			//Check if current release supports "_PS" categories or not
			String _PS = "_PS";
			Iterator itr = categorylist.iterator();
			// If the agent lists the category with a _PS suffix, that name is used from here on
			// for the data request, the record and the attribute lookups. For example, with
			// THREADPOOL requested and THREADPOOL_PS listed, all later steps use THREADPOOL_PS.
			while(itr.hasNext()){
				String listed = (String)itr.next();
				if(listed.equals(category+_PS))
					category = category+_PS;
			}

			if( TRC_LOGGER.isLogging(LogLevel.DEBUG_MAX) ) {
				TRC_LOGGER.log(LogLevel.DEBUG_MAX, this, METHOD, "Getting Perfsummary for the category " + category + " for probe " + probeId);
			}

			HashMap dataArgs = new HashMap();
			// The possibly suffixed category is the only argument of the getDataInXML request.
			dataArgs.put("category", category);
			
			// get the data here.
			JMXEngineStatRecord jmxenginestat = new JMXEngineStatRecord();
			jmxenginestat.setProbeId(probeId);
			jmxenginestat.setCategory(category);		
			// Stamps the shared creation time, which is null if setCreationTime was never called.
			jmxenginestat.setCreationTime(getCreationTime());
					Set statset = agent.returnData("getDataInXML", dataArgs);
					if ( null == statset ) {
						if(TRC_LOGGER.isLogging(LogLevel.DEBUG_MAX)){
							TRC_LOGGER.log(LogLevel.DEBUG_MAX,this,METHOD,"CommandAgent.returnData(getDataInXML) " +
									"returned null for the category " +category);
						}
						return null;
						
					}	

					Iterator iter = statset.iterator();
					Object statxml = null;
					// Only the first element of the returned set is parsed and any further
					// elements are ignored; an empty set or a null first element yields null.
					if ( iter.hasNext() ) 	statxml = iter.next();
					if(null == statxml) return null;
					StringBuffer attrs = new StringBuffer("");
					attrs.append("<properties>");
					
					// Failures while parsing are caught here, printed, and do not abort the
					// method: the closing tag is still appended and the record is returned with
					// whatever properties were collected before the failure.
					try {
						JMXAcquireAttribute acquire = new JMXAcquireAttribute();
		   		  		acquire.initialize(statxml);
					
					// Each element of this list is a Properties[] group describing one MBean; a
					// null list ends the method with null even though parsing succeeded.
					ArrayList listOfProps = acquire.getAttribute(category);
					if ( null == listOfProps ) {
						if(TRC_LOGGER.isLogging(LogLevel.DEBUG_MAX)){
							TRC_LOGGER.log(LogLevel.DEBUG_MAX,this,METHOD,"JMXAcquireAttribute.getAttribute() " +
									"returned null for the category " +category);
						}
						return null;	
						
					}
					
					ArrayList list1 = null;
	
					// Connection pool categories get an extra percentUsed entry. The qualified
					// attribute name is tried first, and the plain PercentUsed name only when that
					// gives null or an empty list.
					if ( category.equals("CONNECTIONPOOLMODULEPERF") ||
							 category.equals("CONNECTIONPOOLMODULEPERF_PS")){
						list1 = getAttributeFromJMXArrayList(acquire,category, stats, "connectionPoolModule.percentUsed");
						// fall back to the plain attribute name
						if (list1 == null || list1.size() == 0) {
							list1 = getAttributeFromJMXArrayList(acquire, category, stats, "PercentUsed");
						}
          				// A null list adds nothing, and null entries inside the list are skipped.
          				if (list1 != null)
            				{
							for ( int p=0; p< list1.size() ; p++)
							 {	
							  	Properties prop1 = (Properties) list1.get(p);
							  	if (prop1 != null)
								{ 
								 attrs.append("<property name=\"");
								 // The emitted name is fixed to the category plus
								 // .connectionPoolModule.percentUsed, whichever of the two
								 // attribute names matched, for example
								 // CONNECTIONPOOLMODULEPERF_PS.connectionPoolModule.percentUsed.
								 attrs.append(category + "." +"connectionPoolModule.percentUsed");
								 attrs.append("\" value=\"");
								 // The whole matched Properties object is appended, so the value
								 // is its Hashtable toString form, such as {Name=..., Value=...},
								 // not a single number.
								 attrs.append(prop1);
								 attrs.append("\"></property>");
								}
					    		}
					    	}
					 }
					// Same treatment for J2C categories, with j2cModule.percentUsed as the
					// preferred attribute name and as the suffix of the emitted name.
					if ( category.equals("J2CMODULEPERF") ||
								category.equals("J2CMODULEPERF_PS")){
						list1 = getAttributeFromJMXArrayList(acquire,category, stats, "j2cModule.percentUsed");
						// fall back to the plain attribute name
						if (list1 == null || list1.size() == 0) {
							list1 = getAttributeFromJMXArrayList(acquire, category, stats, "PercentUsed");
						}
          				if (list1 != null)
            				{
							for ( int p=0; p< list1.size() ; p++)
							 {	
							  	Properties prop1 = (Properties) list1.get(p);
							  	if (prop1 != null)
								{ 
								 attrs.append("<property name=\"");
								 attrs.append(category + "." +"j2cModule.percentUsed");
								 attrs.append("\" value=\"");
								 attrs.append(prop1);
								 attrs.append("\"></property>");
								}
						    	}
						     }
					  }

					// Every group in the category's attribute list is flattened here, in list
					// order, after any percentUsed entries.
					for ( int i=0; i< listOfProps.size() ; i++)
						{	
							// The MBean name prefix is reset for each group, so a name never
							// carries over to the next MBean; entries in a group that come before
							// the one named name get an empty prefix.
							String mbeanname = "";
							// Each element must be a Properties[]; any other type throws
							// ClassCastException, which the inner catch turns into a partially
							// filled record.
							Properties[] props =(Properties[]) listOfProps.get(i);
						  	for( int j = 0; j<props.length ; j++)
					  	{
							String name = null;
							String starttime = null;
							String lastsampletime = null;
							String current = null;
							String value = null;
							
							// Each Properties describes one statistic. The recognised keys are
							// collected first and written out after the loop, so the order in
							// which keys are enumerated does not change the output.
							Enumeration e = props[j].propertyNames();
							while (e.hasMoreElements()){

		
			     	           		String akey = (String) e.nextElement();
			     	           		
			     	           		if(akey.equals("Name")){
		                   	        	name = (String) props[j].get(akey);
						         	}
		                   			else if(akey.equals("Value")){
									value = (String)props[j].get(akey);
									// The entry whose Name is name carries the MBean's own name,
									// which becomes the prefix for this entry and later entries in
									// the group.
									if(props[j].get("Name").equals("name")){
										mbeanname = value;
									}
							 	}
		                   		else if(akey.equals("LastSampleTime")) {
									lastsampletime = (String) props[j].get(akey);
						
							}
		                   		else if(akey.equals("StartTime")) {
									starttime = (String) props[j].get(akey);
						 	}
		                   		else if (akey.equals("Current")) {
									current = (String) props[j].get(akey);
						  	}   
										
							}
														
							// Empty or missing values are skipped, and the emitted name is the
							// MBean prefix followed by the statistic name. Example: a group
							// holding {Name=name, Value=pool1} and then {Name=size, Value=5} emits
							// pool1name=pool1 and pool1size=5.
							if(value != null &&  !value.equals(""))
							  {
								 attrs.append("<property name=\"");
								 if(!mbeanname.equals("name"))
									{	
								 	 	attrs.append(mbeanname + name);
								  	}
								 else{
								  		attrs.append(mbeanname);
								  	}
								 attrs.append("\" value=\"");
								 attrs.append(value); 
						    	     	attrs.append("\"></property>");
							  }															
								
							// Current, start time and last sample time each become their own
							// entry, named by appending a fixed suffix to prefix and name, for
							// example pool1sizecurrent.
							if(current != null &&  !current.equals(""))
							  {
								attrs.append("<property name=\"");
								attrs.append(mbeanname + name +"current"); 
								attrs.append("\" value=\"");
								attrs.append(current); 
								attrs.append("\"></property>");
							  }
							if(starttime != null &&  !starttime.equals(""))
							  {						
								attrs.append("<property name=\"");
								attrs.append(mbeanname + name+"starttime"); 
								attrs.append("\" value=\"");
								attrs.append(starttime); 
								attrs.append("\"></property>");
						 	}
							if(lastsampletime != null &&  !lastsampletime.equals(""))
							  {
							  	attrs.append("<property name=\"");
								attrs.append(mbeanname + name+"lastsampletime"); 
								attrs.append("\" value=\"");
								attrs.append(lastsampletime); 
								attrs.append("\"></property>");
							 }						
						}
				}
			}
				catch (Exception e) {
		   	  			
				e.printStackTrace();
				}
			
				// Reached both after normal parsing and after a caught parsing failure, so the
				// string is closed whenever a record is returned.
				attrs.append("</properties>");
				jmxenginestat.setAttributes(attrs.toString());
				
				return jmxenginestat;
		} catch (Exception e) {

				// A failure whose message contains this text is only logged at DEBUG_MID, because
				// the trace text treats it as a data collector below release 6.1 rather than an
				// error. Every other exception is logged as an error with message CYNI0002E, and
				// both paths return null.
				if(e.getMessage() != null && e.getMessage().indexOf("argument function is not correct") != -1){
					TRC_LOGGER.log(LogLevel.DEBUG_MID, this, METHOD, "Exception while retrieving Perf" +
					" Summary for the probe because the DC release level is less than 6.1:" + probeId);
				}else{
					TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD, "Exception while retrieving Perf" +
							" Summary for the probe " + probeId);
					TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
					MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0002E", probeId);
				}
				return null;
		}
	}
	else {
		// No extended agent: if the lookup threw, CYNI0001E was already logged there, and it is
		// logged again here together with a _log error.
		MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
		_log.error("ERROR","got null for CommandAgentExtended for probe "
			+ probeId);
		return null;
	}
  }

    /**
     * Fetches eight fixed categories in this order into a ten-slot array. Slots 8 and 9 stay null,
     * as does any slot whose category fetch returned null, so callers must check each entry. Only
     * the two module categories pass a stats name.
     */
    public JMXEngineStatRecord[] getJmxEngineStats(String probeId, boolean getActivityData) {
        JMXEngineStatRecord stats[] = new JMXEngineStatRecord[10];

        int i = 0;
        stats[i++] = getJmxEngineStat(probeId,getActivityData,"THREADPOOL",null);

        stats[i++] = getJmxEngineStat(probeId,getActivityData,"JDBCPROVIDER",null);

        stats[i++] = getJmxEngineStat(probeId,getActivityData,"DATASOURCE",null);

        stats[i++] = getJmxEngineStat(probeId,getActivityData,"JDBCDRIVER",null);

        stats[i++] = getJmxEngineStat(probeId,getActivityData,"JVM",null);
	
	stats[i++] = getJmxEngineStat(probeId,getActivityData,"ORB",null);

	stats[i++] = getJmxEngineStat(probeId,getActivityData,"CONNECTIONPOOLMODULEPERF","CONNECTIONPOOLMODULE");
		
	stats[i++] = getJmxEngineStat(probeId,getActivityData,"J2CMODULEPERF","J2CMODULE");

        return stats;			
    }

    /**
     * Builds one record per map entry, with the key as the category and the value as the stats
     * name; an empty value is passed as null. The array has exactly one slot per entry, in the
     * map's key iteration order. The map must not be null and must hold String keys and values, or
     * the size call and the casts throw.
     */
    public JMXEngineStatRecord[] getJmxEngineStats(String probeId, boolean getActivityData,HashMap attrMap) {
                JMXEngineStatRecord stats[] = new JMXEngineStatRecord[attrMap.size()];

				int i = 0;

				Iterator ite = attrMap.keySet().iterator();
				while(ite.hasNext()){
					String key = (String)ite.next();
					String value = (String)attrMap.get(key);
				    JMXEngineStatRecord stat = null;
					if(null != value && ! value.equals(""))
						stat = getJmxEngineStat(probeId,getActivityData,key,value);	
					else
						stat = getJmxEngineStat(probeId,getActivityData,key,null);	
				// Records are stored even when null, so a null slot marks a category whose fetch
				// failed.
				stats[i++] = stat;
				}


                return stats;			
    }

    /**
     * Forwards to the plain agent. Like the getters after it, on failure it logs a trace entry,
     * the exception and a message key and returns null; a null agent is reported with CYNI0001E
     * and a _log error.
     */
    public PerfSummary getPerfSummary(String probeId, boolean getActivityData)
    {
        String METHOD = "getPerfSummary(String probeId, boolean getActivityData)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getPerfSummary(getActivityData);
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Perf Summary for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0002E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern as getPerfSummary, with CYNI0003E for a failed call.
     */
    public PerfSnapshot getPerfSnapshot(String probeId)
    {
        String METHOD = "getPerfSnapshot(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getPerfSnapshot();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Perf Shot for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0003E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "+probeId);
            return null;
        }
    }

    /**
     * Same pattern; a failed call logs CYNI0004E.
     */
    public ClusterRuntime getClusterRuntime(String probeId)
    {
        String METHOD = "getClusterRuntime(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getClusterRuntime();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Perf Shot for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0004E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "+probeId);
            return null;
        }
    }

    /**
     * Same pattern; a failed call logs CYNI0005E.
     */
    public ServerRuntime getServerRuntime(String probeId)
    {
        String METHOD = "getServerRuntime(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getServerRuntime();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Perf Shot for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0005E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern; a failed call logs CYNI0006E.
     */
    public java.util.Set getEJBComponents(String probeId)
    {
        String METHOD = "getEJBComponents(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getEJBComponents();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Perf Shot for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0006E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern with CYNI0007E, the key getWebAppComponents also uses for its failures.
     */
    public java.util.Set getServletSessions(String probeId)
    {
        String METHOD = "getServletSessions(String probeId";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getServletSessions();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Servlet Sesssions for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0007E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    public Set getWebAppComponents(String probeId)
    {
        String METHOD = "getWebAppComponents(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getWebAppComponents();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving WebAppComponents  for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0007E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern; a failed call logs CYNI0008E.
     */
    public Set getApplications(String probeId)
    {
        String METHOD = "getApplications(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getApplications();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Applications for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0008E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    public java.util.Set getConnectorConnectionPools(String probeId)
    {
        String METHOD = "getConnectorConnectionPools(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getConnectorConnectionPools();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving ConnectorConnectionPools for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0009E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * A failed call logs CYNI0009E, the same key used by getConnectorConnectionPools.
     */
    public Set getConnectorConnections(String probeId)
    {
        String METHOD = "getConnectorConnections(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getConnectorConnections();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving ConnectorConnections for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0009E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern; a failed call logs CYNI0010E.
     */
    public Set getExecuteQueues(String probeId)
    {
        String METHOD = "getExecuteQueues(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getExecuteQueues();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Execute Queues for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0010E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern; a failed call logs CYNI0011E.
     */
    public Set getJDBCConnectionPools(String probeId)
    {
        String METHOD = "getJDBCConnectionPools(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getJDBCConnectionPools();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving JDBCConnectionPools for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0011E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    public Set getJTARuntimes(String probeId)
    {
        String METHOD = "getJTARuntimes(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getJTARuntimes();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving JTA Runtimes for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0012E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern; a failed call logs CYNI0013E.
     */
    public JMSRuntime getJMSRuntime(String probeId)
    {
        String METHOD = "getJMSRuntime(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getJMSRuntime();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving JMS Runtimes  for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0013E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Returns the single JTA runtime, as opposed to the set from getJTARuntimes; both report
     * failures with CYNI0012E.
     */
    public JTARuntime getJTARuntime(String probeId)
    {
        String METHOD = "getJTARuntime(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getJTARuntime();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving JTARuntime for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0012E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Same pattern with CYNI0014E for a failed call; a null agent here is reported only through
     * _log, without a message key.
     */
    public ORBData getORBData(String probeId)
    {
        String METHOD = "getORBData(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getORBData();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving ORBData for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0014E", probeId);
                return null;
            }
        }
        else
        {
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }

    /**
     * Returns the agent's data source result as a plain Object array; a failed call logs
     * CYNI0015E.
     */
    public Object[] getDataSource(String probeId)
    {
        String METHOD = "getDataSource(String probeId)";
        cai agent = getCommandAgent(probeId);
        if (null != agent)
        {
            try
            {
                return agent.getDataSource();
            }
            catch (Exception e)
            {
                TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
                        "Exception while retrieving Datasource for the probe " + probeId);
                TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
                MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0015E", probeId);
                return null;
            }
        }
        else
        {
            MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
            _log.error("ERROR","got null for CommandAgent for probe "
                    + probeId);
            return null;
        }
    }
    
   /**
    * Searches the category's embedded statistics for Properties entries that carry the given
    * attribute as one of their values, looking only at the first Properties[] group of the
    * category. It returns null when the category has no groups, or when anything throws, including
    * a null attribute list or a non-numeric length field. It returns an empty list when nothing
    * matched, which getJmxEngineStat treats like null when choosing its fallback name.
    */
   public ArrayList getAttributeFromJMXArrayList(JMXAcquireAttribute acquire, String category,String stats,String attribute)
  {
		// collects the embedded stats properties whose value matches the given attribute
		try {
				ArrayList list1 = new ArrayList();
				ArrayList listOfProps = null;
				if(stats==null) 
        				listOfProps = acquire.getAttribute(category);
				else 
        				listOfProps = acquire.getAttribute(category);
						
				if( 0 < listOfProps.size()){
				Properties[] prop = (Properties[])listOfProps.get(0);
			        for(int j=0;j<prop.length; j++ ) {
				   		String type = prop[j].getProperty("Type","DEFAULTType");		
				   		String value = prop[j].getProperty("Value", "DEFAULTValue");		
				   		if( type.equals("Embedded") ) {
		                	String objectName = prop[j].getProperty("ObjectName", "DEFAULTObjectName");
		              		ArrayList array1 = acquire.getEmbeddedAttribute(value,objectName);
  							for (int ii = 0; ii < array1.size(); ii++)
     						{
    	 					  	Properties[] prop1 = (Properties[])array1.get(ii);
  							  for (int jj = 0; jj < prop1.length; jj++)
     							{
      							}
    						}
		              	}
                		else if (type.equals("EmbeddedArray") ) {
		                	// The count of indexed keys ObjectName0, ObjectName1 and so on; a
		                	// missing length means zero iterations, while a non-numeric one throws
		                	// and makes the method return null.
		                	String arrayLength=prop[j].getProperty("EmbeddedArrayLength", "0");
                		 	int aLength = Integer.parseInt(arrayLength);
                		 	for (int k = 0; k <aLength; k++){	
		                        String objectName1 = prop[j].getProperty("ObjectName"+k, "DEFAULTObjectName");
		                        ArrayList array1 = acquire.getEmbeddedAttribute(value,objectName1);
  									for (int ii = 0; ii < array1.size(); ii++)
     									{
    	 									Properties[] prop1 = (Properties[])array1.get(ii);
  							  			for (int jj = 0; jj < prop1.length; jj++)
     								{}
    							}
		                	}
		                }
				else if (type.equals("JavaBean")) {
						ArrayList array1 = acquire.getJavaBeanAttribute(value);
  						for (int ii = 0; ii < array1.size(); ii++)
     			     		  	{
    	 						Properties[] prop1 = (Properties[])array1.get(ii);
  							for (int jj = 0; jj < prop1.length; jj++){
   						    }
    	          				  }	
                				}
                		else if (type.equals("EmbeddedStats")) {
		                	// EmbeddedStatsLength gives how many keys StatsName0, StatsName1 and
		                	// so on are read, all under the one StatsParent; this branch is where
		                	// entries are added to the result.
		                	String arrayLength=prop[j].getProperty("EmbeddedStatsLength", "0");
                		 	int aLength = Integer.parseInt(arrayLength);
                		 	for (int k = 0; k <aLength; k++){	
		                        String statsName= prop[j].getProperty("StatsName"+k, "DEFAULTObjectName");
		                        String statsParent= prop[j].getProperty("StatsParent", "DEFAULTObjectName");
		                        ArrayList array1 = acquire.getEmbeddedStatsAttribute(statsParent,statsName);
  									for (int ii = 0; ii < array1.size(); ii++)
     									{
    	 									Properties[] prop1 = (Properties[])array1.get(ii);
  							  			for (int jj = 0; jj < prop1.length; jj++){

											Enumeration e = prop1[jj].propertyNames();
	     										while(e.hasMoreElements())
	   										{
					        					String akey = (String)e.nextElement();
										   		String value2 = prop1[jj].getProperty(akey);
												// A match on any value of the entry adds the whole
												// Properties, once for each matching value. Example:
												// {Name=connectionPoolModule.percentUsed, Value=37}
												// searched with that attribute name is added once.
												if(value2.equals(attribute))
													list1.add(prop1[jj]);	   
	   										}
											String statsName2= prop1[jj].getProperty("StatsName"+jj);
	   										String statsParent2= prop1[jj].getProperty("StatsParent");
	   										if(statsName2!=null){
		   										ArrayList array2 = acquire.getEmbeddedStatsAttribute(statsParent2,statsName2);
			  									for (int ij = 0; ij < array2.size(); ij++)
  				     								{
    	 							  					Properties[] prop2 = (Properties[])array2.get(ij);
  												for (int jk = 0; jk < prop2.length; jk++){
												}
											}
										}			
			    						}			  
									}	
									}	   
                		}
					}
			}
			else {
				return null;
			}
			return list1;

		} catch(Exception e) {
			e.printStackTrace();
		}
			return null;
	
	}
}
