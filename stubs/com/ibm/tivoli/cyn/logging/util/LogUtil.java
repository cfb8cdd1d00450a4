/*
 * Stand-in for the logging toolkit's logger factory, which can't be had here: its loggers hand on
 * to the java.util.logging logger of the same name.
 */
package com.ibm.tivoli.cyn.logging.util;

import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class LogUtil
{
    public static IExtendedLogger getTraceLogger(String name)
    {
        return getMessageLogger(name, null);
    }

    public static IExtendedLogger getMessageLogger(String name, final String bundle)
    {
        final Logger logger = Logger.getLogger(name);
        return new IExtendedLogger()
        {
            public void log(LogLevel level, Object caller, String method, String text)
            {
                logger.logp(level.level, caller.getClass().getName(), method, text);
            }

            public void exception(LogLevel level, Object caller, String method, Throwable e)
            {
                logger.logp(level.level, caller.getClass().getName(), method, e.toString(), e);
            }

            public void message(LogLevel level, Object caller, String method, String key, Object arg)
            {
                String text = ResourceBundle.getBundle(bundle).getString(key);
                logger.logp(level.level, caller.getClass().getName(), method, MessageFormat.format(text, new Object[] { arg }));
            }

            public boolean isLogging(LogLevel level)
            {
                return logger.isLoggable(level.level);
            }
        };
    }
}
