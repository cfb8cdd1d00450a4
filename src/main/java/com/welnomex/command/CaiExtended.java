package com.welnomex.command;

import java.util.HashMap;
import java.util.Set;

/**
 * The command agent of a collector that also answers named functions, such as "getCategories" and
 * "getDataInXML" with a "category" argument.
 */
public interface CaiExtended extends cai
{
    Set returnData(String function, HashMap args) throws Exception;
}
