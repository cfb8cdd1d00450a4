/*
 * Stand-in for the logging toolkit's log level, which can't be had here: each level names the
 * java.util.logging level that it is written at.
 */
package com.ibm.tivoli.logging.jflt;

import java.util.logging.Level;

public class LogLevel
{
    public static final LogLevel ERROR = new LogLevel(Level.SEVERE);

    public static final LogLevel DEBUG_MIN = new LogLevel(Level.FINE);

    public static final LogLevel DEBUG_MID = new LogLevel(Level.FINER);

    public static final LogLevel DEBUG_MAX = new LogLevel(Level.FINEST);

    /** the java.util.logging level that this level is written at */
    public final Level level;

    private LogLevel(Level level)
    {
        this.level = level;
    }
}
