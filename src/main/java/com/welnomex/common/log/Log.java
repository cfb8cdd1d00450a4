package com.welnomex.common.log;

import java.util.logging.Logger;

/**
 * Writes to the java.util.logging logger named after the class.
 */
public class Log
{
    private Logger logger;

    public Log(Class cls)
    {
        logger = Logger.getLogger(cls.getName());
    }

    public void error(String type, String text)
    {
        logger.severe(type + ": " + text);
    }
}
