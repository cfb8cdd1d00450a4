/*
 * Serializable bean that PmiAgentFactory fills for one probe and category: the probe id, the
 * reported category (JVM_PS for a JVM request), the factory's creation time and the properties
 * text.
 */
package com.welnomex.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The JMX engine data of one category of a probe; attributes holds the "<properties>" text.
 */
public class JMXEngineStatRecord implements Serializable
{
    private String probeId;

    private String category;

    /**
     * Stored by reference: the tests expect the very Date object given to the factory.
     */
    private Date creationTime;

    private String attributes;

    public String getProbeId()
    {
        return probeId;
    }

    public void setProbeId(String probeId)
    {
        this.probeId = probeId;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public Date getCreationTime()
    {
        return creationTime;
    }

    public void setCreationTime(Date creationTime)
    {
        this.creationTime = creationTime;
    }

    public String getAttributes()
    {
        return attributes;
    }

    public void setAttributes(String attributes)
    {
        this.attributes = attributes;
    }
}
