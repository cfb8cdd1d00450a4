/*
 * Empty serializable result that cai.getPerfSnapshot returns over RMI.
 */
package com.welnomex.command.monitoring;

import java.io.Serializable;

public class PerfSnapshot implements Serializable
{
}
