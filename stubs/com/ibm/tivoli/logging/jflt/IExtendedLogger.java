/*
 * Stand-in for the logging toolkit's logger, which can't be had here; LogUtil hands it on to
 * java.util.logging.
 */
package com.ibm.tivoli.logging.jflt;

public interface IExtendedLogger
{
    void log(LogLevel level, Object caller, String method, String text);

    void exception(LogLevel level, Object caller, String method, Throwable e);

    /** Logs the text of the message bundle's key, with arg as {0}. */
    void message(LogLevel level, Object caller, String method, String key, Object arg);

    boolean isLogging(LogLevel level);
}
